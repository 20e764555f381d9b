/*
 * MVP contract for the favorite group list: the View reports visibility, shows toasts and receives
 * either a group list or a failure signal, while the Presenter loads that list and resolves
 * channel cover paths.
 */
package com.dranonix.favoritegroupmodel.channellist.contract;

import android.content.Context;

import com.mobile.commonlibrary.common.mvp.base.ImpBasePresenter;
import com.mobile.commonlibrary.common.mvp.base.ImpBaseView;
import com.mobile.opensdk.bean.GroupInfo;

import java.util.List;

public class FGMChannelGroupListViewContract {

    public interface Model {

    }

    public interface View extends ImpBaseView {
        Context getContext();

        boolean isCurrentViewShow();

        void showToast(String msg);

        void onGetGroupSuccess(List<GroupInfo> list);

        void onGetGroupFailed();
    }

    public interface Presenter extends ImpBasePresenter {

        /**
         * When true, the presenter re-sorts local data without a network refresh.
         */
        void getFavoriteGroupList(boolean isOnSortEvent);

        String  getCoverFirstFromPath(String hostId, int iNum);
    }
}
