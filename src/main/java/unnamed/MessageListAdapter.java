/*
 * Binds goods entries from a shop response to rows of a recycler list, each row showing the goods
 * image, name and price. createItemViewHolder inflates the row layout and wraps it in an
 * ItemViewHolder that looks up its three views once; bindItem expects that holder and a Goods
 * item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;

public final class MessageListAdapter extends RecyclerAdapter {
    @Override
    public final void bindItem(final RecyclerView.ViewHolder holder, final Object item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Both casts throw ClassCastException if the list holds other holders or items.
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final ShopGoodsResponse.Goods shopGoods = (ShopGoodsResponse.Goods) item;

        final ImageLoader imageLoader = ImageLoader.getInstance();

        final String image = shopGoods.getImage();
        final int viewType = ItemViewHolder.VIEW_TYPE;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        imageLoader.loadInto(image, itemViewHolder.avatarView);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final String name = shopGoods.getName();

        itemViewHolder.titleView.setText(name);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Concatenating with "" yields the string form of the price, whatever type getPrice
        // returns.
        final String priceText = "" + shopGoods.getPrice();
        itemViewHolder.countView.setText(priceText);
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Stops the parent from clipping its children, so row content may draw outside its own
        // bounds.
        parent.setClipChildren(false);

        // attachToRoot is false because the recycler view adds the row itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.jh,
                parent, false);

        return new ItemViewHolder(view);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public final ImageView avatarView;
        public final TextView  countView;
        public final TextView  titleView;

        public ItemViewHolder(final View view) {
            super(view);
            avatarView = view.findViewById(R.id.xt);
            countView = view.findViewById(R.id.b05);
            titleView = view.findViewById(R.id.b04);
        }
    }
}
