package com.mobile.commonlibrary.common.eventbus;

/**
 * EventBus event: a video cover changed; an empty group id means all.
 */
public class NotifyVideoCoverTypeChange {
    private String groupId;

    public NotifyVideoCoverTypeChange(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
