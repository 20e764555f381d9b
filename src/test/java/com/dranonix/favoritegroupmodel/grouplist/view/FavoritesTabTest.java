/*
 * Drives the favorites tab of the home screen end to end under Robolectric. start() seeds the SDK
 * store and launches HMMainActivity, then finds the group-list fragment among the home fragment's
 * children. The helpers read the group-name bar and the RecyclerView of the nested channel-list
 * fragment, idling the main looper first so that posted work has run. The tests cover group
 * switching, pull-to-refresh and its web flag, the error view and retry, navigation to live play
 * through ARouter, the editor round trip, row layouts, covers, and sort and scroll events.
 * tearDown destroys the activity with a test computation scheduler in place, then clears shared
 * statics.
 */
package com.dranonix.favoritegroupmodel.grouplist.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.commonwiget.common.util.CWLocalConfigUtil;
import com.dranonix.easylive.TestSupport;
import com.google.android.material.tabs.TabLayout;
import com.dranonix.favoritegroupmodel.R;
import com.dranonix.favoritegroupmodel.add.view.FGMAddFavoriteGroupActivity;
import com.dranonix.favoritegroupmodel.channellist.presenter.FGMChannelGroupListViewPresenter;
import com.dranonix.favoritegroupmodel.channellist.view.FGMGroupChannelListViewFragment;
import com.homemodule.main.HMMainActivity;
import com.homemodule.service.HomeServiceImpl;
import com.mobile.commonlibrary.business.favoriteGroupModule.event.FavoriteRefreshFinish;
import com.mobile.commonlibrary.common.common.AppMacro;
import com.mobile.commonlibrary.common.eventbus.NotifyVideoCoverTypeChange;
import com.mobile.commonlibrary.common.eventbus.OnDeviceScrollChange;
import com.mobile.commonlibrary.common.eventbus.OnDeviceSortTypeChange;
import com.mobile.commonlibrary.common.utils.AppUtils;
import com.mobile.commonlibrary.common.utils.CommonUtil;
import com.mobile.opensdk.bean.GroupChannel;
import com.mobile.opensdk.bean.GroupInfo;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTabTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every test calls start(), which sets this; tearDown depends on it to run the activity
     * through pause, stop and destroy.
     */
    private ActivityController<HMMainActivity> controller;
    /**
     * This stays null if no child of the home fragment is an FGMGroupListViewFragment, and every
     * helper then fails on first use.
     */
    private FGMGroupListViewFragment tab;
    /**
     * Boxed, so it stays null until onRefreshFinish runs; assertTrue on a null value throws rather
     * than failing cleanly.
     */
    private Boolean flagAtPost;

    @After
    public void tearDown() {
        // Only the refresh test registers; greenrobot EventBus tolerates unregistering a
        // subscriber that was never registered.
        EventBus.getDefault().unregister(this);
        // Going to the background starts the app's 5 s SIP logoff timer: on a test clock, so that
        // it cannot fire in a later test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> new TestScheduler());
        // This runs while the TestScheduler is installed. That scheduler is never advanced, so any
        // timer started during these steps cannot fire.
        controller.pause().stop().destroy();
        // Restores the default Rx schedulers before the next test, and TestSupport.reset then
        // clears the SDK stores and ARouter.
        RxJavaPlugins.reset();
        TestSupport.reset();
    }

    /**
     * Every group channel here is on host h1; its name is what a list row shows.
     */
    private static GroupChannel ch(int no, String name) {
        GroupChannel channel = new GroupChannel();
        channel.setHost_id("h1");
        channel.setChannel_no(no);
        channel.setName(name);
        return channel;
    }

    /**
     * Writing through addOrUpdateGroup with an existing id replaces that group's channels: the
     * refresh test turns g2 from Hall into Yard this way.
     */
    private static void group(String id, String name, GroupChannel... channels) {
        GroupInfo group = new GroupInfo();
        group.setGroup_id(id);
        group.setGroup_name(name);
        TDDataSDK.getInstance().addOrUpdateGroup(group, Arrays.asList(channels));
    }

    /** Host h1 with channels 1 Gate, 2 Yard, 3 Hall; groups Home [Gate, Yard] and Office [Hall]; tab 1 stored. */
    private void start(boolean withGroups) {
        TestSupport.logIn();
        // The Android 13 notification permission was asked on an earlier start.
        CommonUtil.setRequestNoticePermission(app, true);
        Host host = new Host();
        host.setStrId("h1");
        TDDataSDK.getInstance().addHost(host);
        String[] names = {"Gate", "Yard", "Hall"};
        for (int i = 1; i <= 3; i++) {
            Channel channel = new Channel();
            channel.setStrId("c" + i);
            channel.setStrHostId("h1");
            channel.setiNum(i);
            channel.setStrCaption(names[i - 1]);
            TDDataSDK.getInstance().addChannel(channel);
        }
        if (withGroups) {
            group("g1", "Home", ch(1, "Gate"), ch(2, "Yard"));
            group("g2", "Office", ch(3, "Hall"));
        }
        // Index 1 is the favorites tab (the scroll test selects index 0 as the device tab), so the
        // home opens on the list under test.
        AppUtils.setDeviceFragmentCurrentSelectedTab(app, 1);
        controller = Robolectric.buildActivity(HMMainActivity.class).setup();
        // Runs the posted fragment transactions so the home's child fragments exist before the
        // search below.
        TestSupport.idle();
        Fragment home = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // If several children matched, the last one found would be kept.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof FGMGroupListViewFragment) {
                tab = (FGMGroupListViewFragment) f;
            }
        }
    }

    private FGMGroupChannelListViewFragment channels() {
        // The channel list is not in the tab's own view but in a child fragment held in
        // fl_fgm_group_content.
        return (FGMGroupChannelListViewFragment) tab.getChildFragmentManager().findFragmentById(R.id.fl_fgm_group_content);
    }

    /** The channel list, once posted work and animations are done. */
    private RecyclerView rv() {
        // A second of looper time also runs delayed tasks such as item animations. rows() calls
        // this on every pass, which costs nothing once the looper is idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return channels().getView().findViewById(R.id.rv);
    }

    private View row(int position) {
        // findViewByPosition returns null for a position that is not laid out, so this works only
        // for rows on screen.
        return rv().getLayoutManager().findViewByPosition(position);
    }

    /** The channel names of the rows on screen. */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv().getChildCount(); i++) {
            TextView name = rv().getChildAt(i).findViewById(R.id.tv_group_name);
            // Children without a tv_group_name are skipped, so only channel rows are counted.
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    /** The group names above the list; the selected one ends with "*". */
    private List<String> groupNames() {
        ViewGroup bar = tab.getView().findViewById(R.id.ll_fgm_group_names);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            // The trailing "*" comes from the child's selected state, not from its text.
            out.add(((TextView) bar.getChildAt(i)).getText() + (bar.getChildAt(i).isSelected() ? "*" : ""));
        }
        return out;
    }

    @Subscribe
    public void onRefreshFinish(FavoriteRefreshFinish event) {
        // Records the web-refresh flag at the moment the event is posted. The refresh test expects
        // it still set here and cleared once the refresh has finished.
        flagAtPost = AppUtils.getNeedRefreshFavoriteGroupListFromWeb(app);
    }

    /** A drag down on the refresh layout. */
    private void pull() {
        View srl = channels().getView().findViewById(R.id.srl_refresh);
        long t = SystemClock.uptimeMillis();
        // The drag goes down from y 50 through 150 to 250 and is released, 200 px in all, in
        // events 10 ms apart; the tests rely on it starting a refresh.
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 150, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 250, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 250, 0));
    }

    /** What Glide was asked to show in a row's image. */
    private Object cover(int position) {
        // The image view's tag holds the load request, and its private "model" field is read by
        // reflection, so this depends on that field name.
        return ReflectionHelpers.getField(row(position).findViewById(R.id.iv_image).getTag(), "model");
    }

    @Test
    public void favoritesTabListsTheFirstGroupsChannelsAndSwitchesGroups() {
        start(true);
        // The first group is selected on start, and its two channels are listed.
        assertEquals(Arrays.asList("Home*", "Office"), groupNames());
        assertEquals(Arrays.asList("Gate", "Yard"), rows());
        ((ViewGroup) tab.getView().findViewById(R.id.ll_fgm_group_names)).getChildAt(1).performClick();
        assertEquals(Arrays.asList("Home", "Office*"), groupNames());
        assertEquals(Arrays.asList("Hall"), rows());
    }

    @Test
    public void pullToRefreshSetsTheWebFlagAndShowsTheRefreshedGroups() {
        start(true);
        // Registered only after start, so the subscriber sees only the refresh this test triggers.
        EventBus.getDefault().register(this);
        ((ViewGroup) tab.getView().findViewById(R.id.ll_fgm_group_names)).getChildAt(1).performClick();
        // The store changes only after the list is shown, so the new group and g2's new channel
        // can appear only through the refresh.
        group("g0", "Attic", ch(1, "Gate"));
        group("g2", "Office", ch(2, "Yard"));
        pull();
        assertTrue(flagAtPost);
        // The selected group stays selected, with its new channels.
        assertEquals(Arrays.asList("Home", "Office*", "Attic"), groupNames());
        assertEquals(Arrays.asList("Yard"), rows());
        assertFalse(AppUtils.getNeedRefreshFavoriteGroupListFromWeb(app));
        assertFalse(channels().getView().<SmartRefreshLayout>findViewById(R.id.srl_refresh).isRefreshing());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseRetryReloads() {
        start(false);
        // With no groups, the list shows only the add-group prompt.
        assertEquals(app.getString(R.string.fgm_add_device_group) + "\n", TestSupport.visibleTexts(rv()));
        rv().findViewById(R.id.iv_add).performClick();
        // With no group to edit, the add button starts no activity.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network models being offline; the original is kept so it can be restored
        // below.
        shadowOf(manager).setActiveNetworkInfo(null);
        pull();
        assertEquals(app.getString(R.string.fgm_refresh_group_fail) + "\n" + app.getString(R.string.fgm_retry) + "\n",
                TestSupport.visibleTexts(rv()));

        shadowOf(manager).setActiveNetworkInfo(online);
        group("g1", "Home", ch(1, "Gate"));
        // The retry button reloads from the store, which now holds g1 again, so one group and its
        // one channel appear.
        rv().findViewById(R.id.ll_login_refresh).performClick();
        assertEquals(Arrays.asList("Home*"), groupNames());
        assertEquals(Arrays.asList("Gate"), rows());
        // Offline with groups: they stay listed and the web refresh stays pending.
        shadowOf(manager).setActiveNetworkInfo(null);
        pull();
        assertEquals(Arrays.asList("Gate"), rows());
        assertTrue(AppUtils.getNeedRefreshFavoriteGroupListFromWeb(app));
    }

    @Test
    public void tappingAChannelOpensLivePlayWithGroupAndChannelAndStoresTheUseCount() {
        start(true);
        // Live play is another module's activity: its path is mapped here to a plain one to see the request.
        String path = "/realplaymodule/RPMRealPlayActivity";
        // The route maps the live-play path to the plain Activity class, so the shadow records the
        // start without needing that module. The arguments are the type, the destination, the
        // path, the group, and priority and extra of 0.
        ARouter.getInstance().addRouteGroup(routes -> routes.put(path,
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, "realplaymodule", 0, 0)));
        // The store keeps its own copy of the group.
        group("g1", "Home", ch(1, "Gate"), ch(2, "Yard"));
        // Row 1 of Home is Yard, and its ll_play area starts playback.
        row(1).findViewById(R.id.ll_play).performClick();
        Intent play = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Activity.class.getName(), play.getComponent().getClassName());
        assertEquals("g1", ((GroupInfo) play.getSerializableExtra("groupInfo")).getGroup_id());
        assertEquals("Yard", ((GroupChannel) play.getSerializableExtra("groupChannel")).getName());
        // The first stored group is g1, and its use count goes up by one on each tap: 1 here and 2
        // after the second tap.
        assertEquals(1, TDDataSDK.getInstance().getFavouriteGroupListFromDB(0).get(0).getUse_count());
        // In the standard rows a tap on the image plays too.
        row(0).findViewById(R.id.iv_image).performClick();
        assertEquals("Gate", ((GroupChannel) shadowOf(controller.get()).getNextStartedActivity().getSerializableExtra("groupChannel")).getName());
        assertEquals(2, TDDataSDK.getInstance().getFavouriteGroupListFromDB(0).get(0).getUse_count());
    }

    @Test
    public void editOpensTheGroupEditorAndItsSaveReloadsTheList() {
        start(true);
        // Position 2 comes after Home's two channel rows; scrolling there makes sure that row is
        // laid out before iv_add is searched for.
        rv().scrollToPosition(2);
        rv().findViewById(R.id.iv_add).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(FGMAddFavoriteGroupActivity.class.getName(), edit.intent.getComponent().getClassName());
        // androidx keeps a fragment's request index in the upper 16 bits of the request code, so
        // only the low 16 bits hold the fragment's 3001.
        assertEquals(3001, edit.requestCode & 0xffff);
        assertEquals("g1", ((GroupInfo) edit.intent.getSerializableExtra("groupInfo")).getGroup_id());

        Channel noCaption = new Channel();
        noCaption.setStrId("c4");
        noCaption.setStrHostId("h1");
        noCaption.setiNum(4);
        // Channel c4 is added without a caption after the list is shown, so only the editor, built
        // next, lists it as the fourth box.
        TDDataSDK.getInstance().addChannel(noCaption);
        FGMAddFavoriteGroupActivity editor = Robolectric.buildActivity(FGMAddFavoriteGroupActivity.class, edit.intent).setup().get();
        ViewGroup boxes = editor.findViewById(R.id.ll_fgm_channels);
        // The host has no caption: its id names the channel.
        assertEquals("h1 4", ((CheckBox) boxes.getChildAt(3)).getText().toString());
        ((CheckBox) boxes.getChildAt(0)).setChecked(false);
        ((CheckBox) boxes.getChildAt(2)).setChecked(true);
        EditText name = editor.findViewById(R.id.et_fgm_group_name);
        // A name of a single space counts as empty: the editor stays open and shows the empty-name
        // toast.
        name.setText(" ");
        editor.findViewById(R.id.btn_fgm_save).performClick();
        assertFalse(editor.isFinishing());
        assertEquals(editor.getString(R.string.fgm_group_name_empty), TestSupport.lastToast());
        name.setText("House");
        editor.findViewById(R.id.btn_fgm_save).performClick();
        // A valid save ends the editor with result code 100.
        assertEquals(100, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        // The favorites list is unchanged until that result reaches the home activity.
        assertEquals(Arrays.asList("Gate", "Yard"), rows());

        // Feeding result 100 back reloads the list: House is now g1's name and holds Yard and
        // Hall, because Gate was unchecked and Hall was checked.
        shadowOf(controller.get()).receiveResult(edit.intent, 100, null);
        assertEquals(Arrays.asList("House*", "Office"), groupNames());
        assertEquals(Arrays.asList("Yard", "Hall"), rows());
    }

    @Test
    public void rowsTakeTheLayoutOfTheStoredModelType() {
        start(true);
        // Only the last row hides its divider, also after the rows are reused for another group.
        ViewGroup names = tab.getView().findViewById(R.id.ll_fgm_group_names);
        names.getChildAt(1).performClick();
        // Lets the switch to Office settle, so switching back really reuses rows that were bound
        // for the other group.
        rv();
        names.getChildAt(0).performClick();
        assertTrue(row(0).findViewById(R.id.cl_content) != null);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.view_line).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.view_line).getVisibility());
        // Writing the model type straight into the shared preferences and then pausing and
        // resuming makes the list pick it up. Type 1 rows have an image but no cl_content, and
        // type 2 rows have neither, while the names are kept.
        app.getSharedPreferences(AppMacro.SP_NAME, 0).edit().putInt(AppUtils.KEY_MODEL_SELECT_TYPE, 1).commit();
        controller.pause().resume();
        assertNull(row(0).findViewById(R.id.cl_content));
        assertTrue(row(0).findViewById(R.id.iv_image) != null);
        app.getSharedPreferences(AppMacro.SP_NAME, 0).edit().putInt(AppUtils.KEY_MODEL_SELECT_TYPE, 2).commit();
        controller.pause().resume();
        assertNull(row(0).findViewById(R.id.iv_image));
        assertEquals(Arrays.asList("Gate", "Yard"), rows());
    }

    @Test
    public void coversFollowThePathRuleAndTheVideoCoverEvent() throws Exception {
        start(true);
        // The expected path joins the host id, "c", the channel number and "-v.jpg": h1 and 2 give
        // "h1-c2-v.jpg".
        String path = AppMacro.CHANNEL_IMAGE_PATH + "h1-c2-v.jpg";
        // The path is returned before any file exists; an unknown host (h9) or channel (9) gives
        // "".
        assertEquals(path, channels().getCoverFirstFromPath("h1", 2));
        assertEquals("", channels().getCoverFirstFromPath("h9", 2));
        assertEquals("", channels().getCoverFirstFromPath("h1", 9));
        assertEquals(R.mipmap.cw_default, cover(1));
        // Before any tap the shown group's event has no tapped channel to refresh.
        channels().refresh_device_list(new NotifyVideoCoverTypeChange("g1"));

        // An empty file at the expected path is enough for the row to take it as its cover; it is
        // deleted at the end.
        new File(path).getParentFile().mkdirs();
        new File(path).createNewFile();
        // This tap makes Yard the tapped channel, which a cover event for its group then
        // refreshes.
        row(1).findViewById(R.id.ll_play).performClick();
        // An event for g2 does not touch the rows of g1, which is the group shown.
        EventBus.getDefault().post(new NotifyVideoCoverTypeChange("g2"));
        assertEquals(R.mipmap.cw_default, cover(1));
        EventBus.getDefault().post(new NotifyVideoCoverTypeChange("g1"));
        assertEquals(path, cover(1));
        // Covers turned off: every row shows the default image again.
        app.getSharedPreferences(AppMacro.SP_NAME, 0).edit().putBoolean(CWLocalConfigUtil.KEY_VIDEO_COVER_TYPE, true).commit();
        // An event with an empty group id, sent after covers are switched off, resets the rows to
        // the default image.
        EventBus.getDefault().post(new NotifyVideoCoverTypeChange(""));
        assertEquals(R.mipmap.cw_default, cover(1));
        new File(path).delete();
    }

    @Test
    public void aSortEventResortsTheLocalGroupsWithoutAWebRefresh() {
        start(true);
        // A presenter made for another screen does not take this screen's results.
        new FGMChannelGroupListViewPresenter(new FGMGroupChannelListViewFragment());
        // Attic has no channels; it is added only to see where the resort places it.
        group("g3", "Attic");
        AppUtils.setDevSortType(app, 1);
        AppUtils.setNeedRefreshFavoriteGroupListFromWeb(app, true);
        EventBus.getDefault().post(new OnDeviceSortTypeChange());
        // Under sort type 1 the expected order puts Attic first, and Home keeps the selection.
        assertEquals(Arrays.asList("Attic", "Home*", "Office"), groupNames());
        // The flag is still set, so the event reloaded only the local groups.
        assertTrue(AppUtils.getNeedRefreshFavoriteGroupListFromWeb(app));
    }

    @Test
    public void scrollToTopEventAndTheScrollAtTopFlagOfTheHome() {
        start(true);
        // The cast assumes the home-service path resolves to HomeServiceImpl.
        HomeServiceImpl home = (HomeServiceImpl) ARouter.getInstance().build("/homemodule/homeservice").navigation();
        rv().scrollBy(0, 200);
        TestSupport.idle();
        // After a 200 px scroll down, the home's flag is false.
        assertFalse(home.isDeviceScroll());
        EventBus.getDefault().post(new OnDeviceScrollChange());
        // The event puts the list back at offset 0, and the flag becomes true.
        assertEquals(0, rv().computeVerticalScrollOffset());
        assertTrue(home.isDeviceScroll());

        // On the device tab the hidden list neither pushes the flag nor jumps to the top.
        TabLayout tabs = controller.get().findViewById(com.belrotor.R.id.tab_layout);
        // Selecting tab 0 hides the favorites list while it keeps its views.
        tabs.getTabAt(0).select();
        rv().scrollBy(0, 200);
        TestSupport.idle();
        EventBus.getDefault().post(new OnDeviceScrollChange());
        // The hidden list ignores the event and keeps its 200 px offset.
        assertEquals(200, rv().computeVerticalScrollOffset());
        assertTrue(home.isDeviceScroll());
        // Shown again, it pushes its offset.
        tabs.getTabAt(1).select();
        // rv() idles the looper, so the list shown again has pushed its offset to the home.
        rv();
        assertFalse(home.isDeviceScroll());
    }
}
