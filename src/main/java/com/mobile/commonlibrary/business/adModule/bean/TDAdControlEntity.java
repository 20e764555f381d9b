package com.mobile.commonlibrary.business.adModule.bean;

/**
 * EventBus event: the user switched ads on or off.
 */
public class TDAdControlEntity {
    private boolean adChecked;

    public TDAdControlEntity(boolean adChecked) {
        this.adChecked = adChecked;
    }

    public boolean isAdChecked() {
        return adChecked;
    }
}
