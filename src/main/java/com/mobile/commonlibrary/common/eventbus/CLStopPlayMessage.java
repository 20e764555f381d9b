package com.mobile.commonlibrary.common.eventbus;

/**
 * EventBus event: stop every playing video.
 */
public class CLStopPlayMessage {
}
