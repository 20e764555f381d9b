/*
 * Subclasses supply a layout id and hooks, and the lifecycle overrides call them. The setup hooks
 * run inside onCreateView before the view is returned, so they work on a view not yet attached to
 * the fragment, while loadData waits for onViewCreated. One ProgressDialog per fragment is made on
 * first show and reused.
 */
package com.mobile.commonlibrary.common.mvp.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment: inflates getLayout() and runs the hooks in order
 * initPresenter, initVariables, initView, addListener; loadData once the view is created.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach; null before the fragment is attached.
     */
    protected Context context;
    private ProgressDialog progressDialog;

    public abstract int getLayout();

    protected abstract void initPresenter();

    protected abstract void initVariables();

    protected abstract void initView(View view);

    protected abstract void addListener();

    protected abstract void loadData();

    protected abstract void onMyDetach();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View view = inflater.inflate(getLayout(), container, false);
        initPresenter();
        initVariables();
        initView(view);
        addListener();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after all the setup hooks, so loaded data can go into views that are already set
        // up.
        loadData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onMyDetach();
    }

    public void showMyProgressDialog() {
        // Without an activity there is no window to show a dialog in, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        // Made once and reused, so repeated shows do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    public void hiddenProgressDialog() {
        // Does nothing when no dialog was ever made or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
