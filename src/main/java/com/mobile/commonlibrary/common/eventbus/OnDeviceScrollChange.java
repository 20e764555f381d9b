package com.mobile.commonlibrary.common.eventbus;

/**
 * EventBus event: scroll the lists to the top.
 */
public class OnDeviceScrollChange {
}
