/*
 * Shows the channels of one favorite group in a list and lets the user play a channel, edit the
 * group or reload it. The group comes from the fragment arguments or from setCurrentGroupInfo, and
 * setGroupChannel reads its channels from the local database into the adapter. Pull-to-refresh,
 * the error retry button and a successful edit ask the presenter to reload the group list; a
 * successful result is sorted locally and broadcast as a FavoriteRefreshFinish event. EventBus
 * events trigger re-sorting, scrolling to the top and row redraws, while isCurrentViewShow gates
 * toasts, scrolling and the report to the home module of whether the list is near its top.
 */
package com.dranonix.favoritegroupmodel.channellist.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.commonlibrary.business.favoriteGroupModule.event.FavoriteRefreshFinish;
import com.mobile.commonlibrary.business.homeModule.provider.HomeProvider;
import com.mobile.commonlibrary.common.eventbus.NotifyVideoCoverTypeChange;
import com.mobile.commonlibrary.common.eventbus.OnDeviceScrollChange;
import com.mobile.commonlibrary.common.eventbus.OnDeviceSortTypeChange;
import com.mobile.commonlibrary.common.flavors.util.AppConfigUtil;
import com.mobile.commonlibrary.common.mvp.base.BaseFragment;
import com.mobile.commonlibrary.common.utils.AppUtils;
import com.mobile.commonlibrary.common.utils.DeviceManagerUtils;
import com.mobile.opensdk.bean.GroupChannel;
import com.mobile.opensdk.bean.GroupInfo;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclstring.BCLStringUtils;
import com.dranonix.bclstring.StringTextView;
import com.dranonix.favoritegroupmodel.R;
import com.dranonix.favoritegroupmodel.add.view.FGMAddFavoriteGroupActivity;
import com.dranonix.favoritegroupmodel.channellist.adapter.FGMChannelGroupListAdapter;
import com.dranonix.favoritegroupmodel.channellist.contract.FGMChannelGroupListViewContract;
import com.dranonix.favoritegroupmodel.channellist.presenter.FGMChannelGroupListViewPresenter;
import com.dranonix.statisticmodule.manager.StatisticManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's view for the presenter, handles clicks on the add and retry buttons, and
 * receives row play callbacks from the adapter.
 */
public class FGMGroupChannelListViewFragment extends BaseFragment implements FGMChannelGroupListViewContract.View,
    View.OnClickListener, FGMChannelGroupListAdapter.Listener {

    private RecyclerView rvGroupList;
    private FGMChannelGroupListAdapter groupListAdapter;

    private View realFooter;
    private View errorFooter;
    private View emptyView;
    private SmartRefreshLayout refreshLayout;

    private FGMChannelGroupListViewPresenter presenter;
    private HomeProvider homeProvider;

    /**
     * groupList keeps the last group list from the presenter, or an empty list after a failure;
     * groupChannels holds the channels of currentGroupInfo read from the database.
     */
    private List<GroupInfo> groupList;
    private List<GroupChannel> groupChannels;
    /**
     * Holds the last channel tapped for playback, so refresh_device_list can redraw only that row.
     */
    private GroupChannel clickGroupChannel;
    private GroupInfo currentGroupInfo;

    /**
     * Starts false, so showToast, scrollToItem and setDeviceScroll do nothing until
     * onHiddenChanged or setUserVisibleHint reports the fragment as shown.
     */
    private boolean isCurrentViewShow; //该页面是否展示的Fragment
    private int modelType; //当前的类型 区分卡片模式，传统模式
    private final int GROUP_LIST_MAX_SIZE = 100;

    /**
     * Both success codes are 100, so onActivityResult tells add and edit results apart by
     * requestCode alone.
     */
    private int requestCodeEditGroupInfo = 3001; //收藏分组编辑
    private int requestCodeEditGroupSuccess = 100; //收藏分组编辑成功的后的返回码

    private int requestAddGroupInfo = 3002; //收藏分组添加
    private int requestAddGroupInfoSuccess = 100; //收藏分组添加成功的后的返回码

    @Override
    protected void initVariables() {
        // Without arguments currentGroupInfo stays null, and setGroupChannel then shows the empty
        // view with no rows.
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentGroupInfo = (GroupInfo) bundle.getSerializable("currentGroupInfo");
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new FGMChannelGroupListViewPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fgm_fragment_fgm_group_list_view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected void initView(View view) {
        rvGroupList = view.findViewById(R.id.rv);
        rvGroupList.setLayoutManager(new LinearLayoutManager(getContext()));
        groupListAdapter = new FGMChannelGroupListAdapter();
        rvGroupList.setAdapter(groupListAdapter);
        groupListAdapter.setListener(this);

        // Inflated without attaching so the adapter can place them; realFooter is a fixed footer,
        // while emptyView and errorFooter take turns as the adapter's empty view depending on
        // whether loading failed.
        realFooter = LayoutInflater.from(getContext())
            .inflate(R.layout.fgm_list_add_layout_footer, rvGroupList, false);
        errorFooter = LayoutInflater.from(getContext())
            .inflate(R.layout.fgm_list_error_layout, rvGroupList, false);
        emptyView = LayoutInflater.from(getContext())
            .inflate(R.layout.fgm_list_add_layout_empty, rvGroupList, false);
        errorFooter.findViewById(R.id.ll_login_refresh).setOnClickListener(this);
        // The footer and the empty view both use the id iv_add, so onClick handles both add
        // buttons in one branch.
        realFooter.findViewById(R.id.iv_add).setOnClickListener(this);
        emptyView.findViewById(R.id.iv_add).setOnClickListener(this);
        ((StringTextView)emptyView.findViewById(R.id.tv_fgm_empty_desc)).setText(BCLStringUtils.getString(R.string.fgm_add_device_group));
        groupListAdapter.setFooterView(realFooter);

        LinearLayout layoutContentAdd = realFooter.findViewById(R.id.ll_content_add);
        // In lite or new-style builds only the add area inside the footer is hidden; the footer
        // itself stays attached.
        if (AppConfigUtil.getInstance().isSupportLiteView() || AppConfigUtil.getInstance().isSupportDZNewStyle()) {
            layoutContentAdd.setVisibility(View.GONE);
        }

        groupListAdapter.bindToRecyclerView(rvGroupList);
        refreshLayout = view.findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh goes through getFavoriteGroupListFromWeb, so it also sets the
                // web-refresh flag before the reload.
                getFavoriteGroupListFromWeb();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // modelType starts at 0, so the first resume pushes the mode to the adapter unless the
        // current mode is also 0; storing it afterwards stops later resumes from repeating an
        // unchanged mode.
        int currentModel = AppUtils.getModelSelectType(context);
        if (modelType != currentModel) {
            groupListAdapter.changeModelType(currentModel);
        }
        modelType = currentModel;

        setDeviceScroll();
    }

    @Override
    protected void addListener() {
        // Registration is paired with the unregister in onDestroyView; registering the same
        // subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this);
        rvGroupList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Recomputed on every scroll so the home module sees at once when the list leaves
                // or returns to its top.
                setDeviceScroll();
            }
        });
    }

    @Override
    protected void loadData() {
        setGroupChannel();
    }

    private void setGroupChannel() {
        if (currentGroupInfo != null) {
            // Channels are read from the local database only; this runs again only from loadData
            // or setCurrentGroupInfo.
            groupChannels = TDDataSDK.getInstance().getGroupChannelListFromDB(currentGroupInfo.getGroup_id());

            // Builds the adapter here when the list exists but no adapter has been created yet.
            if (rvGroupList != null && groupListAdapter == null) {
                groupListAdapter = new FGMChannelGroupListAdapter();
                rvGroupList.setAdapter(groupListAdapter);
                groupListAdapter.setListener(this);
            }

            if (groupListAdapter != null) {
                // Setting emptyView each time replaces an errorFooter left by an earlier failed
                // load.
                groupListAdapter.setEmptyView(emptyView);
                groupListAdapter.setNewData(groupChannels);
            }


        } else {
            if (groupListAdapter != null) {
                groupListAdapter.setEmptyView(emptyView);
                groupListAdapter.setNewData(null);
            }
        }
    }

    private void getFavoriteGroupListFromWeb() {
        if (presenter != null) {
            // Sets the web-refresh flag in AppUtils before asking the presenter for the unsorted
            // list; the retry and edit paths skip this flag.
            AppUtils.setNeedRefreshFavoriteGroupListFromWeb(getContext(), true);
            presenter.getFavoriteGroupList(false);
        }
    }

    /**
     * isSort is true only when the sort-type event arrives.
     */
    private void getFavoriteGroupList(boolean isSort) {
        if (presenter != null) {
            presenter.getFavoriteGroupList(isSort);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_add) {
            addGroup();
        } else if (view.getId() == R.id.ll_login_refresh) {
            getFavoriteGroupList(false);
        }
    }

    @Override
    public void onGetGroupFailed() {
        this.groupList = new ArrayList<>();
        refreshLayout.finishRefresh();
        // After a failure the error layout becomes the empty view, so its retry button calls
        // getFavoriteGroupList(false).
        groupListAdapter.setEmptyView(errorFooter);
        groupListAdapter.setNewData(null);
    }

    @Override
    public void onGetGroupSuccess(List<GroupInfo> groupList) {
        this.groupList = groupList;
        // The locally sorted list, not the raw one, is broadcast; the channel rows here are not
        // rebuilt on success.
        List<GroupInfo> groupInfoList = DeviceManagerUtils.getInstance().syncGroupInfoSortToLocal(groupList);
        refreshLayout.finishRefresh();

        EventBus.getDefault().post(new FavoriteRefreshFinish(groupInfoList));
    }

    public List<GroupInfo> getGroupList() {
        return new ArrayList<>();
    }

    @Override
    public void showToast(String message) {
        // A hidden instance shows no toast.
        if (isCurrentViewShow) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public boolean isCurrentViewShow() {
        return isCurrentViewShow;
    }

    @Override
    public void onGroupClickPlay(GroupChannel groupChannel, int clickPosition) {
        if (presenter != null) {
            clickGroupChannel = groupChannel;
            // Passes the current group with the channel and its position so the presenter knows
            // which group is playing.
            presenter.onGroupClickPlay(currentGroupInfo, groupChannel, clickPosition);
        }
    }

    /**
     * 根据通道hostid, channelno 拿到对应的封面地址
     */
    @Override
    public String getCoverFirstFromPath(String hostId, int channelNo) {
        // Returns null when there is no presenter, so callers must accept a missing cover path.
        if (presenter != null) {
            return presenter.getCoverFirstFromPath(hostId, channelNo);
        } else {
            return null;
        }
    }

    /**
     * 编辑收藏设备组
     */
    public void addGroup() {
        // With no current group nothing opens and no statistic is recorded.
        if (currentGroupInfo == null) {
            return;
        }
        Intent intent = new Intent(getContext(), FGMAddFavoriteGroupActivity.class);
        intent.putExtra("groupInfo", currentGroupInfo);
        startActivityForResult(intent, requestCodeEditGroupInfo);

        if (getActivity() != null) {
            StatisticManager.getInstance().onEvent(getActivity(), "VSM_fgm_edit_favorite_group"); //统计: 编辑收藏设备组页面
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An add result refreshes with the web flag set; an edit result reloads through the
        // presenter without it.
        if (requestCode == requestAddGroupInfo && resultCode == requestAddGroupInfoSuccess) { //添加分组成功后回调,刷新列表
            getFavoriteGroupListFromWeb();
        } else if (requestCode == requestCodeEditGroupInfo && resultCode == requestCodeEditGroupSuccess) { //编辑收藏分组成功后回调,刷新列表
            getFavoriteGroupList(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortTypeChange(OnDeviceSortTypeChange event) {
        StatisticManager.getInstance().onEvent(getContext(), "fgm_sort_group_channels");
        getFavoriteGroupList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollChange(OnDeviceScrollChange event) {
        // Only the visible fragment scrolls, so a hidden list keeps its position.
        if (isCurrentViewShow) {
            scrollToItem(0);
        }
    }

    private void scrollToItem(int pos) {
        if (rvGroupList == null || !isCurrentViewShow) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager)rvGroupList.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        LinearSmoothScroller scroller = new TopSmoothScroller(getActivity());
        scroller.setTargetPosition(pos);
        layoutManager.startSmoothScroll(scroller);
    }

    /**
     * Snaps the target item to the top or left edge and doubles the milliseconds per pixel,
     * halving the speed: at 320 dpi the base 25 ms per inch gives about 0.078 ms per pixel, so
     * 1000 pixels take about 156 ms instead of 78 ms, ignoring deceleration.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return super.calculateSpeedPerPixel(displayMetrics) * 2;
        }
    }

    /**
     * 设置 全局是否支持上下滑动
     */
    private void setDeviceScroll() {
        if (rvGroupList == null || !isCurrentViewShow) {
            return;
        }

        // Posted so the offset is read after pending layout work has run.
        rvGroupList.post(new Runnable() {
            @Override
            public void run() {
                int offset = rvGroupList.computeVerticalScrollOffset();
                BCLLog.i("setDeviceScroll", "FGMGroupListViewFragment_setDeviceScroll_scrollOffset == " + offset);

                if (homeProvider == null) { //首页对外的一些数据
                    // Looked up lazily through ARouter and cached; a null result is retried on the
                    // next call.
                    homeProvider = (HomeProvider) ARouter.getInstance().build("/homemodule/homeservice").navigation();
                }

                if (homeProvider != null) {
                    if (homeProvider.activityIsExit()) {
                        // Scrolling in the home screen stays enabled only near the top: an offset
                        // of 120 pixels gives true, 121 gives false.
                        homeProvider.setDeviceScroll(offset <= 120);
                    }
                }
            }
        });

    }

    /**
     * 设置当前选中的组并刷新通道列表
     *
     * @param listInfo 当前选中的组
     */
    public void setCurrentGroupInfo(GroupInfo listInfo) {
        this.currentGroupInfo = listInfo;
        setGroupChannel();
    }

    /*** 模式切换发来的通知刷新界面  START   *********************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh_device_list(NotifyVideoCoverTypeChange event) {
        // Without a group id every row is redrawn.
        if (event == null || TextUtils.isEmpty(event.getGroupId())) {
            if (groupListAdapter != null) {
                groupListAdapter.notifyDataSetChanged();
            }
            return;
        }

        // Only the tapped channel's row is redrawn, and only when the event names the current
        // group; rows are matched by channel number, so if the tapped channel number 3 is first
        // found at index 2, notifyItemChanged(2) runs.
        if (clickGroupChannel != null && currentGroupInfo != null && TextUtils.equals(event.getGroupId(), currentGroupInfo.getGroup_id())) {
            for (GroupChannel groupChannel : groupChannels) {
                if (groupChannel != null && clickGroupChannel.getChannel_no() == groupChannel.getChannel_no()) {
                    int position = groupChannels.indexOf(groupChannel);
                    if (groupListAdapter != null) {
                        groupListAdapter.notifyItemChanged(position);
                    }

                    return;
                }
            }
        }
    }
    /*** 模式切换发来的通知刷新界面  END   **********************************************************/

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter detaching follows unregistering, so no event or presenter callback reaches the
        // destroyed view.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    /**
     * 方法用来在fragment中添加、隐藏、显示的时候被调用。
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment stops counting as shown, and setDeviceScroll below then does nothing
        // until it is shown again.
        if (hidden) {
            isCurrentViewShow = false;
        } else {
            isCurrentViewShow = true;
        }

        setDeviceScroll();
    }

    /**
     * 根据Fragment对用户是否可见更新展示状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints and hide changes both write isCurrentViewShow, so whichever arrives
        // last decides it.
        isCurrentViewShow = isVisibleToUser;

        setDeviceScroll();
    }

    @Override
    protected void onMyDetach() {

    }

}
