package com.mobile.commonlibrary.business.homeModule.event;

/**
 * EventBus event: the home screen should check the network again.
 */
public class HomeFragmentNetWorkMessage {
}
