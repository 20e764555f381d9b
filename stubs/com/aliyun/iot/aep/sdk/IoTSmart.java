// Stand-in for the Aliyun IoT SDK's IoTSmart (not served by any registry): keeps what it is given.
package com.aliyun.iot.aep.sdk;

import android.app.Application;

import java.util.Locale;

/**
 * Entry of the IoT SDK: keeps the init config, product scope, debug state, country and language.
 */
public class IoTSmart {

    private static InitConfig initConfig;
    private static String productScope;
    private static int debugLevel;
    private static boolean debug;
    private static Country country;
    private static String language;

    /**
     * In this stub the app argument is ignored and only the config is stored, unlike the real
     * IoTSmart.init, which starts the SDK with them.
     */
    public static void init(Application app, InitConfig config) {
        initConfig = config;
    }

    public static InitConfig getInitConfig() {
        return initConfig;
    }

    public static void setProductScope(String scope) {
        productScope = scope;
    }

    public static String getProductScope() {
        return productScope;
    }

    public static void setDebugLevel(int level) {
        debugLevel = level;
    }

    public static int getDebugLevel() {
        return debugLevel;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Offers the country of the device locale as the selection, at once.
     */
    public static void showCountryList(ICountrySelectCallBack callBack) {
        Locale locale = Locale.getDefault();
        Country selected = new Country();
        selected.code = locale.getCountry();
        selected.areaName = locale.getDisplayCountry();
        selected.isoCode = locale.getISO3Country();
        selected.domainAbbreviation = locale.getCountry();
        selected.pinyin = locale.getDisplayCountry(Locale.ENGLISH);
        callBack.onCountrySelect(selected);
    }

    /**
     * Stores the country and reports success.
     */
    public static void setCountry(Country newCountry, ICountrySetCallBack callBack) {
        country = newCountry;
        callBack.onCountrySet(true);
    }

    /**
     * Null until a country is set.
     */
    public static Country getCountry() {
        return country;
    }

    public static void setLanguage(String newLanguage) {
        language = newLanguage;
    }

    public static String getLanguage() {
        return language;
    }

    public static class PushConfig {
        public String fcmSendId;
        public String fcmApplicationId;
        public String oppoAppKey;
        public String oppoAppSecret;
        public String xiaomiAppId;
        public String xiaomiAppkey;
    }

    public static class AppKeyConfig {
        public String appKey;
        public String appSecret;
    }

    public static class InitConfig {
        private int regionType;
        private String productEnv;
        private boolean debug;
        private AppKeyConfig appKeyConfig;
        private PushConfig pushConfig;

        public InitConfig setRegionType(int regionType) {
            this.regionType = regionType;
            return this;
        }

        public InitConfig setProductEnv(String productEnv) {
            this.productEnv = productEnv;
            return this;
        }

        public String getProductEnv() {
            return productEnv;
        }

        public InitConfig setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public boolean isDebug() {
            return debug;
        }

        public InitConfig setAppKeyConfig(AppKeyConfig appKeyConfig) {
            this.appKeyConfig = appKeyConfig;
            return this;
        }

        public AppKeyConfig getAppKeyConfig() {
            return appKeyConfig;
        }

        public InitConfig setPushConfig(PushConfig pushConfig) {
            this.pushConfig = pushConfig;
            return this;
        }

        public PushConfig getPushConfig() {
            return pushConfig;
        }
    }

    public static class Country {
        public String code;
        public String areaName;
        public String isoCode;
        public String domainAbbreviation;
        public String pinyin;
    }

    public interface ICountrySelectCallBack {
        void onCountrySelect(Country country);
    }

    public interface ICountrySetCallBack {
        void onCountrySet(boolean success);
    }
}
