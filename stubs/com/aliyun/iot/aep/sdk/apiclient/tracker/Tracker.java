// Stand-in for the Aliyun IoT SDK's Tracker (not served by any registry): the request-trace callbacks.
package com.aliyun.iot.aep.sdk.apiclient.tracker;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;

/**
 * Told of every API request and response of the client it is registered with.
 */
public interface Tracker {
    void onSend(IoTRequest request);

    void onRealSend(IoTRequestWrapper wrapper);

    void onRawFailure(IoTRequestWrapper wrapper, Exception e);

    void onFailure(IoTRequest request, Exception e);

    void onRawResponse(IoTRequestWrapper wrapper, IoTResponse response);

    void onResponse(IoTRequest request, IoTResponse response);
}
