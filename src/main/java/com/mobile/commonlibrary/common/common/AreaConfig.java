package com.mobile.commonlibrary.common.common;

/**
 * Area settings of the account. jpushRegion is a JSON object: soft type -> push region.
 */
public class AreaConfig {
    private String jpushRegion;

    public AreaConfig(String jpushRegion) {
        this.jpushRegion = jpushRegion;
    }

    public String getJpushRegion() {
        return jpushRegion;
    }
}
