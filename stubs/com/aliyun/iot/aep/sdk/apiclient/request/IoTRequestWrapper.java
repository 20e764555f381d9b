// Stand-in for the Aliyun IoT SDK's IoTRequestWrapper (not served by any registry): a request with its payload.
package com.aliyun.iot.aep.sdk.apiclient.request;

/**
 * A request as it is really sent: the request and its payload.
 */
public class IoTRequestWrapper {
    public IoTRequestPayload payload;
    public IoTRequest request;
}
