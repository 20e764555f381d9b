package com.mobile.commonlibrary.common.common;

import com.blankj.utilcode.util.Utils;
import com.mobile.commonlibrary.common.flavors.bean.AppConfigInfo;
import com.mobile.commonlibrary.common.flavors.util.AppConfigUtil;

/**
 * App-wide values.
 */
public class AppMacro {
    /** The one SharedPreferences file of the app's settings. */
    public static final String SP_NAME = "cl_app_settings";

    public static final String MTPUSH_SITE_NAME_DEU = "Frankfurt";
    public static final String MTPUSH_SITE_NAME_SGP = "Singapore";

    public static int APP_VERSION_TYPE = 0;
    public static String APP_NAME = "";
    public static int supportPushType = 0;
    public static boolean isNetWorkAvailable = true;

    /** Folder of the channel cover images. */
    public static String CHANNEL_IMAGE_PATH = Utils.getApp().getFilesDir().getAbsolutePath() + "/ChannelImage/";

    /**
     * The soft type of the app config, 0 without a config.
     */
    public static int getIdentifySoftType() {
        AppConfigInfo appConfigInfo = AppConfigUtil.getInstance().getAppConfigInfo();
        if (appConfigInfo == null || appConfigInfo.getFunctionStatus() == null) {
            return 0;
        }
        return appConfigInfo.getFunctionStatus().getSoftType();
    }
}
