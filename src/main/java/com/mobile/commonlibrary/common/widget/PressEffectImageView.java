/*
 * An ImageView that draws at half opacity while pressed or disabled and at full opacity otherwise,
 * by resetting its alpha on each drawable state change.
 */
package com.mobile.commonlibrary.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that dims while pressed or disabled.
 */
public class PressEffectImageView extends ImageView {
    private static final float DIM_ALPHA = 0.5f;

    public PressEffectImageView(Context context) {
        super(context);
    }

    public PressEffectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() || !isEnabled() ? DIM_ALPHA : 1f);
    }
}
