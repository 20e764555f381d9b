/*
 * EventBus payload carrying the refreshed favorite group list; the list is passed through by
 * reference as given, so it may be null and is the sender's own list.
 */
package com.mobile.commonlibrary.business.favoriteGroupModule.event;

import com.mobile.opensdk.bean.GroupInfo;

import java.util.List;

/**
 * EventBus event: the favorite groups were refreshed.
 */
public class FavoriteRefreshFinish {
    private List<GroupInfo> groupList;

    public FavoriteRefreshFinish(List<GroupInfo> groupList) {
        this.groupList = groupList;
    }

    public List<GroupInfo> getGroupList() {
        return groupList;
    }
}
