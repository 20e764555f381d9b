/*
 * Robolectric tests of the device list rows in the home activity, covering the update badge and
 * the native ad slot. Each test stores hosts, easy-SDK sessions and update info in static
 * singletons through the helpers, then calls launch, which builds the activity and lets the list
 * bind. The row and badges helpers then read views from the bound holders. Because all of this
 * state is static, tearDown clears the ad flags, the update provider and TestSupport after every
 * test. The last test also calls showDeviceAdView directly to check how it rewrites the map of ad
 * slots it is given.
 */
package com.belrotor.manager.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.admodule.service.AdServiceImpl;
import com.belrotor.R;
import com.deviceupdatemodule.checkupdate.provider.CheckUpdateProviderImpl;
import com.dranonix.easylive.TestSupport;
import com.homemodule.main.HMMainActivity;
import com.mobile.basesdk.bean.NewCloudVersionInfo;
import com.mobile.basesdk.config.Enum;
import com.mobile.commonlibrary.common.bean.CloudUpdateInfo;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerBaseViewHolderTest {

    /**
     * Device type id given to every host except the IP cameras in the channel test, where the type
     * decides which channel entries count.
     */
    private static final int NVR = 2;
    /**
     * Both fields are set only by launch, and row and badges read them, so those helpers work only
     * after launch.
     */
    private HMMainActivity activity;
    private RecyclerView list;

    /**
     * Ad availability, the self-close flag, stored update info and hosts live in statics that
     * outlast a test, so each must be reset or the next test would see them.
     */
    @After
    public void tearDown() {
        AdServiceImpl.setNativeAdAvailable(false);
        new AdServiceImpl().setSelfCloseDeviceAd(false);
        CheckUpdateProviderImpl.clear();
        TestSupport.reset();
    }

    /** A host of this account, with an easy-SDK session as admin (true), as guest (false) or none (null). */
    private static Host addHost(String id, int devType, Boolean admin) {
        Host host = TestSupport.addHost(id);
        host.setiDevTypeId(devType);
        // The session is keyed by the host id, so a null admin flag leaves that host's row without
        // any session.
        if (admin != null) {
            TDEasySDK.getInstance().putEasyDevice(id, new TDEasyDevice(admin));
        }
        return host;
    }

    /**
     * Per the assertions below, status 1 with package type 0 gives "Update", type 1 gives "Force
     * update", and type 2 gives no badge.
     */
    private static void cloudUpdate(String id, int status, int packageType) {
        NewCloudVersionInfo version = new NewCloudVersionInfo();
        version.setNewVersionStatus(status);
        version.setPackagetype(packageType);
        CloudUpdateInfo info = new CloudUpdateInfo();
        info.setNewCloudUpdateEnable(true);
        info.setNewCloudUpdateInfo(version);
        CheckUpdateProviderImpl.putCloudUpdateInfo(id, info);
    }

    /**
     * The cloud-update flag is left unset, so any badge on these rows comes from the channel list
     * alone; null means no channel list.
     */
    private static void channelUpdate(String id, int[] channels) {
        CloudUpdateInfo info = new CloudUpdateInfo();
        info.setNeedUpdateChn(channels);
        CheckUpdateProviderImpl.putCloudUpdateInfo(id, info);
    }

    private void launch() {
        // Hosts and update info must be stored before this, because the list is built during
        // setup; idle runs queued work so rows are bound before they are read.
        activity = Robolectric.buildActivity(HMMainActivity.class).setup().get();
        TestSupport.idle();
        list = activity.findViewById(R.id.rv_device_list);
    }

    private View row(int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so this helper only
        // works while every row is on screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The update badge of each row, "-" where none shows. */
    private List<String> badges() {
        List<String> badges = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView badge = (TextView) row(i, R.id.tv_dev_update);
            // Only a visible badge counts as shown, so text left in a hidden badge does not count.
            badges.add(badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "-");
        }
        return badges;
    }

    @Test
    public void updateShowsOnlyForOwnDevicesLoggedInAsAdminAndNotInBindStatus2() {
        // Every host gets the same pending cloud update, so only the property set on each host
        // differs; the expected list follows the order the hosts were added.
        String[] ids = {"own", "shared", "addedByShare", "noSession", "guest", "bound2"};
        addHost("own", NVR, true);
        addHost("shared", NVR, true).setShare(true);
        addHost("addedByShare", NVR, true).setStrOwnerId("THIS_OWNER_ID_MEANS_THE_HOST_ADDED_BY_SHARED");
        addHost("noSession", NVR, null);
        addHost("guest", NVR, false);
        addHost("bound2", NVR, true).setBindStatus(2);
        for (String id : ids) {
            cloudUpdate(id, 1, 0);
        }
        launch();

        assertEquals(Arrays.asList("Update", "-", "-", "-", "-", "-"), badges());
    }

    @Test
    public void cloudUpdateNeedsStatus1AndNoPackageType2AndForcesOnType1() {
        addHost("normal", NVR, true);
        addHost("forced", NVR, true);
        addHost("type2", NVR, true);
        addHost("noNewVersion", NVR, true);
        addHost("noVersionInfo", NVR, true);
        cloudUpdate("normal", 1, 0);
        cloudUpdate("forced", 1, 1);
        cloudUpdate("type2", 1, 2);
        cloudUpdate("noNewVersion", 0, 0);
        // Cloud update is enabled here but no version object is set, so the expected "-" checks
        // that a missing version gives no badge.
        CloudUpdateInfo noVersionInfo = new CloudUpdateInfo();
        noVersionInfo.setNewCloudUpdateEnable(true);
        CheckUpdateProviderImpl.putCloudUpdateInfo("noVersionInfo", noVersionInfo);
        launch();

        assertEquals(Arrays.asList("Update", "Force update", "-", "-", "-"), badges());
    }

    @Test
    public void channelUpdateMatchesChannel1OnIpCamerasAndAllChannelsOnOtherTypesAndNeverForces() {
        int ipc = Enum.DevType.IpCamera.getValue();
        addHost("ipc1", ipc, true);
        addHost("ipcAll", ipc, true);
        addHost("nvrAll", NVR, true);
        addHost("nvr1", NVR, true);
        addHost("noChannels", NVR, true);
        // The expected badges show that channel 1 counts on an IP camera but not on the NVR, and
        // that 0x7FFFFFFF counts on the NVR but not on the camera.
        channelUpdate("ipc1", new int[]{0, 1});
        channelUpdate("ipcAll", new int[]{0x7FFFFFFF});
        channelUpdate("nvrAll", new int[]{0x7FFFFFFF});
        channelUpdate("nvr1", new int[]{1});
        channelUpdate("noChannels", null);
        launch();

        assertEquals(Arrays.asList("Update", "-", "Update", "-", "-"), badges());
    }

    @Test
    public void adLoadsUnderTheFirstRowStaysOnceExposedAndClosesOnTap() {
        // No sessions are needed because these tests check only the ad slot, which shows in the
        // first of the two rows.
        addHost("a", NVR, null);
        addHost("b", NVR, null);
        AdServiceImpl.setNativeAdAvailable(true);
        launch();
        assertEquals(View.VISIBLE, row(0, R.id.ll_ad_content).getVisibility());
        assertEquals(View.VISIBLE, row(0, R.id.vw_ad_view).getVisibility());
        assertEquals(View.GONE, row(1, R.id.ll_ad_content).getVisibility());

        // The exposed slot is not loaded again: the ad stays though the service has no ad now.
        AdServiceImpl.setNativeAdAvailable(false);
        ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dev_caption)).setText("");
        list.getAdapter().notifyDataSetChanged();
        TestSupport.idle();
        assertEquals("a", ((TextView) row(0, R.id.tv_dev_caption)).getText().toString());
        assertEquals(View.VISIBLE, row(0, R.id.ll_ad_content).getVisibility());

        ((ViewGroup) row(0, R.id.fl_ad_content)).getChildAt(0).performClick();
        assertEquals(View.GONE, row(0, R.id.ll_ad_content).getVisibility());
        assertEquals(View.GONE, row(0, R.id.vw_ad_view).getVisibility());
        assertTrue(AdServiceImpl.isSelfCloseDeviceAd());
    }

    @Test
    public void failedAdHidesItsSlotAndSlotsPastTheListEndMoveToItsLastRow() {
        addHost("a", NVR, null);
        addHost("b", NVR, null);
        launch();
        // No ad is available at launch, so the first slot fails and stays hidden.
        assertEquals(View.GONE, row(0, R.id.ll_ad_content).getVisibility());

        AdServiceImpl.setNativeAdAvailable(true);
        // Slots keyed 4 and 5 lie past the end of the two-row list, and the call is made for the
        // last row, position 1.
        Map<Integer, Boolean> slots = new HashMap<>();
        slots.put(4, false);
        slots.put(5, false);
        DeviceManagerBaseViewHolder last = (DeviceManagerBaseViewHolder) list.findViewHolderForAdapterPosition(1);
        last.showDeviceAdView(activity, slots, TDDataSDK.getInstance().getHosts(), 1);
        // Both far slots collapse into one entry keyed 2 and marked true, and the ad then shows in
        // the last row.
        assertEquals(Collections.singletonMap(2, true), slots);
        assertEquals(View.VISIBLE, row(1, R.id.ll_ad_content).getVisibility());
    }
}
