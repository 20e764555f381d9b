// Stand-in for the Aliyun IoT SDK's IoTAPIClientImpl (not served by any registry): keeps the registered trackers.
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.aep.sdk.apiclient.tracker.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * API gateway client of the IoT SDK. Only its tracker registry is kept here.
 */
public class IoTAPIClientImpl {

    private static final IoTAPIClientImpl instance = new IoTAPIClientImpl();

    private final List<Tracker> trackers = new ArrayList<>();

    public static IoTAPIClientImpl getInstance() {
        return instance;
    }

    /**
     * A tracker registered twice is kept once.
     */
    public void registerTracker(Tracker tracker) {
        if (!trackers.contains(tracker)) {
            trackers.add(tracker);
        }
    }

    public void unregisterTracker(Tracker tracker) {
        trackers.remove(tracker);
    }

    public List<Tracker> getTrackers() {
        return new ArrayList<>(trackers);
    }
}
