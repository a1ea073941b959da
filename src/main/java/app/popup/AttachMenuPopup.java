/*
 * Attach-style popup class with only a protected constructor and no members of its own, so it can
 * be built only from subclasses or this package.
 */
package app.popup;

import android.annotation.SuppressLint;

import com.lxj.xpopup.core.AttachPopupView;

@SuppressLint("ViewConstructor")
public class AttachMenuPopup extends AttachPopupView {
    protected AttachMenuPopup() {
        super(null);
    }
}
