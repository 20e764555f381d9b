package com.belrotor.manager.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrotor.R;
import com.belrotor.manager.view.holder.DeviceManagerViewHolder;
import com.mobile.commonlibrary.common.eventbus.CLStopPlayMessage;
import com.mobile.commonlibrary.common.utils.AppUtils;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Device list tab: the SDK's hosts sorted by the stored sort type. Live video is not rebuilt here;
 * the video members keep plain state and the rows' play flags.
 */
public class DMManagerDeviceFragment extends Fragment {

    private RecyclerView rvDeviceList;
    private DeviceListAdapter adapter;
    private List<Host> hostList = new ArrayList<>();
    /**
     * Ad slots by key (list position + 1), see DeviceManagerBaseViewHolder.showDeviceAdView. One
     * slot, after the first row.
     */
    private Map<Integer, Boolean> adShowStatus = new HashMap<>();
    private DMManagerDeviceFragmentDelegate delegate;

    private boolean isOnClickMore;
    private boolean isFullScreen;
    private boolean orientationListenerEnable;
    private boolean showReDeviceLogin;
    private String pushHostId;
    private String pushMessage;
    private int pushChannelId;
    private Intent relayParams;

    public interface DMManagerDeviceFragmentDelegate {

    }

    public static DMManagerDeviceFragment newInstance() {
        return new DMManagerDeviceFragment();
    }

    public DMManagerDeviceFragment() {
        adShowStatus.put(1, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dm_fragment_device_list, container, false);
        rvDeviceList = view.findViewById(R.id.rv_device_list);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DeviceListAdapter();
        rvDeviceList.setAdapter(adapter);
        updateAllHostListItem();
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Devices or the sort type may have changed on another screen.
        updateAllHostListItem();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        rvDeviceList = null;
        adapter = null;
    }

    public void setDelegate(DMManagerDeviceFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Reloads the hosts from the SDK with the stored sort type.
     */
    public void updateAllHostListItem() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        showHosts(TDDataSDK.getInstance().getHostList(AppUtils.getDevSortType(context)));
    }

    public void onSortChange(int type) {
        showHosts(TDDataSDK.getInstance().getHostList(type));
    }

    private void showHosts(List<Host> hosts) {
        hostList = hosts == null ? new ArrayList<Host>() : hosts;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public List<Host> getDeviceList() {
        return hostList;
    }

    public int getDeviceNum() {
        return hostList.size();
    }

    public void autoScrollToTop(int position) {
        if (rvDeviceList != null) {
            rvDeviceList.scrollToPosition(position);
        }
    }

    /**
     * Another screen (the search) is about to play: every row stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopPlay(CLStopPlayMessage message) {
        stopAllVideo(false);
    }

    /**
     * Stops every row that is bound now. The rows keep no video of their own, so there is
     * nothing to keep for the flag.
     */
    public void stopAllVideo(boolean isRelease) {
        if (rvDeviceList == null) {
            return;
        }
        for (int i = 0; i < rvDeviceList.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rvDeviceList.getChildViewHolder(rvDeviceList.getChildAt(i));
            if (holder instanceof DeviceManagerViewHolder) {
                ((DeviceManagerViewHolder) holder).stopPlay();
                ((DeviceManagerViewHolder) holder).setPlay(false);
            }
        }
    }

    /**
     * Leaves the landscape live view: the more panel and full screen close.
     */
    public void hideReadPlayHor() {
        isOnClickMore = false;
        isFullScreen = false;
    }

    /**
     * Ends the more panel's animation, which closes the panel.
     */
    public void doAnimation() {
        isOnClickMore = false;
    }

    public boolean isOnClickMore() {
        return isOnClickMore;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setOrientationListenerEnable(boolean enable) {
        orientationListenerEnable = enable;
    }

    public void setPushData(String strId, String message, int nChannelId) {
        pushHostId = strId;
        pushMessage = message;
        pushChannelId = nChannelId;
    }

    public void updateReDeviceLogin(boolean showReDeviceLogin) {
        this.showReDeviceLogin = showReDeviceLogin;
    }

    public void setRelayParams(Intent intent) {
        relayParams = intent;
    }

    private class DeviceListAdapter extends RecyclerView.Adapter<DeviceManagerViewHolder> {

        @NonNull
        @Override
        public DeviceManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dm_item_device_list, parent, false);
            return new DeviceManagerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceManagerViewHolder holder, int position) {
            holder.bind(hostList.get(position));
            holder.showDeviceAdView(getActivity(), adShowStatus, hostList, position);
        }

        @Override
        public int getItemCount() {
            return hostList.size();
        }
    }
}
