// Stand-in for the maker's device SDK callbacks TDSDKListener (SDK not in this code).
package com.mobile.basesdk.callback;

import com.mobile.basesdk.bean.TDCountry;

/**
 * Callbacks of the SDK's country, token and user-info events.
 */
public class TDSDKListener {

    public interface TDSelectCountryCallback {
        void onCountrySelect(TDCountry country, boolean result);
    }

    public interface TDAliTokenStatusListener {
        void onIoTTokenInvalid();
    }

    public interface TDUserInfoChangeListener {
        void onUserInfoChange(String userInfo);
    }
}
