package com.belrotor.manager.contract;

import android.content.Context;

import com.mobile.commonlibrary.common.mvp.base.ImpBasePresenter;
import com.mobile.commonlibrary.common.mvp.base.ImpBaseView;
import com.mobile.opensdk.bean.GroupInfo;

import java.util.List;

/**
 * MVP contract for the device home screen.
 */
public class DMManagerDeviceHomeContract {

    public interface DMManagerDeviceHomeView extends ImpBaseView {
        Context getContext();

        void onGetGroupFailed();

        void onGetGroupSuccess(List<GroupInfo> groups, boolean hasMore);

        void showToast(String message);
    }

    public interface DMManagerDeviceHomePresenter extends ImpBasePresenter {

        /**
         * When true, the groups are only re-sorted and no web refresh is made.
         */
        void getFavoriteGroupList(boolean isOnSortEvent);

        void devSortByType(int iSortType);
    }
}
