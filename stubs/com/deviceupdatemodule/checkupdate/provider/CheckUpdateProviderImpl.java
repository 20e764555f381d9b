// Stand-in for the cloud update-check module's CheckUpdateProviderImpl (module not in this code): holds update info per device.
package com.deviceupdatemodule.checkupdate.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.commonlibrary.business.deviceConfigModule.provider.CheckUpdateProvider;
import com.mobile.commonlibrary.common.bean.CloudUpdateInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Cloud update info by device id, as it was put.
 */
@Route(path = "/deviceupdatemodule/checkupdate/provider/CheckUpdateProviderImpl")
public class CheckUpdateProviderImpl implements CheckUpdateProvider {
    private static final Map<String, CloudUpdateInfo> updateInfos = new HashMap<>();

    public static void putCloudUpdateInfo(String deviceId, CloudUpdateInfo info) {
        updateInfos.put(deviceId, info);
    }

    public static void clear() {
        updateInfos.clear();
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public CloudUpdateInfo getCloudUpdateInfoByDeviceId(String deviceId) {
        return updateInfos.get(deviceId);
    }
}
