// Stand-in for the maker's open SDK bean GroupChannel (SDK not in this code): keeps what it is given.
package com.mobile.opensdk.bean;

import java.io.Serializable;

/**
 * One channel of a favourite group.
 */
public class GroupChannel implements Serializable {
    private String name;
    private String host_id;
    private int channel_no;
    private String group_id;

    public GroupChannel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost_id() {
        return host_id;
    }

    public void setHost_id(String host_id) {
        this.host_id = host_id;
    }

    public int getChannel_no() {
        return channel_no;
    }

    public void setChannel_no(int channel_no) {
        this.channel_no = channel_no;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
