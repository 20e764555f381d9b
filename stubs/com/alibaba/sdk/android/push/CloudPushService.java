// Stand-in for the Alibaba push SDK's CloudPushService (not served by any registry): keeps its log level.
package com.alibaba.sdk.android.push;

/**
 * The cloud push service. Only its log level is kept here.
 */
public class CloudPushService {

    private int logLevel;

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
