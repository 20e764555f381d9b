package com.mobile.commonlibrary.business.adModule.callback;

/**
 * Result of loading the native ad of a device list row.
 */
public interface DeviceNativeCallBack {
    void onDeviceAdLoadSuccess();

    void onDeviceAdExposureSuccess();

    void onDeviceAdClose();

    void onDeviceAdFail();
}
