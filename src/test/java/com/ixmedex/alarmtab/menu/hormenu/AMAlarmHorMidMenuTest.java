/*
 * Robolectric tests for the landscape middle menu popup. Before each test, setUp builds a fresh
 * activity and a menu whose delegate appends one tag per callback to calls. The tests show the
 * menu through XPopup and then check four things: clicks reach the delegate in order, the state
 * setters swap icons, labels, tint and visibility, enable flags set before showing only take
 * effect on refreshBtnEnable, and the layout and outside-touch dismissal behave as expected.
 */
package com.ixmedex.alarmtab.menu.hormenu;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranonix.easylive.TestSupport;
import com.ixmedex.R;
import com.lxj.xpopup.XPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The land qualifier makes every test resolve resources as in landscape orientation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class AMAlarmHorMidMenuTest {

    /**
     * JUnit makes a new instance per test, so this list starts empty each time, and its order is
     * the order the callbacks fired.
     */
    private final List<String> calls = new ArrayList<>();
    private AppCompatActivity activity;
    private AMAlarmHorMidMenu menu;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so it can host the popup.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        menu = new AMAlarmHorMidMenu(activity);
        menu.setAMMidMenuDelegate(new AMAlarmHorMidMenu.AlarmHorMidMenuDelegate() {
            public void hm_onClickCatchPictureBtn() { calls.add("capture"); }
            public void hm_onClickDownloadBtn() { calls.add("download"); }
            public void hm_onClickPlayPauseBtn() { calls.add("play"); }
            public void hm_onClickSoundBtn() { calls.add("sound"); }
            public void hm_onClickStreamTypeBtn() { calls.add("stream"); }
            public void hm_onClickRecordBtn() { calls.add("record"); }
            public void hm_onClickRealPlayBtn() { calls.add("live"); }
            public void hm_onClickPlayBackBtn() { calls.add("playback"); }
            public void hm_onClickAlarmBtn() { calls.add("alarm"); }
        });
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    private void show() {
        // Views are only read after this. The one exception is the enable-flag test, which sets
        // its flags before calling it on purpose.
        new XPopup.Builder(activity).asCustom(menu).show();
        TestSupport.idle();
    }

    private int drawableOf(int id) {
        // The shadow reports the resource id the drawable was created from, so icons are compared
        // by resource id. Only ids of ImageViews may be passed, or the cast fails.
        return shadowOf(((ImageView) menu.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void everyButtonOfTheShownMenuReachesTheDelegate() {
        show();
        // The ids are listed in the same order as the tags expected below. One performClick per id
        // gives exactly that nine-entry list, with no duplicates.
        int[] ids = {R.id.iv_capture, R.id.iv_record, R.id.iv_play_pause, R.id.iv_hor_open_sound,
                R.id.tv_save_stream, R.id.tv_hor_download, R.id.tv_real_play, R.id.tv_play_back, R.id.tv_alarm};
        for (int id : ids) {
            menu.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("capture", "record", "play", "sound", "stream", "download", "live",
                "playback", "alarm"), calls);
    }

    @Test
    public void stateSettersChangeIconsLabelsTintAndVisibility() {
        show();
        menu.setPlayPauseBtnState(true);
        assertEquals(R.drawable.am_hor_pause, drawableOf(R.id.iv_play_pause));

        TextView stream = menu.findViewById(R.id.tv_save_stream);
        // Type 1 shows the SD label and type 0 the HD label, checked both ways so a label that
        // never changes would fail.
        menu.setStreamTypeBtnState(1);
        assertEquals(activity.getString(R.string.am_device_remoteplay_sd), stream.getText().toString());
        menu.setStreamTypeBtnState(0);
        assertEquals(activity.getString(R.string.am_device_remoteplay_hd), stream.getText().toString());

        View sound = menu.findViewById(R.id.iv_hor_open_sound);
        // With the arguments (false, true), the button ends up disabled yet shows the open-sound
        // icon.
        menu.setSoundBtnState(false, true);
        assertFalse(sound.isEnabled());
        assertEquals(R.drawable.am_hor_open_sound, drawableOf(R.id.iv_hor_open_sound));

        menu.setDownloadVisibility(false);
        assertEquals(View.GONE, menu.findViewById(R.id.tv_hor_download).getVisibility());

        // Index 0 is the tip color used while recording and index 1 the white icon color. The
        // default of 1 passed to getColor only applies if an attribute is missing.
        TypedArray theme = activity.obtainStyledAttributes(new int[]{R.attr.Alert_TipsColor, R.attr.Color_icon_white});
        ImageView record = menu.findViewById(R.id.iv_record);
        menu.setRecordBtnState(true);
        // PorterDuffColorFilter compares by color and mode, so a fresh filter can be checked
        // against the one on the view.
        assertEquals(new PorterDuffColorFilter(theme.getColor(0, 1), PorterDuff.Mode.SRC_ATOP), record.getColorFilter());
        menu.setRecordBtnState(false);
        assertEquals(new PorterDuffColorFilter(theme.getColor(1, 1), PorterDuff.Mode.SRC_ATOP), record.getColorFilter());
        theme.recycle();
    }

    @Test
    public void enableFlagsSetBeforeShowAreReappliedByRefresh() {
        // Flags set before show are only cached. The four views stay enabled after showing until
        // refreshBtnEnable applies them.
        menu.setCaptureBtnEnable(false);
        menu.setRecordBtnEnable(false);
        menu.setDownloadBtnEnable(false);
        menu.setStreamTypeBtnEnable(false);
        menu.setPlayPauseBtnEnable(false);
        show();
        int[] cached = {R.id.iv_capture, R.id.iv_record, R.id.tv_hor_download, R.id.tv_save_stream};
        for (int id : cached) {
            assertTrue(menu.findViewById(id).isEnabled());
        }
        menu.refreshBtnEnable();
        for (int id : cached) {
            assertFalse(menu.findViewById(id).isEnabled());
        }
        // The play/pause flag set before show is expected not to be reapplied by refreshBtnEnable.
        assertTrue(menu.findViewById(R.id.iv_play_pause).isEnabled());

        // setAllBtnEnable(true) re-enables capture and record on refresh, but the cached download
        // flag stays false.
        menu.setAllBtnEnable(true);
        menu.refreshBtnEnable();
        assertTrue(menu.findViewById(R.id.iv_capture).isEnabled());
        assertTrue(menu.findViewById(R.id.iv_record).isEnabled());
        assertFalse(menu.findViewById(R.id.tv_hor_download).isEnabled());
    }

    @Test
    public void bottomMenuSpansTheScreenRightAlignedAndTouchOutsideDismisses() {
        show();
        LinearLayout bottom = menu.findViewById(R.id.ll_hor_bottom_menu);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, bottom.getLayoutParams().width);
        // Masking keeps only the horizontal part of the gravity, so vertical gravity bits don't
        // affect the END check.
        assertEquals(Gravity.END, bottom.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

        long t = SystemClock.uptimeMillis();
        // A down event 5 px below the bottom menu's top lands inside it and keeps the popup shown.
        // The next one, at (5, 5), is outside and dismisses it.
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bottom.getTop() + 5, 0));
        assertTrue(menu.isShow());
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(menu.isShow());
    }
}
