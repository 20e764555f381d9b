package com.mobile.commonlibrary.business.homeModule.event;

/**
 * EventBus event: show or hide the home screen title.
 */
public class HomeFragmentTitleVisibleMessage {
    private boolean visible;

    public HomeFragmentTitleVisibleMessage(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
