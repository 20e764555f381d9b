/*
 * Boots the app under Robolectric and checks what start-up leaves behind. The first test builds
 * the launcher activity, runs the posted main-looper work, and checks that the home fragment is
 * the device home with its two labelled tabs. The second test reads the state that the
 * application's onCreate has already set: the SDK server URL, AppMacro values, the JPush state,
 * the IoT and EasySDK hooks, and the notification channel sound. It then runs onCreate a second
 * time. After each test, TestSupport.reset clears the static state that the test left behind.
 */
package com.dranonix.easylive;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.fragment.app.Fragment;


import com.aliyun.iot.aep.sdk.IoTSmart;
import com.belrotor.manager.view.DMManagerDeviceHomeFragment;
import com.google.android.material.tabs.TabLayout;
import com.homemodule.main.HMMainActivity;
import com.mobile.commonlibrary.common.common.AppMacro;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() {
        // Without this, SDK stores and ARouter state from one test would leak into the next,
        // because Robolectric keeps statics between tests.
        TestSupport.reset();
    }

    @Test
    public void launcherShowsDeviceHomeWithItsTwoTabs() {
        // Robolectric's setup() drives create, start, postCreate and resume. The idle() after it
        // runs the main-looper tasks those steps posted, so fragment transactions have been
        // committed before the lookup below.
        HMMainActivity activity = Robolectric.buildActivity(HMMainActivity.class).setup().get();
        TestSupport.idle();

        // The home fragment sits directly in the activity's content container, so it is looked up
        // by android.R.id.content rather than by a layout id.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(home instanceof DMManagerDeviceHomeFragment);
        // The tab layout and its strings belong to the belrotor module, so their ids come from
        // com.belrotor.R, not from this app's R.
        TabLayout tabs = home.getView().findViewById(com.belrotor.R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(com.belrotor.R.string.dm_device_common), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(com.belrotor.R.string.dm_device_favortie_group), tabs.getTabAt(1).getText());
        // Printed only for a person reading the output; nothing is asserted on it.
        System.out.println("Home screen shows:\n" + TestSupport.visibleTexts(home.getView()));
    }

    @Test
    public void applicationOnCreateRunsInFull() {
        // Robolectric creates the manifest's application and runs its onCreate before the test
        // body, so everything below reads state that call left.
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplication);
        assertEquals("https://127.0.0.1:7000", TDDataSDK.getInstance().getWebServerUrl());
        assertEquals(8, AppMacro.APP_VERSION_TYPE);
        assertEquals(app.getString(R.string.my_app_name), AppMacro.APP_NAME);
        // Push type 0 of the app config: JPush, without privacy consent yet.
        assertEquals(0, AppMacro.supportPushType);
        assertFalse(JPushInterface.isAuth());
        // JPush must have been given the country of the JVM's default locale, whatever that is on
        // the machine running the test.
        assertEquals(Locale.getDefault().getCountry(), JPushInterface.getCountryCode());
        assertNotNull(IoTSmart.getInitConfig());
        assertNotNull(TDEasySDK.getInstance().getAbilityListener());
        assertNotNull(TDEasySDK.getInstance().getMqttUserInfoChangeListener());
        // If the channel was never created, this returns null and the next line fails with a
        // NullPointerException rather than an assertion message.
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("MyChannelId");
        // The expected value is an android.resource URI built from the package name and the
        // numeric id of the raw incalling resource.
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.incalling, channel.getSound().toString());

        // The name follows the build's version type (8), not the one the field held before.
        AppMacro.APP_VERSION_TYPE = 1;
        ((AppApplication) app).onCreate();
        // A second onCreate on the same application object must complete without throwing, because
        // any exception here fails the test before this check runs.
        assertEquals(app.getString(R.string.my_app_name), AppMacro.APP_NAME);
    }
}
