// Stand-in for XPopup 2.x's PopupInfo (library not served): the options a Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

/**
 * Options of one popup.
 */
public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true;
    public View atView;
    public Boolean autoDismiss;
    public Boolean isRequestFocus;
    public Boolean autoOpenSoftInput;
}
