// Stand-in for the Aliyun link SDK's TmpSdk (not served by any registry): keeps its ability config.
package com.aliyun.alink.linksdk.tmp;

import java.util.HashMap;
import java.util.Map;

/**
 * Thing-model layer of the link SDK. Only its ability config is kept here.
 */
public class TmpSdk {

    private static final Map<String, String> abilityConfig = new HashMap<>();

    public static void setTmpAbilityConfigMap(String key, String value) {
        abilityConfig.put(key, value);
    }
}
