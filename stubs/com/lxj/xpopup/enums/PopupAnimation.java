// Stand-in for XPopup 2.x's PopupAnimation (library not served): the show/dismiss animation kinds.
package com.lxj.xpopup.enums;

/**
 * How a popup's content enters and leaves; the popups here use NoAnimation only.
 */
public enum PopupAnimation {
    NoAnimation
}
