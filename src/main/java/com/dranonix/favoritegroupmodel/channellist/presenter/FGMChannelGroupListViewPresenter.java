/*
 * Loads the logged-in user's favorite groups through TDDataSDK and hands them to the view, after
 * attaching each group's channels read from the local database. A stored flag decides whether the
 * SDK refreshes from the network; sort-triggered loads never do, and a successful non-sort load
 * clears the flag. Also builds channel cover file paths from a host id and channel number, and
 * opens live playback for a group channel while incrementing its use count. onDetach nulls mView,
 * and both SDK callbacks check it before touching the view.
 */
package com.dranonix.favoritegroupmodel.channellist.presenter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.commonlibrary.common.common.AnimConfig;
import com.mobile.commonlibrary.common.common.AppMacro;
import com.mobile.commonlibrary.common.common.User;
import com.mobile.commonlibrary.common.utils.AppUtils;
import com.mobile.commonlibrary.common.utils.LoginUtils;
import com.mobile.opensdk.bean.GroupChannel;
import com.mobile.opensdk.bean.GroupInfo;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.wiget.BusinessController;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclstring.BCLStringUtils;
import com.dranonix.favoritegroupmodel.R;
import com.dranonix.favoritegroupmodel.channellist.contract.FGMChannelGroupListViewContract;
import com.dranonix.statisticmodule.manager.StatisticManager;

import java.util.List;

public class FGMChannelGroupListViewPresenter implements FGMChannelGroupListViewContract.Presenter {
    private FGMChannelGroupListViewContract.View mView;

    public FGMChannelGroupListViewPresenter(FGMChannelGroupListViewContract.View view) {
        mView = view;
    }

    @Override
    public void getFavoriteGroupList(final boolean isOnSortEvent) {
        if (mView == null) {
            return;
        }

        // The dialog is only shown when the view is visible, but both callbacks hide it
        // unconditionally.
        if (mView.isCurrentViewShow()) {
            mView.showMyProgressDialog();
        }

        User user = LoginUtils.getUserInfo(mView.getContext());
        // With no logged-in user, the load stops here and the view gets neither a success nor a
        // failure call.
        if (user == null) {
            BCLLog.e("user == null");
            if (mView != null) {
                mView.hiddenProgressDialog();
            }
            return;
        }

        int sortType = AppUtils.getDevSortType(mView.getContext());
        boolean isNeedRefreshFromWeb = AppUtils.getNeedRefreshFavoriteGroupListFromWeb(mView.getContext());

        // 排序事件触发时不从网络更新, 只做排序后的数据显示
        isNeedRefreshFromWeb = isOnSortEvent ? false : isNeedRefreshFromWeb;

        // The callback can arrive after onDetach, which is why each branch rechecks mView.
        TDDataSDK.getInstance().getGroupList(user.getStrId(), user.getLoginId(), sortType,
                isNeedRefreshFromWeb, new TDDataSDKLisenter.GetFavoriteGroupListListener() {
            @Override
            public void onSuccess(List<?> list) {
                if (mView != null) {
                    mView.hiddenProgressDialog();

                    // 把数据库中的group对应的通道信息拿出来，给GroupInfo实例，并返回列表
                    List<GroupInfo> groupInfos = (List<GroupInfo>) list;
                    // Null groups are skipped but stay in the list passed to the view.
                    for (GroupInfo groupInfo : groupInfos) {
                        if (groupInfo == null) {
                            continue;
                        }
                        groupInfo.setGroup_channels(TDDataSDK.getInstance().getGroupChannelListFromDB(groupInfo.getGroup_id()));
                    }
                    mView.onGetGroupSuccess(groupInfos);
                    // 更新成功之后，该标志位置false
                    if (!isOnSortEvent) {
                        // Clearing the flag makes later loads use local data until something sets
                        // it again.
                        AppUtils.setNeedRefreshFavoriteGroupListFromWeb(mView.getContext(), false);
                    }
                }
            }

            @Override
            public void onFailed(List<?> list, int errorCode) {
                if (mView != null) {
                    mView.hiddenProgressDialog();
                    // The failure toast is shown even when a fallback list is returned.
                    mView.showToast(BCLStringUtils.getString(R.string.fgm_refresh_group_fail));
                    if (list != null && !list.isEmpty()) {
                        // A non-empty list on failure is displayed as a success, without channels
                        // attached from the database.
                        mView.onGetGroupSuccess((List<GroupInfo>) list);
                    } else {
                        mView.onGetGroupFailed();
                    }
                }
            }
        });
    }

    @Override
    public String getCoverFirstFromPath(String hostId, int iNum) {
        // Each guard returns an empty path: no host id, unknown host, or a host with no channels.
        if (TextUtils.isEmpty(hostId)) {
            return "";
        }
        if (TDDataSDK.getInstance().getHostById(hostId) == null) {
            return "";
        }

        List<Channel> channels = TDDataSDK.getInstance().getAllChannels(hostId);
        if (channels == null || channels.isEmpty()) {
            return "";
        }

        Channel channel = null;
        for (Channel channelTemp : channels) {
            if (channelTemp == null) {
                continue;
            }
            // Takes the first non-null channel whose number matches; later duplicates are ignored.
            if (channelTemp.getiNum() == iNum) {
                channel = channelTemp;
                break;
            }
        }

        if (channel == null) {
            return "";
        }
        // For example, host "h1" with channel id "c2" gives CHANNEL_IMAGE_PATH followed by
        // "h1-c2-v.jpg".
        return AppMacro.CHANNEL_IMAGE_PATH + hostId + "-" + channel.getStrId() + "-v.jpg";
    }

    /**
     * Not part of the contract, so callers invoke it on this class directly.
     */
    public void onGroupClickPlay(GroupInfo groupInfo, GroupChannel groupChannel, int position) {
        if (mView == null) {
            return;
        }

        if (groupInfo == null || groupChannel == null) {
            // Shown through ToastUtils rather than the view.
            ToastUtils.showShort(BCLStringUtils.getString(R.string.fgm_can_not_play));
            return;
        }

        // The group and channel are passed as serializable extras to the route registered for live
        // playback.
        ARouter.getInstance().build("/realplaymodule/RPMRealPlayActivity")
                .withSerializable("groupInfo", groupInfo)
                .withSerializable("groupChannel", groupChannel)
                .withTransition(AnimConfig.SLIDE_IN_FROM_RIGHT, AnimConfig.SLIDE_NO_ANIM)
                .navigation(mView.getContext());

        StatisticManager.getInstance().onEvent(mView.getContext(), "fgm_play_favorite_group");
        // The in-memory count is increased first, so the value persisted next matches what the
        // list shows.
        groupInfo.setUse_count(groupInfo.getUse_count() + 1);
        BusinessController.getInstance().updateUseCount(groupInfo.getGroup_id(), groupInfo.getUse_count());
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void onDetach() {
        // Dropping the view turns any late SDK callback into a no-op.
        mView = null;
    }
}
