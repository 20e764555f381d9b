// Stand-in for the Aliyun IoT SDK's IoTCredentialManageImpl (not served by any registry): keeps the token listener.
package com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;
import com.aliyun.iot.aep.sdk.framework.AApplication;

/**
 * Credential manager of the IoT SDK. Only the token-invalid listener is kept here.
 */
public class IoTCredentialManageImpl {

    private static IoTCredentialManageImpl instance;

    private IoTTokenInvalidListener iotTokenInvalidListener;

    public static IoTCredentialManageImpl getInstance(AApplication application) {
        if (instance == null) {
            instance = new IoTCredentialManageImpl();
        }
        return instance;
    }

    /**
     * Null clears the listener.
     */
    public void setIotTokenInvalidListener(IoTTokenInvalidListener listener) {
        iotTokenInvalidListener = listener;
    }

    public IoTTokenInvalidListener getIotTokenInvalidListener() {
        return iotTokenInvalidListener;
    }
}
