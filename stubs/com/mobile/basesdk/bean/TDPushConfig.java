// Stand-in for the maker's device SDK bean TDPushConfig (SDK not in this code): a plain holder of push keys.
package com.mobile.basesdk.bean;

/**
 * Keys handed to the Ali SDK when it is started with a push configuration.
 */
public class TDPushConfig {
    public String fcmSendId;
    public String fcmApplicationId;
    public String oppoAppKey;
    public String oppoAppSecret;
    public String xiaomiAppId;
    public String xiaomiAppkey;
    public String appKey;
    public String appSecret;
}
