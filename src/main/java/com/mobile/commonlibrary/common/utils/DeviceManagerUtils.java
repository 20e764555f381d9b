package com.mobile.commonlibrary.common.utils;

import com.blankj.utilcode.util.Utils;
import com.mobile.opensdk.bean.GroupInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Device and group list helpers.
 */
public class DeviceManagerUtils {
    private static DeviceManagerUtils instance;

    public static synchronized DeviceManagerUtils getInstance() {
        if (instance == null) {
            instance = new DeviceManagerUtils();
        }
        return instance;
    }

    /**
     * A copy of the groups in the locally stored sort type: 0 as given, 1 by name (A to Z,
     * ignoring case), 2 by use count (high to low).
     */
    public List<GroupInfo> syncGroupInfoSortToLocal(List<GroupInfo> groupList) {
        List<GroupInfo> sorted = new ArrayList<>();
        if (groupList == null) {
            return sorted;
        }
        sorted.addAll(groupList);
        int sortType = AppUtils.getDevSortType(Utils.getApp());
        if (sortType == 1) {
            Collections.sort(sorted, (a, b) -> String.valueOf(a.getGroup_name()).compareToIgnoreCase(String.valueOf(b.getGroup_name())));
        } else if (sortType == 2) {
            Collections.sort(sorted, (a, b) -> Integer.compare(b.getUse_count(), a.getUse_count()));
        }
        return sorted;
    }
}
