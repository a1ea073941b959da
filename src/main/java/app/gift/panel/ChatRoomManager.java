package app.gift.panel;

import android.view.View;

import unnamed.ChannelItem;
import unnamed.ItemViewHolder;
import unnamed.LiveItem;
import unnamed.LuckyBoxData;

/**
 * Click on a cell of a gift tag page: marks it selected on the page and in tabData, and passes it to
 * the view's listener (read from SectionAdapter's replay of selectedPage/selectedIndex).
 */
class ChatRoomManager implements View.OnClickListener {
    public final GiftTagView view;
    public final GiftTagView.TagAdapter.TagViewHolder page;
    public final ItemViewHolder holder;

    public ChatRoomManager(GiftTagView view, GiftTagView.TagAdapter.TagViewHolder page, ItemViewHolder holder) {
        this.view = view;
        this.page = page;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= page.items.size()) {
            return;
        }
        Object item = page.items.get(position);
        ChannelItem data = view.tabData;
        data.selectedPage = page.getLayoutPosition();
        data.selectedIndex = position;
        page.selectedPos = position;
        page.innerAdapter.notifyDataSetChanged();
        if (view.listener == null) {
            return;
        }
        if (item instanceof LiveItem) {
            view.listener.onUserClicked(data, (LiveItem) item);
        } else if (item instanceof LuckyBoxData) {
            view.listener.onGiftClicked(data, (LuckyBoxData) item);
        }
    }
}
