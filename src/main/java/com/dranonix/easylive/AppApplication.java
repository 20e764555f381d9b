/*
 * Sets up the app process at startup. onCreate gives the shared InitApplication holder this
 * application, then sets the server URL, app name, theme, push vendor, logging, routing, the
 * native library and a notification channel; only in the main process does it also register the
 * device-ability store and foreground handling. The ability listener turns SDK calls into reads
 * and upserts of RemoteConfigInfo records keyed by device id and config name. SIP servers are
 * logged off five seconds after the app goes to the background or the screen turns off, and logged
 * back on when the user returns. The pending timer and the logged-off flag are shared by those two
 * paths.
 */
package com.dranonix.easylive;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.homemodule.mtpush.MTPushUtil;
import com.homemodule.push.jpush.JPushRegister;
import com.homemodule.push.util.AppUtils;
import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.callback.TDDeviceAbilityListener;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.commonlibrary.common.common.AppMacro;
import com.mobile.commonlibrary.common.common.AreaConfig;
import com.mobile.commonlibrary.common.common.TDLogManager;
import com.mobile.commonlibrary.common.flavors.bean.AppConfigInfo;
import com.mobile.commonlibrary.common.flavors.bean.FunctionStatus;
import com.mobile.commonlibrary.common.flavors.util.AppConfigUtil;
import com.mobile.commonlibrary.common.init.InitApplication;
import com.mobile.commonlibrary.common.utils.AppFrontBackHelper;
import com.mobile.commonlibrary.common.utils.AreaUtil;
import com.mobile.commonlibrary.common.utils.CommonUtil;
import com.mobile.commonlibrary.common.utils.ScreenListener;
import com.mobile.commonlibrary.common.utils.ThemeUtils;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.tddatasdk.bean.RemoteConfigInfo;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.tdp2psdk.TDServerManage;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclstring.BCLStringUtils;
import com.dranonix.library.FrameMonitorManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppApplication extends AApplication {
    /**
     * Set at the start of onCreate, so getInstance returns null before the application has been
     * created.
     */
    private static AppApplication instance;
    /**
     * Pending five-second logoff timer from sipToBack; both SIP transitions dispose it, so at most
     * one timer is live.
     */
    private Disposable disposable;
    /**
     * True only after the delayed logoff has actually run; sipToFront reads it to decide whether
     * servers need logging back on, and always resets it to false.
     */
    private boolean logoffAllSip = false;

    /**
     * Handed to the SDK in the main process; it keeps per-device ability states as
     * RemoteConfigInfo records in the local data SDK.
     */
    private TDDeviceAbilityListener deviceAbilityListener = new TDDeviceAbilityListener() {

        @Override
        public int saveDeviceAbility(String devId, String configName, int state) {
            // Upsert keyed by the pair (devId, configName): an existing record only gets its state
            // changed, keeping its id.
            RemoteConfigInfo remoteConfigInfo = TDDataSDK.getInstance().getRemoteConfigByDevIdAndName(devId, configName);
            if (remoteConfigInfo == null) {
                RemoteConfigInfo configInfo = new RemoteConfigInfo();
                // A new record gets a random UUID with its hyphens removed, giving a 32-character
                // id; the return value is whatever the add or update call reports.
                configInfo.setId(UUID.randomUUID().toString().replace("-",""));
                configInfo.setConfigName(configName);
                configInfo.setState(state);
                configInfo.setDevId(devId);
                return TDDataSDK.getInstance().addRemoteConfig(configInfo);
            } else {
                remoteConfigInfo.setState(state);
                return TDDataSDK.getInstance().updateRemoteConfig(remoteConfigInfo);
            }
        }

        @Override
        public int getDeviceAbility(String devId, String configName) {
            RemoteConfigInfo remoteConfigInfo = TDDataSDK.getInstance().getRemoteConfigByDevIdAndName(devId, configName);
            // -1 signals that no record exists for this device and config name; otherwise the
            // stored state is returned.
            if (remoteConfigInfo == null) return -1;
            return remoteConfigInfo.getState();
        }

        @Override
        public void multiAddOrUpdateDeviceAbility(String devId, String abilityJson) {
            TDDataSDK.getInstance().multiAddOrUpdateDeviceAbility(devId, abilityJson);
        }

        @Override
        public void multiAddOrUpdateChannelsAbility(String channelsAbilityJson) {
            // An empty or null payload is logged and ignored, so nothing is written.
            if (TextUtils.isEmpty(channelsAbilityJson)) {
                BCLLog.e("TextUtils.isEmpty(channelsAbilityJson)");
                return;
            }

            RemoteConfigInfo[] remoteConfigInfos;
            try {
                // Expects a JSON array of objects carrying id, configName, state and devId.
                // Missing fields fall back to "" or 0 through the opt getters.
                JSONArray jsonArray = new JSONArray(channelsAbilityJson);
                remoteConfigInfos = new RemoteConfigInfo[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // An element that is not an object is skipped, which leaves its slot in the
                    // array null when the array is passed on.
                    if (jsonObject == null)
                        continue;

                    RemoteConfigInfo configInfo = new RemoteConfigInfo();
                    configInfo.setId(jsonObject.optString("id"));
                    configInfo.setConfigName(jsonObject.optString("configName"));
                    configInfo.setState(jsonObject.optInt("state"));
                    configInfo.setDevId(jsonObject.optString("devId"));
                    if (remoteConfigInfos.length <= i)
                        return;

                    remoteConfigInfos[i] = configInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            TDDataSDK.getInstance().muliAddOrUpdateRemoteConfig(remoteConfigInfos);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so that code called during initialisation can reach the
        // application through getInstance.
        instance = this;

        FrameMonitorManager.getInstance().init(this, this);
        InitApplication initApplication = InitApplication.getInstance();
        initApplication.setApplication(this);
        initApplication.setContext(this);

        String webSvrUrl = AppConfigUtil.getInstance().getDefaultDomain();
        // Only overrides the SDK's URL when a default domain is configured, building it as https
        // plus the domain plus port 7000.
        if (!TextUtils.isEmpty(webSvrUrl)) {
            TDDataSDK.getInstance().setWebServerUrl("https://" + webSvrUrl + ":7000");
        }

        AppMacro.APP_VERSION_TYPE = com.belrotor.BuildConfig.app_version_type;
        // Version type 1 takes its display name from lm_app_name; every other type uses
        // my_app_name.
        if (AppMacro.APP_VERSION_TYPE == 1) {
            AppMacro.APP_NAME = BCLStringUtils.getString(R.string.lm_app_name);
        } else {
            AppMacro.APP_NAME = BCLStringUtils.getString(R.string.my_app_name);
        }

        // Theme setup and the root check run on their own threads, so onCreate does not wait for
        // them.
        initSupportThemeAsy();
        checkRoot();
        setPushConfig(this);

        initApplication.initBCLLog();
        initApplication.initCatonLog();
        // Captured now, so the delayed log below reports when onCreate ran, not when the message
        // was written three seconds later.
        String startTime = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss.SSS"));
        Observable.timer(3, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                BCLLog.e("=========================[AppApplication] Execute onCreate (execution time is：" + startTime + "）=========================");
                BCLLog.e(getLogExtraInfo());
            }
        }).subscribe();
        TDLogManager.getInstance().startActionLog(this, true);
        // Application onCreate runs in every process of the app, so the banner, the init step
        // below and the SIP and listener registration further down are limited to the main
        // process.
        if (ProcessUtils.isMainProcess()) {
            BCLLog.a("=========================[AppApplication] Execute onCreate=========================");
            BCLLog.a(getLogExtraInfo());
        }
        ARouter.init(instance);
        TDEasySDK.getInstance().loadLib();
        initNotifyChannel();

        if (ProcessUtils.isMainProcess()) {
            initApplication.checkInitAli();
        }

        initApplication.preInitUm();
        initApplication.preInitProcessLifecycle(this);

        if (ProcessUtils.isMainProcess()) {
            registerSipReceiver();
            TDEasySDK.getInstance().setAbilityListener(deviceAbilityListener);
            // MQTT user-info changes may arrive off the main thread; they are posted to the UI
            // thread before AppUtils handles them.
            TDEasySDK.getInstance().setMqttUserInfoChangeListener(new TDSDKListener.TDUserInfoChangeListener() {
                @Override
                public void onUserInfoChange(String userInfo) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.dealMqttUserChangeInfo(getApplicationContext(),userInfo);
                        }
                    });
                }
            });
        }
    }

    /**
     * Set push configuration
     * @param context   context
     */
    private void setPushConfig(Context context) {
        int pushType = com.mobile.commonlibrary.common.utils.AppUtils.getSupportPushType();
        AreaConfig areaConfig = AreaUtil.getAreaConfig(context);
        String pushRegion = "";
        // Type 2 needs a region from the area config. If none resolves, the type falls back to 0,
        // which selects JPush below.
        if (pushType == 2) {
            if (areaConfig != null) {
                pushRegion = getRealPushRegion(areaConfig.getJpushRegion());
            }
            if (TextUtils.isEmpty(pushRegion)) {
                BCLLog.e("setPushConfig pushRegion empty change  pushType = 0");
                pushType = 0;
            }
        }
        BCLLog.d("setPushConfig pushType:" + pushType + ", pushRegion:" + pushRegion);
        // Stored globally after any fallback, so the rest of the app sees the push type actually
        // configured.
        AppMacro.supportPushType = pushType;

        // Push types 0 and 1 use JPush, any other type uses MTPush.
        if(pushType == 0 || pushType == 1){
            setJPushConfig(context);
        }else{
            setMTPushConfig(context, pushRegion);
        }
    }

    /**
     * Set the configuration of MTPush
     * @param context       context
     * @param pushRegion    region
     */
    private void setMTPushConfig(Context context, String pushRegion) {
        // Without a region no MTPush site can be chosen, so configuration is skipped entirely.
        if(pushRegion == null || pushRegion.isEmpty()){
            return;
        }
        MTPushUtil.configDebugMode(context, false);
        MTPushUtil.setCountryCode();
        String siteName = AppMacro.MTPUSH_SITE_NAME_DEU;
        String mtPushAppKey = AppConfigUtil.getInstance().getMtPushDEUAppKey();
        // Defaults to the DEU site and key; only the exact region "sg" switches to the SGP site
        // and key, and any other non-empty region stays on DEU.
        if (pushRegion.equals("sg")){
            mtPushAppKey = AppConfigUtil.getInstance().getMtPushSGPAppKey();
            siteName = AppMacro.MTPUSH_SITE_NAME_SGP;
        }
        BCLLog.e("setMTPushConfig pushRegion :" + pushRegion + ",siteName:" + siteName);
        MTPushUtil.configAppKey(context, mtPushAppKey);
        MTPushUtil.configAppSiteName(context, siteName);
    }

    /**
     * Obtain the region in which offline messages are pushed.
     * @param proRegionInfo     Regional data
     * @return                  region
     */
    private String getRealPushRegion(String proRegionInfo) {
        String region = "";
        if(proRegionInfo == null || proRegionInfo.isEmpty()){
            return region;
        }
        try {
            JSONObject jsonObject = new JSONObject(proRegionInfo);
            // The region data is a JSON object keyed by the app's soft type as a string. For
            // example, with soft type 3 and data {"3":"sg"} the result is "sg". A missing key or
            // malformed JSON yields "".
            region = jsonObject.optString(String.valueOf(AppMacro.getIdentifySoftType()), "");
        } catch (JSONException e) {
        }
        return region;
    }

    /**
     * Set the JPush configuration.
     * @param context   context
     */
    private void setJPushConfig(Context context) {
        JPushRegister.setJPushAuthState(context,false);
        JPushRegister.setDebugMode(context,false);
        JPushRegister.testCountryCode(context);
    }

    /**
     * Asynchronously initialize app's own theming.
     */
    private void initSupportThemeAsy() {
        Observable.create((ObservableEmitter<String> emitter) -> {
            // A stored theme colour id is reused only when theme colour setting is supported and
            // an id was saved; 0 means none was saved, so a default is computed from the version
            // type.
            if (isAppSupportThemeColorSet()) {
                int colorId = CommonUtil.getThemeColorId(InitApplication.getInstance().getContext());
                if (colorId != 0) {
                    ThemeUtils.setAppTheme(ThemeUtils.getThemeById(colorId));
                } else {
                    initTheme();
                }
            } else {
                initTheme();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Check Root
     */
    private void checkRoot() {
        Observable.create((ObservableEmitter<String> emitter) -> {
            com.mobile.commonlibrary.common.utils.AppUtils.checkRoot();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Log extra information
     */
    private String getLogExtraInfo() {
        // Exceptions are caught and their message appended, so the method always returns text for
        // the log and never throws.
        StringBuilder extraInfoString = new StringBuilder();
        try {
            extraInfoString.append("\n");
            extraInfoString.append("=================================== ExtraInfo ===================================" + "\n");
            extraInfoString.append("Rom Info           : ").append(RomUtils.getRomInfo()).append("\n");
            extraInfoString.append("Device Manufacturer: ").append(Build.MANUFACTURER).append("\n");
            extraInfoString.append("Device Model       : ").append(Build.MODEL).append("\n");
            extraInfoString.append("Android Version    : ").append(Build.VERSION.RELEASE).append("\n");
            extraInfoString.append("Android SDK        : ").append(Build.VERSION.SDK_INT).append("\n");
            extraInfoString.append("App VersionName    : ").append(com.blankj.utilcode.util.AppUtils.getAppVersionName()).append("\n");
            extraInfoString.append("App VersionCode    : ").append(com.blankj.utilcode.util.AppUtils.getAppVersionCode()).append("\n");
            extraInfoString.append("===============================================================================" + "\n");
        } catch (Exception e) {
            e.printStackTrace();
            extraInfoString.append("getLogExtraInfo error:").append(e.getMessage());
        }
        return extraInfoString.toString();
    }

    /**
     * Set the app's theme.
     */
    private void initTheme() {
        // Maps the build's version type to a theme id. For example, type 8 gives 5, types 3, 4, 5,
        // 9 and 16 give 2, and unlisted types such as 1 keep the default of 1.
        int colorType = 1;
        switch (AppMacro.APP_VERSION_TYPE) {
            case 15:
                colorType = 10;
                break;

            case 3:
            case 4:
            case 5:
            case 9:
            case 16:
                colorType = 2;
                break;

            case 6:
                colorType = 3;
                break;

            case 17:
                colorType = 7;
                break;

            case 8:
                colorType = 5;
                break;

            case 10:
                colorType = 6;
                break;

            case 11:
                colorType = 8;
                break;

            case 18:
                colorType = 9;
                break;

            case 7:
            case 25:
                colorType = 4;
                break;

            case 20:
                colorType = 11;
                break;

            case 21:
                colorType = 12;
                break;

            case 22:
                colorType = 15;
                break;

            case 23:
                colorType = 13;
                break;

            case 24:
                colorType = 14;
                break;

            default:
                break;
        }

        ThemeUtils.setAppTheme(ThemeUtils.getThemeById(colorType));
        // The computed id is saved only when theme colour setting is supported, which lets
        // initSupportThemeAsy reuse it on later launches.
        if (isAppSupportThemeColorSet()) {
            CommonUtil.setThemeColorId(this, colorType);
        }
    }

    /**
     * Check whether the app supports theming.
     */
    private boolean isAppSupportThemeColorSet() {
        AppConfigInfo appConfigInfo = AppConfigUtil.getInstance().getAppConfigInfo();
        if (appConfigInfo != null) {
            FunctionStatus functionStatus = appConfigInfo.getFunctionStatus();
            // True only when the config, its function status and a flag value of exactly 1 are all
            // present; any null along the way counts as unsupported.
            return functionStatus != null && functionStatus.getSupportThemeColorSet() == 1;
        }
        return false;
    }

    public static AppApplication getInstance() {
        return instance;
    }

    private void initNotifyChannel() {
        // Notification channels exist only from API 26; on older releases the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) return;

            // Android keeps a channel's sound and importance once it is created under this id, so
            // later changes to these settings do not reach installs that already have the channel.
            NotificationChannel notificationChannel = new NotificationChannel("MyChannelId",
                    "notification channel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("notification description");
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);

            String packageName = com.blankj.utilcode.util.AppUtils.getAppPackageName();
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            // The channel plays the raw incalling sound, addressed through an android.resource URI
            // built from the package name and the resource id.
            notificationChannel.setSound(Uri.parse("android.resource://" + packageName + "/" + R.raw.incalling), audioAttributes);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // When the UI is hidden, Glide's memory cache is cleared completely; trimMemory then still
        // runs for every level.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        BCLLog.d("onTrimMemory:level-" + level);
        Glide.get(this).trimMemory(level);
    }

    private void registerSipReceiver() {
        // Two sources drive the same pair of handlers: the app moving between foreground and
        // background, and the screen turning on or off. Either one can cancel or start the logoff
        // timer.
        AppFrontBackHelper.getInstance().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                sipToFront();
                // Returning to the foreground also refreshes the logon status of all devices,
                // including when no SIP logoff took place.
                TDDeviceManage.getInstance().refreshAllAliDeviceLogonStatus();
            }

            @Override
            public void onBack() {
                sipToBack();
            }
        });

        new ScreenListener(this).begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {
                sipToFront();
            }

            @Override
            public void onScreenOff() {
                sipToBack();
            }
        });
    }

    private void sipToFront() {
        // Cancels any pending logoff. Example: going back at t=0 and returning at t=3 s means
        // nothing was logged off. Returning at t=7 s finds logoffAllSip true, so the servers are
        // logged on again and the loop thread restarts.
        if (disposable != null) {
            disposable.dispose();
        }

        if (logoffAllSip) {
            TDServerManage.getInstance().logonAllSipServer();
            TDServerManage.getInstance().setLoopThread(true);
        }
        logoffAllSip = false;
    }

    private void sipToBack() {
        // A new background event restarts the five-second window instead of adding a second timer.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        TDServerManage.getInstance().setLoopThread(false);
                        TDDeviceManage.getInstance().logoffP2PDevice();
                        TDServerManage.getInstance().logoffAllSipServer();
                        logoffAllSip = true;
                    }
                }).subscribe();
    }

}
