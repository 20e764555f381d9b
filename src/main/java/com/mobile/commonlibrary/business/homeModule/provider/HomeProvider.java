package com.mobile.commonlibrary.business.homeModule.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Home screen service, reached at /homemodule/homeservice.
 */
public interface HomeProvider extends IProvider {

    boolean activityIsExit();

    void setDeviceScroll(boolean canScroll);
}
