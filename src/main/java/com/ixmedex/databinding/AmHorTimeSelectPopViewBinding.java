/*
 * Gives typed access to the seven child views of the am_hor_time_select_pop_view layout, which has
 * a LinearLayout root. It follows the same inflate-then-bind path: bind looks up each id in order
 * and either returns a binding with every view set or throws, naming the first id it did not find.
 */
package com.ixmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmedex.R;
import com.commonwiget.timeline.widget.PickerView;
import com.dranonix.bclstring.StringTextView;

public final class AmHorTimeSelectPopViewBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to LinearLayout; getRoot returns this.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView ivTimeClose;
    @NonNull
    public final PickerView pvHour;
    @NonNull
    public final RelativeLayout rlDateTitle;
    @NonNull
    public final StringTextView tvSelectTimeConfirm;
    @NonNull
    public final StringTextView tvTimeSelectTitle;
    @NonNull
    public final View vEmpty;
    @NonNull
    public final View vLine;

    /**
     * Private, so bind is the only caller, and it passes only non-null views.
     */
    private AmHorTimeSelectPopViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivTimeClose,
            @NonNull PickerView pvHour, @NonNull RelativeLayout rlDateTitle,
            @NonNull StringTextView tvSelectTimeConfirm, @NonNull StringTextView tvTimeSelectTitle,
            @NonNull View vEmpty, @NonNull View vLine) {
        this.rootView = rootView;
        this.ivTimeClose = ivTimeClose;
        this.pvHour = pvHour;
        this.rlDateTitle = rlDateTitle;
        this.tvSelectTimeConfirm = tvSelectTimeConfirm;
        this.tvTimeSelectTitle = tvTimeSelectTitle;
        this.vEmpty = vEmpty;
        this.vLine = vLine;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AmHorTimeSelectPopViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached with no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AmHorTimeSelectPopViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done here rather than by the inflater, so the root goes to bind. A true
        // flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.am_hor_time_select_pop_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmHorTimeSelectPopViewBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the view that was missing. Reaching the
        // return inside the block means all seven were found.
        missingId: {
            id = R.id.iv_time_close;
            AppCompatImageView ivTimeClose = ViewBindings.findChildViewById(rootView, id);
            if (ivTimeClose == null) {
                break missingId;
            }

            id = R.id.pv_hour;
            PickerView pvHour = ViewBindings.findChildViewById(rootView, id);
            if (pvHour == null) {
                break missingId;
            }

            id = R.id.rl_date_title;
            RelativeLayout rlDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlDateTitle == null) {
                break missingId;
            }

            id = R.id.tv_select_time_confirm;
            StringTextView tvSelectTimeConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectTimeConfirm == null) {
                break missingId;
            }

            id = R.id.tv_time_select_title;
            StringTextView tvTimeSelectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeSelectTitle == null) {
                break missingId;
            }

            id = R.id.v_empty;
            // vEmpty and vLine are typed as plain View, so any kind of view with these ids is
            // accepted; only a missing id fails.
            View vEmpty = ViewBindings.findChildViewById(rootView, id);
            if (vEmpty == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new AmHorTimeSelectPopViewBinding((LinearLayout) rootView, ivTimeClose, pvHour,
                    rlDateTitle, tvSelectTimeConfirm, tvTimeSelectTitle, vEmpty, vLine);
        }
        // Reached only after a break, so id names the first missing view, which getResourceName
        // turns into readable text for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
