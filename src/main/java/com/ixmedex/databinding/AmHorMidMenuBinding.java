/*
 * Gives typed access to the views of the am_hor_mid_menu layout, so callers do not have to look
 * each one up themselves. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind finds the twelve child views by id in a fixed order. It then either returns a
 * binding that holds all of them or throws, naming the first id it could not find. The fields are
 * final and are set only by the private constructor, so bind is the only way to obtain an
 * instance.
 */
package com.ixmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmedex.R;
import com.mobile.commonlibrary.common.widget.PressEffectImageView;
import com.mobile.commonlibrary.common.widget.PressEffectTextView;

/**
 * 横屏中间菜单
 */
public final class AmHorMidMenuBinding implements ViewBinding {
    /**
     * Holds the view that was passed to bind, cast to ConstraintLayout, and getRoot returns it; no
     * other field refers to the root itself.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flMidMenu;
    @NonNull
    public final PressEffectImageView ivCapture;
    @NonNull
    public final PressEffectImageView ivHorOpenSound;
    @NonNull
    public final PressEffectImageView ivPlayPause;
    @NonNull
    public final PressEffectImageView ivRecord;
    @NonNull
    public final LinearLayout llHorBottomMenu;
    @NonNull
    public final LinearLayout llRightMenu;
    @NonNull
    public final PressEffectTextView tvAlarm;
    @NonNull
    public final PressEffectTextView tvHorDownload;
    @NonNull
    public final PressEffectTextView tvPlayBack;
    @NonNull
    public final PressEffectTextView tvRealPlay;
    @NonNull
    public final PressEffectTextView tvSaveStream;

    private AmHorMidMenuBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMidMenu,
            @NonNull PressEffectImageView ivCapture, @NonNull PressEffectImageView ivHorOpenSound,
            @NonNull PressEffectImageView ivPlayPause, @NonNull PressEffectImageView ivRecord,
            @NonNull LinearLayout llHorBottomMenu, @NonNull LinearLayout llRightMenu,
            @NonNull PressEffectTextView tvAlarm, @NonNull PressEffectTextView tvHorDownload,
            @NonNull PressEffectTextView tvPlayBack, @NonNull PressEffectTextView tvRealPlay,
            @NonNull PressEffectTextView tvSaveStream) {
        this.rootView = rootView;
        this.flMidMenu = flMidMenu;
        this.ivCapture = ivCapture;
        this.ivHorOpenSound = ivHorOpenSound;
        this.ivPlayPause = ivPlayPause;
        this.ivRecord = ivRecord;
        this.llHorBottomMenu = llHorBottomMenu;
        this.llRightMenu = llRightMenu;
        this.tvAlarm = tvAlarm;
        this.tvHorDownload = tvHorDownload;
        this.tvPlayBack = tvPlayBack;
        this.tvRealPlay = tvRealPlay;
        this.tvSaveStream = tvSaveStream;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and takes no layout params from a
     * container; this is the same as calling the three-argument form with null and false.
     */
    @NonNull
    public static AmHorMidMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AmHorMidMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, and the root is added by hand afterwards, so
        // bind receives the inflated root and not the parent. If attachToParent is true while
        // parent is null, addView on null throws NullPointerException.
        View root = inflater.inflate(R.layout.am_hor_mid_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmHorMidMenuBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup. On a break, id therefore holds the first id
        // that was not found. A full match returns from inside the block, so the code after the
        // block runs only on failure.
        missingId: {
            id = R.id.fl_mid_menu;
            // ViewBindings.findChildViewById returns null when no view below rootView has the id.
            // The order of the lookups matters only for the error: if iv_capture and tv_alarm were
            // both missing, the message would name iv_capture.
            FrameLayout flMidMenu = ViewBindings.findChildViewById(rootView, id);
            if (flMidMenu == null) {
                break missingId;
            }

            id = R.id.iv_capture;
            PressEffectImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
            if (ivCapture == null) {
                break missingId;
            }

            id = R.id.iv_hor_open_sound;
            PressEffectImageView ivHorOpenSound = ViewBindings.findChildViewById(rootView, id);
            if (ivHorOpenSound == null) {
                break missingId;
            }

            id = R.id.iv_play_pause;
            PressEffectImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.iv_record;
            PressEffectImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivRecord == null) {
                break missingId;
            }

            id = R.id.ll_hor_bottom_menu;
            LinearLayout llHorBottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (llHorBottomMenu == null) {
                break missingId;
            }

            id = R.id.ll_right_menu;
            LinearLayout llRightMenu = ViewBindings.findChildViewById(rootView, id);
            if (llRightMenu == null) {
                break missingId;
            }

            id = R.id.tv_alarm;
            PressEffectTextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarm == null) {
                break missingId;
            }

            id = R.id.tv_hor_download;
            PressEffectTextView tvHorDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvHorDownload == null) {
                break missingId;
            }

            id = R.id.tv_play_back;
            PressEffectTextView tvPlayBack = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayBack == null) {
                break missingId;
            }

            id = R.id.tv_real_play;
            PressEffectTextView tvRealPlay = ViewBindings.findChildViewById(rootView, id);
            if (tvRealPlay == null) {
                break missingId;
            }

            id = R.id.tv_save_stream;
            PressEffectTextView tvSaveStream = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveStream == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the layout is not a
            // ConstraintLayout, even when all twelve children were found.
            return new AmHorMidMenuBinding((ConstraintLayout) rootView, flMidMenu, ivCapture, ivHorOpenSound,
                    ivPlayPause, ivRecord, llHorBottomMenu, llRightMenu, tvAlarm, tvHorDownload, tvPlayBack,
                    tvRealPlay, tvSaveStream);
        }
        // getResourceName turns the numeric id into its full resource name, which makes the
        // failure message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
