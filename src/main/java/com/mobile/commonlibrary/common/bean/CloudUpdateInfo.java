/*
 * Mutable holder of one device's cloud update state: a flag, the new cloud version info and an
 * array of channel numbers. Fields stay false and null until their setters run.
 */
package com.mobile.commonlibrary.common.bean;

import com.mobile.basesdk.bean.NewCloudVersionInfo;

/**
 * Cloud update state of one device: the new cloud info, or the old list of channels to update.
 */
public class CloudUpdateInfo {
    private boolean newCloudUpdateEnable;
    private NewCloudVersionInfo newCloudUpdateInfo;
    private int[] needUpdateChn;

    public boolean isNewCloudUpdateEnable() {
        return newCloudUpdateEnable;
    }

    public void setNewCloudUpdateEnable(boolean newCloudUpdateEnable) {
        this.newCloudUpdateEnable = newCloudUpdateEnable;
    }

    public NewCloudVersionInfo getNewCloudUpdateInfo() {
        return newCloudUpdateInfo;
    }

    public void setNewCloudUpdateInfo(NewCloudVersionInfo newCloudUpdateInfo) {
        this.newCloudUpdateInfo = newCloudUpdateInfo;
    }

    /**
     * Returns the stored array itself, so writes into it change this object.
     */
    public int[] getNeedUpdateChn() {
        return needUpdateChn;
    }

    /**
     * The array is kept by reference, not copied.
     */
    public void setNeedUpdateChn(int[] needUpdateChn) {
        this.needUpdateChn = needUpdateChn;
    }
}
