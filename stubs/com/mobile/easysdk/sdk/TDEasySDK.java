// Stand-in for the maker's easy SDK TDEasySDK (SDK not in this code): keeps the devices and listeners it is given.
package com.mobile.easysdk.sdk;

import com.mobile.basesdk.callback.TDDeviceAbilityListener;
import com.mobile.basesdk.callback.TDSDKListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Device sessions by device id, and the listeners the app hands the SDK.
 */
public class TDEasySDK {
    private static final TDEasySDK instance = new TDEasySDK();

    private final Map<String, TDEasyDevice> easyDevices = new HashMap<>();
    private TDDeviceAbilityListener abilityListener;
    private TDSDKListener.TDUserInfoChangeListener mqttUserInfoChangeListener;

    public static TDEasySDK getInstance() {
        return instance;
    }

    /**
     * The real SDK loads its native libraries here; this stand-in has none.
     */
    public void loadLib() {
    }

    public TDEasyDevice getEasyDevice(String devId) {
        return easyDevices.get(devId);
    }

    public void putEasyDevice(String devId, TDEasyDevice device) {
        easyDevices.put(devId, device);
    }

    public void setAbilityListener(TDDeviceAbilityListener listener) {
        abilityListener = listener;
    }

    public TDDeviceAbilityListener getAbilityListener() {
        return abilityListener;
    }

    public void setMqttUserInfoChangeListener(TDSDKListener.TDUserInfoChangeListener listener) {
        mqttUserInfoChangeListener = listener;
    }

    public TDSDKListener.TDUserInfoChangeListener getMqttUserInfoChangeListener() {
        return mqttUserInfoChangeListener;
    }

    /**
     * Clears the devices and listeners.
     */
    public void reset() {
        easyDevices.clear();
        abilityListener = null;
        mqttUserInfoChangeListener = null;
    }
}
