/*
 * Plain mutable bean of the logged-in user with four string fields, all null until set; AppUtils
 * rewrites only phoneNum and email from an MQTT user-change message.
 */
package com.mobile.commonlibrary.common.common;

/**
 * The logged-in user.
 */
public class User {
    private String strId;
    private String loginId;
    private String phoneNum;
    private String email;

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
