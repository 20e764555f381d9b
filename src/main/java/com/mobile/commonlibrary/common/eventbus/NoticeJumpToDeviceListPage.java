package com.mobile.commonlibrary.common.eventbus;

/**
 * EventBus event: show the device list tab.
 */
public class NoticeJumpToDeviceListPage {
}
