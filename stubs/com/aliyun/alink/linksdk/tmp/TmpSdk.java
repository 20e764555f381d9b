// Stand-in for the Aliyun link SDK's TmpSdk (not served by any registry): there is no thing-model layer here to configure.
package com.aliyun.alink.linksdk.tmp;

/**
 * Thing-model layer of the link SDK.
 */
public class TmpSdk {

    public static void setTmpAbilityConfigMap(String key, String value) {
    }
}
