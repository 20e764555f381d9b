// Stand-in for the Aliyun IoT SDK's IoTTokenInvalidListener (not served by any registry): the token-invalid callback.
package com.aliyun.iot.aep.sdk.credential.listener;

/**
 * Told when the IoT token is no longer valid.
 */
public interface IoTTokenInvalidListener {
    void onIoTTokenInvalid();
}
