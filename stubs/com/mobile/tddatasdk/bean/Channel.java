// Stand-in for the maker's data SDK bean Channel (SDK not in this code): keeps what it is given.
package com.mobile.tddatasdk.bean;

/**
 * A channel of a host.
 */
public class Channel {
    private String strId;
    private String strHostId;
    private int iNum;
    private String strCaption;

    public Channel() {
    }

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public String getStrHostId() {
        return strHostId;
    }

    public void setStrHostId(String strHostId) {
        this.strHostId = strHostId;
    }

    public int getiNum() {
        return iNum;
    }

    public void setiNum(int iNum) {
        this.iNum = iNum;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }
}
