// Stand-in for XPopup 2.x's BasePopupView (library not served): a view laid over the activity's content.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * A popup: on show it is added over the activity's content (android.R.id.content), on dismiss it
 * is removed. Its layout is inflated and initPopupContent is called on the first show.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public FullScreenDialog dialog;

    private View contentView;
    private boolean isCreated;
    private boolean isShow;
    private PopupAnimator popupAnimator;

    public BasePopupView(@NonNull Context context) {
        super(context);
        dialog = new FullScreenDialog(this);
    }

    protected abstract int getPopupLayoutId();

    /**
     * Called once, after the layout is inflated.
     */
    protected void initPopupContent() {
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public int getAnimationDuration() {
        // Always 0 in this stub, whereas XPopup works the duration out from its configured
        // animation duration instead of a fixed value.
        return 0;
    }

    public View getPopupContentView() {
        return contentView;
    }

    public boolean isShow() {
        return isShow;
    }

    public BasePopupView show() {
        if (!isCreated) {
            contentView = LayoutInflater.from(getContext()).inflate(getPopupLayoutId(), this, false);
            addView(contentView);
            isCreated = true;
            initPopupContent();
            popupAnimator = getPopupAnimator();
        }
        ViewGroup content = getActivityContentView();
        if (content != null && getParent() == null) {
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        placeUnderAtView(content);
        isShow = true;

        setFocusableInTouchMode(true);
        if (popupInfo == null || popupInfo.isRequestFocus == null || popupInfo.isRequestFocus) {
            requestFocus();
        }
        if (popupAnimator != null) {
            popupAnimator.initAnimator();
            popupAnimator.animateShow();
        }
        return this;
    }

    public void dismiss() {
        if (popupAnimator != null) {
            popupAnimator.animateDismiss();
        }
        // Removes the popup at once, right after animateDismiss is started, so nothing waits for
        // the dismiss animation; XPopup removes the popup only after the animation duration has
        // passed.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        isShow = false;
    }

    /**
     * A touch outside the content dismisses the popup when isDismissOnTouchOutside allows it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && contentView != null) {
            Rect rect = new Rect();
            contentView.getHitRect(rect);
            boolean outside = !rect.contains((int) event.getX(), (int) event.getY());
            if (outside && (popupInfo == null || popupInfo.isDismissOnTouchOutside == null || popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With an atView, the content starts just below that view.
     */
    private void placeUnderAtView(ViewGroup content) {
        if (popupInfo == null || popupInfo.atView == null || content == null) {
            return;
        }
        int[] atLocation = new int[2];
        int[] contentLocation = new int[2];
        popupInfo.atView.getLocationInWindow(atLocation);
        content.getLocationInWindow(contentLocation);
        LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        params.topMargin = atLocation[1] - contentLocation[1] + popupInfo.atView.getHeight();
        contentView.setLayoutParams(params);
    }

    /**
     * The activity's content view, found through the popup's context.
     */
    ViewGroup getActivityContentView() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return null;
        }
        return ((Activity) context).findViewById(android.R.id.content);
    }
}
