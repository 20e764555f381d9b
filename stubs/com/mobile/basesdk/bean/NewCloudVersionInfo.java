// Stand-in for the maker's device SDK bean NewCloudVersionInfo (SDK not in this code): keeps what it is given.
package com.mobile.basesdk.bean;

/**
 * Cloud firmware version state of one device.
 */
public class NewCloudVersionInfo {
    private int newVersionStatus;
    private int packagetype;

    public int getNewVersionStatus() {
        return newVersionStatus;
    }

    public void setNewVersionStatus(int newVersionStatus) {
        this.newVersionStatus = newVersionStatus;
    }

    public int getPackagetype() {
        return packagetype;
    }

    public void setPackagetype(int packagetype) {
        this.packagetype = packagetype;
    }
}
