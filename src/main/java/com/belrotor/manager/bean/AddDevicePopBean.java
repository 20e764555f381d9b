package com.belrotor.manager.bean;

/**
 * One row of the add popup: an icon and a title.
 */
public class AddDevicePopBean {

    private int drawableRes;
    private String title;

    public AddDevicePopBean(int drawableRes, String title) {
        this.drawableRes = drawableRes;
        this.title = title;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getTitle() {
        return title;
    }
}
