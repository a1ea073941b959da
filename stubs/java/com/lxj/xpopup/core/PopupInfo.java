package com.lxj.xpopup.core;

/**
 * Stands in for XPopup's popup options (com.lxj.xpopup, not served): the settings a popup is shown with.
 */
public class PopupInfo {
    public boolean autoOpenSoftInput;
    public boolean isDismissOnBackPressed = true;
    public boolean isRequestFocus = true;
    public boolean hasShadowBg = true;
    public boolean hasBlurBg;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean blockInputFocus;
}
