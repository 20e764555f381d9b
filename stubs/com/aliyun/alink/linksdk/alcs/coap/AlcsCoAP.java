// Stand-in for the Aliyun link SDK's AlcsCoAP (not served by any registry): there is no CoAP layer here to log.
package com.aliyun.alink.linksdk.alcs.coap;

/**
 * CoAP layer of the link SDK (local device talk).
 */
public class AlcsCoAP {

    public static void setLogLevelEx(int level) {
    }
}
