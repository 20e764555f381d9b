// Stand-in for the maker's device SDK TDDeviceManage (SDK not in this code): keeps the P2P logon state it is told.
package com.mobile.basesdk.businness;

/**
 * Device logon manager. P2P devices count as logged on until logoffP2PDevice.
 */
public class TDDeviceManage {
    private static final TDDeviceManage instance = new TDDeviceManage();

    private boolean p2pLogon = true;
    private int aliRefreshCount;

    public static TDDeviceManage getInstance() {
        return instance;
    }

    /**
     * Refreshes the logon state of every Ali device; each call is counted.
     */
    public void refreshAllAliDeviceLogonStatus() {
        aliRefreshCount++;
    }

    public void logoffP2PDevice() {
        p2pLogon = false;
    }

    public int getAliRefreshCount() {
        return aliRefreshCount;
    }

    public boolean isP2PLogon() {
        return p2pLogon;
    }
}
