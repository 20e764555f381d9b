// Stand-in for XPopup 2.x's FullScreenDialog (library not served): passes touches through to the screen below a popup.
package com.lxj.xpopup.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The window layer of a popup. passClick hands a touch to the activity content under the popup.
 */
public class FullScreenDialog {
    private final BasePopupView popupView;

    public FullScreenDialog(BasePopupView popupView) {
        this.popupView = popupView;
    }

    /**
     * Dispatches the event to the content views below the popup, the top-most first, until one
     * takes it.
     */
    public void passClick(MotionEvent event) {
        ViewGroup content = popupView.getActivityContentView();
        if (content == null) {
            return;
        }
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child == popupView || child.getVisibility() != View.VISIBLE) {
                continue;
            }
            MotionEvent childEvent = MotionEvent.obtain(event);
            childEvent.offsetLocation(content.getScrollX() - child.getLeft(), content.getScrollY() - child.getTop());
            boolean handled = child.dispatchTouchEvent(childEvent);
            childEvent.recycle();
            if (handled) {
                return;
            }
        }
    }
}
