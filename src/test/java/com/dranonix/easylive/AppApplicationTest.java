/*
 * Robolectric tests of the callbacks and settings the application installs. They cover the easy
 * SDK's ability and user-info listeners, logging off the servers five seconds after the app leaves
 * the foreground, and clearing Glide's memory cache under memory pressure. They also cover
 * choosing the push service from a stored region and the playback module's ARouter routes. Timing
 * is driven by a TestScheduler that takes the place of RxJava's computation scheduler, with
 * TestSupport.idle running queued main-thread work. Several tests change singletons or static
 * settings, so tearDown restores RxJava, the push type and TestSupport state.
 */
package com.dranonix.easylive;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.engagelab.privates.push.api.MTPushPrivatesApi;
import com.homemodule.main.HMMainActivity;
import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.callback.TDDeviceAbilityListener;
import com.mobile.commonlibrary.common.common.AppMacro;
import com.mobile.commonlibrary.common.flavors.util.AppConfigUtil;
import com.mobile.commonlibrary.common.utils.AreaUtil;
import com.mobile.commonlibrary.common.utils.LoginUtils;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.tdp2psdk.TDServerManage;
import com.playbackmodule.newplayback.view.PBMNewPlaybackActivity;
import com.playbackmodule.playback.view.PBMPlaybackActivity;
import com.playbackmodule.service.PlayBackServiceImpl;
import com.playbackmodule.service.WakeDeviceProviderImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What AppApplication.onCreate hands to the SDKs and Android.
 */
@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {
    /**
     * The cast succeeds only if the test application is AppApplication; Robolectric has already
     * run its onCreate before each test.
     */
    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Undoes the computation scheduler handler set in the background test; the push type is
        // put back to 0 because the push test sets it to 2 on a singleton.
        RxJavaPlugins.reset();
        AppConfigUtil.getInstance().getAppConfigInfo().setPushType(0);
        TestSupport.reset();
    }

    @Test
    public void deviceAbilitiesAreSavedReadAndStoredInBulk() {
        // The listener is the one registered with the easy SDK; -1 marks an ability never saved,
        // and a second save replaces the first, giving 2.
        TDDeviceAbilityListener abilities = TDEasySDK.getInstance().getAbilityListener();
        assertEquals(-1, abilities.getDeviceAbility("d1", "ptz"));
        abilities.saveDeviceAbility("d1", "ptz", 1);
        abilities.saveDeviceAbility("d1", "ptz", 2);
        assertEquals(2, abilities.getDeviceAbility("d1", "ptz"));

        // The bulk form takes a JSON object mapping ability names to states for one device.
        abilities.multiAddOrUpdateDeviceAbility("d2", "{\"talk\":1}");
        assertEquals(1, abilities.getDeviceAbility("d2", "talk"));

        // A channel entry that is not an object is skipped; the others are stored.
        abilities.multiAddOrUpdateChannelsAbility("[7,{\"id\":\"c1\",\"configName\":\"light\",\"state\":3,\"devId\":\"d3\"}]");
        assertEquals(3, abilities.getDeviceAbility("d3", "light"));
        // Empty or broken JSON stores nothing.
        abilities.multiAddOrUpdateChannelsAbility("");
        // The array lacks its closing bracket, so even the well-formed object inside it is not
        // stored.
        abilities.multiAddOrUpdateChannelsAbility("[{\"id\":\"c2\",\"configName\":\"siren\",\"state\":1,\"devId\":\"d3\"}");
        assertEquals(-1, abilities.getDeviceAbility("d3", "siren"));
    }

    @Test
    public void mqttUserInfoChangeUpdatesTheStoredUser() {
        // A stored user must exist before the change; the listener writes the phone and email from
        // the JSON into it.
        TestSupport.logIn();

        TDEasySDK.getInstance().getMqttUserInfoChangeListener().onUserInfoChange("{\"phoneNum\":\"222\",\"email\":\"a@b.c\"}");
        // The values are checked only after idling the main looper, so an update that was posted
        // rather than applied at once is in place first.
        TestSupport.idle();

        assertEquals("222", LoginUtils.getUserInfo(app).getPhoneNum());
        assertEquals("a@b.c", LoginUtils.getUserInfo(app).getEmail());
    }

    @Test
    public void backgroundLogsOffAfterFiveSecondsAndFrontLogsOnAgain() {
        // With the TestScheduler in place, the background delay advances only through
        // advanceTimeBy; the handler must be set before the activity stops, which is when the
        // delay is scheduled.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Logs on first so that the later logoff has something to end.
        TDServerManage.getInstance().logonAllSipServer();
        ActivityController<HMMainActivity> home = Robolectric.buildActivity(HMMainActivity.class).setup();
        // Baseline count; coming back to the front must add exactly one refresh.
        int aliRefreshes = TDDeviceManage.getInstance().getAliRefreshCount();

        home.pause().stop();
        // At 4 s the delay has not run yet, so the SIP session is still up.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        TestSupport.idle();
        assertTrue(TDServerManage.getInstance().isSipLogon());
        // One more second reaches the 5 s delay, which logs off SIP, stops the loop thread and
        // ends the P2P logon.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        TestSupport.idle();
        assertFalse(TDServerManage.getInstance().isSipLogon());
        assertFalse(TDServerManage.getInstance().isLoopThread());
        assertFalse(TDDeviceManage.getInstance().isP2PLogon());

        // Returning to the front logs back on at once, without advancing the clock.
        home.start().resume();
        assertTrue(TDServerManage.getInstance().isSipLogon());
        assertTrue(TDServerManage.getInstance().isLoopThread());
        assertEquals(aliRefreshes + 1, TDDeviceManage.getInstance().getAliRefreshCount());

        // Screen off, then the user is back within 5 s: the pending logoff is dropped.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        TestSupport.idle();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        TestSupport.idle();
        // This is 8 s after screen off in total, past the 5 s delay, so a logoff still pending
        // would have run by now.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        TestSupport.idle();
        assertTrue(TDServerManage.getInstance().isSipLogon());
    }

    @Test
    public void lowMemoryAndHiddenUiClearGlidesMemoryCache() throws Exception {
        // Glide's private static tearDown is reached by reflection to drop any existing Glide
        // instance, so setup can install this cache; it is called again at the end so later tests
        // do not keep this cache.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        LruResourceCache cache = new LruResourceCache(1000);
        // The 1000-byte cache is kept so its size can be read directly after each trim.
        Glide.setup(new GlideBuilder(app).setMemoryCache(cache));

        cache.put(new TestKey(), new TestResource());
        // One 10-byte entry is put in before each trigger, so a size of 0 shows that the trigger
        // emptied the cache.
        app.onLowMemory();
        assertEquals(0, cache.getCurrentSize());

        cache.put(new TestKey(), new TestResource());
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(0, cache.getCurrentSize());
        tearDown.invoke(null);
    }

    @Test
    public void pushTypeTwoUsesMtPushOfTheAccountsRegionElseJPush() {
        AppConfigUtil.getInstance().getAppConfigInfo().setPushType(2);
        // The region map in shared preferences is keyed by this app's soft type, so the stored
        // JSON is built from that value.
        String softType = String.valueOf(AppMacro.getIdentifySoftType());
        app.getSharedPreferences(AppMacro.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(AreaUtil.KEY_JPUSH_REGION, "{\"" + softType + "\":\"sg\"}").commit();
        // onCreate runs again on the same instance so it reads the new setting; region "sg" gives
        // push type 2 with the SGP site.
        app.onCreate();
        assertEquals(2, AppMacro.supportPushType);
        assertEquals(AppMacro.MTPUSH_SITE_NAME_SGP, MTPushPrivatesApi.getSiteName());

        app.getSharedPreferences(AppMacro.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(AreaUtil.KEY_JPUSH_REGION, "{\"" + softType + "\":\"de\"}").commit();
        app.onCreate();
        assertEquals(AppMacro.MTPUSH_SITE_NAME_DEU, MTPushPrivatesApi.getSiteName());

        // No region for this app: back to JPush.
        app.getSharedPreferences(AppMacro.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(AreaUtil.KEY_JPUSH_REGION, "{\"999\":\"sg\"}").commit();
        app.onCreate();
        // Key 999 is not this app's soft type, so no region is found and the push type drops to 0.
        assertEquals(0, AppMacro.supportPushType);
    }

    @Test
    public void playbackRouteGroupResolvesItsFourPaths() {
        // A plain activity serves as the context to start from, and its shadow records the intents
        // that navigation sends.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ARouter.getInstance().build("/playbackmodule/service/PlayBackServiceImpl").navigation() instanceof PlayBackServiceImpl);
        assertTrue(ARouter.getInstance().build("/playbackmodule/service/WakeDeviceProviderImpl").navigation() instanceof WakeDeviceProviderImpl);
        ARouter.getInstance().build("/playbackmodule/newplayback/view/PBMNewPlaybackActivity").navigation(activity);
        assertEquals(PBMNewPlaybackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // This route path ends in PlaybackActivity but must open PBMPlaybackActivity.
        ARouter.getInstance().build("/playbackmodule/playback/view/PlaybackActivity").navigation(activity);
        assertEquals(PBMPlaybackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The key adds no disk-cache data, since the test uses only the memory cache, where each new
     * instance is a separate entry.
     */
    private static class TestKey implements Key {
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }
    }

    /**
     * The fixed size of 10 fits well within the 1000-byte cache, so each put is kept until a trim;
     * get returns the resource itself, and recycle has nothing to free.
     */
    private static class TestResource implements Resource<Object> {
        @Override
        public Object get() {
            return this;
        }

        @Override
        public int getSize() {
            return 10;
        }

        @Override
        public void recycle() {
        }
    }
}
