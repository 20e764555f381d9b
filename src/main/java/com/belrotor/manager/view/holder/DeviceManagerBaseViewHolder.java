/*
 * RecyclerView holder base for device list rows. It wires the ad area found in the item layout,
 * decides whether update badges apply to a host, and places a native ad below a row. Most row
 * actions (play, stop, click setters, signal and battery updates) are empty hooks here that
 * subclasses can override. User actions leave through the DMManagerDeviceDelegate passed to
 * setDelegate. The ad logic shares a caller-owned map from list position to shown flag, which
 * showDeviceAdView rewrites in place and its callbacks update later; update checks fetch a
 * CheckUpdateProvider through ARouter on each call.
 */
package com.belrotor.manager.view.holder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrotor.R;
import com.belrotor.manager.contract.DMManagerDeviceContract;
import com.mobile.basesdk.bean.NewCloudVersionInfo;
import com.mobile.commonlibrary.business.adModule.callback.DeviceNativeCallBack;
import com.mobile.commonlibrary.business.adModule.provider.AdProvider;
import com.mobile.commonlibrary.business.deviceConfigModule.provider.CheckUpdateProvider;
import com.mobile.commonlibrary.common.bean.CloudUpdateInfo;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.tddatasdk.bean.Host;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceManagerBaseViewHolder extends RecyclerView.ViewHolder {

    /*设备广告容器*/
    private FrameLayout flAdContent;

    /*设备广告布局*/
    private LinearLayout llAdContent;

    /**
     * Kept hidden while an ad loads and shown only once the ad reports exposure; a closed or
     * failed ad hides it again.
     */
    private View vwAdView;

    /**
     * May stay null; the ad load callback checks it before asking whether the more menu is open.
     */
    public DMManagerDeviceDelegate managerDeviceDelegate;

    public void setDelegate(DMManagerDeviceDelegate delegate) {
        this.managerDeviceDelegate = delegate;
    }

    /**
     * Row actions are reported to the owner through this interface, mostly keyed by host id and
     * channel index.
     */
    public interface DMManagerDeviceDelegate {
        //添加设备
        void onClicAddDevice();

        //设置
        void onClicSetting(String hostId, int iChannelId);

        //升级
        void onClicUpdate(String hostId, int iChannelId);

        //分享
        void onClicShare(String hostId);

        //回放
        void onClicPlayBack(String hostId, int iChannelId, int playBackType, int isNVR);

        //关闭/打开设备
        void onClicDevicePowerOn(String hostId);

        void itemOnClickFullScreen(Host host);

        void itemOnClickActive(Host host);

        void onClickMore(DeviceManagerViewHolder holder);

        void stopCurrentPlayVideo();

        void onClickRefresh();

        void onClickHideDevMore(RelativeLayout rlDevMore);

        void onClickMore(RelativeLayout rlDevMore, View viewDevMore, int iTop, int iBottom, RelativeLayout layout);

        //更新的Hosts使用次数
        void updateHostUseCount(String strHostId);

        //停止其它播放窗口
        void stopOtherHolderPlayVideo(DeviceManagerViewHolder deviceManagerViewHolder);

        void scrollToTop(int position);

        boolean isOnClickMore();

        int clickMorePosition();

        boolean checkWifi(Host host, DMManagerDeviceContract.ConnectApCallback connectApCallback);

        void showWifiAndBatteryDialog(String strHostId);

        void goToPayActivity(Host connectHost);

        void notifyItemChanged(int positionInList);

        void startLiteModel(Host host, int intentCount);

        void resetRestartPlayStatues();
    }

    /**
     * Looks up the ad container, its wrapper and the marker view once, so showDeviceAdView can
     * toggle them on each bind.
     */
    public DeviceManagerBaseViewHolder(View itemView) {
        super(itemView);
        llAdContent = itemView.findViewById(R.id.ll_ad_content);
        flAdContent = itemView.findViewById(R.id.fl_ad_content);
        vwAdView = itemView.findViewById(R.id.vw_ad_view);
    }

    public void setClickPlayBack() {
    }

    public void setClickPowerOn() {
    }

    public void setClickConfig() {
    }

    public void setClickFullScreen() {

    }

    public void updateWifiOr4GSignalLevel(int iLevel) {

    }

    public void updateBatteryState(int iLevel, int iState) {

    }

    public View getRpmRealPlayView() {
        return null;
    }

    public void setClickDevOffline() {
    }

    public void startPlay(int iPosition, boolean isRestart) {

    }

    public void stopPlay() {

    }

    public boolean isPlay() {
        return false;
    }

    public void setPlay(boolean isPlay) {
    }

    public void getDeviceIp() {

    }

    // 设备更新
    public void setClickUpdate() {
    }

    // 关注项更新
    public void setClickFocusUpdate() {

    }

    public void setClickplayOrStop() {

    }

    /**
     * Checks run in order, and the first that fails hides the update entry: shared hosts, then
     * hosts whose easy device is missing or not admin-authenticated, then a bind status of 2.
     * Example: an owned host with admin auth and bind status 1 returns true.
     */
    public boolean checkIsCanShowUpdate(Host host) {
        //分享的账户
        if (host.getStrOwnerId().equals("THIS_OWNER_ID_MEANS_THE_HOST_ADDED_BY_SHARED") || host.isShare()) {
            return false;
        }

        // 是否被管理员用户登录的
        TDEasyDevice easyDevice = TDEasySDK.getInstance().getEasyDevice(host.getStrId());
        if (easyDevice == null || !easyDevice.isAdminAuth()) {
            return false;
        }

        // 绑定状态为2时不显示升级
        if (host.getBindStatus() == 2) {
            return false;
        }

        return true;
    }

    public boolean checkUpdateInfo(Host host) {
        // The provider is fetched through ARouter by path on every call; if it comes back null, no
        // update is reported.
        CheckUpdateProvider provider = (CheckUpdateProvider) ARouter.getInstance().build("/deviceupdatemodule/checkupdate/provider/CheckUpdateProviderImpl").navigation();
        if (provider == null)
            return false;

        CloudUpdateInfo deviceUpdateInfo = provider.getCloudUpdateInfoByDeviceId(host.getStrId());
        if (deviceUpdateInfo == null)
            return false;

        // There are two sources. The new cloud info decides from version status and package type;
        // otherwise the per-channel flag array is scanned.
        if (deviceUpdateInfo.isNewCloudUpdateEnable()) {
            NewCloudVersionInfo info = deviceUpdateInfo.getNewCloudUpdateInfo();
            if (info == null)
                return false;

            // Status 1 with any package type except 2 counts as an update. Type 1 is the case
            // isForceUpdate reports as forced, so every forced update also passes this check.
            if ((info.getNewVersionStatus() == 1) && (info.getPackagetype() != 2)) {
                return true;
            }
        } else {

            int[] needUpdateChn = deviceUpdateInfo.getNeedUpdateChn();
            if (needUpdateChn == null) {
                BCLLog.e("device needUpdateChn= null");
                return false;
            }

            // Returns on the first matching entry. IP cameras match the value 1 and other device
            // types match only 0x7FFFFFFF, so an empty array yields false.
            for (int channelInfo : needUpdateChn) {
                if (host.getiDevTypeId() == com.mobile.basesdk.config.Enum.DevType.IpCamera.getValue()) {
                    if (channelInfo == 1) {
                        return true;
                    }
                } else {
                    if (channelInfo == 0x7FFFFFFF) {
                        return true;
                    }
                }
            }

        }

        return false;
    }

    public boolean isForceUpdate(Host host) {

        if (host == null)
            return false;

        CheckUpdateProvider provider = (CheckUpdateProvider) ARouter.getInstance().build("/deviceupdatemodule/checkupdate/provider/CheckUpdateProviderImpl").navigation();
        if (provider == null)
            return false;

        CloudUpdateInfo deviceUpdateInfo = provider.getCloudUpdateInfoByDeviceId(host.getStrId());
        if (deviceUpdateInfo == null)
            return false;

        // Only the new cloud info can mark an update as forced; on the channel-array path this
        // returns false.
        if (deviceUpdateInfo.isNewCloudUpdateEnable()) {
            NewCloudVersionInfo info = deviceUpdateInfo.getNewCloudUpdateInfo();
            if (info == null)
                return false;

            if ((info.getNewVersionStatus() == 1) && (info.getPackagetype() == 1)) {
                return true;
            }
        }

        return false;
    }

    public void setClickShare() {
    }

    public boolean isTopCanSee() {


        return false;
    }

    public boolean isBottomCanSee() {

        return false;
    }

    public void setOnClickMore() {

    }

    public void noNetwork() {

    }

    public void setStartPlay() {

    }

    public void refreshDevUpload(boolean refresh) {

    }

    /**
     * Shows, reuses or loads the native ad below the row at position, using showStatusMap (list
     * position to whether an ad has been exposed there). The map belongs to the caller and is
     * changed in place, both here and later from the ad callbacks.
     */
    public void showDeviceAdView(Activity activity, Map<Integer, Boolean> showStatusMap, List<Host> hostList, int position) {

        if (activity == null) {
            BCLLog.e("activity == null");
            return;
        }

        if (showStatusMap == null || showStatusMap.isEmpty()) {
            BCLLog.e("adShowStatus == null || adShowStatus.isEmpty()");
            return;
        }

        if (hostList == null) {
            BCLLog.e("mHostList == null");
            return;
        }

        //默认应该显示到的位置
        int iFinalPosition = position + 1;

        int iHostsSum = hostList.size();

        Set<Map.Entry<Integer, Boolean>> entries = showStatusMap.entrySet();
        if (entries == null) {
            return;
        }

        Iterator<Map.Entry<Integer, Boolean>> iterator = entries.iterator();
        if (iterator == null) {
            return;
        }
        // Moves are collected in a side map because entries cannot be added to the map while
        // iterating its entry set; only removal goes through the iterator.
        Map<Integer, Boolean> movedStatus = new HashMap<>();

        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> next = iterator.next();
            if (next == null) {
                continue;
            }

            Integer key = next.getKey();
            Boolean value = next.getValue();
            //若 item 列表大于list 长度 表明被删除函数 需在重新排序及计算
            if (key > iHostsSum) {
                // Slots beyond the host count are folded onto the last slot. Example: 3 hosts and
                // {2=true, 5=false} become {2=true, 3=false}; if several keys are too large, the
                // one visited last decides the value at 3.
                iterator.remove();
                movedStatus.put(iHostsSum, value);
            }
        }
        showStatusMap.putAll(movedStatus);

        // The target slot is one past the row index, so row 2 owns slot 3. A slot missing from the
        // map gets no ad area: with the map above, position 0 gives slot 1, which is absent, so
        // the container is hidden.
        if (!showStatusMap.containsKey(iFinalPosition)) {
            //不包含目标位置 列表少于item 隐藏
            llAdContent.setVisibility(View.GONE);
            return;
        }

        AdProvider mAdProvider = (AdProvider) ARouter.getInstance().build("/admodule/service/AdServiceImpl").navigation();

        //是否显示了广告
        boolean isShowDevAd = showStatusMap.get(iFinalPosition);
        // An ad already exposed at this slot only needs its container made visible; no new load
        // starts.
        if (isShowDevAd) {
            //以显示广告界面
            llAdContent.setVisibility(View.VISIBLE);
            return;
        }

        //未显示 则进行加载广告
        llAdContent.setVisibility(View.GONE);
        // Before loading, the provider's loading state and fail count are reset, and the container
        // is shown with the marker hidden until exposure.
        if (mAdProvider != null) {
            mAdProvider.setNativeLoading(false);
        }
        llAdContent.setVisibility(View.VISIBLE);
        vwAdView.setVisibility(View.GONE);
        if (mAdProvider != null) {
            mAdProvider.resetLoadFailTimes();
        }

        if (mAdProvider != null) {
            mAdProvider.loadDeviceNative(activity, flAdContent, new DeviceNativeCallBack() {
                @Override
                public void onDeviceAdLoadSuccess() {

                    // If the more menu was opened while the ad loaded, the loaded ad is not shown.
                    if (managerDeviceDelegate != null && managerDeviceDelegate.isOnClickMore()) {
                        BCLLog.d("The device list advertisement does not need to be displayed because more pages have been opened");
                        return;
                    }

                    if (mAdProvider != null) {
                        mAdProvider.showDeviceNative();
                    }
                }

                @Override
                public void onDeviceAdExposureSuccess() {
                    // Recording true here is what lets later binds of the same slot skip loading.
                    showStatusMap.put(iFinalPosition, true);
                    vwAdView.setVisibility(View.VISIBLE);
                    if (mAdProvider != null) {
                        mAdProvider.setDeviceAdNextShowTime();
                    }
                }

                @Override
                public void onDeviceAdClose() {
                    llAdContent.setVisibility(View.GONE);
                    vwAdView.setVisibility(View.GONE);
                    //设备广告主动关闭后
                    if (mAdProvider != null) {
                        // Tells the provider the user closed this ad; the slot's map entry is not
                        // changed here.
                        mAdProvider.setSelfCloseDeviceAd(true);
                    }
                }

                @Override
                public void onDeviceAdFail() {
                    // A failed load leaves the map entry false, so the next bind of this slot
                    // tries again.
                    llAdContent.setVisibility(View.GONE);
                    vwAdView.setVisibility(View.GONE);
                }
            });

        }

    }

    public void changeRealPlayWindow(int mWindowIndex, boolean isFullScreen) {
    }
}
