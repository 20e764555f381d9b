package com.belrotor.manager.contract;

/**
 * Contract types of the device list.
 */
public class DMManagerDeviceContract {

    /**
     * Answer of a device access-point connection check.
     */
    public interface ConnectApCallback {

    }
}
