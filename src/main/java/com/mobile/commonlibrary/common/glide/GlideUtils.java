package com.mobile.commonlibrary.common.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Loads a cover file; defaultImage shows while loading and when the file fails.
     */
    public static void loadVideoCoverImage(Context context, String path, int defaultImage, ImageView imageView) {
        Glide.with(context).load(path).placeholder(defaultImage).error(defaultImage).into(imageView);
    }
}
