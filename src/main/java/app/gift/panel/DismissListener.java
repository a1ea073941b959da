package app.gift.panel;

import android.widget.PopupWindow;

/**
 * Puts the count control's icon back when the count picker closes.
 */
public final class DismissListener implements PopupWindow.OnDismissListener {

	public DismissListener(GiftPanelDialog giftpaneldialog) {
		owner = giftpaneldialog;
	}

	@Override
	public final void onDismiss() {
		owner.setCountIcon(owner.secondaryDrawable);
	}

	public final GiftPanelDialog owner;
}
