package com.mobile.commonlibrary.common.common;

import com.mobile.commonlibrary.R;

/**
 * Activity transition animations for Postcard.withTransition.
 */
public class AnimConfig {
    public static final int SLIDE_IN_FROM_RIGHT = R.anim.cl_slide_in_from_right;
    /** 0: no animation. */
    public static final int SLIDE_NO_ANIM = 0;
}
