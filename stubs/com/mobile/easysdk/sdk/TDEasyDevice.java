// Stand-in for the maker's easy SDK device TDEasyDevice (SDK not in this code): keeps what it is given.
package com.mobile.easysdk.sdk;

/**
 * A device session of the easy SDK.
 */
public class TDEasyDevice {
    private final boolean adminAuth;

    public TDEasyDevice(boolean adminAuth) {
        this.adminAuth = adminAuth;
    }

    /**
     * Whether the device was logged in with the admin user.
     */
    public boolean isAdminAuth() {
        return adminAuth;
    }
}
