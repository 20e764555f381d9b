/*
 * Loads the favorite device group list for the logged-in user through TDDataSDK and pushes the
 * result to the attached view. The view is held in mView from construction until onDetach clears
 * it. Every entry point and every async callback checks it first, so results that arrive after
 * detach are dropped. A persisted AppUtils flag decides whether the SDK fetches from the web, and
 * a successful non-sort load clears that flag.
 */
package com.belrotor.manager.presenter;

import android.content.Context;

import com.belrotor.R;
import com.belrotor.manager.contract.DMManagerDeviceHomeContract;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.commonlibrary.common.common.User;
import com.mobile.commonlibrary.common.utils.AppUtils;
import com.mobile.commonlibrary.common.utils.LoginUtils;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclstring.BCLStringUtils;

import java.util.List;

public class DMManagerDeviceHomePresenter implements DMManagerDeviceHomeContract.DMManagerDeviceHomePresenter {

    private DMManagerDeviceHomeContract.DMManagerDeviceHomeView mView;

    /**
     * Leaves mView null, so getFavoriteGroupList does nothing for an instance built this way.
     */
    public DMManagerDeviceHomePresenter() {
    }

    public DMManagerDeviceHomePresenter(DMManagerDeviceHomeContract.DMManagerDeviceHomeView view) {
        this.mView = view;
    }

    @Override
    public void getFavoriteGroupList(final boolean isOnSortEvent) {
        if (mView == null) {
            return;
        }
        Context context = mView.getContext();
        User user = LoginUtils.getUserInfo(context);
        // The failure callback runs before the progress dialog is shown, so there is no dialog
        // left to hide.
        if (user == null) {
            BCLLog.e("user == null");
            mView.onGetGroupFailed();
            return;
        }
        mView.showMyProgressDialog();
        //排序方式
        int iSortType = AppUtils.getDevSortType(context);
        boolean needRefreshFavoriteGroupListFromWeb = AppUtils.getNeedRefreshFavoriteGroupListFromWeb(context);
        // A sort-triggered reload never asks for a web refresh and never clears the stored flag,
        // so a pending web refresh survives until the next non-sort call.
        if (isOnSortEvent) {
            needRefreshFavoriteGroupListFromWeb = false;
        }
        TDDataSDK.getInstance().getGroupList(user.getStrId(), user.getLoginId(), iSortType, needRefreshFavoriteGroupListFromWeb, new TDDataSDKLisenter.GetFavoriteGroupListListener() {
            @Override
            public void onSuccess(List<?> groupList) {
                if (mView != null) {
                    mView.hiddenProgressDialog();
                    mView.onGetGroupSuccess((List) groupList, false);
                    if (!isOnSortEvent) {
                        AppUtils.setNeedRefreshFavoriteGroupListFromWeb(mView.getContext(), false);
                    }
                }
            }

            @Override
            public void onFailed(List<?> groupList, int result) {
                if (mView != null) {
                    mView.hiddenProgressDialog();
                    //网络不给力,刷新设备管理列表失败
                    mView.showToast(BCLStringUtils.getString(R.string.fgm_refresh_group_fail));
                    // On failure the SDK may still return a list. A non-empty one is shown after
                    // the toast, while an empty or null one reports failure.
                    if (groupList != null && !groupList.isEmpty()) {
                        mView.onGetGroupSuccess((List) groupList, false);
                    } else {
                        mView.onGetGroupFailed();
                    }
                }
            }
        });
    }

    @Override
    public void devSortByType(int iSortType) {
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void onDetach() {
        mView = null;
    }
}
