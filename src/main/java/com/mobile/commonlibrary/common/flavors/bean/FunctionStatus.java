/*
 * Holds one set of app feature switches and settings as plain mutable state, with a getter and a
 * setter for each field and a toString that renders the fields as a single line. Almost every
 * field is an int; a few hold text, such as a default area code, default domain, record number,
 * album name, recharge link and device type. Nothing is computed or checked here: each setter
 * stores its argument as given and each getter hands back the stored value, so meanings and valid
 * ranges are set by the code that fills and reads an instance. A new instance reads 0 for every
 * int and null for every String until the matching setter has run.
 */
package com.mobile.commonlibrary.common.flavors.bean;

/**
 * 功能的显示情况
 */
public class FunctionStatus {
    /**
     * Like the other int fields, appBindAliDevice has no range limit in this class: its setter
     * accepts any int, including negatives or values other than 0 and 1, so how such values behave
     * is up to the code that reads them.
     */
    private int                     appBindAliDevice;
    //是否支持阿里对接
    private int supportAli;
    //是否使用新版智能家居
    private int supportSmart;
    /**
     * contactType is named as a kind rather than as an on/off switch, and the class defines no
     * constants for it, so the codes it may hold are fixed only by the code that writes and reads
     * it.
     */
    private int contactType;
    private int supportCustomAudioList;
    private int hasAdvertisement;
    //是否显示闪屏页
    private int showWelcome;
    /**
     * shareExtensionEnable and cloudEnable end in Enable instead of starting with support like
     * most fields, but they work like every other int field here, defaulting to 0 and stored
     * unchanged.
     */
    private int shareExtensionEnable;
    private int cloudEnable;
    //是否显示国际云
    private int supoortInternatCloud;
    /**
     * softType, like contactType, is a plain int code with no constants or checks here, so any
     * value a caller sets is kept exactly.
     */
    private int softType;
    private int supportUpdate;
    /**
     * These two String fields start as null, not as empty text, so code that reads them before a
     * setter has run gets null back and must handle it before calling methods on the result.
     */
    private String defaultAreaCode;
    private String defaultDomain;
    //是否显示个人中心关于里的二维码
    private int showAboutQR;
    /**
     * autoConnectWifi, xiaomiPush and supportTransfer are independent ints; no setter here changes
     * any other field, so any mix of values can be stored side by side.
     */
    private int autoConnectWifi;
    private int xiaomiPush;
    private int supportTransfer;
    //表示是否支持位置服务
    private int supportYLLocation;
    /**
     * supportVolumeActivation and supportVolumeChangeIp are separate switches with separate
     * accessors, so setting one leaves the other as it was.
     */
    private int supportVolumeActivation;
    private int supportVolumeChangeIp;
    private int supportDeviceZone;
    private int supportWifiDevice;
    private int needKillOff;
    //云升级功能是否开启
    private int supportCloudUpdate;
    private int supportSpecialDate;
    private int supportVisitor;
    private int supportThemeColorSet;
    private int supportDirectlyAddOnlineWifiDevice;
    private int supportRealPlayLoading;
    /**
     * Unlike most fields here, freeShareLimit is named as a limit, yet it is an int with no bound
     * checked in this class, so zero, negative or very large values are stored unchanged and any
     * guarding must happen where the limit is used.
     */
    private int freeShareLimit;
    private int supportDDNS;
    private int supportRealPlayInList;
    //是否支持常用功能
    private int supportCommonTools;
    //是否支持极简模式
    private int supportMinimalistMode;
    //视频截图类型
    private int VideoCoverType;
    //是否支持鱼眼功能
    private int supportFishEyeMode;
    private int supportHistoricalAccountSelection;
    //是否支持指纹密码
    private int supportFingerprintPassword;
    //是否支持手势密码
    private int supportGesturePassword;
    //是否支持以单视频类型返回串流
    private int supportSingleVideoStreamType;
    //设备列表和智能场景中点击音视频通道是否显示通道名称
    private int supportShowChannelName;
    private int supportDiskReservedSpace;
    /**
     * This field is read through getSupportNumberOfScreens, whose name drops the trailing word,
     * while its setter and its toString label use the full field name; search for both spellings
     * when renaming it or tracing its uses.
     */
    private int supportNumberOfScreenshots;
    //是否开启分屏保存图片
    private int supportSplitSnap;
    //是否开启视频转场缩略图
    private int supportVideoTransitionThumbnail;
    //是否开启人脸识别功能
    private int supportFaceControl;
    //是否开启布防管理页面
    private int supportAlarmManage;
    //是否支持语音合成
    private int supportTextSpeech;
    //是否支持精简模式
    private int supportLiteView;
    //是否支持沉浸式状态栏
    private int supportImmersionStatusBar;
    //是否支持新样式
    private int supportNewViewStyle;
    //是否支持底栏新样式
    private int supportDZNewStyle;
    //是否采用硬解编码
    private int supportUseHardCoding;
    //是否支持多语言更新
    private int supportStringUpdate;
    //广播对讲开关
    private int defaultSoundSwitch;
    //设备列表是否已直播的模式显示播放界面
    private int deviceListPlayDisplayAsLiveView;
    //是否支持区域选择
    private int supportRegionSelection;
    //登录时输入验证码后自动下载设置免费域名
    private int supportDownloadCodeToArea;
    //是否开启定位服务
    private int supportTMLocation;
    //权限授权帮助
    private int supportPermissionHelp;
    //备案号
    private String recordNumber;
    //相册名称
    private String albumName;
    //是否支持手动添加页面
    private int supportTDManualAddPage;
    //传递到H5充值页面的Url
    private String simRechargeUrl;
    //是否支持联系客服
    private int supportContactService;
    //短信超时时间
    private int smsCodeTime;
    //是否支持wifi直连ap添加设备
    private int supportApAdd;
    //人脸一分屏默认是否高清
    private int defaultOneScreenHD;
    //是否支持新版回放样式
    private int supportNewPlayBackStyle;
    //扫描界面设备类型
    private String supportDeviceType;
    //获取阿里设备是否使用极光推送
    private int aliDeviceUseJpush;
    //是否支持Vision账号
    private int supportVision;
    //是否支持三方登录
    private int supportThirdLogin;
    //是否支持微信分享
    private int supportShareWeChat;
    /**
     * supportMsgProtectSetting and the fields after it work like the earlier switches: plain ints
     * that start at 0 and are stored exactly as set.
     */
    private int supportMsgProtectSetting;
    //是否支持频道显示和logo切换功能
    private int supportShowChannelAndLogoChange;
    private int supportVideoVip;
    private int supportScanTV;
    private int supportChangePIRDeviceAlarmInterval;
    private int supportWarningAlarm;
    private int supportAlarmLinkageDisarm;

    /**
     * Each accessor pair reads or writes exactly one field and has no other effect, so setters can
     * be called in any order, a repeated call overwrites the earlier value, and calling a getter
     * never changes state.
     */
    public int getAppBindAliDevice() {
        return appBindAliDevice;
    }

    /**
     * Like every setter in this class it returns void, so calls cannot be chained, and it copies
     * the int argument, so later changes to the caller's variable do not affect the stored value.
     */
    public void setAppBindAliDevice(int appBindAliDevice) {
        this.appBindAliDevice = appBindAliDevice;
    }

    public int getSupportAli() {
        return supportAli;
    }

    public void setSupportAli(int supportAli) {
        this.supportAli = supportAli;
    }

    public int getSupportSmart() {
        return supportSmart;
    }

    public void setSupportSmart(int supportSmart) {
        this.supportSmart = supportSmart;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public int getSupportCustomAudioList() {
        return supportCustomAudioList;
    }

    public void setSupportCustomAudioList(int supportCustomAudioList) {
        this.supportCustomAudioList = supportCustomAudioList;
    }

    public int getHasAdvertisement() {
        return hasAdvertisement;
    }

    public void setHasAdvertisement(int hasAdvertisement) {
        this.hasAdvertisement = hasAdvertisement;
    }

    public int getShowWelcome() {
        return showWelcome;
    }

    public void setShowWelcome(int showWelcome) {
        this.showWelcome = showWelcome;
    }

    public int getShareExtensionEnable() {
        return shareExtensionEnable;
    }

    public void setShareExtensionEnable(int shareExtensionEnable) {
        this.shareExtensionEnable = shareExtensionEnable;
    }

    public int getCloudEnable() {
        return cloudEnable;
    }

    public void setCloudEnable(int cloudEnable) {
        this.cloudEnable = cloudEnable;
    }

    /**
     * The accessors keep the field's own spelling, so the bean property name that follows from
     * getSupoortInternatCloud is supoortInternatCloud, the same label toString prints.
     */
    public int getSupoortInternatCloud() {
        return supoortInternatCloud;
    }

    public void setSupoortInternatCloud(int supoortInternatCloud) {
        this.supoortInternatCloud = supoortInternatCloud;
    }

    public int getSoftType() {
        return softType;
    }

    public void setSoftType(int softType) {
        this.softType = softType;
    }

    public int getSupportUpdate() {
        return supportUpdate;
    }

    public void setSupportUpdate(int supportUpdate) {
        this.supportUpdate = supportUpdate;
    }

    /**
     * Returns the stored reference as it is, so null comes back when setDefaultAreaCode was never
     * called or was called with null.
     */
    public String getDefaultAreaCode() {
        return defaultAreaCode;
    }

    public void setDefaultAreaCode(String defaultAreaCode) {
        this.defaultAreaCode = defaultAreaCode;
    }

    public String getDefaultDomain() {
        return defaultDomain;
    }

    public void setDefaultDomain(String defaultDomain) {
        this.defaultDomain = defaultDomain;
    }

    public int getShowAboutQR() {
        return showAboutQR;
    }

    public void setShowAboutQR(int showAboutQR) {
        this.showAboutQR = showAboutQR;
    }

    public int getAutoConnectWifi() {
        return autoConnectWifi;
    }

    public void setAutoConnectWifi(int autoConnectWifi) {
        this.autoConnectWifi = autoConnectWifi;
    }

    public int getXiaomiPush() {
        return xiaomiPush;
    }

    public void setXiaomiPush(int xiaomiPush) {
        this.xiaomiPush = xiaomiPush;
    }

    public int getSupportTransfer() {
        return supportTransfer;
    }

    public void setSupportTransfer(int supportTransfer) {
        this.supportTransfer = supportTransfer;
    }

    public int getSupportYLLocation() {
        return supportYLLocation;
    }

    public void setSupportYLLocation(int supportYLLocation) {
        this.supportYLLocation = supportYLLocation;
    }

    public int getSupportVolumeActivation() {
        return supportVolumeActivation;
    }

    public void setSupportVolumeActivation(int supportVolumeActivation) {
        this.supportVolumeActivation = supportVolumeActivation;
    }

    public int getSupportVolumeChangeIp() {
        return supportVolumeChangeIp;
    }

    public void setSupportVolumeChangeIp(int supportVolumeChangeIp) {
        this.supportVolumeChangeIp = supportVolumeChangeIp;
    }

    public int getSupportDeviceZone() {
        return supportDeviceZone;
    }

    public void setSupportDeviceZone(int supportDeviceZone) {
        this.supportDeviceZone = supportDeviceZone;
    }

    public int getSupportWifiDevice() {
        return supportWifiDevice;
    }

    public void setSupportWifiDevice(int supportWifiDevice) {
        this.supportWifiDevice = supportWifiDevice;
    }

    /**
     * All switches here are ints rather than booleans, so a test written as == 1 and one written
     * as != 0 give different answers for a value such as 2; code reading needKillOff or any other
     * flag should use one form consistently.
     */
    public int getNeedKillOff() {
        return needKillOff;
    }

    public void setNeedKillOff(int needKillOff) {
        this.needKillOff = needKillOff;
    }

    /**
     * supportCloudUpdate is a separate field from supportUpdate declared earlier; each has its own
     * getter and setter, and neither setter changes the other value.
     */
    public int getSupportCloudUpdate() {
        return supportCloudUpdate;
    }

    public void setSupportCloudUpdate(int supportCloudUpdate) {
        this.supportCloudUpdate = supportCloudUpdate;
    }

    public int getSupportSpecialDate() {
        return supportSpecialDate;
    }

    public void setSupportSpecialDate(int supportSpecialDate) {
        this.supportSpecialDate = supportSpecialDate;
    }

    public int getSupportVisitor() {
        return supportVisitor;
    }

    public void setSupportVisitor(int supportVisitor) {
        this.supportVisitor = supportVisitor;
    }

    public int getSupportThemeColorSet() {
        return supportThemeColorSet;
    }

    public void setSupportThemeColorSet(int supportThemeColorSet) {
        this.supportThemeColorSet = supportThemeColorSet;
    }

    public int getSupportDirectlyAddOnlineWifiDevice() {
        return supportDirectlyAddOnlineWifiDevice;
    }

    public void setSupportDirectlyAddOnlineWifiDevice(int supportDirectlyAddOnlineWifiDevice) {
        this.supportDirectlyAddOnlineWifiDevice = supportDirectlyAddOnlineWifiDevice;
    }

    public int getSupportRealPlayLoading() {
        return supportRealPlayLoading;
    }

    public void setSupportRealPlayLoading(int supportRealPlayLoading) {
        this.supportRealPlayLoading = supportRealPlayLoading;
    }

    public int getFreeShareLimit() {
        return freeShareLimit;
    }

    public void setFreeShareLimit(int freeShareLimit) {
        this.freeShareLimit = freeShareLimit;
    }

    public int getSupportDDNS() {
        return supportDDNS;
    }

    public void setSupportDDNS(int supportDDNS) {
        this.supportDDNS = supportDDNS;
    }

    public int getSupportRealPlayInList() {
        return supportRealPlayInList;
    }

    public void setSupportRealPlayInList(int supportRealPlayInList) {
        this.supportRealPlayInList = supportRealPlayInList;
    }

    public int getSupportCommonTools() {
        return supportCommonTools;
    }

    public void setSupportCommonTools(int supportCommonTools) {
        this.supportCommonTools = supportCommonTools;
    }

    public int getSupportMinimalistMode() {
        return supportMinimalistMode;
    }

    public void setSupportMinimalistMode(int supportMinimalistMode) {
        this.supportMinimalistMode = supportMinimalistMode;
    }

    /**
     * getVideoCoverType and its setter expose the capitalised field VideoCoverType under the usual
     * camel-case accessor names, so the bean property name is videoCoverType while toString prints
     * the label VideoCoverType.
     */
    public int getVideoCoverType() {
        return VideoCoverType;
    }

    /**
     * The parameter videoCoverType differs from the field VideoCoverType only in case, so it does
     * not shadow the field and the assignment needs no this prefix; renaming the parameter to
     * exactly the field's name would make this line assign the parameter to itself and leave the
     * field unchanged.
     */
    public void setVideoCoverType(int videoCoverType) {
        VideoCoverType = videoCoverType;
    }

    public int getSupportFishEyeMode() {
        return supportFishEyeMode;
    }

    public void setSupportFishEyeMode(int supportFishEyeMode) {
        this.supportFishEyeMode = supportFishEyeMode;
    }

    public int getSupportHistoricalAccountSelection() {
        return supportHistoricalAccountSelection;
    }

    public void setSupportHistoricalAccountSelection(int supportHistoricalAccountSelection) {
        this.supportHistoricalAccountSelection = supportHistoricalAccountSelection;
    }

    public int getSupportFingerprintPassword() {
        return supportFingerprintPassword;
    }

    public void setSupportFingerprintPassword(int supportFingerprintPassword) {
        this.supportFingerprintPassword = supportFingerprintPassword;
    }

    public int getSupportGesturePassword() {
        return supportGesturePassword;
    }

    public void setSupportGesturePassword(int supportGesturePassword) {
        this.supportGesturePassword = supportGesturePassword;
    }

    public int getSupportSingleVideoStreamType() {
        return supportSingleVideoStreamType;
    }

    public void setSupportSingleVideoStreamType(int supportSingleVideoStreamType) {
        this.supportSingleVideoStreamType = supportSingleVideoStreamType;
    }

    public int getSupportShowChannelName() {
        return supportShowChannelName;
    }

    public void setSupportShowChannelName(int supportShowChannelName) {
        this.supportShowChannelName = supportShowChannelName;
    }

    public int getSupportDiskReservedSpace() {
        return supportDiskReservedSpace;
    }

    public void setSupportDiskReservedSpace(int supportDiskReservedSpace) {
        this.supportDiskReservedSpace = supportDiskReservedSpace;
    }

    /**
     * Returns supportNumberOfScreenshots, the value stored by setSupportNumberOfScreenshots, even
     * though this getter's name ends in Screens.
     */
    public int getSupportNumberOfScreens() {
        return supportNumberOfScreenshots;
    }

    public void setSupportNumberOfScreenshots(int supportNumberOfScreenshots) {
        this.supportNumberOfScreenshots = supportNumberOfScreenshots;
    }

    public int getSupportSplitSnap() {
        return supportSplitSnap;
    }

    public void setSupportSplitSnap(int supportSplitSnap) {
        this.supportSplitSnap = supportSplitSnap;
    }

    public int getSupportVideoTransitionThumbnail() {
        return supportVideoTransitionThumbnail;
    }

    public void setSupportVideoTransitionThumbnail(int supportVideoTransitionThumbnail) {
        this.supportVideoTransitionThumbnail = supportVideoTransitionThumbnail;
    }

    public int getSupportFaceControl() {
        return supportFaceControl;
    }

    public void setSupportFaceControl(int supportFaceControl) {
        this.supportFaceControl = supportFaceControl;
    }

    public int getSupportAlarmManage() {
        return supportAlarmManage;
    }

    public void setSupportAlarmManage(int supportAlarmManage) {
        this.supportAlarmManage = supportAlarmManage;
    }

    public int getSupportTextSpeech() {
        return supportTextSpeech;
    }

    public void setSupportTextSpeech(int supportTextSpeech) {
        this.supportTextSpeech = supportTextSpeech;
    }

    public int getSupportLiteView() {
        return supportLiteView;
    }

    public void setSupportLiteView(int supportLiteView) {
        this.supportLiteView = supportLiteView;
    }

    public int getSupportImmersionStatusBar() {
        return supportImmersionStatusBar;
    }

    public void setSupportImmersionStatusBar(int supportImmersionStatusBar) {
        this.supportImmersionStatusBar = supportImmersionStatusBar;
    }

    public int getSupportNewViewStyle() {
        return supportNewViewStyle;
    }

    public void setSupportNewViewStyle(int supportNewViewStyle) {
        this.supportNewViewStyle = supportNewViewStyle;
    }

    public int getSupportDZNewStyle() {
        return supportDZNewStyle;
    }

    public void setSupportDZNewStyle(int supportDZNewStyle) {
        this.supportDZNewStyle = supportDZNewStyle;
    }

    public int getSupportUseHardCoding() {
        return supportUseHardCoding;
    }

    public void setSupportUseHardCoding(int supportUseHardCoding) {
        this.supportUseHardCoding = supportUseHardCoding;
    }

    public int getSupportStringUpdate() {
        return supportStringUpdate;
    }

    public void setSupportStringUpdate(int supportStringUpdate) {
        this.supportStringUpdate = supportStringUpdate;
    }

    public int getDefaultSoundSwitch() {
        return defaultSoundSwitch;
    }

    public void setDefaultSoundSwitch(int defaultSoundSwitch) {
        this.defaultSoundSwitch = defaultSoundSwitch;
    }

    public int getDeviceListPlayDisplayAsLiveView() {
        return deviceListPlayDisplayAsLiveView;
    }

    public void setDeviceListPlayDisplayAsLiveView(int deviceListPlayDisplayAsLiveView) {
        this.deviceListPlayDisplayAsLiveView = deviceListPlayDisplayAsLiveView;
    }

    public int getSupportRegionSelection() {
        return supportRegionSelection;
    }

    public void setSupportRegionSelection(int supportRegionSelection) {
        this.supportRegionSelection = supportRegionSelection;
    }

    public int getSupportDownloadCodeToArea() {
        return supportDownloadCodeToArea;
    }

    public void setSupportDownloadCodeToArea(int supportDownloadCodeToArea) {
        this.supportDownloadCodeToArea = supportDownloadCodeToArea;
    }

    public int getSupportTMLocation() {
        return supportTMLocation;
    }

    public void setSupportTMLocation(int supportTMLocation) {
        this.supportTMLocation = supportTMLocation;
    }

    public int getSupportPermissionHelp() {
        return supportPermissionHelp;
    }

    public void setSupportPermissionHelp(int supportPermissionHelp) {
        this.supportPermissionHelp = supportPermissionHelp;
    }

    /**
     * recordNumber and albumName are text values that this class neither trims nor validates;
     * whatever string the setter receives, including null, is what the getter returns and what
     * toString prints between quotes.
     */
    public String getRecordNumber() {
        return recordNumber;
    }

    public void setRecordNumber(String recordNumber) {
        this.recordNumber = recordNumber;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getSupportTDManualAddPage() {
        return supportTDManualAddPage;
    }

    public void setSupportTDManualAddPage(int supportTDManualAddPage) {
        this.supportTDManualAddPage = supportTDManualAddPage;
    }

    /**
     * simRechargeUrl is kept as plain text, not parsed into a URI, so a malformed value is
     * accepted here without error.
     */
    public String getSimRechargeUrl() {
        return simRechargeUrl;
    }

    public void setSimRechargeUrl(String simRechargeUrl) {
        this.simRechargeUrl = simRechargeUrl;
    }

    public int getSupportContactService() {
        return supportContactService;
    }

    public void setSupportContactService(int supportContactService) {
        this.supportContactService = supportContactService;
    }

    /**
     * smsCodeTime holds a number of time units, but the class records no unit and no minimum, so a
     * value of 0 or below is stored unchanged and the code that reads it decides what such a value
     * means.
     */
    public int getSmsCodeTime() {
        return smsCodeTime;
    }

    public void setSmsCodeTime(int smsCodeTime) {
        this.smsCodeTime = smsCodeTime;
    }

    public int getSupportApAdd() {
        return supportApAdd;
    }

    public void setSupportApAdd(int supportApAdd) {
        this.supportApAdd = supportApAdd;
    }

    public int getDefaultOneScreenHD() {
        return defaultOneScreenHD;
    }

    public void setDefaultOneScreenHD(int defaultOneScreenHD) {
        this.defaultOneScreenHD = defaultOneScreenHD;
    }

    public int getSupportNewPlayBackStyle() {
        return supportNewPlayBackStyle;
    }

    public void setSupportNewPlayBackStyle(int supportNewPlayBackStyle) {
        this.supportNewPlayBackStyle = supportNewPlayBackStyle;
    }

    /**
     * supportDeviceType is a String rather than an int switch like the fields around it, so it
     * holds whatever text the caller sets; nothing here splits or parses it, and it starts as
     * null.
     */
    public String getSupportDeviceType() {
        return supportDeviceType;
    }

    public void setSupportDeviceType(String supportDeviceType) {
        this.supportDeviceType = supportDeviceType;
    }

    public int getAliDeviceUseJpush() {
        return aliDeviceUseJpush;
    }

    public void setAliDeviceUseJpush(int aliDeviceUseJpush) {
        this.aliDeviceUseJpush = aliDeviceUseJpush;
    }

    public int getSupportVision() {
        return supportVision;
    }

    public void setSupportVision(int supportVision) {
        this.supportVision = supportVision;
    }

    public int getSupportThirdLogin() {
        return supportThirdLogin;
    }

    public void setSupportThirdLogin(int supportThirdLogin) {
        this.supportThirdLogin = supportThirdLogin;
    }

    public int getSupportShareWeChat() {
        return supportShareWeChat;
    }

    public void setSupportShareWeChat(int supportShareWeChat) {
        this.supportShareWeChat = supportShareWeChat;
    }

    public int getSupportMsgProtectSetting() {
        return supportMsgProtectSetting;
    }

    public void setSupportMsgProtectSetting(int supportMsgProtectSetting) {
        this.supportMsgProtectSetting = supportMsgProtectSetting;
    }

    public int getSupportShowChannelAndLogoChange() {
        return supportShowChannelAndLogoChange;
    }

    public void setSupportShowChannelAndLogoChange(int supportShowChannelAndLogoChange) {
        this.supportShowChannelAndLogoChange = supportShowChannelAndLogoChange;
    }

    public int getSupportVideoVip() {
        return supportVideoVip;
    }

    public void setSupportVideoVip(int supportVideoVip) {
        this.supportVideoVip = supportVideoVip;
    }

    public int getSupportScanTV() {
        return supportScanTV;
    }

    public void setSupportScanTV(int supportScanTV) {
        this.supportScanTV = supportScanTV;
    }

    /**
     * These remaining accessor pairs follow the same pattern as the rest: each getter returns its
     * int field unchanged and each setter overwrites it with no check.
     */
    public int getSupportChangePIRDeviceAlarmInterval() {
        return supportChangePIRDeviceAlarmInterval;
    }

    public void setSupportChangePIRDeviceAlarmInterval(int supportChangePIRDeviceAlarmInterval) {
        this.supportChangePIRDeviceAlarmInterval = supportChangePIRDeviceAlarmInterval;
    }

    public int getSupportWarningAlarm() {
        return supportWarningAlarm;
    }

    public void setSupportWarningAlarm(int supportWarningAlarm) {
        this.supportWarningAlarm = supportWarningAlarm;
    }

    public int getSupportAlarmLinkageDisarm() {
        return supportAlarmLinkageDisarm;
    }

    public void setSupportAlarmLinkageDisarm(int supportAlarmLinkageDisarm) {
        this.supportAlarmLinkageDisarm = supportAlarmLinkageDisarm;
    }

    /**
     * Builds one line of the form FunctionStatus{name=value, name=value, ...}, using the field
     * names as labels in the order the fields are declared; int fields print as decimal numbers
     * and String fields are wrapped in single quotes.
     */
    @Override
    public String toString() {
        // Worked example: on a new instance the text starts FunctionStatus{appBindAliDevice=0,
        // supportAli=0, and the String fields appear as defaultAreaCode='null', because
        // concatenating a null reference into a String yields the four letters null, so the output
        // cannot tell a null field from one holding the text null.
        return "FunctionStatus{" +
                "appBindAliDevice=" + appBindAliDevice +
                ", supportAli=" + supportAli +
                ", supportSmart=" + supportSmart +
                ", contactType=" + contactType +
                ", supportCustomAudioList=" + supportCustomAudioList +
                ", hasAdvertisement=" + hasAdvertisement +
                ", showWelcome=" + showWelcome +
                ", shareExtensionEnable=" + shareExtensionEnable +
                ", cloudEnable=" + cloudEnable +
                ", supoortInternatCloud=" + supoortInternatCloud +
                ", softType=" + softType +
                ", supportUpdate=" + supportUpdate +
                ", defaultAreaCode='" + defaultAreaCode + '\'' +
                ", defaultDomain='" + defaultDomain + '\'' +
                ", showAboutQR=" + showAboutQR +
                ", autoConnectWifi=" + autoConnectWifi +
                ", xiaomiPush=" + xiaomiPush +
                ", supportTransfer=" + supportTransfer +
                ", supportYLLocation=" + supportYLLocation +
                ", supportVolumeActivation=" + supportVolumeActivation +
                ", supportVolumeChangeIp=" + supportVolumeChangeIp +
                ", supportDeviceZone=" + supportDeviceZone +
                ", supportWifiDevice=" + supportWifiDevice +
                ", needKillOff=" + needKillOff +
                ", supportCloudUpdate=" + supportCloudUpdate +
                ", supportSpecialDate=" + supportSpecialDate +
                ", supportVisitor=" + supportVisitor +
                ", supportThemeColorSet=" + supportThemeColorSet +
                ", supportDirectlyAddOnlineWifiDevice=" + supportDirectlyAddOnlineWifiDevice +
                ", supportRealPlayLoading=" + supportRealPlayLoading +
                ", freeShareLimit=" + freeShareLimit +
                ", supportDDNS=" + supportDDNS +
                ", supportRealPlayInList=" + supportRealPlayInList +
                ", supportCommonTools=" + supportCommonTools +
                ", supportMinimalistMode=" + supportMinimalistMode +
                ", VideoCoverType=" + VideoCoverType +
                ", supportFishEyeMode=" + supportFishEyeMode +
                ", supportHistoricalAccountSelection=" + supportHistoricalAccountSelection +
                ", supportFingerprintPassword=" + supportFingerprintPassword +
                ", supportGesturePassword=" + supportGesturePassword +
                ", supportSingleVideoStreamType=" + supportSingleVideoStreamType +
                ", supportShowChannelName=" + supportShowChannelName +
                ", supportDiskReservedSpace=" + supportDiskReservedSpace +
                ", supportNumberOfScreenshots=" + supportNumberOfScreenshots +
                ", supportSplitSnap=" + supportSplitSnap +
                ", supportVideoTransitionThumbnail=" + supportVideoTransitionThumbnail +
                ", supportFaceControl=" + supportFaceControl +
                ", supportAlarmManage=" + supportAlarmManage +
                ", supportTextSpeech=" + supportTextSpeech +
                ", supportLiteView=" + supportLiteView +
                ", supportImmersionStatusBar=" + supportImmersionStatusBar +
                ", supportNewViewStyle=" + supportNewViewStyle +
                ", supportDZNewStyle=" + supportDZNewStyle +
                ", supportUseHardCoding=" + supportUseHardCoding +
                ", supportStringUpdate=" + supportStringUpdate +
                ", defaultSoundSwitch=" + defaultSoundSwitch +
                ", deviceListPlayDisplayAsLiveView=" + deviceListPlayDisplayAsLiveView +
                ", supportRegionSelection=" + supportRegionSelection +
                ", supportDownloadCodeToArea=" + supportDownloadCodeToArea +
                ", supportTMLocation=" + supportTMLocation +
                ", supportPermissionHelp=" + supportPermissionHelp +
                ", recordNumber='" + recordNumber + '\'' +
                ", albumName='" + albumName + '\'' +
                ", supportTDManualAddPage=" + supportTDManualAddPage +
                ", simRechargeUrl='" + simRechargeUrl + '\'' +
                ", supportContactService=" + supportContactService +
                ", smsCodeTime=" + smsCodeTime +
                ", supportApAdd=" + supportApAdd +
                ", defaultOneScreenHD=" + defaultOneScreenHD +
                ", supportNewPlayBackStyle=" + supportNewPlayBackStyle +
                ", supportDeviceType='" + supportDeviceType + '\'' +
                ", aliDeviceUseJpush=" + aliDeviceUseJpush +
                ", supportVision=" + supportVision +
                ", supportThirdLogin=" + supportThirdLogin +
                ", supportShareWeChat=" + supportShareWeChat +
                ", supportMsgProtectSetting=" + supportMsgProtectSetting +
                ", supportShowChannelAndLogoChange=" + supportShowChannelAndLogoChange +
                ", supportVideoVip=" + supportVideoVip +
                ", supportScanTV=" + supportScanTV +
                ", supportChangePIRDeviceAlarmInterval=" + supportChangePIRDeviceAlarmInterval +
                '}';
    }
}
