// Stand-in for the maker's data SDK bean RemoteConfigInfo (SDK not in this code): keeps what it is given.
package com.mobile.tddatasdk.bean;

/**
 * One ability (config name and state) of a device or channel.
 */
public class RemoteConfigInfo {
    private String id;
    private String configName;
    private int state;
    private String devId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
