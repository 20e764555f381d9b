// Stand-in for the maker's open SDK bean GroupInfo (SDK not in this code): keeps what it is given.
package com.mobile.opensdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A favourite group of channels.
 */
public class GroupInfo implements Serializable {
    private String group_id;
    private String group_name;
    private int use_count;
    private List<GroupChannel> group_channels;

    public GroupInfo() {
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getUse_count() {
        return use_count;
    }

    public void setUse_count(int use_count) {
        this.use_count = use_count;
    }

    public void setGroup_channels(List<GroupChannel> group_channels) {
        this.group_channels = group_channels;
    }
}
