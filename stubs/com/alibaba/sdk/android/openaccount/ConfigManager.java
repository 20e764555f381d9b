// Stand-in for the Alibaba open-account SDK's ConfigManager (not served by any registry): a sign-in service, not rebuilt.
package com.alibaba.sdk.android.openaccount;

/**
 * Sign-in configuration; there is no Google sign-in here to give the client id to.
 */
public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    public void setGoogleClientId(String googleClientId) {
    }
}
