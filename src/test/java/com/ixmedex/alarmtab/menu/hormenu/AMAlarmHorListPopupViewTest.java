/*
 * Tests AMAlarmHorListPopupView in landscape, shown through XPopup over a bare AppCompatActivity.
 * The delegate writes one name into calls for each callback, so taps, drags and the back key are
 * checked by their order. setUp shows the popup and idles; tap() waits 600 ms before each click so
 * the 500 ms double-click guard does not drop it. The other tests call the popup's setters
 * directly and check the date and type labels, the right arrow, the empty panels and the load-more
 * state.
 */
package com.ixmedex.alarmtab.menu.hormenu;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranonix.easylive.TestSupport;
import com.ixmedex.R;
import com.ixmedex.alarmtab.bean.AlarmListDataModel.AlarmDataBean;
import com.ixmedex.alarmtab.bean.AlarmTypeCountBean;
import com.lxj.xpopup.XPopup;
import com.mobile.commonlibrary.business.alarmModule.bean.Alarm;
import com.mobile.commonlibrary.common.utils.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class AMAlarmHorListPopupViewTest {

    private final List<String> calls = new ArrayList<>();
    private AppCompatActivity activity;
    private AMAlarmHorListPopupView popup;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        popup = new AMAlarmHorListPopupView(activity);
        popup.setAlarmHorListViewDelegate(new AMAlarmHorListPopupView.AlarmHorListViewDelegate() {
            public void onClickDateSub() { calls.add("sub"); }
            public void onClickDateAdd() { calls.add("add"); }
            public void rm_onClickCloseMore() { calls.add("close"); }
            public void onClickShowDatePopView() { calls.add("date"); }
            public void onRefresh(RefreshLayout l) { calls.add("refresh"); }
            public void onHorLoadMore(RefreshLayout l) { calls.add("more"); }
            public void onClickShowRecordType() { calls.add("type"); }
        });
        new XPopup.Builder(activity).asCustom(popup).show();
        // Lets the popup's show work run before any test touches its views.
        idleFor(600);
        // Uses up one call to the shared click guard before any test clicks; each tap() afterwards
        // waits long enough to pass it.
        AppUtils.isContinuousClick();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void tap(int id) {
        // 600 ms is more than the 500 ms window, so every tap through this helper is delivered.
        idleFor(600);
        popup.findViewById(id).performClick();
    }

    private void drag(float fromY, float toY) {
        View list = popup.findViewById(R.id.smartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // One down, move and up sequence over 40 ms, going from fromY to toY at x 50.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    private static List<Alarm> alarms(int count) {
        // The list holds the same Alarm instance count times; only the count matters to these
        // tests.
        return Collections.nCopies(count, new Alarm());
    }

    @Test
    public void everyTapAndPullOfTheShownPopupReachesTheDelegate() {
        tap(R.id.iv_left_arrow);
        tap(R.id.iv_right_arrow);
        tap(R.id.v_date);
        tap(R.id.cl_record_type);
        // A drag 300 px down starts a refresh, which reaches the delegate as "refresh".
        drag(100, 400);
        assertEquals(Arrays.asList("sub", "add", "date", "type", "refresh"), calls);

        // A second tap within 500 ms is dropped.
        popup.findViewById(R.id.iv_right_arrow).performClick();
        // The direct click skips tap()'s wait, so it falls within the window and no callback is
        // added.
        assertEquals(5, calls.size());
    }

    @Test
    public void dateRecordTypeLabelsAndRightArrowFollowTheSetters() {
        TextView date = popup.findViewById(R.id.v_date);
        TextView type = popup.findViewById(R.id.v_record_type);
        popup.upDate("2024-05-01");
        popup.upDate("");
        // An empty date leaves the earlier label in place.
        assertEquals("2024-05-01", date.getText().toString());

        AlarmTypeCountBean all = new AlarmTypeCountBean();
        AlarmTypeCountBean vehicle = new AlarmTypeCountBean();
        vehicle.alarmType = 2;
        vehicle.isSelect = true;
        popup.showSelectAlarmType(new ArrayList<>(Arrays.asList(all, vehicle)));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.cl_record_type).getVisibility());
        // With the type-2 entry selected, the label reads vehicle detection; with nothing
        // selected, it reads "all".
        assertEquals(activity.getString(R.string.am_detection_vehicle), type.getText().toString());
        vehicle.isSelect = false;
        popup.showSelectAlarmType(new ArrayList<>(Arrays.asList(all, vehicle)));
        assertEquals(activity.getString(R.string.am_record_type_all), type.getText().toString());
        popup.showSelectAlarmType(new ArrayList<>(Collections.singletonList(all)));
        // A list with a single entry hides the record-type row.
        assertEquals(View.GONE, popup.findViewById(R.id.cl_record_type).getVisibility());

        ImageView right = popup.findViewById(R.id.iv_right_arrow);
        popup.setRightBtnEnable(false);
        assertFalse(right.isEnabled());
        // Disabling swaps the arrow to the disabled drawable; enabling restores the normal right
        // arrow.
        assertEquals(R.drawable.cw_right_arrow_disable, shadowOf(right.getDrawable()).getCreatedFromResId());
        popup.setRightBtnEnable(true);
        assertTrue(right.isEnabled());
        assertEquals(R.drawable.cw_hor_right_arrow, shadowOf(right.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyListShowsNoDataOrErrorPanel() {
        View empty = popup.findViewById(R.id.cl_empty);
        View noData = popup.findViewById(R.id.cl_nodata);
        View error = popup.findViewById(R.id.ll_refresh_failed);
        // The empty panel is hidden until setEmptyLayoutType is called.
        assertEquals(View.GONE, empty.getVisibility());

        // Success with no rows shows the no-data panel. Failure with a single row of dataType 2
        // shows the error panel instead, and a row of dataType 1 hides the whole empty panel.
        popup.setEmptyLayoutType(true, new ArrayList<>());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        AlarmDataBean row = new AlarmDataBean();
        row.dataType = 2;
        popup.setEmptyLayoutType(false, new ArrayList<>(Collections.singletonList(row)));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());

        row.dataType = 1;
        popup.setEmptyLayoutType(true, new ArrayList<>(Collections.singletonList(row)));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void aPageOfFewerThan20AlarmsStopsLoadMore() {
        SmartRefreshLayout layout = popup.findViewById(R.id.smartRefreshLayout);
        // A page of 19 alarms, fewer than 20, marks no more data; a full page of 20 allows loading
        // more again.
        popup.delayedFinishRefresh(true, alarms(19));
        assertTrue(layout.isNoMoreData());
        popup.delayedFinishRefresh(true, alarms(20));
        assertFalse(layout.isNoMoreData());
    }

    @Test
    public void backKeyTellsTheDelegateAndClosesThePopup() {
        // The popup takes the back key: the delegate gets "close" and the popup is dismissed, but
        // the activity does not finish.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Collections.singletonList("close"), calls);
        assertFalse(popup.isShow());
        assertFalse(activity.isFinishing());
    }
}
