/*
 * Gson target for the flavour's app config: fields are filled by matching JSON key names, and any
 * key missing from the file leaves its field null or 0.
 */
package com.mobile.commonlibrary.common.flavors.bean;

/**
 * The flavour's app config (assets/app_config.json).
 */
public class AppConfigInfo {
    private FunctionStatus functionStatus;
    private int pushType;
    private String mtPushDEUAppKey;
    private String mtPushSGPAppKey;

    public FunctionStatus getFunctionStatus() {
        return functionStatus;
    }

    public int getPushType() {
        return pushType;
    }

    /**
     * The only setter, so pushType is the one value code can change after parsing.
     */
    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getMtPushDEUAppKey() {
        return mtPushDEUAppKey;
    }

    public String getMtPushSGPAppKey() {
        return mtPushSGPAppKey;
    }
}
