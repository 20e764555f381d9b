// Stand-in for the maker's data SDK TDDataSDK (SDK not in this code): an in-memory store of what it is given.
package com.mobile.tddatasdk.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.opensdk.bean.GroupChannel;
import com.mobile.opensdk.bean.GroupInfo;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.bean.RemoteConfigInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Account data: hosts, their channels, favourite groups with their channels, remote configs and
 * feedback. Sort types for hosts and groups: 0 order added, 1 by name (A to Z, case-insensitive),
 * 2 by use count (high to low).
 */
public class TDDataSDK {
    private static final TDDataSDK instance = new TDDataSDK();

    private final List<Host> hosts = new ArrayList<>();
    private final Map<String, List<Channel>> channels = new HashMap<>();
    private final List<GroupInfo> groups = new ArrayList<>();
    private final Map<String, List<GroupChannel>> groupChannels = new HashMap<>();
    private final List<RemoteConfigInfo> remoteConfigs = new ArrayList<>();
    private final List<String> feedbackUrls = new ArrayList<>();
    private String webServerUrl;

    public static TDDataSDK getInstance() {
        return instance;
    }

    public void setWebServerUrl(String url) {
        webServerUrl = url;
    }

    public String getWebServerUrl() {
        return webServerUrl;
    }

    /**
     * Nothing here signs the SDK in (a sign-in service is not rebuilt).
     */
    public boolean isLogin() {
        return false;
    }

    public boolean isALiLogin() {
        return false;
    }

    /*** hosts and channels ***/

    public void addHost(Host host) {
        hosts.add(host);
    }

    public List<Host> getHosts() {
        return new ArrayList<>(hosts);
    }

    public List<Host> getHostList(int sortType) {
        return sort(hosts, sortType, new SortKeys<Host>() {
            @Override
            public String name(Host host) {
                return host.getStrCaption();
            }

            @Override
            public int useCount(Host host) {
                return host.getUseCount();
            }
        });
    }

    public Host getHostById(String hostId) {
        for (Host host : hosts) {
            if (host.getStrId() != null && host.getStrId().equals(hostId)) {
                return host;
            }
        }
        return null;
    }

    public void addChannel(Channel channel) {
        List<Channel> list = channels.get(channel.getStrHostId());
        if (list == null) {
            list = new ArrayList<>();
            channels.put(channel.getStrHostId(), list);
        }
        list.add(channel);
    }

    public List<Channel> getAllChannels(String hostId) {
        List<Channel> list = channels.get(hostId);
        return list == null ? new ArrayList<Channel>() : new ArrayList<>(list);
    }

    /*** favourite groups ***/

    /**
     * Adds the group, or replaces the one with the same id, and replaces its channels.
     */
    public void addOrUpdateGroup(GroupInfo group, List<GroupChannel> channelList) {
        int index = indexOfGroup(group.getGroup_id());
        if (index >= 0) {
            groups.set(index, group);
        } else {
            groups.add(group);
        }
        groupChannels.put(group.getGroup_id(), channelList == null ? new ArrayList<GroupChannel>() : new ArrayList<>(channelList));
    }

    public List<GroupInfo> getFavouriteGroupListFromDB(int sortType) {
        return sort(groups, sortType, new SortKeys<GroupInfo>() {
            @Override
            public String name(GroupInfo group) {
                return group.getGroup_name();
            }

            @Override
            public int useCount(GroupInfo group) {
                return group.getUse_count();
            }
        });
    }

    public List<GroupChannel> getGroupChannelListFromDB(String groupId) {
        List<GroupChannel> list = groupChannels.get(groupId);
        return list == null ? new ArrayList<GroupChannel>() : new ArrayList<>(list);
    }

    /**
     * Answers the locally stored groups, sorted. A web refresh asked for while offline fails with
     * the local list and error -1.
     */
    public void getGroupList(String userId, String loginId, int sortType, boolean refreshFromWeb,
                             TDDataSDKLisenter.GetFavoriteGroupListListener listener) {
        List<GroupInfo> list = getFavouriteGroupListFromDB(sortType);
        if (refreshFromWeb && !isNetWorkOnLine()) {
            listener.onFailed(list, -1);
            return;
        }
        listener.onSuccess(list);
    }

    private int indexOfGroup(String groupId) {
        for (int i = 0; i < groups.size(); i++) {
            String id = groups.get(i).getGroup_id();
            if (id != null && id.equals(groupId)) {
                return i;
            }
        }
        return -1;
    }

    /*** network ***/

    /**
     * Answers on the main looper whether Android's active network is connected.
     */
    public void isNetWorkOnLineAsync(final TDDataSDKLisenter.NetWorkAvailableListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.isAvailable(isNetWorkOnLine());
            }
        });
    }

    private boolean isNetWorkOnLine() {
        Context context = currentApplication();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The SDK is never handed a Context, so it asks Android for the running application.
     */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /*** remote configs ***/

    public RemoteConfigInfo getRemoteConfigByDevIdAndName(String devId, String configName) {
        for (RemoteConfigInfo info : remoteConfigs) {
            if (equals(info.getDevId(), devId) && equals(info.getConfigName(), configName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Stores the config, replacing one with the same id. Returns 0.
     */
    public int addRemoteConfig(RemoteConfigInfo info) {
        upsertById(info);
        return 0;
    }

    /**
     * Stores the config, replacing one with the same id. Returns 0.
     */
    public int updateRemoteConfig(RemoteConfigInfo info) {
        upsertById(info);
        return 0;
    }

    /**
     * Stores each config by id. Null entries are skipped.
     */
    public void muliAddOrUpdateRemoteConfig(RemoteConfigInfo... infos) {
        for (RemoteConfigInfo info : infos) {
            if (info != null) {
                upsertById(info);
            }
        }
    }

    /**
     * Stores one device's abilities, given as a JSON object of configName to state, or as a JSON
     * array of {configName, state}. A row with the same device and config name is updated.
     */
    public void multiAddOrUpdateDeviceAbility(String devId, String json) {
        if (json == null) {
            return;
        }
        try {
            String text = json.trim();
            if (text.startsWith("[")) {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        putAbility(devId, item.optString("configName"), item.optInt("state"));
                    }
                }
            } else {
                JSONObject object = new JSONObject(text);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String configName = keys.next();
                    putAbility(devId, configName, object.optInt(configName));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void putAbility(String devId, String configName, int state) {
        RemoteConfigInfo info = getRemoteConfigByDevIdAndName(devId, configName);
        if (info == null) {
            info = new RemoteConfigInfo();
            info.setId(UUID.randomUUID().toString().replace("-", ""));
            info.setDevId(devId);
            info.setConfigName(configName);
            remoteConfigs.add(info);
        }
        info.setState(state);
    }

    private void upsertById(RemoteConfigInfo info) {
        for (int i = 0; i < remoteConfigs.size(); i++) {
            if (equals(remoteConfigs.get(i).getId(), info.getId())) {
                remoteConfigs.set(i, info);
                return;
            }
        }
        remoteConfigs.add(info);
    }

    /*** feedback ***/

    /**
     * Records the reported url and answers with a small JSON text.
     */
    public void addFeedback(String userId, String loginId, String url, String contact, String platform,
                            String title, String version, String deviceName, String osVersion, int appType,
                            int feedbackType, String extra, TDDataSDKLisenter.listener listener) {
        feedbackUrls.add(url);
        try {
            JSONObject result = new JSONObject();
            result.put("ret", 0);
            result.put("url", url);
            result.put("count", feedbackUrls.size());
            listener.onSuccess(result.toString());
        } catch (JSONException e) {
            listener.onFailed(-1);
        }
    }

    public List<String> getFeedbackUrls() {
        return new ArrayList<>(feedbackUrls);
    }

    /**
     * Clears all state.
     */
    public void reset() {
        hosts.clear();
        channels.clear();
        groups.clear();
        groupChannels.clear();
        remoteConfigs.clear();
        feedbackUrls.clear();
        webServerUrl = null;
    }

    /*** sorting ***/

    private interface SortKeys<T> {
        String name(T item);

        int useCount(T item);
    }

    /**
     * A sorted copy: type 1 by name (A to Z, case-insensitive), 2 by use count (high to low), any
     * other the order added.
     */
    private static <T> List<T> sort(List<T> items, final int sortType, final SortKeys<T> keys) {
        List<T> list = new ArrayList<>(items);
        if (sortType == 1 || sortType == 2) {
            Collections.sort(list, new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    return sortType == 1 ? String.CASE_INSENSITIVE_ORDER.compare(nonNull(keys.name(a)), nonNull(keys.name(b)))
                            : Integer.compare(keys.useCount(b), keys.useCount(a));
                }
            });
        }
        return list;
    }

    private static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
