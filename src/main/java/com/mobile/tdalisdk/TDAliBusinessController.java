/*
 * Configures and starts the IoTSmart SDK, then manages its logging, country and language settings.
 * Every initialization path ends in the private initAliSDK(PushConfig, appKey, appSecret), which
 * is the only place IoTSmart.init is called. The public entry points only build its inputs, either
 * from a caller's TDPushConfig or from a fixed table keyed by environment type. Country selection
 * and language setting both pass through getAliSupportLanguage. That method normalizes a
 * "lang-REGION" tag with getNewLanguage and falls back on the country IoTSmart currently reports.
 * Two static fields are shared by all instances: a lazily created request tracker that openLog
 * registers and unregisters, and a lazily built list of supported language tags.
 */
package com.mobile.tdalisdk;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import anet.channel.util.ALog;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.openaccount.ConfigManager;
import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAP;
import com.aliyun.alink.linksdk.tmp.TmpSdk;
import com.aliyun.alink.linksdk.tools.ThreadTools;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;
import com.aliyun.iot.aep.sdk.apiclient.tracker.Tracker;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.aep.sdk.framework.config.GlobalConfig;
import com.blankj.utilcode.util.ActivityUtils;
import com.mobile.basesdk.bean.TDCountry;
import com.mobile.basesdk.bean.TDPushConfig;
import com.mobile.basesdk.callback.TDSDKListener;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclstring.BCLStringUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * description: 阿里sdk初始化类
 */

public class TDAliBusinessController {

    /**
     * Created once, on the first openLog call, and kept static. Turning logging off therefore
     * unregisters the very object that turning it on registered, even when the two calls come from
     * different instances.
     */
    private static Tracker logTracker;

    /**
     * Filled on the first getAliSupportLanguage call that gets past the empty-tag check. It holds
     * the exact tags that are returned unchanged when matched.
     */
    private static ArrayList<String> aliSupportLanguages;

    //初始化sdk以前要做的事情
    public void preInit() {
        // Called from the private initAliSDK before the init config is built, so the client id is
        // already set when IoTSmart.init runs.
        ConfigManager.getInstance().setGoogleClientId("YOUR_GOOGLE_CLIENT_ID");

    }


    /**
     * Copies caller-supplied push credentials and the app key and secret, then initializes. A null
     * config only logs and returns, so the SDK is not initialized at all. An empty key or secret
     * reaches the private method, which then attaches no AppKeyConfig.
     */
    public void initAliSDKNew(TDPushConfig config) {
        if (config == null) {
            BCLLog.d("[TDAliBusinessController] initAliSDKNew config is null");
            return;
        }
        // Only the FCM pair and the two vendor pairs are copied; all other PushConfig fields keep
        // the defaults of a new instance.
        IoTSmart.PushConfig pushConfig = new IoTSmart.PushConfig();
        pushConfig.fcmSendId = config.fcmSendId;
        pushConfig.fcmApplicationId = config.fcmApplicationId;
        pushConfig.oppoAppKey = config.oppoAppKey;
        pushConfig.oppoAppSecret = config.oppoAppSecret;
        pushConfig.xiaomiAppId = config.xiaomiAppId;
        pushConfig.xiaomiAppkey = config.xiaomiAppkey;
        initAliSDK(pushConfig, config.appKey, config.appSecret);
    }


    /**
     * 阿里SDK初始化
     */
    public void initAliSDK(int environmentType) {
        // Passes an empty key and secret. A matching environment branch overwrites them; for an
        // unmatched type they stay empty, so no AppKeyConfig is attached.
        initAliSDK(environmentType,"","");
    }

    /**
     * Picks push and app credentials from a fixed table keyed by environmentType. A matching
     * branch replaces the caller's appKey and appSecret. An unmatched value keeps the caller's
     * pair and sends an empty PushConfig: for example, environmentType 12 matches no branch, so
     * the caller's own key and secret go through with no push ids set.
     */
    public void initAliSDK(int environmentType,String appKey,String appSecret) {
        BCLLog.d("[TDAliBusinessController] initAliSDK Start");
        BCLLog.a("[TDAliBusinessController] initAliSDK Start");
        IoTSmart.PushConfig pushConfig = new IoTSmart.PushConfig();

        // Branches 1 and 4 fill the vendor push fields and blank the second vendor pair; every
        // other listed branch fills only the FCM application and sender ids. Each test is an exact
        // equality, so the order of the chain does not change which branch runs.
        if (environmentType == 1) {
            pushConfig.xiaomiAppId = "YOUR_XIAOMI_APP_ID_1";
            pushConfig.xiaomiAppkey = "YOUR_XIAOMI_APP_KEY_1";
            pushConfig.oppoAppKey = "";
            pushConfig.oppoAppSecret = "";

            appKey = "YOUR_APP_KEY_1";
            appSecret = "YOUR_APP_SECRET_1";
        } else if (environmentType == 2) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_2";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_2";

            appKey = "YOUR_APP_KEY_2";
            appSecret = "YOUR_APP_SECRET_2";
        } else if (environmentType == 4) {
            pushConfig.xiaomiAppId = "YOUR_XIAOMI_APP_ID_4";
            pushConfig.xiaomiAppkey = "YOUR_XIAOMI_APP_KEY_4";
            pushConfig.oppoAppKey = "";
            pushConfig.oppoAppSecret = "";

            appKey = "YOUR_APP_KEY_4";
            appSecret = "YOUR_APP_SECRET_4";
        } else if (environmentType == 3) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_3";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_3";

            appKey = "YOUR_APP_KEY_3";
            appSecret = "YOUR_APP_SECRET_3";
        } else if (environmentType == 5) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_5";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_5";

            appKey = "YOUR_APP_KEY_5";
            appSecret = "YOUR_APP_SECRET_5";
        } else if (environmentType == 6) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_6";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_6";

            appKey = "YOUR_APP_KEY_6";
            appSecret = "YOUR_APP_SECRET_6";
        } else if (environmentType == 7) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_7";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_7";

            appKey = "YOUR_APP_KEY_7";
            appSecret = "YOUR_APP_SECRET_7";
        } else if (environmentType == 8) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_8";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_8";

            appKey = "YOUR_APP_KEY_8";
            appSecret = "YOUR_APP_SECRET_8";
        } else if (environmentType == 9) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_9";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_9";

            appKey = "YOUR_APP_KEY_9";
            appSecret = "YOUR_APP_SECRET_9";
        } else if (environmentType == 10) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_10";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_10";

            appKey = "YOUR_APP_KEY_10";
            appSecret = "YOUR_APP_SECRET_10";
        } else if (environmentType == 15) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_15";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_15";

            appKey = "YOUR_APP_KEY_15";
            appSecret = "YOUR_APP_SECRET_15";
        } else if (environmentType == 16) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_16";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_16";

            appKey = "YOUR_APP_KEY_16";
            appSecret = "YOUR_APP_SECRET_16";
        } else if (environmentType == 17) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_17";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_17";

            appKey = "YOUR_APP_KEY_17";
            appSecret = "YOUR_APP_SECRET_17";
        } else if (environmentType == 18) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_18";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_18";

            appKey = "YOUR_APP_KEY_18";
            appSecret = "YOUR_APP_SECRET_18";
        } else if (environmentType == 19) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_18";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_18";

            appKey = "YOUR_APP_KEY_19";
            appSecret = "YOUR_APP_SECRET_19";
        } else if (environmentType == 20) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_20";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_20";

            appKey = "YOUR_APP_KEY_20";
            appSecret = "YOUR_APP_SECRET_20";
        } else if (environmentType == 11) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_11";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_11";

            appKey = "YOUR_APP_KEY_11";
            appSecret = "YOUR_APP_SECRET_11";
        } else if (environmentType == 21) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_21";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_18";

            appKey = "YOUR_APP_KEY_21";
            appSecret = "YOUR_APP_SECRET_21";
        } else if (environmentType == 22) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_22";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_18";

            appKey = "YOUR_APP_KEY_22";
            appSecret = "YOUR_APP_SECRET_22";
        } else if (environmentType == 23) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_23";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_18";

            appKey = "YOUR_APP_KEY_23";
            appSecret = "YOUR_APP_SECRET_23";
        } else if (environmentType == 24) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_24";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_18";

            appKey = "YOUR_APP_KEY_24";
            appSecret = "YOUR_APP_SECRET_24";
        } else if (environmentType == 25) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_25";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_18";

            appKey = "YOUR_APP_KEY_25";
            appSecret = "YOUR_APP_SECRET_25";
        } else if (environmentType == 30) {
            pushConfig.fcmApplicationId = "YOUR_FCM_APPLICATION_ID_24";
            pushConfig.fcmSendId = "YOUR_FCM_SENDER_ID_18";

            appKey = "YOUR_APP_KEY_30";
            appSecret = "YOUR_APP_SECRET_30";
        }

        // Both log calls here mark the point where the environment table is done and control
        // passes to the shared initializer.
        BCLLog.d("[TDAliBusinessController] initAliSDK Start setPush");
        BCLLog.a("[TDAliBusinessController] initAliSDK Start setPush");
        //推送配置
        initAliSDK(pushConfig, appKey, appSecret);

    }

    /**
     * Runs in a fixed order: SDK log levels, preInit, the base init config, an optional
     * AppKeyConfig, the push config, GlobalConfig defaults, then Env overrides, and only then
     * IoTSmart.init. The push log level, product scope and local-search flag are set after init
     * returns.
     */
    private void initAliSDK(IoTSmart.PushConfig pushConfig,String appKey,String appSecret){
        BCLLog.d("[TDAliBusinessController] initAliSDK setPush Start");
        BCLLog.a("[TDAliBusinessController] initAliSDK setPush Start");
        //日志配置
        AlcsCoAP.setLogLevelEx(7);

        ALog.setPrintLog(false);

        BCLLog.d("[TDAliBusinessController] initAliSDK preInit");
        BCLLog.a("[TDAliBusinessController] initAliSDK preInit");
        // 初始化准备
        preInit();
        // Region 0, "production" and debug off are defaults; a switched Env below may still
        // replace the product environment.
        IoTSmart.InitConfig mInitConfig = new IoTSmart.InitConfig().setRegionType(0)
                .setProductEnv("production")
                .setDebug(false);

        // Both the key and the secret must be non-empty; if either is empty, the init config
        // carries no AppKeyConfig at all.
        if(!TextUtils.isEmpty(appKey)&&!TextUtils.isEmpty(appSecret)){
            BCLLog.d("[TDAliBusinessController] IoTSmart.init appKey:" + appKey);
            IoTSmart.AppKeyConfig appKeyConfig=new IoTSmart.AppKeyConfig();
            appKeyConfig.appKey=appKey;
            appKeyConfig.appSecret=appSecret;
            mInitConfig.setAppKeyConfig(appKeyConfig);
        }

        mInitConfig.setPushConfig(pushConfig);

        // These defaults are written to the global singleton on every initialization, before the
        // overrides below, so overrides from an earlier call do not carry over.
        GlobalConfig.getInstance().setApiEnv("release");
        GlobalConfig.getInstance().setBoneEnv("test");

        // Overrides apply only when the environment is switched, and each value is applied only
        // when non-empty. For example, a switched Env with apiEnv set and boneEnv empty changes
        // the API environment while the bone environment stays "test".
        Env env = Env.getInstance();
        if (env != null && env.isSwitched()) {
            if (!TextUtils.isEmpty(env.getApiEnv())) {
                GlobalConfig.getInstance().setApiEnv(env.getApiEnv());
            }

            if (!TextUtils.isEmpty(env.getBoneEnv())) {
                GlobalConfig.getInstance().setBoneEnv(env.getBoneEnv());
            }

            if (!TextUtils.isEmpty(env.getProductEnv())) {
                mInitConfig.setProductEnv(env.getProductEnv());
            }
        }

        BCLLog.d("[TDAliBusinessController] IoTSmart.init start");
        BCLLog.a("[TDAliBusinessController] IoTSmart.init start");
        IoTSmart.init(AApplication.getInstance(), mInitConfig);
        BCLLog.d("[TDAliBusinessController] IoTSmart.init end");
        BCLLog.a("[TDAliBusinessController] IoTSmart.init end");
        // The push service log level is set only after IoTSmart.init returns. Later calls to
        // openLog or setLogLevel may change it again.
        PushServiceFactory.getCloudPushService().setLogLevel(-1);

        BCLLog.d("[TDAliBusinessController] IoTSmart.setProductScope");
        BCLLog.a("[TDAliBusinessController] IoTSmart.setProductScope");
        IoTSmart.setProductScope("product_scope_published");

        // 关闭本地发现时获取IP地址
        TmpSdk.setTmpAbilityConfigMap("KEY_ENABLE_LOCAL_SEARCH_GET_IP_ADDRESS", "false");
    }

    /**
     * true 打开日志
     * false 关闭日志
     */
    public void openLog(boolean open) {
        // The tracker is built even when open is false, so calling openLog(false) before any
        // openLog(true) still has a non-null object to unregister.
        if (logTracker == null) {
            logTracker = new Tracker() {

                // Shared tag for every callback below; successes and request failures log at info,
                // raw traffic logs at debug.
                final String TAG = "APIGatewaySDKDelegate$Tracker";

                @Override
                public void onSend(IoTRequest ioTRequest) {
                    com.aliyun.iot.aep.sdk.log.ALog.i(TAG, "onSend:\r\n" + toString(ioTRequest));
                }

                @Override
                public void onRealSend(IoTRequestWrapper ioTRequestWrapper) {
                    com.aliyun.iot.aep.sdk.log.ALog.d(TAG, "onRealSend:\r\n" + toString(ioTRequestWrapper));
                }

                @Override
                public void onRawFailure(IoTRequestWrapper ioTRequestWrapper, Exception e) {
                    // Only the raw failure prints the stack trace; onFailure below logs just the
                    // exception message.
                    com.aliyun.iot.aep.sdk.log.ALog.d(TAG, "onRawFailure:\r\n" + toString(ioTRequestWrapper) + "ERROR-MESSAGE:" + e.getMessage());
                    e.printStackTrace();
                }

                @Override
                public void onFailure(IoTRequest ioTRequest, Exception e) {
                    com.aliyun.iot.aep.sdk.log.ALog.i(TAG, "onFailure:\r\n" + toString(ioTRequest) + "ERROR-MESSAGE:" + e.getMessage());
                }

                @Override
                public void onRawResponse(IoTRequestWrapper ioTRequestWrapper, IoTResponse ioTResponse) {
                    com.aliyun.iot.aep.sdk.log.ALog.d(TAG, "onRawResponse:\r\n" + toString(ioTRequestWrapper) + toString(ioTResponse));

                }

                @Override
                public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                    com.aliyun.iot.aep.sdk.log.ALog.i(TAG, "onResponse:\r\n" + toString(ioTRequest) + toString(ioTResponse));
                }

                // Lines are joined with CRLF. A null host prints as an empty string, and params
                // are serialized with fastjson, or left empty when null.
                private String toString(IoTRequest ioTRequest) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Request:").append("\r\n");
                    sb.append("url:").append(ioTRequest.getScheme()).append("://").append(ioTRequest.getHost() == null ? "" : ioTRequest.getHost()).append(ioTRequest.getPath()).append("\r\n");
                    sb.append("apiVersion:").append(ioTRequest.getAPIVersion()).append("\r\n");
                    sb.append("params:").append(ioTRequest.getParams() != null ? JSON.toJSONString(ioTRequest.getParams()) : "").append("\r\n");
                    return sb.toString();
                }

                // Adds the payload id and the whole payload as JSON. The host check uses isEmpty,
                // so both a null and an empty host print nothing between the scheme and the path.
                private String toString(IoTRequestWrapper ioTRequestWrapper) {

                    StringBuilder sb = new StringBuilder();
                    sb.append("Request:").append("\r\n");
                    sb.append("id:").append(ioTRequestWrapper.payload.getId()).append("\r\n");
                    sb.append("apiEnv:").append("\r\n");
                    sb.append("url:").append(ioTRequestWrapper.request.getScheme()).append("://")
                            .append(TextUtils.isEmpty(ioTRequestWrapper.request.getHost()) ? "" : ioTRequestWrapper.request.getHost())
                            .append(ioTRequestWrapper.request.getPath()).append("\r\n");
                    sb.append("apiVersion:").append(ioTRequestWrapper.request.getAPIVersion()).append("\r\n");
                    sb.append("params:").append(ioTRequestWrapper.request.getParams() != null ? JSON.toJSONString(ioTRequestWrapper.request.getParams()) : "").append("\r\n");

                    sb.append("payload:").append(JSON.toJSONString(ioTRequestWrapper.payload)).append("\r\n");
                    return sb.toString();
                }

                // A null data field prints as empty; any other value uses its own toString rather
                // than JSON.
                private String toString(IoTResponse ioTResponse) {

                    StringBuilder sb = new StringBuilder();
                    sb.append("Response:").append("\r\n");
                    sb.append("id:").append(ioTResponse.getId()).append("\r\n");
                    sb.append("code:").append(ioTResponse.getCode()).append("\r\n");
                    sb.append("message:").append(ioTResponse.getMessage()).append("\r\n");
                    sb.append("localizedMsg:").append(ioTResponse.getLocalizedMsg()).append("\r\n");
                    sb.append("data:").append(ioTResponse.getData() == null ? "" : ioTResponse.getData().toString()).append("\r\n");
                    return sb.toString();
                }
            };
        }

        // When enabling, the two SDK log levels are set in every process. Only the main process,
        // whose name equals the package name, goes on to register the tracker and turn on debug.
        // For example, a process named "<package>:channel" sets the levels and then returns.
        if (open) {

            com.aliyun.iot.aep.sdk.log.ALog.setLevel((byte) 1);
            com.aliyun.alink.linksdk.tools.ALog.setLevel((byte) 2);
            // 只在主进程注册请求日志追踪
            String curProcessName = ThreadTools.getProcessName(AApplication.getInstance(), android.os.Process.myPid());
            String mainPkgName = AApplication.getInstance().getPackageName();
            if (!TextUtils.equals(mainPkgName, curProcessName)) {
                return;
            }
            IoTAPIClientImpl.getInstance().registerTracker(logTracker);
            IoTSmart.setDebugLevel(1);
            IoTSmart.setDebug(true);
            PushServiceFactory.getCloudPushService().setLogLevel(1);

        } else {
            // Disabling does not check the process. It unregisters the tracker and restores push
            // log level -1, the value set at init.
            IoTAPIClientImpl.getInstance().unregisterTracker(logTracker);
            IoTSmart.setDebug(false);
            PushServiceFactory.getCloudPushService().setLogLevel(-1);
        }
    }

    /**
     * 设置阿里log级别
     *
     * @param level LOG级别
     */
    public void setLogLevel(int level) {
        // Maps one app level to three SDK levels. The starting values equal the level 0 row, so
        // any input outside 0 to 4 behaves like 0. For example, level 3 gives 3, 2 and 1, and
        // level 2 gives 4, 3 and 0.
        int aplinkLevel = 1;
        int linkLevel = 1;
        int pushLevel = 2;
        if (level == 0) {
            aplinkLevel = 1;
            linkLevel = 1;
            pushLevel = 2;
        } else if (level == 1) {
            aplinkLevel = 2;
            linkLevel = 1;
            pushLevel = 2;
        } else if (level == 2) {
            aplinkLevel = 4;
            linkLevel = 3;
            pushLevel = 0;
        } else if (level == 3) {
            aplinkLevel = 3;
            linkLevel = 2;
            pushLevel = 1;
        } else if (level == 4) {
            aplinkLevel = 5;
            linkLevel = 4;
            pushLevel = 0;
        }
        com.aliyun.iot.aep.sdk.log.ALog.setLevel((byte) aplinkLevel);
        com.aliyun.alink.linksdk.tools.ALog.setLevel((byte) linkLevel);


        // The first value drives both the platform log level and IoTSmart's debug level.
        IoTSmart.setDebugLevel(aplinkLevel);
        PushServiceFactory.getCloudPushService().setLogLevel(pushLevel);
    }


    /**
     * 跳转国家地区选择界面选择国家
     */
    public void showSelectCountryList(final TDSDKListener.TDSelectCountryCallback callback) {

        // The tag joins the language of the top activity's configuration with the country of the
        // default locale, two separate sources. For example, language "fr" with default country
        // "BE" gives "fr-BE", which getNewLanguage maps to "fr-FR". It is built before the list
        // opens, and the callback later reads it as final.
        String country = Locale.getDefault().getCountry();
        Resources resources = ActivityUtils.getTopActivity().getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.locale;
        final String languageTag = BCLStringUtils.format("%s-%s", locale.getLanguage(), country);

        // Callbacks nest: a pick in the list calls setCountry, and only its result callback
        // applies the language and notifies the caller.
        IoTSmart.showCountryList(new IoTSmart.ICountrySelectCallBack() {
            @Override
            public void onCountrySelect(final IoTSmart.Country country) {

                IoTSmart.setCountry(country, new IoTSmart.ICountrySetCallBack() {
                    @Override
                    public void onCountrySet(boolean success) {
                        // The language is applied whether or not the country was set (success may
                        // be false). It runs after setCountry, so the fallback in
                        // getAliSupportLanguage sees whichever country getAliCountry now reports.
                        IoTSmart.setLanguage(getAliSupportLanguage(languageTag));
                        BCLLog.e("IoTSmart.setCountry  :   " + success);
                        // Copies five fields, including pinyin and isoCode, so the caller gets
                        // more than setAliCountry sends to the SDK.
                        TDCountry aliCountry = new TDCountry();
                        aliCountry.code = country.code;
                        aliCountry.areaName = country.areaName;
                        aliCountry.isoCode = country.isoCode;
                        aliCountry.domainAbbreviation = country.domainAbbreviation;
                        aliCountry.pinyin = country.pinyin;

                        if (callback != null) {
                            // Passes success through unchanged.
                            callback.onCountrySelect(aliCountry, success);
                        }
                    }
                });
            }
        });
    }


    /**
     * 给阿里sdk设置语言
     */
    public void setAliLanguage(String language) {
        // This line logs the Android context object returned by OpenAccountSDK; the language
        // itself is logged on the next lines.
        BCLLog.d("Set language：" + OpenAccountSDK.getAndroidContext());
        BCLLog.d("Current language：" + language);
        BCLLog.a("Current language：" + language);
        // The raw tag is normalized first, so an unsupported or malformed tag still yields a
        // supported one.
        IoTSmart.setLanguage(getAliSupportLanguage(language));
    }


    /**
     * 给阿里sdk设置国家
     */
    public void setAliCountry(final TDCountry country, final TDSDKListener.TDSelectCountryCallback callback) {
        // Only the code, domain abbreviation and area name reach the SDK; the pinyin and ISO code
        // of the input are not copied.
        IoTSmart.Country aliCountry = new IoTSmart.Country();
        aliCountry.code = country.code;
        aliCountry.domainAbbreviation = country.domainAbbreviation;
        aliCountry.areaName = country.areaName;
        IoTSmart.setCountry(aliCountry, new IoTSmart.ICountrySetCallBack() {
            @Override
            public void onCountrySet(boolean success) {
                if (callback != null) {
                    // Hands back the caller's own TDCountry, not a copy built from what the SDK
                    // stored.
                    callback.onCountrySelect(country, success);
                }
            }
        });
    }

    /**
     * 获取阿里国家
     */
    public static TDCountry getAliCountry() {

        // Returns null while IoTSmart reports no country. Otherwise it returns a newly built
        // TDCountry with five copied fields.
        IoTSmart.Country aliCountry = IoTSmart.getCountry();
        if (aliCountry == null) {
            return null;
        }
        TDCountry country = new TDCountry();
        country.areaName = aliCountry.areaName;
        country.code = aliCountry.code;
        country.domainAbbreviation = aliCountry.domainAbbreviation;
        country.pinyin = aliCountry.pinyin;
        country.isoCode = aliCountry.isoCode;
        return country;
    }

    /**
     * Installs a wrapper in the credential manager's token-invalid slot. A null listener is
     * allowed; then an invalid token is only logged.
     */
    public void setAliTokenStatusListener(final TDSDKListener.TDAliTokenStatusListener listener) {
        IoTCredentialManageImpl.getInstance(AApplication.getInstance()).setIotTokenInvalidListener(new IoTTokenInvalidListener() {
            @Override
            public void onIoTTokenInvalid() {
                BCLLog.e("Token failure");
                if (listener != null) {
                    listener.onIoTTokenInvalid();
                }
            }
        });
    }

    public void releaseAliTokenStatusListener() {
        // Clears the slot that setAliTokenStatusListener filled by setting it to null.
        IoTCredentialManageImpl.getInstance(AApplication.getInstance()).setIotTokenInvalidListener(null);
    }


    /**
     * Normalizes first, then decides. An empty normalized tag or an unsupported one falls back on
     * the current country: "CN" gives zh-CN, "HK", "MO" or "TW" give zh-TW, and any other country
     * or no country gives en-US. For example, "en" alone splits into one part, normalizes to "",
     * and with country CN returns zh-CN. "sv-SE" passes through unchanged, is not in the list, and
     * with no country returns en-US.
     */
    public String getAliSupportLanguage(String language) {
        TDCountry country = getAliCountry();
        String newLanguage = getNewLanguage(language);
        if (TextUtils.isEmpty(newLanguage)) {
            if (country == null) {
                return "en-US";
            } else if (TextUtils.equals(country.domainAbbreviation, "CN")) {
                return "zh-CN";
            } else if (TextUtils.equals(country.domainAbbreviation, "HK") ||
                    TextUtils.equals(country.domainAbbreviation, "MO") ||
                    TextUtils.equals(country.domainAbbreviation, "TW")) {
                return "zh-TW";
            } else {
                return "en-US";
            }
        }
        // The list is built only on a call that reaches this point, so calls that return early
        // from the empty-tag branch above never create it.
        if (aliSupportLanguages == null) {
            aliSupportLanguages = new ArrayList<>();
            aliSupportLanguages.add("zh-CN");
            aliSupportLanguages.add("en-US");
            aliSupportLanguages.add("fr-FR");
            aliSupportLanguages.add("de-DE");
            aliSupportLanguages.add("ko-KR");
            aliSupportLanguages.add("es-ES");
            aliSupportLanguages.add("ru-RU");
            aliSupportLanguages.add("it-IT");
            aliSupportLanguages.add("pl-PL");
            aliSupportLanguages.add("nl-NL");
            aliSupportLanguages.add("tr-TR");
            aliSupportLanguages.add("zh-TW");
            aliSupportLanguages.add("pt-PT");
            aliSupportLanguages.add("vi-VN");
            aliSupportLanguages.add("th-TH");
            aliSupportLanguages.add("ar-SA");
            aliSupportLanguages.add("ja-JP");
            aliSupportLanguages.add("in-ID");
            aliSupportLanguages.add("hu-HU");
            aliSupportLanguages.add("cs-CZ");
            aliSupportLanguages.add("sk-SK");
        }

        // The prefix checks use contains, so they match "el-", "kk-" or "uz-" anywhere in the tag.
        // For example, "el-GR" returns en-US whatever the current country is.
        if (aliSupportLanguages.contains(newLanguage)) {
            return newLanguage;
        } else if (TextUtils.equals("zh-HK", newLanguage)) {
            return "zh-TW";
        } else if (newLanguage.contains("el-")) {
            return "en-US";
        } else if (newLanguage.contains("kk-")) {
            return "en-US";
        } else if (newLanguage.contains("uz-")) {
            return "en-US";
        } else {
            if (country == null) {
                return "en-US";
            } else if (TextUtils.equals(country.domainAbbreviation, "CN")) {
                return "zh-CN";
            } else if (TextUtils.equals(country.domainAbbreviation, "HK") ||
                    TextUtils.equals(country.domainAbbreviation, "MO") ||
                    TextUtils.equals(country.domainAbbreviation, "TW")) {
                return "zh-TW";
            } else {
                return "en-US";
            }
        }
    }

    /**
     * Returns "" for an empty tag or one that does not split into exactly two parts; for example,
     * "zh-Hans-CN" has three parts and gives "". Any other "zh" tag becomes zh-TW for HK, MO or TW
     * and zh-CN otherwise. Other known languages map by their first part alone, ignoring the
     * region, and unknown languages come back unchanged.
     */
    private String getNewLanguage(String language) {
        String newLanguage;
        if (TextUtils.isEmpty(language)) {
            return "";
        }
        String[] splits = language.split("-");
        if (splits.length != 2) {
            return "";
        }
        // The comparisons are case-sensitive, so "ZH-tw" skips the Chinese branch and, as an
        // unknown language, is returned as given.
        if (TextUtils.equals(splits[0], "zh")) {
            if (TextUtils.equals(splits[1], "HK") || TextUtils.equals(splits[1], "MO") || TextUtils.equals(splits[1], "TW")) {
                return "zh-TW";
            } else {
                return "zh-CN";
            }
        } else {
            if (TextUtils.equals(splits[0], "en")) {
                newLanguage = "en-US";
            } else if (TextUtils.equals(splits[0], "fr")) {
                newLanguage = "fr-FR";
            } else if (TextUtils.equals(splits[0], "de")) {
                newLanguage = "de-DE";
            } else if (TextUtils.equals(splits[0], "ko")) {
                newLanguage = "ko-KR";
            } else if (TextUtils.equals(splits[0], "es")) {
                newLanguage = "es-ES";
            } else if (TextUtils.equals(splits[0], "ru")) {
                newLanguage = "ru-RU";
            } else if (TextUtils.equals(splits[0], "it")) {
                newLanguage = "it-IT";
            } else if (TextUtils.equals(splits[0], "pl")) {
                newLanguage = "pl-PL";
            } else if (TextUtils.equals(splits[0], "nl")) {
                newLanguage = "nl-NL";
            } else if (TextUtils.equals(splits[0], "tr")) {
                newLanguage = "tr-TR";
            } else if (TextUtils.equals(splits[0], "pt")) {
                newLanguage = "pt-PT";
            } else if (TextUtils.equals(splits[0], "vi")) {
                newLanguage = "vi-VN";
            } else if (TextUtils.equals(splits[0], "th")) {
                newLanguage = "th-TH";
            } else if (TextUtils.equals(splits[0], "ar")) {
                newLanguage = "ar-SA";
            } else if (TextUtils.equals(splits[0], "ja")) {
                newLanguage = "ja-JP";
            } else if (TextUtils.equals(splits[0], "in")) {
                newLanguage = "in-ID";
            } else if (TextUtils.equals(splits[0], "hu")) {
                newLanguage = "hu-HU";
            } else if (TextUtils.equals(splits[0], "cs")) {
                newLanguage = "cs-CZ";
            } else if (TextUtils.equals(splits[0], "sk")) {
                newLanguage = "sk-SK";
            } else {
                // An unmapped language, such as "sv-SE", is returned as given;
                // getAliSupportLanguage then finds it missing from the list and falls back by
                // country.
                newLanguage = language;
            }
        }
        return newLanguage;
    }
}
