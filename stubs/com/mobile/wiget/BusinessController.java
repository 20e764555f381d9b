// Stand-in for the maker's SDK BusinessController (SDK not in this code): writes to the TDDataSDK stand-in.
package com.mobile.wiget;

import com.mobile.opensdk.bean.GroupInfo;
import com.mobile.tddatasdk.sdk.TDDataSDK;

/**
 * Business calls that change stored account data.
 */
public class BusinessController {
    private static final BusinessController instance = new BusinessController();

    public static BusinessController getInstance() {
        return instance;
    }

    /**
     * Stores the use count of the group with this id.
     */
    public void updateUseCount(String groupId, int useCount) {
        for (GroupInfo group : TDDataSDK.getInstance().getFavouriteGroupListFromDB(0)) {
            if (group.getGroup_id() != null && group.getGroup_id().equals(groupId)) {
                group.setUse_count(useCount);
            }
        }
    }
}
