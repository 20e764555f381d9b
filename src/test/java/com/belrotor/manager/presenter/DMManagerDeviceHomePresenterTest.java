/*
 * Robolectric tests of DMManagerDeviceHomePresenter.getFavoriteGroupList. A fake view records each
 * call as a string in told, so each test compares the exact order of progress, hide, toasts and
 * results. Groups come from TDDataSDK, login from TestSupport, and the sort type and web refresh
 * flag from AppUtils. Going offline makes the web refresh fail, which shows the fallback to the
 * local list. tearDown calls TestSupport.reset after each test.
 */
package com.belrotor.manager.presenter;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.belrotor.R;
import com.belrotor.manager.contract.DMManagerDeviceHomeContract;
import com.dranonix.easylive.TestSupport;
import com.mobile.commonlibrary.common.utils.AppUtils;
import com.mobile.opensdk.bean.GroupInfo;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DMManagerDeviceHomePresenterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** What the presenter told its view, in order. */
    private final List<String> told = new ArrayList<>();

    /**
     * JUnit builds a new test object for each test, so every test gets a fresh presenter. Its view
     * records a group list as "groups" followed by each name in the given order.
     */
    private final DMManagerDeviceHomePresenter presenter = new DMManagerDeviceHomePresenter(
            new DMManagerDeviceHomeContract.DMManagerDeviceHomeView() {
                @Override
                public Context getContext() {
                    return app;
                }

                @Override
                public void onGetGroupFailed() {
                    told.add("failed");
                }

                @Override
                public void onGetGroupSuccess(List<GroupInfo> groups, boolean hasMore) {
                    StringBuilder names = new StringBuilder("groups");
                    for (GroupInfo group : groups) {
                        names.append(' ').append(group.getGroup_name());
                    }
                    told.add(names.toString());
                }

                @Override
                public void showToast(String message) {
                    told.add(message);
                }

                @Override
                public void showMyProgressDialog() {
                    told.add("progress");
                }

                @Override
                public void hiddenProgressDialog() {
                    told.add("hide");
                }
            });

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /**
     * Id and name are both the given text, so the expected lists can be read by name.
     */
    private static void addGroup(String name) {
        GroupInfo group = new GroupInfo();
        group.setGroup_id(name);
        group.setGroup_name(name);
        TDDataSDK.getInstance().addOrUpdateGroup(group, null);
    }

    /**
     * Clears the shadow's active network, so the device looks offline.
     */
    private void goOffline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void loadsTheUsersGroupsInTheStoredSortOrderAndClearsTheWebRefreshFlag() {
        TestSupport.logIn();
        addGroup("garage");
        addGroup("Attic");
        // Sort type 1 orders by name ignoring case, so "Attic" comes before "garage", which was
        // added first.
        AppUtils.setDevSortType(app, 1);
        AppUtils.setNeedRefreshFavoriteGroupListFromWeb(app, true);

        presenter.getFavoriteGroupList(false);

        assertEquals(Arrays.asList("progress", "hide", "groups Attic garage"), told);
        assertFalse(AppUtils.getNeedRefreshFavoriteGroupListFromWeb(app));
    }

    @Test
    public void failedWebRefreshShowsTheToastThenTheLocalListOrTheFailure() {
        TestSupport.logIn();
        addGroup("garage");
        AppUtils.setNeedRefreshFavoriteGroupListFromWeb(app, true);
        goOffline();
        String toast = app.getString(R.string.fgm_refresh_group_fail);

        presenter.getFavoriteGroupList(false);
        // On a failed refresh the toast comes after hide and before the local list, and the flag
        // stays true for a later try.
        assertEquals(Arrays.asList("progress", "hide", toast, "groups garage"), told);
        assertTrue(AppUtils.getNeedRefreshFavoriteGroupListFromWeb(app));

        told.clear();
        // With the local store emptied, the same failed refresh ends in onGetGroupFailed instead
        // of a list.
        TDDataSDK.getInstance().reset();
        presenter.getFavoriteGroupList(false);
        assertEquals(Arrays.asList("progress", "hide", toast, "failed"), told);
    }

    @Test
    public void sortLoadSkipsTheWebRefreshAndKeepsItsFlag() {
        TestSupport.logIn();
        addGroup("garage");
        AppUtils.setNeedRefreshFavoriteGroupListFromWeb(app, true);
        goOffline();

        // true marks a load for sorting; offline, no toast appears, so no web refresh was tried.
        presenter.getFavoriteGroupList(true);

        assertEquals(Arrays.asList("progress", "hide", "groups garage"), told);
        assertTrue(AppUtils.getNeedRefreshFavoriteGroupListFromWeb(app));
    }

    @Test
    public void withoutAUserOnlyTheFailureIsReported() {
        addGroup("garage");

        // Without a logged-in user not even the progress dialog shows.
        presenter.getFavoriteGroupList(false);

        assertEquals(Arrays.asList("failed"), told);
    }

    @Test
    public void aDetachedPresenterNoLongerReachesItsView() {
        TestSupport.logIn();
        addGroup("garage");

        // After onDetach no view method is called at all.
        presenter.onDetach();
        presenter.getFavoriteGroupList(false);

        assertEquals(Arrays.asList(), told);
    }
}
