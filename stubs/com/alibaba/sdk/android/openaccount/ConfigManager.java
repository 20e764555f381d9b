// Stand-in for the Alibaba open-account SDK's ConfigManager (not served by any registry): keeps the google client id.
package com.alibaba.sdk.android.openaccount;

/**
 * Sign-in configuration.
 */
public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    private String googleClientId;

    public static ConfigManager getInstance() {
        return instance;
    }

    public void setGoogleClientId(String googleClientId) {
        this.googleClientId = googleClientId;
    }
}
