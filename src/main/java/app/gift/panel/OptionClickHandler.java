package app.gift.panel;

import android.view.View;

import unnamed.RecyclerAdapter;

/**
 * Takes the count picked in the count popup as the panel's send quantity and closes the popup.
 */
public final class OptionClickHandler implements RecyclerAdapter.OnItemClickListener {

	public OptionClickHandler(ListPopup listpopup) {
		popup = listpopup;
	}

	@Override
	public final void onItemClick(RecyclerAdapter adapter, View view, int position) {
		ListPopup.Option option = (ListPopup.Option) adapter.getItem(position);
		GiftPanelDialog owner = ((PopupBridge) popup.listener).owner;
		owner.quantity = option.code;
		owner.quantityView.setText(String.valueOf(option.code));
		popup.dismiss();
	}

	public final ListPopup popup;
}
