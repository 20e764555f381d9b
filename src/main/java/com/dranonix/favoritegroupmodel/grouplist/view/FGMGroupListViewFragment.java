package com.dranonix.favoritegroupmodel.grouplist.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.commonlibrary.business.favoriteGroupModule.event.FavoriteRefreshFinish;
import com.mobile.commonlibrary.common.utils.AppUtils;
import com.mobile.opensdk.bean.GroupInfo;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.favoritegroupmodel.R;
import com.dranonix.favoritegroupmodel.channellist.view.FGMGroupChannelListViewFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The favorites tab: a row of group names above one FGMGroupChannelListViewFragment, which shows the
 * channels of the selected group.
 */
@Route(path = "/favoritegroupmodel/view/FGMGroupListViewFragment")
public class FGMGroupListViewFragment extends Fragment {

    private LinearLayout llGroupNames;
    private View groupNamesBar;
    private FGMGroupChannelListViewFragment channelListFragment;

    private List<GroupInfo> groupList = new ArrayList<>();
    private GroupInfo currentGroupInfo;
    private boolean reDeviceLogin; //是否显示重新获取设备列表的横栏

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgm_fragment_fgm_group_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        groupNamesBar = view.findViewById(R.id.hsv_fgm_group_names);
        llGroupNames = view.findViewById(R.id.ll_fgm_group_names);

        // A restored child is reused; otherwise one channel-list fragment is added to the container.
        Fragment child = getChildFragmentManager().findFragmentById(R.id.fl_fgm_group_content);
        if (child instanceof FGMGroupChannelListViewFragment) {
            channelListFragment = (FGMGroupChannelListViewFragment) child;
        } else {
            channelListFragment = new FGMGroupChannelListViewFragment();
            getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_fgm_group_content, channelListFragment)
                .commitNow();
        }
        // The pager may have marked this tab visible before the child existed.
        if (getUserVisibleHint()) {
            channelListFragment.setUserVisibleHint(true);
        }

        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The groups are read from the local store; the same group stays selected when it still exists.
        int sortType = AppUtils.getDevSortType(getContext());
        pickGroup(TDDataSDK.getInstance().getFavouriteGroupListFromDB(sortType));
    }

    /**
     * The channel list posts the groups after each load or refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteRefreshFinish(FavoriteRefreshFinish event) {
        if (event == null) {
            return;
        }
        pickGroup(event.getGroupList());
    }

    /**
     * Selects the group with the current group's id, else the first group, else none, and redraws
     * the names.
     */
    private void pickGroup(List<GroupInfo> groups) {
        groupList = groups == null ? new ArrayList<GroupInfo>() : groups;
        GroupInfo picked = null;
        if (currentGroupInfo != null) {
            for (GroupInfo groupInfo : groupList) {
                if (groupInfo != null && TextUtils.equals(groupInfo.getGroup_id(), currentGroupInfo.getGroup_id())) {
                    picked = groupInfo;
                    break;
                }
            }
        }
        if (picked == null && !groupList.isEmpty()) {
            picked = groupList.get(0);
        }
        selectGroup(picked);
    }

    /**
     * Shows the channels of the given group (null shows the empty view).
     */
    private void selectGroup(GroupInfo groupInfo) {
        currentGroupInfo = groupInfo;
        showGroupNames();
        if (channelListFragment != null) {
            channelListFragment.setCurrentGroupInfo(groupInfo);
        }
    }

    /**
     * One name per group; the selected one is marked selected. A tap selects that group.
     */
    private void showGroupNames() {
        if (llGroupNames == null) {
            return;
        }
        llGroupNames.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final GroupInfo groupInfo : groupList) {
            if (groupInfo == null) {
                continue;
            }
            TextView tvName = (TextView) inflater.inflate(R.layout.fgm_item_group_name, llGroupNames, false);
            tvName.setText(groupInfo.getGroup_name());
            tvName.setSelected(groupInfo == currentGroupInfo);
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectGroup(groupInfo);
                }
            });
            llGroupNames.addView(tvName);
        }
        groupNamesBar.setVisibility(llGroupNames.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public boolean isReDeviceLogin() {
        return reDeviceLogin;
    }

    /**
     * Called once the flag has been handed to the device tab, so it is cleared.
     */
    public void setReDeviceLogin() {
        reDeviceLogin = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (channelListFragment != null) {
            channelListFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (channelListFragment != null) {
            channelListFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        llGroupNames = null;
        groupNamesBar = null;
    }
}
