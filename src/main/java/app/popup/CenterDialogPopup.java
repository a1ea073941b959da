/*
 * Centered popup class whose t and u overrides contain no popup actions, so whatever the base
 * class does in those methods is replaced. Its constructor is protected, so it is built only from
 * subclasses or this package.
 */
package app.popup;

import android.annotation.SuppressLint;

import com.lxj.xpopup.core.CenterPopupView;

import app.common.ReadTracker;

@SuppressLint("ViewConstructor")
public class CenterDialogPopup extends CenterPopupView {
    protected CenterDialogPopup() {
        super(null);
    }

    @Override
    public final void t() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void u() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
