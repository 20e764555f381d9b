package com.mobile.commonlibrary.business.adModule.provider;

import android.app.Activity;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.commonlibrary.business.adModule.callback.DeviceNativeCallBack;

/**
 * Ad service, reached at /admodule/service/AdServiceImpl.
 */
public interface AdProvider extends IProvider {

    /**
     * Answers the e-commerce banner config as JSON text.
     */
    void getEcommerceConfig(TDDataSDKLisenter.listener listener);

    /**
     * Whether the ad data has expired.
     */
    boolean isTDAdOutOfTime();

    void setNativeLoading(boolean loading);

    void resetLoadFailTimes();

    void loadDeviceNative(Activity activity, FrameLayout container, DeviceNativeCallBack callBack);

    void showDeviceNative();

    void setDeviceAdNextShowTime();

    /**
     * Tells the provider the user closed the device ad themselves.
     */
    void setSelfCloseDeviceAd(boolean selfClose);
}
