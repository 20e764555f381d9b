/*
 * Lets other modules drive the favorites tab through the FavoriteListProvider interface, which the
 * router finds by this class's path. Each method checks the fragment's type before forwarding, so
 * a null or foreign fragment gives false or does nothing, and the provider keeps no state of its
 * own.
 */
package com.dranonix.favoritegroupmodel.list;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.commonlibrary.business.favoriteGroupModule.provider.FavoriteListProvider;
import com.dranonix.favoritegroupmodel.grouplist.view.FGMGroupListViewFragment;

/**
 * Lets other modules reach the favorites tab fragment. Each call is forwarded only when the given
 * fragment is an FGMGroupListViewFragment; anything else (or null) is ignored.
 */
@Route(path = "/favoritegroupmodel/list/FGMFavoriteListProviderImpl")
public class FGMFavoriteListProviderImpl implements FavoriteListProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isReDeviceLogin(Fragment fragment) {
        if (fragment instanceof FGMGroupListViewFragment) {
            return ((FGMGroupListViewFragment) fragment).isReDeviceLogin();
        }
        // Also reached for a null fragment, because instanceof is false for null.
        return false;
    }

    @Override
    public void setReDeviceLogin(Fragment fragment) {
        if (fragment instanceof FGMGroupListViewFragment) {
            ((FGMGroupListViewFragment) fragment).setReDeviceLogin();
        }
    }

    @Override
    public void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
        if (fragment instanceof FGMGroupListViewFragment) {
            // Calls the fragment's own Fragment method; the type check only limits which fragments
            // receive it.
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(Fragment fragment, boolean hidden) {
        if (fragment instanceof FGMGroupListViewFragment) {
            fragment.onHiddenChanged(hidden);
        }
    }
}
