// Stand-in for the Aliyun IoT SDK's IoTRequest (not served by any registry): an API request.
package com.aliyun.iot.aep.sdk.apiclient.request;

import java.util.Map;

/**
 * An API request. The host and params may be null.
 */
public interface IoTRequest {
    String getScheme();

    String getHost();

    String getPath();

    String getAPIVersion();

    Map<String, Object> getParams();
}
