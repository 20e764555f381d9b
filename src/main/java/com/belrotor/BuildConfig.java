package com.belrotor;

/**
 * Build config of the device-manager module. Its flavour value is the app's own.
 */
public final class BuildConfig {
    public static final Integer app_version_type = com.dranonix.easylive.BuildConfig.app_version_type;
}
