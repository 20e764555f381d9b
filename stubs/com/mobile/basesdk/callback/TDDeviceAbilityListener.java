// Stand-in for the maker's device SDK callback TDDeviceAbilityListener (SDK not in this code).
package com.mobile.basesdk.callback;

/**
 * The SDK hands device abilities to the app through this listener.
 */
public interface TDDeviceAbilityListener {
    int saveDeviceAbility(String devId, String configName, int state);

    int getDeviceAbility(String devId, String configName);

    void multiAddOrUpdateDeviceAbility(String devId, String abilityJson);

    void multiAddOrUpdateChannelsAbility(String channelsAbilityJson);
}
