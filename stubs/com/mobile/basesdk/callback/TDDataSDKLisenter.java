// Stand-in for the maker's device SDK callbacks TDDataSDKLisenter (SDK not in this code).
package com.mobile.basesdk.callback;

import java.util.List;

/**
 * Callbacks of the data SDK.
 */
public class TDDataSDKLisenter {

    public interface GetFavoriteGroupListListener {
        void onSuccess(List<?> list);

        void onFailed(List<?> list, int errorCode);
    }

    public interface listener {
        void onSuccess(String result);

        void onFailed(int errorCode);
    }

    public interface NetWorkAvailableListener {
        void isAvailable(boolean isAvailable);
    }
}
