// Stand-in for the Aliyun IoT SDK's IoTResponse (not served by any registry): an API response.
package com.aliyun.iot.aep.sdk.apiclient.callback;

/**
 * An API response. The data may be null.
 */
public interface IoTResponse {
    String getId();

    int getCode();

    String getMessage();

    String getLocalizedMsg();

    Object getData();
}
