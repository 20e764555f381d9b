package com.mobile.commonlibrary.common.init;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import com.dranonix.bclloglibrary.core.BCLLog;
import com.mobile.commonlibrary.common.common.AppMacro;
import com.mobile.commonlibrary.common.flavors.bean.AppConfigInfo;
import com.mobile.commonlibrary.common.flavors.util.AppConfigUtil;
import com.mobile.tdalisdk.TDAliBusinessController;

/**
 * Start-up steps of the common library, run from the Application.
 */
public class InitApplication {
    private static InitApplication instance;
    private Application application;
    private Context context;

    public static synchronized InitApplication getInstance() {
        if (instance == null) {
            instance = new InitApplication();
        }
        return instance;
    }

    /**
     * Also hands the application to the utility library, which its own start-up provider would do
     * in a merged manifest.
     */
    public void setApplication(Application application) {
        this.application = application;
        Utils.init(application);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Tags the app log with the package name.
     */
    public void initBCLLog() {
        BCLLog.init(context.getPackageName());
    }

    public void initCatonLog() {
        BCLLog.d("[InitApplication] initCatonLog");
    }

    /**
     * Pre-init of the statistics module (no collection before consent).
     */
    public void preInitUm() {
        BCLLog.d("[InitApplication] preInitUm");
    }

    public void preInitProcessLifecycle(Application application) {
        this.application = application;
        BCLLog.d("[InitApplication] preInitProcessLifecycle");
    }

    /**
     * Starts the Ali SDK when the app config supports it.
     */
    public void checkInitAli() {
        AppConfigInfo appConfigInfo = AppConfigUtil.getInstance().getAppConfigInfo();
        if (appConfigInfo != null && appConfigInfo.getFunctionStatus() != null
                && appConfigInfo.getFunctionStatus().getSupportAli() == 1) {
            new TDAliBusinessController().initAliSDK(AppMacro.APP_VERSION_TYPE);
        }
    }
}
