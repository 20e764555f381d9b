// Stand-in for the Aliyun IoT SDK's request payload (not served by any registry): known by its id.
package com.aliyun.iot.aep.sdk.apiclient.request;

/**
 * The payload sent for a request, known by its id.
 */
public class IoTRequestPayload {

    private String id;

    public String getId() {
        return id;
    }
}
