/*
 * Shows a full-screen overlay of playback controls and forwards each tap to an
 * AlarmHorMidMenuDelegate: record, capture, play/pause, download, stream type, sound, and
 * real-play, playback and alarm buttons. The owner pushes state back in through setters that
 * change icons, text and enabled state, and these skip the view work while a view is still null.
 * Enable flags for capture, record, download and stream type are cached in fields, so
 * refreshBtnEnable can reapply them later. After setup, the bottom bar is widened to the screen
 * width and its contents aligned to the end edge.
 */
package com.ixmedex.alarmtab.menu.hormenu;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixmedex.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.mobile.commonlibrary.common.utils.ScreenUtils;
import com.mobile.commonlibrary.common.utils.ThemeUtils;
import com.mobile.commonlibrary.common.widget.PressEffectImageView;
import com.mobile.commonlibrary.common.widget.PressEffectTextView;
import com.dranonix.bclstring.BCLStringUtils;

public class AMAlarmHorMidMenu extends FullScreenPopupView {

    private Context mContext;
    private PressEffectImageView mIvRecord;
    private PressEffectImageView mIvCapture;
    private PressEffectImageView mIvPlayPause;
    private PressEffectTextView mTvSaveStream;
    private PressEffectImageView mIvOpenSound;
    private PressEffectTextView tvRealPlay;
    private PressEffectTextView tvPlayBack;
    private PressEffectTextView tvAlarm;
    private PressEffectTextView tvHorDownload;
    private LinearLayout llHorBottomMenu;
    private FrameLayout flMidMenu;
    private boolean isPlayState = false;
    /**
     * Only stored and returned through setAlarmSeekBarShow and isAlarmSeekBarShow, and nothing
     * else in this class reads it.
     */
    private boolean isSeekBarShow;

    /**
     * The last requested enable states, written by the setters even when the matching view is
     * null.
     */
    private boolean playPauseEnable;
    private boolean captureEnable;
    private boolean recordEnable;
    private boolean downloadEnable;
    private boolean streamTypeEnable;


    public AMAlarmHorMidMenu(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.am_hor_mid_menu;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        mIvCapture = findViewById(R.id.iv_capture);
        tvHorDownload = findViewById(R.id.tv_hor_download);
        mIvPlayPause = findViewById(R.id.iv_play_pause);
        mIvRecord = findViewById(R.id.iv_record);
        mTvSaveStream = findViewById(R.id.tv_save_stream);
        mIvOpenSound = findViewById(R.id.iv_hor_open_sound);
        flMidMenu = findViewById(R.id.fl_mid_menu);
        tvRealPlay = findViewById(R.id.tv_real_play);
        tvPlayBack = findViewById(R.id.tv_play_back);
        tvAlarm = findViewById(R.id.tv_alarm);

        llHorBottomMenu = findViewById(R.id.ll_hor_bottom_menu);
        // Posting queues setupRightAlignedPopup to run after this setup returns, not during it.
        llHorBottomMenu.post(new Runnable() {
            @Override
            public void run() {
                setupRightAlignedPopup();
            }
        });

        addListener();
    }

    /**
     * These handlers have no repeated-tap guard, and each forwards straight to the delegate when
     * one is set.
     */
    private void addListener() {

        mIvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.hm_onClickRecordBtn();
                }
            }
        });

        mIvCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.hm_onClickCatchPictureBtn();
                }

            }
        });
        mIvPlayPause.setOnClickListener(view -> {
            if (mDelegate != null) {
                mDelegate.hm_onClickPlayPauseBtn();
            }

        });
        tvHorDownload.setOnClickListener(view -> {
            if (mDelegate != null) {
                mDelegate.hm_onClickDownloadBtn();
            }
        });

        mTvSaveStream.setOnClickListener(view -> {
            if (mDelegate != null) {
                mDelegate.hm_onClickStreamTypeBtn();
            }
        });
        mIvOpenSound.setOnClickListener(view -> {
            if (mDelegate != null) {
                mDelegate.hm_onClickSoundBtn();
            }
        });
        tvRealPlay.setOnClickListener(view -> {
            if (mDelegate != null) {
                mDelegate.hm_onClickRealPlayBtn();
            }
        });
        tvPlayBack.setOnClickListener(view -> {
            if (mDelegate != null) {
                mDelegate.hm_onClickPlayBackBtn();
            }
        });

        tvAlarm.setOnClickListener(view -> {
            if (mDelegate != null) {
                mDelegate.hm_onClickAlarmBtn();
            }
        });
    }

    /**
     * true shows the pause icon and false the play icon, while the enabled state is handled
     * separately by setPlayPauseBtnEnable.
     */
    public void setPlayPauseBtnState(boolean playState) {
        if (mIvPlayPause != null) {
            mIvPlayPause.setImageResource(playState ? R.drawable.am_hor_pause : R.drawable.am_hor_play);
        }
    }

    public void setPlayPauseBtnEnable(boolean enable) {
        playPauseEnable = enable;
        if (mIvPlayPause != null) {
            mIvPlayPause.setEnabled(enable);
        }
    }

    public void setCaptureBtnEnable(boolean enable) {
        captureEnable = enable;
        if (mIvCapture != null) {
            mIvCapture.setEnabled(enable);
        }
    }

    public void setRecordBtnEnable(boolean enable) {
        recordEnable = enable;
        if (mIvRecord != null) {
            mIvRecord.setEnabled(enable);
        }
    }

    /**
     * Replays the cached flags through their setters, which write the same values back into the
     * fields. The play/pause flag is not part of this replay.
     */
    public void refreshBtnEnable() {
        setCaptureBtnEnable(captureEnable);
        setRecordBtnEnable(recordEnable);
        setDownloadBtnEnable(downloadEnable);
        setStreamTypeBtnEnable(streamTypeEnable);
    }

    /**
     * Resolves a theme attribute through ThemeUtils at call time and applies it as a color filter,
     * Alert_TipsColor for true and Color_icon_white for false.
     */
    public void setRecordBtnState(boolean recordState) {
        int recordIconColor;
        if (recordState) {
            recordIconColor = R.attr.Alert_TipsColor;
        } else {
            recordIconColor = R.attr.Color_icon_white;
        }
        if (mIvRecord != null) {
            mIvRecord.setColorFilter(ThemeUtils.getThemeColor(getContext(), recordIconColor));
        }
    }

    public void setDownloadBtnEnable(boolean enable) {
        downloadEnable = enable;
        if (tvHorDownload != null) {
            tvHorDownload.setEnabled(enable);
        }
    }

    /**
     * Set through setAMMidMenuDelegate, and while it is null, taps are ignored.
     */
    private AlarmHorMidMenuDelegate mDelegate;

    public interface AlarmHorMidMenuDelegate {
        void hm_onClickCatchPictureBtn();

        void hm_onClickDownloadBtn();

        void hm_onClickPlayPauseBtn();

        void hm_onClickSoundBtn();

        void hm_onClickStreamTypeBtn();

        void hm_onClickRecordBtn();

        void hm_onClickRealPlayBtn();

        void hm_onClickPlayBackBtn();

        void hm_onClickAlarmBtn();
    }

    /**
     * Dismisses when outside-touch dismissal is on, passes the event to the dialog, and always
     * reports it handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击空白dismiss
        if (popupInfo != null && popupInfo.isDismissOnTouchOutside) {
            dismiss();
        }
        if (dialog != null) {
            dialog.passClick(event);
        }
        return true;
    }

    /**
     * Only 0 selects the HD label, and any other value, such as 1, shows the SD label.
     */
    public void setStreamTypeBtnState(int streamType) {
        if (null != mTvSaveStream) {
            mTvSaveStream.setText(BCLStringUtils.getString(streamType == 0 ?
                    R.string.am_device_remoteplay_hd : R.string.am_device_remoteplay_sd));
        }
    }

    public void setStreamTypeBtnEnable(boolean enable) {
        streamTypeEnable = enable;
        if (null != mTvSaveStream) {
            mTvSaveStream.setEnabled(enable);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden download button takes no layout space.
     */
    public void setDownloadVisibility(boolean visible) {
        if (null != tvHorDownload) {
            tvHorDownload.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new TranslateAnimator(getPopupContentView(), PopupAnimation.NoAnimation);
    }

    /**
     * The enabled state and the icon are set independently, so a disabled button can still show
     * the open-sound icon.
     */
    public void setSoundBtnState(boolean enable, boolean isOpen) {
        if (mIvOpenSound != null) {
            mIvOpenSound.setEnabled(enable);
            mIvOpenSound.setImageResource(isOpen ? R.drawable.am_hor_open_sound : R.drawable.am_hor_no_sound);
        }
    }


    public void setAMMidMenuDelegate(AlarmHorMidMenuDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Returns null until initPopupContent has run.
     */
    public FrameLayout getHorSeekBarMidMenu() {
        return flMidMenu;
    }

    /**
     * Changes only capture and record, and updates their cached flags, so a later refreshBtnEnable
     * keeps this result.
     */
    public void setAllBtnEnable(boolean enable) {
        setCaptureBtnEnable(enable);
        setRecordBtnEnable(enable);
    }

    /**
     * 将底部菜单宽度设为屏幕宽度，并将内容靠右（END）对齐
     */
    public void setupRightAlignedPopup() {
        // Skipped while llHorBottomMenu is unbound. For example, with a 1920 px screen the bar
        // becomes 1920 px wide and, with END gravity, its buttons gather at the end edge.
        if (llHorBottomMenu != null && mContext != null) {
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            ViewGroup.LayoutParams layoutParams = llHorBottomMenu.getLayoutParams();
            layoutParams.width = screenWidth;
            llHorBottomMenu.setLayoutParams(layoutParams);
            llHorBottomMenu.setGravity(Gravity.END);
        }
    }

    public void setAlarmSeekBarShow(boolean alarmSeekBarShow) {
        isSeekBarShow = alarmSeekBarShow;
    }

    public boolean isAlarmSeekBarShow() {
        return isSeekBarShow;
    }

    /**
     * Reported to the popup base as the duration of showing and dismissing.
     */
    @Override
    public int getAnimationDuration() {
        return 180;
    }
}
