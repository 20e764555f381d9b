// Stand-in for the maker's device SDK constants com.mobile.basesdk.config.Enum (SDK not in this code).
package com.mobile.basesdk.config;

/**
 * SDK constants.
 */
public class Enum {

    /**
     * Device types, compared by value with Host.getiDevTypeId().
     */
    public enum DevType {
        IpCamera(1);

        private final int value;

        DevType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
