// Stand-in for the ad module's AdServiceImpl (module not in this code): answers "no ad" until it is given a config.
package com.admodule.service;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.commonlibrary.business.adModule.callback.DeviceNativeCallBack;
import com.mobile.commonlibrary.business.adModule.provider.AdProvider;

/**
 * Ad service. The e-commerce config is the JSON text set by setEcommerceConfig; the device list's
 * native ad loads only after setNativeAdAvailable(true).
 */
@Route(path = "/admodule/service/AdServiceImpl")
public class AdServiceImpl implements AdProvider {
    private static String ecommerceConfig;
    private static boolean nativeAdAvailable;
    private static boolean selfCloseDeviceAd;

    private DeviceNativeCallBack deviceNativeCallBack;

    public static void setEcommerceConfig(String json) {
        ecommerceConfig = json;
    }

    public static void setNativeAdAvailable(boolean available) {
        nativeAdAvailable = available;
    }

    public static boolean isSelfCloseDeviceAd() {
        return selfCloseDeviceAd;
    }

    @Override
    public void init(Context context) {
    }

    /**
     * Answers the stored config, or an empty text when there is none.
     */
    @Override
    public void getEcommerceConfig(TDDataSDKLisenter.listener listener) {
        listener.onSuccess(ecommerceConfig == null ? "" : ecommerceConfig);
    }

    @Override
    public boolean isTDAdOutOfTime() {
        return true;
    }

    @Override
    public void setNativeLoading(boolean loading) {
    }

    @Override
    public void resetLoadFailTimes() {
    }

    /**
     * Puts a plain ad view into the container. A tap on it closes the ad.
     */
    @Override
    public void loadDeviceNative(Activity activity, final FrameLayout container, final DeviceNativeCallBack callBack) {
        if (!nativeAdAvailable) {
            callBack.onDeviceAdFail();
            return;
        }
        TextView adView = new TextView(activity);
        adView.setText("AD");
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(v);
                callBack.onDeviceAdClose();
            }
        });
        container.removeAllViews();
        container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        deviceNativeCallBack = callBack;
        callBack.onDeviceAdLoadSuccess();
    }

    /**
     * Shows the loaded ad, which counts as its exposure.
     */
    @Override
    public void showDeviceNative() {
        if (deviceNativeCallBack != null) {
            deviceNativeCallBack.onDeviceAdExposureSuccess();
        }
    }

    @Override
    public void setDeviceAdNextShowTime() {
    }

    @Override
    public void setSelfCloseDeviceAd(boolean selfClose) {
        selfCloseDeviceAd = selfClose;
    }
}
