// Stand-in for the maker's P2P SDK TDServerManage (SDK not in this code): keeps the SIP logon state it is told.
package com.mobile.tdp2psdk;

/**
 * SIP server logon. Servers count as logged on until logoffAllSipServer.
 */
public class TDServerManage {
    private static final TDServerManage instance = new TDServerManage();

    private boolean sipLogon = true;
    private boolean loopThread;

    public static TDServerManage getInstance() {
        return instance;
    }

    public void logonAllSipServer() {
        sipLogon = true;
    }

    public void logoffAllSipServer() {
        sipLogon = false;
    }

    public void setLoopThread(boolean loopThread) {
        this.loopThread = loopThread;
    }

    public boolean isSipLogon() {
        return sipLogon;
    }

    public boolean isLoopThread() {
        return loopThread;
    }
}
