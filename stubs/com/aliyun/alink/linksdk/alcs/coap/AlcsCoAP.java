// Stand-in for the Aliyun link SDK's AlcsCoAP (not served by any registry): keeps its log level.
package com.aliyun.alink.linksdk.alcs.coap;

/**
 * CoAP layer of the link SDK (local device talk). Only its log level is kept here.
 */
public class AlcsCoAP {

    private static int logLevel;

    public static void setLogLevelEx(int level) {
        logLevel = level;
    }
}
