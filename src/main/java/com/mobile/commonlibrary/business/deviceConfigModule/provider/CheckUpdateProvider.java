package com.mobile.commonlibrary.business.deviceConfigModule.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mobile.commonlibrary.common.bean.CloudUpdateInfo;

/**
 * Cloud update check, reached at /deviceupdatemodule/checkupdate/provider/CheckUpdateProviderImpl.
 */
public interface CheckUpdateProvider extends IProvider {

    /**
     * Returns null when nothing is known about the device.
     */
    CloudUpdateInfo getCloudUpdateInfoByDeviceId(String deviceId);
}
