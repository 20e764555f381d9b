// Stand-in for XPopup 2.x's FullScreenPopupView (library not served): a popup whose layout fills the screen.
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A full-screen popup. Subclasses give their layout through getImplLayoutId.
 */
public abstract class FullScreenPopupView extends BasePopupView {

    public FullScreenPopupView(@NonNull Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    @Override
    protected int getPopupLayoutId() {
        return getImplLayoutId();
    }
}
