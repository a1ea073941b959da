/*
 * Carries a GiftPanelDialog reference as the ListPopup.Callback that a ListPopup keeps.
 */
package app.gift.panel;

public final class PopupBridge implements ListPopup.Callback {

	public PopupBridge(GiftPanelDialog giftpaneldialog) {
		owner = giftpaneldialog;
	}

	public final GiftPanelDialog owner;
}
