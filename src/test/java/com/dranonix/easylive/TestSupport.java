package com.dranonix.easylive;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mobile.commonlibrary.common.common.User;
import com.mobile.commonlibrary.common.utils.LoginUtils;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: Robolectric keeps statics between tests, so the SDK stores and ARouter
 * (which inits once) are reset after each test.
 */
public final class TestSupport {

    public static void reset() {
        TDDataSDK.getInstance().reset();
        TDEasySDK.getInstance().reset();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Stores user u1 (login id l1) as the logged-in user. */
    public static void logIn() {
        User user = new User();
        user.setStrId("u1");
        user.setLoginId("l1");
        LoginUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    /** Adds a host of this account, its id as its caption. */
    public static Host addHost(String id) {
        Host host = new Host();
        host.setStrId(id);
        host.setStrCaption(id);
        TDDataSDK.getInstance().addHost(host);
        return host;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, also of one with its own view (ToastUtils), or "". */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        View v = toast.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    /** The texts of the visible TextViews under a view, one a line. */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
