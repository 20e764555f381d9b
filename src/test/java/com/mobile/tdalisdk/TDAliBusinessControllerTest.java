/*
 * Robolectric tests for TDAliBusinessController: SDK init keys, environment overrides, log levels,
 * country and language handling, and the token listener. Each test calls the controller, then
 * reads back the static state it wrote into IoTSmart, the push service, the two ALog classes,
 * GlobalConfig and the credential manager. That state is static and outlives a test, so setUp
 * clears the IoTSmart country and tearDown calls TestSupport.reset.
 */
package com.mobile.tdalisdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.aep.sdk.framework.config.GlobalConfig;
import com.dranonix.easylive.TestSupport;
import com.mobile.basesdk.bean.TDCountry;
import com.mobile.basesdk.bean.TDPushConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TDAliBusinessControllerTest {

    /**
     * A new controller per test, but the SDK state it writes is shared statically across tests.
     */
    private final TDAliBusinessController controller = new TDAliBusinessController();

    @Before
    public void setUp() {
        // Clearing the country matters because getAliSupportLanguage falls back by the set
        // country; the callback is a no-op.
        IoTSmart.setCountry(null, ok -> { });
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    private static IoTSmart.InitConfig config() {
        return IoTSmart.getInitConfig();
    }

    private static int pushLevel() {
        return PushServiceFactory.getCloudPushService().getLogLevel();
    }

    private static int aepLevel() {
        return com.aliyun.iot.aep.sdk.log.ALog.getLevel();
    }

    private static int linkLevel() {
        return com.aliyun.alink.linksdk.tools.ALog.getLevel();
    }

    private void setCountry(String domain) {
        TDCountry country = new TDCountry();
        country.domainAbbreviation = domain;
        // Only domainAbbreviation is filled in, and a null callback is passed, which setAliCountry
        // is expected to accept.
        controller.setAliCountry(country, null);
    }

    @Test
    public void appStartInitsTheSdkForTheAppsVersionType() {
        // No init call is made here: the config is expected to already hold the values written at
        // app start, with push logging at -1.
        assertEquals("YOUR_APP_KEY_8", config().getAppKeyConfig().appKey);
        assertEquals("YOUR_FCM_SENDER_ID_8", config().getPushConfig().fcmSendId);
        assertEquals("production", config().getProductEnv());
        assertEquals("release", GlobalConfig.getInstance().getApiEnv());
        assertEquals("product_scope_published", IoTSmart.getProductScope());
        assertEquals(-1, pushLevel());
    }

    @Test
    public void initTakesKeysFromTheTypeTableOrFromThePushConfig() {
        // Type 1 is expected to carry a Xiaomi id but no FCM sender id.
        controller.initAliSDK(1);
        assertEquals("YOUR_APP_KEY_1", config().getAppKeyConfig().appKey);
        assertEquals("YOUR_XIAOMI_APP_ID_1", config().getPushConfig().xiaomiAppId);
        assertNull(config().getPushConfig().fcmSendId);

        // Type 2 has table keys, so the passed key and secret are ignored. Type 12 has none: with
        // no keys there is no app key config, and with them the passed key is used.
        controller.initAliSDK(2, "key", "secret");
        assertEquals("YOUR_APP_KEY_2", config().getAppKeyConfig().appKey);
        controller.initAliSDK(12);
        assertNull(config().getAppKeyConfig());
        assertNull(config().getPushConfig().fcmSendId);
        controller.initAliSDK(12, "key", "secret");
        assertEquals("key", config().getAppKeyConfig().appKey);

        TDPushConfig push = new TDPushConfig();
        push.appKey = "pk";
        push.appSecret = "ps";
        push.oppoAppKey = "oppo";
        controller.initAliSDKNew(push);
        assertEquals("pk", config().getAppKeyConfig().appKey);
        assertEquals("oppo", config().getPushConfig().oppoAppKey);
        IoTSmart.InitConfig before = config();
        // A null push config leaves the previous init config in place, the same object.
        controller.initAliSDKNew(null);
        assertSame(before, config());
    }

    @Test
    public void storedEnvSwitchOverridesOnlyNonEmptyEnvs() {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences(Env.SP_NAME, Context.MODE_PRIVATE);
        // commit() writes synchronously, so the next init reads these values.
        sp.edit().putString(Env.KEY_API_ENV, "pre").putString(Env.KEY_BONE_ENV, "")
                .putString(Env.KEY_PRODUCT_ENV, "test").commit();
        // The stored envs are ignored until KEY_SWITCHED is true.
        controller.initAliSDK(5);
        assertEquals("release", GlobalConfig.getInstance().getApiEnv());
        assertEquals("production", config().getProductEnv());

        sp.edit().putBoolean(Env.KEY_SWITCHED, true).commit();
        controller.initAliSDK(5);
        assertEquals("pre", GlobalConfig.getInstance().getApiEnv());
        // The empty stored bone env is not applied; bone env is still expected as "test".
        assertEquals("test", GlobalConfig.getInstance().getBoneEnv());
        assertEquals("test", config().getProductEnv());
    }

    @Test
    public void openLogRegistersTheTrackerOnlyInTheMainProcess() {
        // openLog(true) in the main process registers one tracker and sets debug level 1, push 1,
        // aep 1 and link 2. openLog(false) removes the tracker and puts push back to -1.
        controller.openLog(true);
        assertEquals(1, IoTAPIClientImpl.getInstance().getTrackers().size());
        assertTrue(IoTSmart.isDebug());
        assertEquals(1, IoTSmart.getDebugLevel());
        assertEquals(1, pushLevel());
        assertEquals(1, aepLevel());
        assertEquals(2, linkLevel());
        controller.openLog(false);
        assertTrue(IoTAPIClientImpl.getInstance().getTrackers().isEmpty());
        assertFalse(IoTSmart.isDebug());
        assertEquals(-1, pushLevel());

        Application app = RuntimeEnvironment.getApplication();
        // The current pid is listed under the name "<package>:push", so the process name no longer
        // equals the package name and openLog treats this as a non-main process.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":push", Process.myPid(), null)));
        // Level 4 gives push level 0. openLog(true) in this process still sets aep to 1 and link
        // to 2, but leaves the tracker, the debug flag and that push level untouched.
        controller.setLogLevel(4);
        controller.openLog(true);
        assertEquals(1, aepLevel());
        assertEquals(2, linkLevel());
        assertTrue(IoTAPIClientImpl.getInstance().getTrackers().isEmpty());
        assertFalse(IoTSmart.isDebug());
        assertEquals(0, pushLevel());
    }

    @Test
    public void setLogLevelMapsToTheThreeSdkLevels() {
        // level, aep and IoTSmart level, link level, push level; 7 is unlisted.
        int[][] table = {{4, 5, 4, 0}, {0, 1, 1, 2}, {1, 2, 1, 2}, {2, 4, 3, 0}, {3, 3, 2, 1}, {7, 1, 1, 2}};
        // E.g. level 3 gives aep and IoTSmart 3, link 2 and push 1. The unlisted 7 gives the same
        // as level 0.
        for (int[] row : table) {
            controller.setLogLevel(row[0]);
            String level = "level " + row[0];
            assertEquals(level, row[1], aepLevel());
            assertEquals(level, row[1], IoTSmart.getDebugLevel());
            assertEquals(level, row[2], linkLevel());
            assertEquals(level, row[3], pushLevel());
        }
    }

    @Test
    @Config(qualifiers = "fr-rBE")
    public void selectedCountryIsPassedOnWithTheLocalesLanguageAndSetAndRead() {
        // The fr-rBE qualifier sets the locale to French, Belgium. An activity is started before
        // the list is requested.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        List<Object> answers = new ArrayList<>();
        controller.showSelectCountryList((country, ok) -> {
            answers.add(country.domainAbbreviation);
            answers.add(ok);
        });
        // The chosen country is forwarded with success true, and the fr-BE locale becomes the
        // supported tag fr-FR.
        assertEquals(Arrays.asList(IoTSmart.getCountry().domainAbbreviation, true), answers);
        assertEquals("fr-FR", IoTSmart.getLanguage());

        TDCountry cn = new TDCountry();
        cn.code = "86";
        cn.domainAbbreviation = "CN";
        cn.pinyin = "zhongguo";
        controller.setAliCountry(cn, (country, ok) -> answers.add(country));
        // The callback receives the very object passed in.
        assertSame(cn, answers.get(2));
        TDCountry read = TDAliBusinessController.getAliCountry();
        assertEquals("86", read.code);
        assertEquals("CN", read.domainAbbreviation);
        // Reading back keeps the code and domain, but pinyin is not kept.
        assertNull(read.pinyin);
    }

    @Test
    public void languagesMapToSupportedTagsWithCountryFallbacks() {
        // Pairs are input tag and expected tag. Tags with no listed mapping, such as sv-SE, fall
        // to en-US when no country is set.
        String[][] noCountry = {{"en-GB", "en-US"}, {"zh-SG", "zh-CN"}, {"zh-MO", "zh-TW"}, {"pt-BR", "pt-PT"},
                {"el-GR", "en-US"}, {"sv-SE", "en-US"}, {"en", "en-US"}};
        for (String[] pair : noCountry) {
            assertEquals(pair[0], pair[1], controller.getAliSupportLanguage(pair[0]));
        }
        // With a country set, unmapped or null languages fall back to zh-CN for CN and zh-TW for
        // TW, while DE stays at en-US.
        setCountry("CN");
        assertEquals("zh-CN", controller.getAliSupportLanguage("sv-SE"));
        assertEquals("zh-CN", controller.getAliSupportLanguage(null));
        setCountry("TW");
        assertEquals("zh-TW", controller.getAliSupportLanguage("sv-SE"));
        setCountry("DE");
        assertEquals("en-US", controller.getAliSupportLanguage("sv-SE"));

        controller.setAliLanguage("de-AT");
        assertEquals("de-DE", IoTSmart.getLanguage());
    }

    @Test
    public void tokenListenerFiresUntilReleased() {
        // A one-element array, because a lambda can only capture effectively final locals.
        int[] fired = {0};
        controller.setAliTokenStatusListener(() -> fired[0]++);
        IoTCredentialManageImpl credentials = IoTCredentialManageImpl.getInstance(AApplication.getInstance());
        // Fires the listener the controller registered. After release the manager holds none.
        credentials.getIotTokenInvalidListener().onIoTTokenInvalid();
        assertEquals(1, fired[0]);
        controller.releaseAliTokenStatusListener();
        assertNull(credentials.getIotTokenInvalidListener());
    }
}
