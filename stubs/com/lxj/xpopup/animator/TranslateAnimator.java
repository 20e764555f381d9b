// Stand-in for XPopup 2.x's TranslateAnimator (library not served): slides the content in from one side.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Slides the target in from the side its PopupAnimation names; NoAnimation leaves it in place.
 */
public class TranslateAnimator extends PopupAnimator {

    public TranslateAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    @Override
    public void initAnimator() {
        if (targetView == null) {
            return;
        }
        targetView.setTranslationX(startX());
        targetView.setTranslationY(startY());
    }

    @Override
    public void animateShow() {
        if (targetView == null) {
            return;
        }
        targetView.animate().translationX(0).translationY(0).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        if (targetView == null) {
            return;
        }
        targetView.animate().translationX(startX()).translationY(startY()).setDuration(animationDuration).start();
    }

    private float startX() {
        if (popupAnimation == PopupAnimation.TranslateFromLeft) {
            return -targetView.getWidth();
        } else if (popupAnimation == PopupAnimation.TranslateFromRight) {
            return targetView.getWidth();
        }
        return 0;
    }

    private float startY() {
        if (popupAnimation == PopupAnimation.TranslateFromTop) {
            return -targetView.getHeight();
        } else if (popupAnimation == PopupAnimation.TranslateFromBottom) {
            return targetView.getHeight();
        }
        return 0;
    }
}
