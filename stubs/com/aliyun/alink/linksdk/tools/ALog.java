// Stand-in for the Aliyun link SDK tools' ALog (not served by any registry): keeps its level.
package com.aliyun.alink.linksdk.tools;

/**
 * Log of the link SDK tools.
 */
public class ALog {

    private static byte level;

    public static void setLevel(byte newLevel) {
        level = newLevel;
    }

    public static byte getLevel() {
        return level;
    }
}
