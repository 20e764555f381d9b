package com.playbackmodule.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Service of the playback module, reached through its ARouter group.
 */
public class WakeDeviceProviderImpl implements IProvider {
    @Override
    public void init(Context context) {
    }
}
