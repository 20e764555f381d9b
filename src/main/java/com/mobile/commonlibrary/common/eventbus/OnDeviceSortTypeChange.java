package com.mobile.commonlibrary.common.eventbus;

/**
 * EventBus event: the device sort type changed.
 */
public class OnDeviceSortTypeChange {
}
