/*
 * Runs the device home screen: a title bar, a non-swipeable pager that switches between the device
 * list and a favorite-group list, and a strip of banners above both. Three banners share that
 * strip in a fixed order of precedence: the network-unavailable tip comes first, then the
 * notification-permission prompt, then an advertisement fetched as JSON from the ad provider.
 * checkNetWork, getNoticePrompt and loadEcommerceAD call each other from lifecycle callbacks,
 * network-change callbacks, a polling timer and EventBus events, and each one reads the visibility
 * of the other banners before it shows its own. Most public calls are passed on to the device-list
 * child fragment once it exists. Navigation goes through ARouter paths, usually after that
 * fragment's video has been stopped.
 */
package com.belrotor.manager.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.commonwiget.videoscreen.view.NoScrollViewPager;
import com.belrotor.R;
import com.belrotor.manager.bean.AddDevicePopBean;
import com.belrotor.manager.contract.DMManagerDeviceHomeContract;
import com.belrotor.manager.presenter.DMManagerDeviceHomePresenter;
import com.belrotor.manager.weight.AddDeviceListPopupWindow;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.commonlibrary.business.adModule.bean.TDAdControlEntity;
import com.mobile.commonlibrary.business.adModule.provider.AdProvider;
import com.mobile.commonlibrary.business.favoriteGroupModule.provider.FavoriteListProvider;
import com.mobile.commonlibrary.business.homeModule.event.HomeFragmentNetWorkMessage;
import com.mobile.commonlibrary.business.homeModule.event.HomeFragmentTitleVisibleMessage;
import com.mobile.commonlibrary.common.common.AnimConfig;
import com.mobile.commonlibrary.common.common.AppMacro;
import com.mobile.commonlibrary.common.common.User;
import com.mobile.commonlibrary.common.common.ViewMap;
import com.mobile.commonlibrary.common.eventbus.CLStopPlayMessage;
import com.mobile.commonlibrary.common.eventbus.NoticeJumpToDeviceListPage;
import com.mobile.commonlibrary.common.eventbus.OnDeviceScrollChange;
import com.mobile.commonlibrary.common.eventbus.OnDeviceSortTypeChange;
import com.mobile.commonlibrary.common.flavors.bean.AppConfigInfo;
import com.mobile.commonlibrary.common.flavors.bean.FunctionStatus;
import com.mobile.commonlibrary.common.flavors.util.AppConfigUtil;
import com.mobile.commonlibrary.common.mvp.base.BaseFragment;
import com.mobile.commonlibrary.common.utils.AppUtils;
import com.mobile.commonlibrary.common.utils.CommonUtil;
import com.mobile.commonlibrary.common.utils.LoginUtils;
import com.mobile.commonlibrary.common.utils.NetworkUtils;
import com.mobile.commonlibrary.common.utils.RichEditorUtil;
import com.mobile.commonlibrary.common.utils.ScreenUtils;
import com.mobile.commonlibrary.common.utils.StatusBarUtil;
import com.mobile.commonlibrary.common.utils.SystemUtil;
import com.mobile.commonlibrary.common.utils.ThemeUtils;
import com.mobile.opensdk.bean.GroupInfo;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclstring.BCLStringUtils;
import com.dranonix.statisticmodule.manager.StatisticManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives network-change callbacks, view clicks, sort choices from the sort popup and presenter
 * callbacks. The protected fields and the empty pageSelected hook are the points where subclasses
 * can build on this class.
 */
public class DMBaseManagerDeviceHomeFragment extends BaseFragment implements NetworkUtils.OnNetworkStatusChangedListener, View.OnClickListener, DMSelectSortTypeView.DMSelectSortTypeViewDelegate, DMManagerDeviceHomeContract.DMManagerDeviceHomeView {

    protected RelativeLayout rlModelSelect;
    protected RelativeLayout rlModelSort;
    protected TabLayout tabLayout;
    protected NoScrollViewPager tabViewpager;
    protected HashMap<String, Fragment> fragmentMap = new HashMap<>();
    protected List<Fragment> fragmentList = new ArrayList<>();
    protected List<String> titles = new ArrayList<>();
    protected DMManagerDeviceFragment deviceFragment;
    protected FavoriteListProvider favoriteListProvider;
    protected DMManagerDeviceHomePresenter presenter;
    protected List<GroupInfo> groupList;
    private RelativeLayout rlNetWorkTip;
    private RelativeLayout rlTitleLayout;
    private TextView tvAdContext;
    private LinearLayout titleLL;
    private RelativeLayout tbRightBtn;
    private RelativeLayout searchRightBtn;
    private DMSelectSortTypeView dmSelectSortTypeView;
    /**
     * Subscription for the 3-second network poll. It is disposed before a new poll starts, when
     * the tick limit is reached, and in onDestroy.
     */
    private Disposable netSubscribe;
    /**
     * The sort type last chosen. onResume reloads it from AppUtils, but the sort popup only reads
     * it when the popup is built, which is why the popup is dropped whenever the fragment is
     * hidden.
     */
    private int currentSelectSortType;
    private ImageView ivTbRight;
    /**
     * Count of polling ticks since the last network change, reset to 0 by startCheckNetState.
     * checkNetWork refreshes every host item only while this equals 1, which is the first tick,
     * about 3 seconds after the change.
     */
    private int checkNetTimes = 0;
    /**
     * At one tick every 3 seconds, a limit of 20 ticks stops polling about 60 seconds after a
     * network change.
     */
    private final int checkNetTimesLimit = 20;

    private LinearLayoutCompat layoutNoticePrompt;
    private TextView tvNoticeContext;
    private LinearLayoutCompat llcNoticeClose;
    private LinearLayoutCompat layoutAdView;
    private ConstraintLayout clAdPicLayout;
    private ImageView ivAdImage;
    private LinearLayoutCompat llAdBannerLayout;
    private boolean isCurrentViewShow;

    /**
     * JSON list of the ad types that may show the strip. initEcommerceAdView parses it on every
     * call and keeps layoutAdView visible only if ecommerceADType is in the list. With [0,1,2],
     * types 0, 1 and 2 keep the strip and any other type hides it.
     */
    private static final String DEFAULT_IS_SUPPORT_SKIP_AD_TYPE = "[0,1,2]";
    /**
     * loadEcommerceAD sets this before any of its early returns on the ad list, so a config that
     * has a type but no usable entry still updates it. The click handler reads it to choose
     * between openShopping, jumpToCommonH5 and the route.
     */
    private int ecommerceADType;
    /**
     * String form of the first ad entry's itemInfoS array. When that key is missing,
     * String.valueOf gives the text "null". jumpToCommonH5 and openShopping parse this again, and
     * "null" fails JSONArray parsing, where the exception is caught.
     */
    private String itemInfos;
    /**
     * Popup row positions for "add device" and "add group". They match the order in which
     * showAddDeviceListPopupWindow fills addDevicePopBeans.
     */
    private int DEVICE_INDEX = 0;
    private int FAVORITE_INDEX = 1;
    private Fragment fgmGroupListViewFragment;

    private ConstraintLayout clRoot;
    private ConstraintLayout clLayout;
    /**
     * Status-bar height cached in initView. getStateBarHeight reads it again while the cached
     * value is 0 or less.
     */
    private int stateBarHeight;
    private LinearLayoutCompat llAdClose; // 展示列表关闭按钮
    private ConstraintLayout clCloseAdPic; // 展示图片关闭
    /**
     * jumpToAddFavorite refuses to open the add-group screen once the database holds this many
     * groups for the current sort type.
     */
    private final int GROUP_LIST_MAX_SIZE = 100;
    private ArrayList<AddDevicePopBean> addDevicePopBeans;
    private AddDeviceListPopupWindow addDeviceListPopupWindow;

    private String adDescTitle;
    private int adDescStyle;
    private int adNoDetail;
    /**
     * Set when the user closes the ad. No shown code resets it, so after that loadEcommerceAD
     * hides the strip without fetching for as long as this fragment instance lives.
     */
    private boolean isCloseAD;
    private String topAdImageUrl;
    private String cloudRouterPath;

    @Override
    public void onStart() {
        super.onStart();
        // Network callbacks arrive only between onStart and onStop, and onStop unregisters this
        // same listener. The two calls must stay paired, or callbacks could reach views after the
        // fragment stops.
        NetworkUtils.registerNetworkStatusChangedListener(this, getContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-checks the network and also calls getNoticePrompt directly. This lets
        // the banners pick up a notification permission the user changed in system settings while
        // away.
        checkNetWork();
        getNoticePrompt();
        currentSelectSortType = AppUtils.getDevSortType(getContext());
    }

    /**
     * 获取提醒
     */
    private void getNoticePrompt() {
        // Both the prompt and the ad need a context, and both stay hidden while the device list is
        // in its more state or full screen. If notifications are allowed, or the user has
        // dismissed the prompt, control passes to loadEcommerceAD. If notifications are off and
        // the prompt has not been dismissed, the prompt appears only when the network tip is gone,
        // and the ad is hidden, so the prompt never covers the network tip and never shares the
        // strip with the ad.
        if (null == context) {
            BCLLog.e("context == null");
            return;
        }
        // 全屏预览时不展示
        if (isOnClickMore() || isFullScreen()) {
            layoutNoticePrompt.setVisibility(View.GONE);
            return;
        }
        if (CommonUtil.checkNotifySetting(context)) {// 通知已经授权 隐藏通知的布局
            layoutNoticePrompt.setVisibility(View.GONE);
            loadEcommerceAD();
        } else { // 通知未授权
            if (CommonUtil.isDeviceNoticePrompt(context)) { // 判断是否关闭
                loadEcommerceAD();
            } else { // 提示未关闭
                // 如果网络不可用了，则不显示通知栏权限提示，让它显示网络不可用
                if (rlNetWorkTip.getVisibility() == View.GONE && !isOnClickMore()) {
                    layoutNoticePrompt.setVisibility(View.VISIBLE);
                    layoutAdView.setVisibility(View.GONE);//显示通知提示后需要隐藏广告
                    initNoticePromptView();
                }
            }
        }
    }

    private void initNoticePromptView() {
        // The prompt text is the message, two spaces, then the "go open" label. Only the label is
        // tinted with the theme's Style_Color, but the whole TextView is the click target that
        // onClick sends to notification settings.
        String detail = BCLStringUtils.getString(R.string.cl_fingerpoint_goto_open);
        String mobDetail = BCLStringUtils.format("%s  %s", BCLStringUtils.getString(R.string.cl_notice_prompt_msg), detail);
        RichEditorUtil.getInstance(mobDetail)
                .builder().setForegroundColor(ThemeUtils.getThemeColor(context, R.attr.Style_Color), detail).setText(tvNoticeContext);
    }

    private void loadEcommerceAD() {
        // Fetching is skipped when there is no context, when the user has closed the ad, or in the
        // more or full-screen state. The provider is looked up through ARouter on every call and
        // returns the config JSON asynchronously. onFailed is empty, so a failed fetch leaves the
        // strip as it was.
        if (null == context) {
            BCLLog.e("context == null");
            return;
        }
        if (isCloseAD) {
            layoutAdView.setVisibility(View.GONE);
            return;
        }
        if (isOnClickMore() || isFullScreen()) {
            layoutAdView.setVisibility(View.GONE);
            return;
        }
        AdProvider adProvider = (AdProvider) ARouter.getInstance().build("/admodule/service/AdServiceImpl").navigation();
        adProvider.getEcommerceConfig(new TDDataSDKLisenter.listener() {
            @Override
            public void onSuccess(String result) {
                // An empty result hides the strip. A config whose enable is not 1, or JSON that
                // will not parse, hides it as well.
                if (TextUtils.isEmpty(result)) {
                    layoutAdView.setVisibility(View.GONE);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int enable = jsonObject.optInt("enable");
                    if (enable == 1) {
                        //类型type,0:购物；1:H5；2:路由（ 1和2表示广告， 0表示购物 ）
                        ecommerceADType = jsonObject.optInt("type");
                        JSONArray jsonArray = jsonObject.optJSONArray("adInfoS");
                        // When the ad list is missing or empty, the method returns without
                        // touching the strip, so the strip keeps its current visibility. The same
                        // happens below when the first entry is null or its text is empty.
                        if (null == jsonArray || jsonArray.length() == 0) {
                            return;
                        }
                        // Only the first entry of adInfoS is used. Its text, style, noDetail flag,
                        // items and image URL go into fields so the view builder and the click
                        // handlers can read them later.
                        JSONObject adInfoS = jsonArray.optJSONObject(0);
                        if (null == adInfoS) return;
                        //文案
                        adDescTitle = adInfoS.optString("text");
                        adDescStyle = adInfoS.optInt("textStyle");
                        adNoDetail = adInfoS.optInt("noDetail");
                        //商品列表
                        itemInfos = String.valueOf(adInfoS.optJSONArray("itemInfoS"));
                        //路由
                        cloudRouterPath = jsonObject.optString("routerPath");
                        //图片
                        topAdImageUrl = adInfoS.optString("imageUrl");
                        //广告多语言为空不显示
                        if (TextUtils.isEmpty(adDescTitle)) {
                            return;
                        }
                        //广告数据是否过期
                        if (adProvider.isTDAdOutOfTime()) {
                            //只能显示通知栏或者联网提醒
                            if (layoutNoticePrompt.getVisibility() == View.GONE
                                    && rlNetWorkTip.getVisibility() == View.GONE) {
                                // Reached only when isTDAdOutOfTime() returns true and neither the
                                // notice prompt nor the network tip is visible. In every other
                                // case the strip keeps whatever visibility it had before.
                                layoutAdView.setVisibility(View.VISIBLE);
                                //加载广告数据
                                initEcommerceAdView(adDescTitle);
                            }
                        }
                    } else {
                        layoutAdView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    layoutAdView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int errorCode) {

            }
        });
    }

    public boolean isAppSupportAdvertisement() {
        // Returns true only when the app config exists, has a function status, and that status
        // reports hasAdvertisement as 1. If any part is missing, the result is false.
        boolean isSupport = false;
        AppConfigInfo appConfigInfo = AppConfigUtil.getInstance().getAppConfigInfo();
        if (null != appConfigInfo) {
            FunctionStatus functionStatus = appConfigInfo.getFunctionStatus();
            if (null != functionStatus && functionStatus.getHasAdvertisement() == 1) {
                isSupport = true;
            }
        }
        return isSupport;
    }

    private void initEcommerceAdView(String adDescTitle) {
        // The image is preferred over text. A non-empty image URL shows the picture layout and
        // hides the text banner; otherwise a non-empty title fills tvAdContext. After either
        // branch, the ad-type check below alone decides the strip's final visibility, which can
        // override the VISIBLE the caller set.
        if (null == context) return;
        if (!TextUtils.isEmpty(topAdImageUrl)) {
            Glide.with(context).load(topAdImageUrl).into(ivAdImage);
            // The listener only switches the close button. A failed load hides both the close
            // button and the picture layout, and a successful load shows the close button.
            // Returning false from both callbacks lets Glide continue its default handling, which
            // places the drawable into ivAdImage.
            Glide.with(context).load(topAdImageUrl).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    clCloseAdPic.setVisibility(View.GONE);
                    clAdPicLayout.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    clCloseAdPic.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(ivAdImage);
            // The picture layout is shown straight away, before the image arrives. Only a failed
            // load hides it again.
            clAdPicLayout.setVisibility(View.VISIBLE);
            llAdBannerLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(adDescTitle)) {
            // When adNoDetail is 1, the title is shown alone. Any other value appends the detail
            // label after two spaces and tints only that label; for example, the title "Sale"
            // becomes "Sale  " followed by the tinted detail text.
            if (adNoDetail == 1) {
                tvAdContext.setText(adDescTitle);
            } else {
                String detail = BCLStringUtils.getString(R.string.dm_device_no_network_tip_detail);
                String mobDetail = BCLStringUtils.format("%s  %s", adDescTitle, detail);
                RichEditorUtil.getInstance(mobDetail)
                        .builder().setForegroundColor(ThemeUtils.getThemeColor(context, R.attr.Style_Color), detail).setText(tvAdContext);
            }
            // Style 1 turns the banner into one scrolling marquee line. A marquee scrolls only
            // while its TextView is selected, so setSelected(true) is called here and again on
            // window attach and when the fragment becomes visible.
            if (adDescStyle == 1) {
                tvAdContext.setSingleLine(true);
                tvAdContext.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvAdContext.setSelected(true);
            }
            clAdPicLayout.setVisibility(View.GONE);
            llAdBannerLayout.setVisibility(View.VISIBLE);
        }
        //是否存在app配置的新广告列表
        if (!TextUtils.isEmpty(DEFAULT_IS_SUPPORT_SKIP_AD_TYPE)) {
            try {
                // Gson turns the type list into integers, and any parse error hides the strip. For
                // example, with the list [0,1,2], type 1 leaves the strip VISIBLE and type 3 sets
                // it GONE.
                List<Integer> list = new Gson().fromJson(DEFAULT_IS_SUPPORT_SKIP_AD_TYPE, new TypeToken<List<Integer>>() {
                }.getType());
                if (null != list && list.size() > 0) {
                    if (list.contains(ecommerceADType)) {
                        layoutAdView.setVisibility(View.VISIBLE);
                    } else {
                        layoutAdView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                layoutAdView.setVisibility(View.GONE);
            }
        } else {
            layoutAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Selects tvAdContext again each time the root view is reattached to a window, because the
        // marquee stops scrolling once the text loses its selection.
        View view = getView();
        if (view != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (tvAdContext != null) {
                        tvAdContext.setSelected(true);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dm_fragment_device_home_manager;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initView(View inflate) {
        // Creates the presenter, then builds the tabs and pager adapter only when
        // isSupportDZNewStyle() is false; with that style, no tabs or adapter are set up here. The
        // pager is made non-swipeable, so pages change only through tab taps or setCurrentItem.
        presenter = new DMManagerDeviceHomePresenter(this);
        tabLayout = inflate.findViewById(R.id.tab_layout);
        tabViewpager = inflate.findViewById(R.id.tab_viewpager);
        tabViewpager.setNoScroll(true);
        if (!AppConfigUtil.getInstance().isSupportDZNewStyle()) {
            TabLayout.Tab deviceTab = tabLayout.newTab().setText(BCLStringUtils.getString(R.string.dm_device_common));
            tabLayout.addTab(deviceTab);
            TabLayout.Tab favoriteTab = tabLayout.newTab().setText(BCLStringUtils.getString(R.string.dm_device_favortie_group));
            // Returning true from onTouch consumes ACTION_DOWN, so a tap that
            // AppUtils.isContinuousClick() reports as a repeat never reaches the favorite tab.
            // Other touch actions are passed through unchanged.
            favoriteTab.view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                        return AppUtils.isContinuousClick();
                    }
                    return false;
                }
            });
            tabLayout.addTab(favoriteTab);
            // Once the adapter is set, the TabLayout builds its tabs from the adapter's page
            // titles, so getPageTitle supplies the labels the user sees.
            tabLayout.setupWithViewPager(tabViewpager);
            tabViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    // Each page is created once and cached in a field, so getItem always returns
                    // the same instance. Position 0 reuses a deviceFragment that
                    // deviceListDelegate may already have made, and position 1 comes from ARouter.
                    // Because getCount is fixed at 2, the final null return is never reached.
                    if (position == 0) {
                        if (deviceFragment == null) {
                            deviceFragment = DMManagerDeviceFragment.newInstance();
                        }
                        return deviceFragment;
                    } else if (position == 1) {
                        if (fgmGroupListViewFragment == null) {
                            fgmGroupListViewFragment = (Fragment) ARouter.getInstance().build("/favoritegroupmodel/view/FGMGroupListViewFragment").navigation();
                        }
                        return fgmGroupListViewFragment;
                    }
                    return null;
                }

                @Override
                public int getCount() {
                    return 2;
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    switch (position) {
                        case 0:
                            return BCLStringUtils.getString(R.string.dm_device_common);
                        case 1:
                            return BCLStringUtils.getString(R.string.dm_device_favortie_group);
                    }
                    return "";
                }
            });
        }
        rlNetWorkTip = inflate.findViewById(R.id.rl_network_tip);
        rlModelSelect = inflate.findViewById(R.id.rl_model_select);
        rlModelSort = inflate.findViewById(R.id.rl_manual_sort);
        titleLL = inflate.findViewById(R.id.ll_tb_title);
        tbRightBtn = inflate.findViewById(R.id.btn_tb_right);
        searchRightBtn = inflate.findViewById(R.id.btn_search_right);
        ivTbRight = inflate.findViewById(R.id.iv_tb_right);
        rlTitleLayout = inflate.findViewById(R.id.rl_tb);
        clRoot = inflate.findViewById(R.id.cl_root);
        clLayout = inflate.findViewById(R.id.cl_layout);
        int tabType = AppUtils.getDeviceFragmentCurrentSelectedTab(getContext());
        // Restores the tab that onPageSelected saved on the previous visit.
        tabViewpager.setCurrentItem(tabType);
        // Sets the header once at creation with the title shown. Later changes come from
        // setTitleVisible and onConfigurationChanged.
        refreshImmersionStatusBar(true, false);
        /*
         * 添加通知提示
         */
        layoutNoticePrompt = inflate.findViewById(R.id.layout_notice_prompt);
        tvNoticeContext = layoutNoticePrompt.findViewById(R.id.tv_notice_context);
        llcNoticeClose = layoutNoticePrompt.findViewById(R.id.llc_notice_close);

        /*
         * 添加电商广告
         * 所有的文本信息 广告图片展示顺序 图片-->文本
         * 优先加载图片，没有图片数据则加载文本
         */
        layoutAdView = inflate.findViewById(R.id.layout_ad_view);
        //加载广告图片
        clAdPicLayout = inflate.findViewById(R.id.cl_ad_pic_layout);
        ivAdImage = inflate.findViewById(R.id.iv_ad_image);
        // The close controls and the ad text are looked up inside layoutAdView, so they must
        // belong to that included layout. The picture and banner containers are looked up from the
        // whole view.
        clCloseAdPic = layoutAdView.findViewById(R.id.cl_close_ad_pic);
        //加载文本广告
        llAdBannerLayout = inflate.findViewById(R.id.ll_ad_banner_layout);
        //关闭全部广告布局
        llAdClose = layoutAdView.findViewById(R.id.llc_ad_close);
        tvAdContext = layoutAdView.findViewById(R.id.tv_ad_context);

        stateBarHeight = BarUtils.getStatusBarHeight();
    }

    private int getStateBarHeight() {
        // A height of 0 or less means the cached value was never read successfully, so it is read
        // again and stored.
        if (stateBarHeight <= 0) {
            stateBarHeight = BarUtils.getStatusBarHeight();
        }
        return stateBarHeight;
    }

    /**
     * 刷新标题沉浸式
     *
     * @param isInit           是否是初始化
     * @param isTitleBarHidden 标题是否隐藏
     */
    private void refreshImmersionStatusBar(boolean isInit, boolean isTitleBarHidden) {
        // When isSupportLiteView, isSupportImmersionStatusBar and isSupportDZNewStyle are all off,
        // the header gets no top padding and a white background. Otherwise it is padded down by
        // the status-bar height so its content sits below the status bar, with a white background
        // in night mode or with the DZ style and the title image in all other cases.
        if (isInit) {
            if (!AppConfigUtil.getInstance().isSupportLiteView()
                    && !AppConfigUtil.getInstance().isSupportImmersionStatusBar()
                    && !AppConfigUtil.getInstance().isSupportDZNewStyle()) {
                clLayout.setPadding(0, 0, 0, 0);
                clLayout.setBackgroundColor(Color.WHITE);
                return;
            }
            clLayout.setPadding(0, getStateBarHeight(), 0, 0);
            if (StatusBarUtil.isOpenNightMode(context) || AppConfigUtil.getInstance().isSupportDZNewStyle()) {
                clLayout.setBackgroundColor(Color.WHITE);
            } else {
                clLayout.setBackgroundResource(R.mipmap.cl_title_bg);
            }
        } else {
            // With the title hidden, only the immersion flag decides the padding, and the
            // background is always white. For example, with immersion on the top padding equals
            // the status-bar height; with it off the padding is zero.
            if (isTitleBarHidden) {
                if (AppConfigUtil.getInstance().isSupportImmersionStatusBar()) {
                    clLayout.setPadding(0, getStateBarHeight(), 0, 0);
                    clLayout.setBackgroundColor(Color.WHITE);
                } else {
                    clLayout.setPadding(0, 0, 0, 0);
                    clLayout.setBackgroundColor(Color.WHITE);
                }
            } else {
                // With the title shown, this gives the same result as the isInit branch, so
                // showing the title again restores the look the header had at start-up.
                if (!AppConfigUtil.getInstance().isSupportLiteView()
                        && !AppConfigUtil.getInstance().isSupportImmersionStatusBar()
                        && !AppConfigUtil.getInstance().isSupportDZNewStyle()) {
                    clLayout.setPadding(0, 0, 0, 0);
                    clLayout.setBackgroundColor(Color.WHITE);
                } else {
                    clLayout.setPadding(0, getStateBarHeight(), 0, 0);
                    if (!StatusBarUtil.isOpenNightMode(context) && !AppConfigUtil.getInstance().isSupportDZNewStyle()) {
                        clLayout.setBackgroundResource(R.mipmap.cl_title_bg);
                    } else {
                        clLayout.setBackgroundColor(Color.WHITE);
                    }
                }
            }
        }
    }

    @Override
    protected void addListener() {
        // Every clickable view is routed to onClick, which dispatches on the view id. The page
        // listener saves the chosen tab and syncs state on each page switch.
        titleLL.setOnClickListener(this);
        tbRightBtn.setOnClickListener(this);
        searchRightBtn.setOnClickListener(this);
        rlNetWorkTip.setOnClickListener(this);
        rlModelSelect.setOnClickListener(this);
        rlModelSort.setOnClickListener(this);
        tvNoticeContext.setOnClickListener(this);
        llcNoticeClose.setOnClickListener(this);
        ivAdImage.setOnClickListener(this);
        clCloseAdPic.setOnClickListener(this);
        llAdClose.setOnClickListener(this);
        tvAdContext.setOnClickListener(this);
        tabViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching to the device tab asks the favorites provider whether the group page
                // needs the re-login bar and passes the answer to deviceFragment. It then calls
                // setReDeviceLogin on the provider with the group page. The provider is fetched
                // through ARouter the first time it is needed.
                if (position == 0) {
                    StatisticManager.getInstance().onEvent(context, "DM_device_list_select_group_page", "dm_device_common");
                    if (favoriteListProvider == null) {
                        favoriteListProvider = (FavoriteListProvider) ARouter.getInstance().build("/favoritegroupmodel/list/FGMFavoriteListProviderImpl").navigation();
                    }
                    //是否显示重新获取设备列表的横栏
                    if (favoriteListProvider != null && deviceFragment != null) {
                        boolean showReDeviceLogin = favoriteListProvider.isReDeviceLogin(fgmGroupListViewFragment);
                        deviceFragment.updateReDeviceLogin(showReDeviceLogin);
                        favoriteListProvider.setReDeviceLogin(fgmGroupListViewFragment);
                    }
                } else if (position == 1) {
                    StatisticManager.getInstance().onEvent(context, "DM_device_list_select_group_page", "Favorites");
                }
                // Saving the tab lets initView and showDeviceListFragment restore it later, and
                // lets the manual-sort screen receive it as deviceTab.
                AppUtils.setDeviceFragmentCurrentSelectedTab(getContext(), position);
                tabViewpager.setCurrentItem(position);
                pageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Empty hook that runs after every page change, once the tab has been saved.
     */
    protected void pageSelected(int position) {
    }

    @Override
    protected void onMyDetach() {

    }

    @Override
    protected void loadData() {
        // Runs the first network check and then the one-time notification permission request.
        checkNetWork();
        requestPermission();
    }

    private void requestPermission() {
        // Asks for POST_NOTIFICATIONS only on Android 13 (TIRAMISU) and newer, and only while
        // CommonUtil.requestNoticePermission reports that no request has been made yet. If the
        // permission is already granted, the method returns before the flag is set. Otherwise the
        // flag is stored before asking, so the request is made at most once. A denial runs
        // checkNetWork again, which calls getNoticePrompt when online so the prompt can appear.
        if (null == context) {
            BCLLog.e("context == null");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !CommonUtil.requestNoticePermission(context)) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            CommonUtil.setRequestNoticePermission(context, true);
            PermissionUtils.permission(Manifest.permission.POST_NOTIFICATIONS)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied() {
                            checkNetWork();
                        }
                    }).request();
        }
    }

    public void setOrientationListenerEnable(boolean enable) {
        // This forwarder and those below do nothing until deviceFragment exists. It is created
        // either when the pager first builds page 0 or when deviceListDelegate runs.
        if (deviceFragment != null) {
            deviceFragment.setOrientationListenerEnable(enable);
        }
    }

    public void onClickMoreBack() {
        if (deviceFragment != null) {
            deviceFragment.hideReadPlayHor();
        }
    }

    public void stopRealPlay() {
        if (deviceFragment != null) {
            deviceFragment.stopAllVideo(false);
        }
    }

    public void setPushData(String strId, String message, int nChannelId) {
        if (deviceFragment != null) {
            deviceFragment.setPushData(strId, message, nChannelId);
        }
    }

    public void deviceListDelegate(DMManagerDeviceFragment.DMManagerDeviceFragmentDelegate delegate) {
        // Creates the device page ahead of time so the delegate is attached before the pager asks
        // for that page. If deviceFragment already exists, the delegate is not set, so this must
        // run before page 0 is built.
        if (deviceFragment == null) {
            deviceFragment = DMManagerDeviceFragment.newInstance();
            deviceFragment.setDelegate(delegate);
        }
    }

    @Override
    public void onGetGroupSuccess(List<GroupInfo> groups, boolean hasMore) {

    }

    @Override
    public void onGetGroupFailed() {

    }

    public void doAnimation() {
        if (deviceFragment != null) {
            deviceFragment.doAnimation();
        }
    }

    public boolean isOnClickMore() {
        // Returns false while there is no device page. This method and isFullScreen gate all of
        // the banner logic.
        if (null != deviceFragment) {
            return deviceFragment.isOnClickMore();
        }
        return false;
    }

    /**
     * 是否全屏
     *
     * @return 当前是否全屏展示中
     */
    public boolean isFullScreen() {
        if (null != deviceFragment) {
            return deviceFragment.isFullScreen();
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceListFragment(NoticeJumpToDeviceListPage event) {
        // Runs on the main thread. It jumps to the saved tab, which may be either tab, not always
        // the device list.
        if (null == getContext()) {
            BCLLog.e("getContext() == null");
            return;
        }
        if (null != tabViewpager) {
            tabViewpager.setCurrentItem(AppUtils.getDeviceFragmentCurrentSelectedTab(getContext()));
        } else {
            BCLLog.e("showDeviceListFragment:tabViewpager == null");
        }
    }

    public int getNetworkTipHeight() {
        // Returns 0 unless the tip is visible. getHeight also returns 0 until the view has been
        // laid out once.
        int netWorkTipHeight = 0;
        if (null != rlNetWorkTip && rlNetWorkTip.getVisibility() == View.VISIBLE) {
            netWorkTipHeight = rlNetWorkTip.getHeight();
        }
        return netWorkTipHeight;
    }

    @Override
    public void onDisconnected() {
        // Marks the network as unavailable in the global flag but hides the tip for now. The tip
        // comes back only when a polled checkNetWork finds the connection really offline.
        rlNetWorkTip.setVisibility(View.GONE);
        AppMacro.isNetWorkAvailable = false;
        startCheckNetState();
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        // The global flag is set to true right away; the polled asynchronous check then confirms
        // it or sets it back to false.
        rlNetWorkTip.setVisibility(View.GONE);
        AppMacro.isNetWorkAvailable = true;
        startCheckNetState();
    }

    private void startCheckNetState() {
        // Restarts polling on each network change: it disposes any running poll, resets the
        // counter, then ticks every 3 seconds on the main thread. Each tick increases the counter
        // and calls checkNetWork. On the 20th tick the subscription is disposed, but that last
        // check still runs, so a change at t = 0 produces checks at 3 s, 6 s and so on up to 60 s.
        if (netSubscribe != null && !netSubscribe.isDisposed()) {
            netSubscribe.dispose();
        }
        checkNetTimes = 0;
        netSubscribe = Observable.interval(3, 3, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        checkNetTimes++;
                        if (checkNetTimes >= checkNetTimesLimit) {
                            if (netSubscribe != null) {
                                netSubscribe.dispose();
                            }
                        }
                        checkNetWork();
                    }
                });
    }

    public void checkNetWork() {
        // Does nothing when the fragment is not attached, in the more state, or in landscape full
        // screen. Because && binds tighter than ||, full screen in portrait still runs the check.
        // The online test is asynchronous, and its result updates AppMacro's flag and the banners.
        if (!isAdded()) return;
        int orientation = getResources().getConfiguration().orientation;
        if (isOnClickMore() || orientation == Configuration.ORIENTATION_LANDSCAPE && isFullScreen()) {
            return;
        }
        TDDataSDK.getInstance().isNetWorkOnLineAsync(new TDDataSDKLisenter.NetWorkAvailableListener() {
            @Override
            public void isAvailable(boolean isAvailable) {
                AppMacro.isNetWorkAvailable = isAvailable;
                // When online, hides the tip and re-evaluates the notice prompt and ad. On the
                // first polling tick it also refreshes every host item in the device list.
                if (isAvailable) {
                    rlNetWorkTip.setVisibility(View.GONE);
                    getNoticePrompt();
                    BCLLog.i("DMManagerDeviceHomeFragment", "checkNetWork");
                    if (deviceFragment != null && checkNetTimes == 1) {
                        deviceFragment.updateAllHostListItem();
                    }
                    return;
                }
                // When offline, the tip is shown and the notice prompt hidden only if the tip was
                // not already showing. The ad is hidden in every offline case.
                if (rlNetWorkTip.getVisibility() == View.GONE) {
                    rlNetWorkTip.setVisibility(View.VISIBLE);
                    layoutNoticePrompt.setVisibility(View.GONE);
                }
                layoutAdView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Most branches that open another screen first stop all device
        // video.
        int id = v.getId();
        if (id == R.id.ll_tb_title) {
            // Tapping the title opens or closes the sort popup, passing the current device count.
            showDevSortPopWindow(getDeviceNum());
        } else if (id == R.id.btn_search_right) {
            // 停止所有视频
            EventBus.getDefault().post(new CLStopPlayMessage());
            ARouter.getInstance().build("/devicemodule/search/DMDeviceSearchViewController").navigation();
        } else if (id == R.id.btn_tb_right) {
            // 添加设备 / 添加群
            if (AppConfigUtil.getInstance().isSupportDZNewStyle()) {
                // With the DZ style, adding a device requires a login of either kind, and a
                // logged-out user is sent to the login screen. Without it, lite view shows a
                // two-row popup and every other setup goes straight to adding a device.
                boolean isLogin = TDDataSDK.getInstance().isLogin() || TDDataSDK.getInstance().isALiLogin();
                if (isLogin) {
                    jumpToAddDevice();
                } else {
                    ARouter.getInstance().build("/usermodule/login/UMUserLoginActivity").withInt("from", 6).withBoolean("isFromBack", false).navigation();
                }
            } else {
                if (AppConfigUtil.getInstance().isSupportLiteView()) {
                    showAddDeviceListPopupWindow();
                } else {
                    jumpToAddDevice();
                }
            }

        } else if (id == R.id.rl_model_select) {
            // With the DZ style, this button only sends logged-out users to login; a logged-in
            // user gets no action.
            if (AppConfigUtil.getInstance().isSupportDZNewStyle()) {
                boolean isLogin = TDDataSDK.getInstance().isLogin() || TDDataSDK.getInstance().isALiLogin();
                if (!isLogin) {
                    ARouter.getInstance().build("/usermodule/login/UMUserLoginActivity").withInt("from", 6).withBoolean("isFromBack", false).navigation();
                }
            } else {
                // 显示模式
                mob("DM_device_model_select");
                if (null != deviceFragment) {
                    deviceFragment.stopAllVideo(false);
                }
                ARouter.getInstance().build("/devicemodule/manager/DMModelSelectViewController").navigation();
            }

        } else if (id == R.id.rl_manual_sort) {
            // The saved tab is passed to the manual-sort screen as deviceTab.
            int type = AppUtils.getDeviceFragmentCurrentSelectedTab(getContext());
            // 手动排序
            mob("DM_device_model_sort");
            if (null != deviceFragment) {
                deviceFragment.stopAllVideo(false);
            }
            ARouter.getInstance().build("/devicemodule/manager/DMDeviceManagerViewActivity")
                    .withInt("deviceTab", type).navigation();
        } else if (id == R.id.rl_network_tip) {
            mob("DM_device_network_tip");
            if (null != deviceFragment) {
                deviceFragment.stopAllVideo(false);
            }
            ARouter.getInstance().build("/lunchmodule/protocol/LoadHtmlActivity").withInt("tag", 0).navigation();
        } else if (id == R.id.llc_notice_close) {//关闭通知栏
            if (null != context) {
                // Storing this flag makes getNoticePrompt skip the prompt from now on and go to
                // the ad instead.
                CommonUtil.setDeviceNoticePrompt(context, true);
            }
            layoutNoticePrompt.setVisibility(View.GONE);
        } else if (id == R.id.tv_notice_context || id == R.id.llc_ad_close || id == R.id.cl_close_ad_pic) {
            if (v.getId() == R.id.tv_notice_context) {
                if (null != deviceFragment) {
                    deviceFragment.stopAllVideo(false);
                }
                startNotificationSetting(context);
            } else {
                //关闭广告
                isCloseAD = true;
                // Besides hiding the view, isCloseAD makes later loadEcommerceAD calls hide the
                // strip as well.
                layoutAdView.setVisibility(View.GONE);
            }
        } else if (id == R.id.tv_ad_context || id == R.id.iv_ad_image) {
            //跳转详情
            if (null != deviceFragment) {
                deviceFragment.stopAllVideo(false);
            }
            //跳转购物
            if (ecommerceADType == 0) {
                // The target depends on the type from the ad config. Type 2 with an empty
                // routerPath does nothing beyond stopping video.
                openShopping();
            } else if (ecommerceADType == 1) {//跳转H5
                jumpToCommonH5();
            } else if (ecommerceADType == 2 && !TextUtils.isEmpty(cloudRouterPath)) {//跳转路由
                StatisticManager.getInstance().onEvent(context, "DM", ViewMap.param("key_dm_ad_jump", "value_dm_ad_jump_by_2"));
                ARouter.getInstance().build(cloudRouterPath).navigation();
            }
        }
    }

    public static void startNotificationSetting(Context context) {
        // Opens the app's notification settings. If startActivity throws, it falls back to the
        // app-details settings page, and a second failure is only printed. The method is static so
        // it can be called from other screens with any context.
        if (null == context) {
            BCLLog.e("context == null");
            return;
        }
        StatisticManager.getInstance().onEvent(context, "localsetting_receiv_alarm_click", "home");
        try {
            Intent intent = new Intent();
            //进入通知管理界面
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                //其他需要开启通知权限的地方就需要用到这种方式先进入到应用程序详情
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                //将包名封装成 uri 作为参数
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private int getDeviceNum() {
        // Returns 0 until the device page exists.
        if (deviceFragment == null) return 0;
        return deviceFragment.getDeviceNum();
    }

    /**
     * 跳转到添加设备页面
     */
    private void jumpToAddDevice() {
        // Refuses when the SDK already holds 200 or more hosts, or when the device list's channel
        // counts add up to 512 or more; null hosts count as zero. For example, hosts with 256, 200
        // and 56 channels total 512 and are refused, while 511 would pass. Video is stopped only
        // after both checks pass.
        mob("DM_adddevice");
        int devCount = TDDataSDK.getInstance().getHosts().size();
        if (devCount >= 200) {
            ToastUtils.showShort(BCLStringUtils.getString(R.string.dm_device_up_to_100));
            return;
        }

        if (null != deviceFragment) {
            List<Host> hostList = deviceFragment.getDeviceList();
            if (hostList != null && !hostList.isEmpty()) {
                int channelCount = 0;
                for (int i = 0; i < hostList.size(); i++) {
                    Host host = hostList.get(i);
                    if (host != null) {
                        channelCount += host.getiChannelCount();
                    }
                }
                if (channelCount >= 512) {
                    ToastUtils.showShort(BCLStringUtils.getString(R.string.dm_channel_up_to_512));
                    return;
                }
            }
            deviceFragment.stopAllVideo(false);
        }
        ARouter.getInstance().build("/adddevicemodule/ADMScanQRCodeActivity").withTransition(AnimConfig.SLIDE_IN_FROM_RIGHT, AnimConfig.SLIDE_NO_ANIM)
                .withInt("fromType", 0).navigation(context);
    }

    /**
     * 跳转到添加设备群
     */
    protected void jumpToAddFavorite() {
        // Counts the groups stored in the database for the current sort type and refuses at 100 or
        // more. A null list passes the check.
        if (null == context) {
            BCLLog.e("context == null");
            return;
        }
        int type = AppUtils.getDevSortType(context);
        List<GroupInfo> groups = TDDataSDK.getInstance().getFavouriteGroupListFromDB(type);
        if (groups != null && groups.size() >= GROUP_LIST_MAX_SIZE) {
            ToastUtils.showShort(BCLStringUtils.getString(R.string.dm_group_count_limit));
            return;
        }
        if (null != deviceFragment) {
            deviceFragment.stopAllVideo(false);
        }
        ARouter.getInstance().build("/favoritegroupmodel/view/FGMAddFavoriteGroupActivity")
                .withTransition(AnimConfig.SLIDE_IN_FROM_RIGHT, AnimConfig.SLIDE_NO_ANIM).navigation(context);
    }

    /**
     * 弹出添加设备
     */
    private void showAddDeviceListPopupWindow() {
        // Returns if the window is already showing. The window and its two rows are built once and
        // reused. Row 0 adds a device and row 1 adds a group, matching DEVICE_INDEX and
        // FAVORITE_INDEX, and each tap dismisses the window before navigating. The window drops
        // down below the right title icon.
        if (null == context) {
            BCLLog.e("context == null");
            return;
        }
        if (addDeviceListPopupWindow != null && addDeviceListPopupWindow.isShowing()) {
            return;
        }
        if (addDeviceListPopupWindow == null) {
            addDeviceListPopupWindow = new AddDeviceListPopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (addDevicePopBeans == null) {
            addDevicePopBeans = new ArrayList<>();
            addDevicePopBeans.add(new AddDevicePopBean(R.drawable.dm_pop_add_device, BCLStringUtils.getString(R.string.dm_device_add)));
            addDevicePopBeans.add(new AddDevicePopBean(R.drawable.dm_pop_add_favorite, BCLStringUtils.getString(R.string.dm_add_group)));
        }
        addDeviceListPopupWindow.setData(addDevicePopBeans);
        addDeviceListPopupWindow.setListener(new AddDeviceListPopupWindow.Listener() {
            @Override
            public void onClickItem(AddDevicePopBean bean, int position) {
                hideAddDeviceListPopupWindow();
                if (position == DEVICE_INDEX) {
                    // 添加设备
                    jumpToAddDevice();
                } else if (position == FAVORITE_INDEX) {
                    // 添加群
                    jumpToAddFavorite();
                }
            }
        });
        if (!addDeviceListPopupWindow.isShowing()) {
            addDeviceListPopupWindow.showAsDropDown(ivTbRight);
        }
    }

    /**
     * 隐藏弹出框
     */
    private void hideAddDeviceListPopupWindow() {
        if (addDeviceListPopupWindow != null) {
            addDeviceListPopupWindow.dismiss();
        }
    }

    /**
     * 弹出排序
     *
     * @param currentCount - 当前的数量
     */
    public void showDevSortPopWindow(int currentCount) {
        // Works as a toggle. The XPopup view is built once with the sort type and count current at
        // that moment, and later shows refresh only the count. To stop an old sort type from
        // lingering, the view is set to null whenever the fragment is hidden or stops being
        // visible.
        if (dmSelectSortTypeView == null) {
            dmSelectSortTypeView = (DMSelectSortTypeView) new XPopup.Builder(context)
                    .atView(titleLL)
                    .isRequestFocus(false)
                    .autoDismiss(false)
                    .autoOpenSoftInput(true)
                    .asCustom(new DMSelectSortTypeView(getActivity(), currentSelectSortType, currentCount));
        }
        if (!dmSelectSortTypeView.isShow()) {
            dmSelectSortTypeView.setDelegate(this);
            dmSelectSortTypeView.show();
            dmSelectSortTypeView.setDevCounts(currentCount);
        } else {
            dmSelectSortTypeView.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration here is paired with unregistration in onDestroyView, so the @Subscribe
        // handlers run only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    protected void mob(String action) {
        // Records an analytics event with the fragment's context; the two-argument form below adds
        // an id.
        StatisticManager.getInstance().onEvent(getContext(), action);
    }

    private void mob(String action, String id) {
        StatisticManager.getInstance().onEvent(getContext(), action, id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling timer that the network callbacks started.
        if (netSubscribe != null) {
            netSubscribe.dispose();
        }
    }

    @Override
    public void onClickSort(int type) {
        // Errors from analytics are reported and swallowed so they cannot block the sort change.
        // The type is then saved, applied to the device list, broadcast to the group page only
        // once that page exists, and finally passed to the presenter.
        try {
            mob("DM_onClickDeviceListTitle", String.valueOf(type));
        } catch (Exception e) {
            StatisticManager.getInstance().reportError(getContext(), e);
        }
        currentSelectSortType = type;
        AppUtils.setDevSortType(getContext(), type);
        if (deviceFragment != null) {
            deviceFragment.onSortChange(type);
        }
        if (fgmGroupListViewFragment != null) {
            EventBus.getDefault().post(new OnDeviceSortTypeChange());
        }
        if (presenter != null) {
            presenter.devSortByType(type);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the host hides this fragment, the sort popup is dismissed and dropped so it is
        // rebuilt with current state. The hint is passed on to whichever page is current, and
        // becoming visible restarts the ad marquee.
        if (!isVisibleToUser) {
            if (dmSelectSortTypeView != null) {
                dmSelectSortTypeView.dismiss();
                dmSelectSortTypeView = null;
            }
        }
        if (tabViewpager != null && tabViewpager.getCurrentItem() == 0) {
            if (deviceFragment != null) {
                deviceFragment.setUserVisibleHint(isVisibleToUser);
            }
        } else if (tabViewpager != null && tabViewpager.getCurrentItem() == 1) {
            if (favoriteListProvider == null) {
                favoriteListProvider = (FavoriteListProvider) ARouter.getInstance().build("/favoritegroupmodel/list/FGMFavoriteListProviderImpl").navigation();
            }
            if (favoriteListProvider != null) {
                favoriteListProvider.setUserVisibleHint(fgmGroupListViewFragment, isVisibleToUser);
            }
        }
        if (isVisibleToUser) {
            if (tvAdContext != null) {
                tvAdContext.setSelected(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTitleVisible(HomeFragmentTitleVisibleMessage message) {
        // Null messages are ignored. The header look is recomputed to match the title's new state.
        if (message == null) {
            return;
        }
        setTitleVisible(message.isVisible());
        refreshImmersionStatusBar(false, !message.isVisible());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNetWorkState(HomeFragmentNetWorkMessage message) {
        // Lets other screens ask for a fresh network check through EventBus.
        checkNetWork();
    }

    private void setTitleVisible(boolean visible) {
        // Hiding the title also hides the tabs, the network tip and the ad, then lets
        // getNoticePrompt decide about the prompt. Showing the title runs a fresh network check,
        // which brings the banners back.
        rlTitleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            rlNetWorkTip.setVisibility(View.GONE);
            layoutAdView.setVisibility(View.GONE);
            getNoticePrompt();
        } else {
            checkNetWork();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Any hide or show drops the sort popup. The change is passed to the current page; page 1
        // goes through the favorites provider, which is fetched on first use.
        if (dmSelectSortTypeView != null) {
            dmSelectSortTypeView.dismiss();
            dmSelectSortTypeView = null;
        }
        if (tabViewpager != null && tabViewpager.getCurrentItem() == 0) {
            if (deviceFragment != null) {
                deviceFragment.onHiddenChanged(hidden);
            }
        } else if (tabViewpager != null && tabViewpager.getCurrentItem() == 1) {
            if (favoriteListProvider == null) {
                favoriteListProvider = (FavoriteListProvider) ARouter.getInstance().build("/favoritegroupmodel/list/FGMFavoriteListProviderImpl").navigation();
            }
            if (favoriteListProvider != null) {
                favoriteListProvider.onHiddenChanged(fgmGroupListViewFragment, hidden);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses the add popup, unregisters from EventBus and detaches the presenter, undoing
        // what onCreateView and initView set up.
        super.onDestroyView();
        hideAddDeviceListPopupWindow();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Recomputes the header after a configuration change. With lite view or the DZ style, the
        // padding is kept and only the background is chosen; without immersion, the header is flat
        // white. Otherwise, landscape or a screen wider than it is tall removes the padding, and
        // portrait pads the top by the status-bar height, plus 10 dp at the bottom when not in the
        // more state.
        super.onConfigurationChanged(newConfig);
        //liteview 新样式皮肤的配置
        if (AppConfigUtil.getInstance().isSupportLiteView() || AppConfigUtil.getInstance().isSupportDZNewStyle()) {
            if (StatusBarUtil.isOpenNightMode(context) || AppConfigUtil.getInstance().isSupportDZNewStyle()) {
                clLayout.setBackgroundColor(Color.WHITE);
            } else {
                clLayout.setBackgroundResource(R.mipmap.cl_title_bg);
            }
            return;
        }
        if (!AppConfigUtil.getInstance().isSupportImmersionStatusBar()) {
            clLayout.setPadding(0, 0, 0, 0);
            clLayout.setBackgroundColor(Color.WHITE);
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                || newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                || ScreenUtils.getScreenWidth(context) > ScreenUtils.getScreenHeight(context)) {//横屏
            clLayout.setPadding(0, 0, 0, 0);
            clLayout.setBackgroundColor(Color.WHITE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            if (!isOnClickMore()) {
                clLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, SizeUtils.dp2px(10));
                if (StatusBarUtil.isOpenNightMode(context)) {
                    clLayout.setBackgroundColor(Color.WHITE);
                } else {
                    clLayout.setBackgroundResource(R.mipmap.cl_title_bg);
                }
            } else {
                clLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
                clLayout.setBackgroundColor(Color.WHITE);
            }
        }
    }

    public void scrollToTop() {
        // Scrolls the device list to the top, then broadcasts OnDeviceScrollChange for the other
        // list. With the DZ style the broadcast depends on fragmentList being non-empty; otherwise
        // it depends on the group page existing.
        if (deviceFragment != null) {
            deviceFragment.autoScrollToTop(0);
        }
        if (AppConfigUtil.getInstance().isSupportDZNewStyle()) {
            if (fragmentList != null && fragmentList.size() > 0) {
                EventBus.getDefault().post(new OnDeviceScrollChange());
            }
        } else if (fgmGroupListViewFragment != null) {
            EventBus.getDefault().post(new OnDeviceScrollChange());
        }
    }

    private void jumpToCommonH5() {
        // Opens one CommonH5Activity for each URL in itemInfos, each titled with the ad text and
        // logged separately, so two URLs start two pages. A parse error ends the method quietly.
        if (TextUtils.isEmpty(itemInfos) || null == getContext()) return;
        try {
            JSONArray jsonArray = new JSONArray(itemInfos);
            if (jsonArray.length() == 0) return;
            for (int i = 0; i < jsonArray.length(); i++) {
                StatisticManager.getInstance().onEvent(context, "DM", ViewMap.param("key_dm_ad_jump", "value_dm_ad_jump_by_1"));
                String h5Url = jsonArray.getString(i);
                ARouter.getInstance().build("/commonwiget/webview/CommonH5Activity")
                        .withString("webTitle", TextUtils.isEmpty(adDescTitle) ? "" : adDescTitle)
                        .withString("webUrl", h5Url).navigation(getContext());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openShopping() {
        // Tries the links in order and stops at the first one that starts an activity; a failed
        // link is logged and the next one is tried. For example, if the first link has no handler
        // and the second opens, only the second is logged and reported through addADFeedBack.
        if (TextUtils.isEmpty(itemInfos)) return;
        try {
            JSONArray jsonArray = new JSONArray(itemInfos);
            if (jsonArray.length() == 0) return;
            for (int i = 0; i < jsonArray.length(); i++) {
                String data = jsonArray.getString(i);
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(data);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    StatisticManager.getInstance().onEvent(context, "DM", ViewMap.param("key_dm_ad_jump", "value_dm_ad_jump_by_0"));
                    addADFeedBack(data);
                } catch (Exception e) {
                    BCLLog.e(e.getMessage());
                    continue;
                }
                break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示广告上报接口
     */
    private void addADFeedBack(String url) {
        // Skipped when no user is logged in. The contact is the phone number, or the email when
        // there is no phone, or an empty string. It is sent with the opened link, app version,
        // device model and system version, and the result is only logged.
        User user = LoginUtils.getUserInfo(context);
        if (user == null) return;
        String contact = "";
        if (!TextUtils.isEmpty(user.getPhoneNum())) {
            contact = user.getPhoneNum();
        } else if (!TextUtils.isEmpty(user.getEmail())) {
            contact = user.getEmail();
        }
        String version = com.blankj.utilcode.util.AppUtils.getAppVersionName();
        String device = SystemUtil.getSystemVersion();
        String deviceName = SystemUtil.getSystemModel();
        int appType = AppMacro.getIdentifySoftType();
        TDDataSDK.getInstance().addFeedback(user.getStrId(), user.getLoginId(), url, contact,
                "android", "acme ad", version, deviceName, device, appType,
                9, "", new TDDataSDKLisenter.listener() {
                    @Override
                    public void onSuccess(String result) {
                        BCLLog.e("addFeedback", "onSuccess" + result);
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        BCLLog.e("addFeedback", "errorCode" + errorCode);
                    }
                });
    }

    public static boolean checkPackage(Context con, String packageName) {
        // Returns false for a null or empty name. Otherwise it returns true only when the package
        // manager can find the package; the GET_UNINSTALLED_PACKAGES flag also matches packages
        // whose data was kept after they were uninstalled.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            con.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void advertise(TDAdControlEntity event) {
        // An event that allows ads reloads the ad config; one that does not hides the strip. A
        // null event is ignored.
        if (event != null) {
            if (event.isAdChecked()) loadEcommerceAD();
            else {
                layoutAdView.setVisibility(View.GONE);
            }
        }
    }

    public boolean isSelectDeviceList() {
        // Returns false before the pager exists; otherwise true only when page 0 is showing.
        if (tabViewpager == null) return false;
        return tabViewpager.getCurrentItem() == 0;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    public void updateReDeviceLogin(boolean showReDeviceLogin) {
        // Passes the re-login bar state to the device page once that page exists.
        if (deviceFragment != null) {
            deviceFragment.updateReDeviceLogin(showReDeviceLogin);
        }
    }

    public void setRelayParams(Intent intent) {
        if (deviceFragment != null) {
            deviceFragment.setRelayParams(intent);
        }
    }
}
