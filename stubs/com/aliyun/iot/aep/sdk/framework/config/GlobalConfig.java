// Stand-in for the Aliyun IoT SDK's GlobalConfig (not served by any registry): keeps the api and bone environments.
package com.aliyun.iot.aep.sdk.framework.config;

/**
 * Global environment of the IoT SDK.
 */
public class GlobalConfig {

    private static final GlobalConfig instance = new GlobalConfig();

    private String apiEnv;
    private String boneEnv;

    public static GlobalConfig getInstance() {
        return instance;
    }

    public void setApiEnv(String apiEnv) {
        this.apiEnv = apiEnv;
    }

    public String getApiEnv() {
        return apiEnv;
    }

    public void setBoneEnv(String boneEnv) {
        this.boneEnv = boneEnv;
    }

    public String getBoneEnv() {
        return boneEnv;
    }
}
