/*
 * Passes connectivity changes to a static set of listeners. The first registration for an
 * application context registers one receiver for CONNECTIVITY_ACTION. Each matching broadcast
 * reads the active network and calls every listener with onDisconnected, or with onConnected and
 * the network type. The listener set, the receiver and the registered context are static, so all
 * callers share them.
 */
package com.mobile.commonlibrary.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Network change events, from the CONNECTIVITY_ACTION broadcast.
 */
public class NetworkUtils {
    /**
     * Insertion-ordered and without duplicates: listeners are told in the order they were added,
     * and adding one twice keeps a single entry.
     */
    private static final Set<OnNetworkStatusChangedListener> listeners = new LinkedHashSet<>();
    /**
     * Application context the receiver is registered on; it is compared by identity to decide
     * whether to register again.
     */
    private static Context registeredContext;

    private static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                notifyListeners(context);
            }
        }
    };

    /**
     * Adds a listener (once). The receiver is registered on the application context with the first
     * listener; a new application context starts a new listener set.
     */
    public static void registerNetworkStatusChangedListener(OnNetworkStatusChangedListener listener, Context context) {
        if (listener == null || context == null) {
            return;
        }
        // Activity contexts of one app share one application context, so registering from many
        // screens registers the receiver once.
        Context appContext = context.getApplicationContext();
        if (registeredContext != appContext) {
            listeners.clear();
            registeredContext = appContext;
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // From API 33 a runtime registration has to pass an export flag, so the newer overload
            // is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                appContext.registerReceiver(receiver, filter);
            }
        }
        listeners.add(listener);
    }

    /** Removes a listener; the receiver stays registered for the others. */
    public static void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        listeners.remove(listener);
    }

    private static void notifyListeners(Context context) {
        NetworkType type = getNetworkType(context);
        // Iterates over a copy, so a listener that unregisters itself or another during its
        // callback does not break the loop.
        for (OnNetworkStatusChangedListener listener : new LinkedHashSet<>(listeners)) {
            if (type == NetworkType.NETWORK_NO) {
                listener.onDisconnected();
            } else {
                listener.onConnected(type);
            }
        }
    }

    /**
     * No manager, no active network, or a network that is not connected gives NETWORK_NO. A
     * connected transport other than Wi-Fi, mobile or ethernet, such as Bluetooth, gives
     * NETWORK_UNKNOWN.
     */
    private static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * NETWORK_NO is the only value that leads to onDisconnected.
     */
    public enum NetworkType {
        NETWORK_WIFI, NETWORK_MOBILE, NETWORK_ETHERNET, NETWORK_UNKNOWN, NETWORK_NO
    }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }
}
