package com.homemodule.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.homemodule.main.HMMainActivity;
import com.mobile.commonlibrary.business.homeModule.provider.HomeProvider;

/**
 * What the home module tells other modules: whether the home screen exists, and whether the
 * device lists allow the page to scroll as a whole.
 */
@Route(path = "/homemodule/homeservice")
public class HomeServiceImpl implements HomeProvider {
    private boolean deviceScroll = true;

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean activityIsExit() {
        return ActivityUtils.isActivityExistsInStack(HMMainActivity.class);
    }

    @Override
    public void setDeviceScroll(boolean deviceScroll) {
        this.deviceScroll = deviceScroll;
    }

    public boolean isDeviceScroll() {
        return deviceScroll;
    }
}
