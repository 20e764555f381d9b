// Stand-in for XPopup 2.x's PopupAnimator (library not served): moves a popup's content on show and dismiss.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Animates the popup content when it shows and when it goes.
 */
public abstract class PopupAnimator {

    public PopupAnimator(View target, PopupAnimation popupAnimation) {
    }

    /**
     * Puts the target where the show animation starts.
     */
    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
