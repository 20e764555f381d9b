// Stand-in for the Aliyun IoT SDK's request payload (not served by any registry): keeps its id.
package com.aliyun.iot.aep.sdk.apiclient.request;

/**
 * The payload sent for a request, known by its id.
 */
public class IoTRequestPayload {

    private final String id;

    public IoTRequestPayload(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
