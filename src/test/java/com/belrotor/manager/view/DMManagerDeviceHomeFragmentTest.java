/*
 * Robolectric tests of the device home fragment inside HMMainActivity, driven through its views,
 * EventBus messages and shadowed system services. Routes are checked through the toast ARouter
 * shows in debug mode, which holds the path. Started activities, popups and toasts are read from
 * Robolectric shadows. Each test builds its own data through TestSupport and TDDataSDK. tearDown
 * clears the ad config and the lite and immersion flags and calls TestSupport.reset, since these
 * live in static singletons shared across tests.
 */
package com.belrotor.manager.view;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.admodule.service.AdServiceImpl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belrotor.R;
import com.belrotor.manager.view.holder.DeviceManagerViewHolder;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dranonix.easylive.TestSupport;
import com.dranonix.favoritegroupmodel.add.view.FGMAddFavoriteGroupActivity;
import com.google.android.material.tabs.TabLayout;
import com.homemodule.main.HMMainActivity;
import com.mobile.commonlibrary.business.adModule.bean.TDAdControlEntity;
import com.mobile.commonlibrary.business.homeModule.event.HomeFragmentNetWorkMessage;
import com.mobile.commonlibrary.business.homeModule.event.HomeFragmentTitleVisibleMessage;
import com.mobile.commonlibrary.common.eventbus.NoticeJumpToDeviceListPage;
import com.mobile.commonlibrary.common.eventbus.OnDeviceSortTypeChange;
import com.mobile.commonlibrary.common.flavors.bean.FunctionStatus;
import com.mobile.commonlibrary.common.flavors.util.AppConfigUtil;
import com.mobile.commonlibrary.common.utils.AppUtils;
import com.mobile.commonlibrary.common.utils.CommonUtil;
import com.mobile.opensdk.bean.GroupInfo;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DMManagerDeviceHomeFragmentTest {

    /**
     * Text ad config of type 0 with one entry, its text and two shop links; the tap tests expect
     * only the first link to open.
     */
    private static final String TEXT_AD = "{\"enable\":1,\"type\":0,\"adInfoS\":[{\"text\":\"Spring sale\",\"noDetail\":1,"
            + "\"textStyle\":1,\"itemInfoS\":[\"https://shop.test/cam\",\"https://shop.test/nvr\"]}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HMMainActivity> controller;
    private HMMainActivity activity;
    private DMBaseManagerDeviceHomeFragment home;
    /**
     * Count of OnDeviceSortTypeChange events heard while the test is registered on EventBus.
     */
    private int sortEvents;

    @Before
    public void setUp() {
        // In debug mode ARouter reports a path with no target in this code by a toast that names it.
        ARouter.openDebug();
        // Marks the notification permission as already asked, so launching starts no permission
        // request in tests that do not cover it.
        CommonUtil.setRequestNoticePermission(app, true);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AdServiceImpl.setEcommerceConfig(null);
        // The app config is a singleton, so a flag set in one test would otherwise reach later
        // tests.
        AppConfigUtil.getInstance().getAppConfigInfo().getFunctionStatus().setSupportLiteView(0);
        AppConfigUtil.getInstance().getAppConfigInfo().getFunctionStatus().setSupportImmersionStatusBar(0);
        TestSupport.reset();
    }

    @Subscribe
    public void onSortTypeChange(OnDeviceSortTypeChange event) {
        sortEvents++;
    }

    private void launch() {
        // setup runs create, start and resume and makes the activity visible, so the home
        // fragment's views exist afterwards.
        controller = Robolectric.buildActivity(HMMainActivity.class).setup();
        activity = controller.get();
        TestSupport.idle();
        // The home fragment is expected in the activity's content container.
        home = (DMBaseManagerDeviceHomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private int shown(int id) {
        return view(id).getVisibility();
    }

    private void tap(int id) {
        // performClick calls the click listener directly, as a tap would.
        view(id).performClick();
        TestSupport.idle();
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
        TestSupport.idle();
    }

    private void setOnline(boolean online) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Either a connected Wi-Fi network or no active network at all, which the home reads as
        // offline.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Channel count and use count feed the add-device limits and the sort orders.
     */
    private static Host addHost(String caption, int channels, int useCount) {
        Host host = TestSupport.addHost(caption);
        host.setiChannelCount(channels);
        host.setUseCount(useCount);
        return host;
    }

    private static void addGroups(int count) {
        // Starts at the current group count, so a later call with a higher count adds only the
        // missing groups; e.g. addGroups(99) then addGroups(100) adds one.
        for (int i = TDDataSDK.getInstance().getFavouriteGroupListFromDB(0).size(); i < count; i++) {
            GroupInfo group = new GroupInfo();
            group.setGroup_id("g" + i);
            TDDataSDK.getInstance().addOrUpdateGroup(group, null);
        }
    }

    private static void assertRouted(String path) {
        // The toast text is the failure message, so a wrong route shows what was shown instead.
        assertTrue(TestSupport.lastToast(), TestSupport.lastToast().contains("Path = [" + path + "]"));
    }

    private List<String> deviceCaptions() {
        List<String> captions = new ArrayList<>();
        // Reads the device tab's list in its current order.
        for (Host host : home.deviceFragment.getDeviceList()) {
            captions.add(host.getStrCaption());
        }
        return captions;
    }

    @Test
    public void networkTipShowsWhenOfflineAndItsTapAsksTheNetworkHelpPage() {
        // Offline before launch, so the first layout already decides the tip.
        setOnline(false);
        launch();

        assertEquals(View.VISIBLE, shown(R.id.rl_network_tip));
        // assertRouted finds the help page path in the debug toast.
        tap(R.id.rl_network_tip);
        assertRouted("/lunchmodule/protocol/LoadHtmlActivity");

        // Stopped, the home hears no network change; started again, it does.
        controller.pause().stop();
        // Sent while the activity is stopped; the tip stays as it was.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.idle();
        assertEquals(View.VISIBLE, shown(R.id.rl_network_tip));
        // restart brings the activity back to resumed, and the same broadcast now hides the tip, a
        // change the stopped home did not make.
        controller.restart();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.idle();
        assertEquals(View.GONE, shown(R.id.rl_network_tip));
    }

    @Test
    public void noticePromptWaitsForTheNetworkOpensSettingsAndOnceClosedGivesWayToTheAd() {
        // With notifications off the notice prompt may show, but not while the network tip does.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        AdServiceImpl.setEcommerceConfig(TEXT_AD);
        setOnline(false);
        launch();
        assertEquals(View.VISIBLE, shown(R.id.rl_network_tip));
        assertEquals(View.GONE, shown(R.id.layout_notice_prompt));

        setOnline(true);
        // The network message makes the home check again: online, the tip hides and the prompt
        // shows, while the configured ad stays hidden.
        post(new HomeFragmentNetWorkMessage());
        assertEquals(View.GONE, shown(R.id.rl_network_tip));
        assertEquals(View.VISIBLE, shown(R.id.layout_notice_prompt));
        assertEquals(View.GONE, shown(R.id.layout_ad_view));

        // Tapping the notice text opens the system notification settings for this package.
        tap(R.id.tv_notice_context);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // Closing the prompt stores the closed flag, so the next network check shows the ad
        // instead.
        tap(R.id.llc_notice_close);
        assertEquals(View.GONE, shown(R.id.layout_notice_prompt));
        assertTrue(CommonUtil.isDeviceNoticePrompt(app));
        post(new HomeFragmentNetWorkMessage());
        assertEquals(View.GONE, shown(R.id.layout_notice_prompt));
        assertEquals(View.VISIBLE, shown(R.id.layout_ad_view));
    }

    @Test
    public void textAdScrollsAndItsTapOpensTheFirstShopLinkAndReportsItForTheUser() {
        // Logged in, so the ad tap can be reported for the user.
        TestSupport.logIn();
        AdServiceImpl.setEcommerceConfig(TEXT_AD);
        launch();

        assertEquals(View.VISIBLE, shown(R.id.layout_ad_view));
        assertEquals(View.VISIBLE, shown(R.id.ll_ad_banner_layout));
        assertEquals(View.GONE, shown(R.id.cl_ad_pic_layout));
        TextView text = (TextView) view(R.id.tv_ad_context);
        assertEquals("Spring sale", text.getText().toString());
        // A marquee only scrolls while its TextView is selected, hence the next check.
        assertEquals(TextUtils.TruncateAt.MARQUEE, text.getEllipsize());
        assertTrue(text.isSelected());

        tap(R.id.tv_ad_context);
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        // Only the first link opens, as the null next activity shows, and that link is the one
        // sent as feedback.
        assertEquals("https://shop.test/cam", shop.getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList("https://shop.test/cam"), TDDataSDK.getInstance().getFeedbackUrls());

        // A closed ad stays hidden even when a later TDAdControlEntity(true) asks to show ads.
        tap(R.id.llc_ad_close);
        assertEquals(View.GONE, shown(R.id.layout_ad_view));
        post(new TDAdControlEntity(true));
        assertEquals(View.GONE, shown(R.id.layout_ad_view));
    }

    @Test
    public void shopLinkThatCannotOpenIsSkippedAndTheOpenedOneIsReported() {
        TestSupport.logIn();
        AdServiceImpl.setEcommerceConfig("{\"enable\":1,\"type\":0,\"adInfoS\":[{\"text\":\"Sale\",\"noDetail\":1,"
                + "\"itemInfoS\":[\"noapp://cam\",\"https://shop.test/nvr\"]}]}");
        // Only the second link gets a resolving activity. With checkActivities on, starting an
        // intent that nothing handles throws, so the first link fails and the second opens.
        ResolveInfo shopApp = new ResolveInfo();
        shopApp.activityInfo = new ActivityInfo();
        shopApp.activityInfo.packageName = "test.shop";
        shopApp.activityInfo.name = "test.shop.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.test/nvr")), shopApp);
        shadowOf(app).checkActivities(true);
        launch();

        tap(R.id.tv_ad_context);
        assertEquals("https://shop.test/nvr", shadowOf(app).getNextStartedActivity().getDataString());
        // Only the opened link is reported.
        assertEquals(Arrays.asList("https://shop.test/nvr"), TDDataSDK.getInstance().getFeedbackUrls());
    }

    @Test
    public void titlePaddingFollowsTheStatusBarModeAndOrientation() {
        // status is the live config object, so a flag set on it is what the fragment reads at its
        // next configuration change.
        FunctionStatus status = AppConfigUtil.getInstance().getAppConfigInfo().getFunctionStatus();
        launch();
        View title = view(R.id.cl_layout);
        // Immersion is off by default, so the title has no top padding.
        assertEquals(0, title.getPaddingTop());

        status.setSupportImmersionStatusBar(1);
        // Calling onConfigurationChanged directly makes the fragment read the flag again without
        // rebuilding anything.
        home.onConfigurationChanged(app.getResources().getConfiguration());
        // With immersion on in portrait, the title is padded by the status bar height on top and
        // 10 dp at the bottom.
        assertEquals(BarUtils.getStatusBarHeight(), title.getPaddingTop());
        assertEquals(SizeUtils.dp2px(10), title.getPaddingBottom());

        // Landscape drops both paddings, even with immersion on.
        RuntimeEnvironment.setQualifiers("+land");
        home.onConfigurationChanged(app.getResources().getConfiguration());
        assertEquals(0, title.getPaddingTop());
        assertEquals(0, title.getPaddingBottom());
    }

    @Test
    public void rotationKeepsTheActivityAndHomeWhoseTabsStillTakeTheSortAndTheChannelLimit() {
        // Immersion is on from the start, so the portrait launch pads the title.
        AppConfigUtil.getInstance().getAppConfigInfo().getFunctionStatus().setSupportImmersionStatusBar(1);
        // Five hosts are added in reverse name order, then a sixth, "a", whose channel count is
        // raised later.
        for (String caption : new String[]{"f", "e", "d", "c", "b"}) {
            addHost(caption, 0, 0);
        }
        Host big = addHost("a", 0, 0);
        EventBus.getDefault().register(this);
        launch();
        assertEquals(BarUtils.getStatusBarHeight(), view(R.id.cl_layout).getPaddingTop());

        RuntimeEnvironment.setQualifiers("+land");
        // configurationChange keeps the activity only when it handles the change itself; the next
        // asserts check that neither activity nor fragment was recreated.
        controller.configurationChange(app.getResources().getConfiguration());
        TestSupport.idle();
        assertSame(activity, controller.get());
        assertSame(home, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals(0, view(R.id.cl_layout).getPaddingTop());

        tap(R.id.ll_tb_title);
        // The sort popup counts all six hosts.
        assertEquals("6 devices", ((TextView) view(R.id.tv_sort_dev_count)).getText().toString());
        tap(R.id.ll_sort_name);
        // Sorting by name reverses the order the hosts were added in.
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f"), deviceCaptions());
        // One sort change event for the one chosen sort.
        assertEquals(1, sortEvents);
        // 513 channels on one host alone reaches the channel limit, so the add button only shows
        // the limit toast.
        big.setiChannelCount(513);
        tap(R.id.btn_tb_right);
        assertEquals(app.getString(R.string.dm_channel_up_to_512), TestSupport.lastToast());
    }

    @Test
    public void searchStopsEveryPlayingDeviceRow() {
        addHost("cam1", 1, 0);
        addHost("cam2", 1, 0);
        launch();
        RecyclerView list = (RecyclerView) view(R.id.rv_device_list);
        // Marks both rows as playing through their view holders.
        for (int i = 0; i < 2; i++) {
            ((DeviceManagerViewHolder) list.findViewHolderForAdapterPosition(i)).setPlay(true);
        }

        // Opening search stops every row that was playing.
        tap(R.id.btn_search_right);
        for (int i = 0; i < 2; i++) {
            assertFalse(((DeviceManagerViewHolder) list.findViewHolderForAdapterPosition(i)).isPlay());
        }
    }

    @Test
    public void imageAdOpensAnH5PagePerItemAndARouteAdOpensItsRoute() {
        // Image ad of type 1 with two item links; the image view shows instead of the text banner.
        AdServiceImpl.setEcommerceConfig("{\"enable\":1,\"type\":1,\"adInfoS\":[{\"text\":\"Tips\",\"imageUrl\":"
                + "\"http://127.0.0.1:1/ad.png\",\"itemInfoS\":[\"https://h5.test/1\",\"https://h5.test/2\"]}]}");
        launch();
        assertEquals(View.VISIBLE, shown(R.id.layout_ad_view));
        assertEquals(View.GONE, shown(R.id.ll_ad_banner_layout));

        ShadowToast.reset();
        tap(R.id.iv_ad_image);
        // Two toasts, one per item link; the last one names the H5 page route.
        assertEquals(2, ShadowToast.shownToastCount());
        assertRouted("/commonwiget/webview/CommonH5Activity");

        // Type 2 carries a router path instead of links; the ad control event makes the home read
        // the config again.
        AdServiceImpl.setEcommerceConfig("{\"enable\":1,\"type\":2,\"routerPath\":"
                + "\"/favoritegroupmodel/view/FGMAddFavoriteGroupActivity\",\"adInfoS\":[{\"text\":\"Groups\"}]}");
        post(new TDAdControlEntity(true));
        assertEquals(View.VISIBLE, shown(R.id.ll_ad_banner_layout));
        assertEquals(View.GONE, shown(R.id.cl_ad_pic_layout));
        // The route ad's text is followed by two spaces and the detail string.
        assertEquals("Groups  " + app.getString(R.string.dm_device_no_network_tip_detail),
                ((TextView) view(R.id.tv_ad_context)).getText().toString());
        tap(R.id.tv_ad_context);
        // This route has a target, so a real activity start is seen instead of a toast.
        assertEquals(FGMAddFavoriteGroupActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // TDAdControlEntity(false) hides the whole ad view.
        post(new TDAdControlEntity(false));
        assertEquals(View.GONE, shown(R.id.layout_ad_view));
    }

    @Test
    public void sortPopupStoresTheChosenTypeAndResortsTheDeviceList() {
        // Names differ in case and the use counts are 1, 5 and 3, so the name order and the
        // use-count order differ.
        addHost("Cam b", 1, 1);
        addHost("cam A", 1, 5);
        addHost("Cam c", 1, 3);
        EventBus.getDefault().register(this);
        launch();

        tap(R.id.ll_tb_title);
        assertEquals("3 devices", ((TextView) view(R.id.tv_sort_dev_count)).getText().toString());
        tap(R.id.ll_sort_name);
        assertEquals(1, AppUtils.getDevSortType(app));
        // Ignoring case puts "cam A" before "Cam b"; a plain comparison would put "Cam b" first.
        assertEquals(Arrays.asList("cam A", "Cam b", "Cam c"), deviceCaptions());
        assertEquals(1, sortEvents);
        assertNull(view(R.id.ll_sort_name));

        tap(R.id.ll_tb_title);
        // Reopened, the popup marks the stored name sort and hides the default mark while keeping
        // its space.
        assertEquals(View.VISIBLE, shown(R.id.tv_sort_name_mark));
        assertEquals(View.INVISIBLE, shown(R.id.tv_sort_default_mark));
        tap(R.id.ll_sort_use_count);
        assertEquals(2, AppUtils.getDevSortType(app));
        // Use count from high to low: 5, 3, 1.
        assertEquals(Arrays.asList("cam A", "Cam c", "Cam b"), deviceCaptions());
    }

    @Test
    public void addDeviceIsRefusedAt200DevicesOr512ChannelsAndOtherwiseOpensTheQrScan() {
        // 3 × 128 + 127 = 511 channels, one under the limit, so adding is allowed.
        for (int i = 0; i < 3; i++) {
            addHost("nvr" + i, 128, 0);
        }
        Host last = addHost("nvr3", 127, 0);
        launch();

        tap(R.id.btn_tb_right);
        assertRouted("/adddevicemodule/ADMScanQRCodeActivity");

        // Now 4 × 128 = 512 channels, and the add button refuses.
        last.setiChannelCount(128);
        tap(R.id.btn_tb_right);
        assertEquals(app.getString(R.string.dm_channel_up_to_512), TestSupport.lastToast());

        last.setiChannelCount(0);
        // Channels drop back to 384, and hosts are added until there are 200, which meets the
        // device limit.
        while (TDDataSDK.getInstance().getHosts().size() < 200) {
            addHost("ipc", 0, 0);
        }
        tap(R.id.btn_tb_right);
        assertEquals(app.getString(R.string.dm_device_up_to_100), TestSupport.lastToast());
    }

    @Test
    public void liteViewAddPopupOffersDeviceAndGroupAndRefusesTheHundredthGroup() {
        // In lite view the add button opens a popup with a device row and a group row instead of
        // going straight to the scan.
        AppConfigUtil.getInstance().getAppConfigInfo().getFunctionStatus().setSupportLiteView(1);
        // 99 groups is one under the group limit.
        addGroups(99);
        launch();

        tap(R.id.btn_tb_right);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) popup.getContentView();
        assertTrue(popup.isShowing());
        assertEquals(2, rows.getChildCount());
        // Row 1 is the group row; choosing it closes the popup and opens the add-group page.
        rows.getChildAt(1).performClick();
        TestSupport.idle();
        assertFalse(popup.isShowing());
        assertEquals(FGMAddFavoriteGroupActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // One more group makes 100, where the group row refuses with a toast and starts nothing.
        addGroups(100);
        tap(R.id.btn_tb_right);
        rows.getChildAt(1).performClick();
        TestSupport.idle();
        assertEquals(app.getString(R.string.dm_group_count_limit), TestSupport.lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(R.id.btn_tb_right);
        // Row 0 is the device row and asks for the QR scan route.
        rows.getChildAt(0).performClick();
        TestSupport.idle();
        assertRouted("/adddevicemodule/ADMScanQRCodeActivity");
    }

    @Test
    public void searchModelSelectAndManualSortAskTheirPages() {
        launch();
        tap(R.id.btn_search_right);
        assertRouted("/devicemodule/search/DMDeviceSearchViewController");
        tap(R.id.rl_model_select);
        assertRouted("/devicemodule/manager/DMModelSelectViewController");
        tap(R.id.rl_manual_sort);
        assertRouted("/devicemodule/manager/DMDeviceManagerViewActivity");
    }

    @Test
    public void selectedTabIsStoredRestoredAndUsedByTheJumpToTheListPage() {
        launch();
        ((TabLayout) view(R.id.tab_layout)).getTabAt(1).select();
        TestSupport.idle();
        // Selecting a tab stores its index at once.
        assertEquals(1, AppUtils.getDeviceFragmentCurrentSelectedTab(app));

        // A fresh launch restores stored tab 1, which is not the device list.
        launch();
        ViewPager pager = (ViewPager) view(R.id.tab_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertFalse(home.isSelectDeviceList());

        ((TabLayout) view(R.id.tab_layout)).getTabAt(0).select();
        TestSupport.idle();
        assertEquals(0, AppUtils.getDeviceFragmentCurrentSelectedTab(app));
        // Another screen (manual sort) stores the favorites tab; the jump goes back to it.
        AppUtils.setDeviceFragmentCurrentSelectedTab(app, 1);
        // The jump reads the stored tab rather than the shown one, so from tab 0 it goes to tab 1.
        post(new NoticeJumpToDeviceListPage());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void hidingTheTitleHidesTipAndTabsAndShowingItChecksTheNetworkAgain() {
        setOnline(false);
        launch();

        // Hiding the title also hides the network tip, even though the device is offline.
        post(new HomeFragmentTitleVisibleMessage(false));
        assertEquals(View.GONE, shown(R.id.rl_tb));
        assertEquals(View.GONE, shown(R.id.tab_layout));
        assertEquals(View.GONE, shown(R.id.rl_network_tip));

        // Showing the title checks the network again and, still offline, shows the tip.
        post(new HomeFragmentTitleVisibleMessage(true));
        assertEquals(View.VISIBLE, shown(R.id.rl_tb));
        assertEquals(View.VISIBLE, shown(R.id.tab_layout));
        assertEquals(View.VISIBLE, shown(R.id.rl_network_tip));
    }

    @Test
    public void notificationPermissionIsAskedOnceAndNotWhenGranted() {
        // Not yet asked, and granted, so launch neither asks nor sets the flag.
        CommonUtil.setRequestNoticePermission(app, false);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        launch();
        assertFalse(CommonUtil.requestNoticePermission(app));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Denied, so launch asks once through the utilcode transparent activity and sets the flag.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        launch();
        assertTrue(CommonUtil.requestNoticePermission(app));
        assertEquals("com.blankj.utilcode.util.UtilsTransActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With the flag set, a third launch does not ask again.
        launch();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
