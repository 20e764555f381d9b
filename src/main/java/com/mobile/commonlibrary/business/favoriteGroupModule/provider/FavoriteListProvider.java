package com.mobile.commonlibrary.business.favoriteGroupModule.provider;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Favorites tab service, reached at /favoritegroupmodel/list/FGMFavoriteListProviderImpl.
 * Every method takes the favorites tab fragment, which may be null.
 */
public interface FavoriteListProvider extends IProvider {

    boolean isReDeviceLogin(Fragment fragment);

    void setReDeviceLogin(Fragment fragment);

    void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser);

    void onHiddenChanged(Fragment fragment, boolean hidden);
}
