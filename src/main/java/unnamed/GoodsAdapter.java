/*
 * Recycler adapter for shop goods. createItemViewHolder inflates each row, and
 * ReadStatusViewHolder looks up its four views. bindItem then fills them from a
 * ShopGoodsResponse.Goods. Default goods get a bundled picture and a fixed name, while other goods
 * show their price or bought status and a remote image.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

public final class GoodsAdapter extends RecyclerAdapter {
    @Override
    public final void bindItem(final RecyclerView.ViewHolder holder, final Object item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Items must be Goods and holders ReadStatusViewHolder, or these casts throw
        // ClassCastException.
        final ShopGoodsResponse.Goods goods = (ShopGoodsResponse.Goods) item;
        ReadStatusViewHolder goodsHolder = (ReadStatusViewHolder) holder;
        final int viewType = ReadStatusViewHolder.VIEW_TYPE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The selection icon follows the item's selected flag in both branches.
        goodsHolder.selectedIcon.setSelected(goods.isSelected());
        // Default goods hide the count and show a local picture chosen by type.
        if (goods.isDefault()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            goodsHolder.countText.setVisibility(View.GONE);
            switch (goods.getType()) {
                // Types 0 to 2 share one image and type 3 uses another; any other type sets no
                // image here, so the view keeps whatever it last showed.
                case 0:
                case 1:
                case 2: {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    goodsHolder.picture.setImageResource(R.drawable.hd);
                    break;
                }

                case 3: {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    goodsHolder.picture.setImageResource(R.drawable.ha);
                    break;
                }
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            goodsHolder.nameText.setText(RcApplication.getStringRes(R.string.ms));
        }
        else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Bought goods show a string resource instead of the price; a price of 30 becomes the
            // text 30.
            goodsHolder.countText.setText((goods.isBuy()) ? RcApplication.getStringRes(R.string.hb) : (goods.getPrice() + ""));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The count is shown only for the selected item.
            goodsHolder.countText.setVisibility((goods.isSelected()) ? View.VISIBLE : View.GONE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // A resource id of 0 clears the leading drawable, so only unbought goods show the icon
            // beside the price.
            goodsHolder.countText.setCompoundDrawablesRelativeWithIntrinsicBounds((goods.isBuy()) ? 0 : R.drawable.nm, 0, 0, 0);
            final ImageLoader imageLoader = ImageLoader.getInstance();
            final String image = goods.getImage();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            imageLoader.loadInto(image, goodsHolder.picture);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            goodsHolder.nameText.setText(goods.getName());
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Lets child views draw beyond the parent's bounds.
        parent.setClipChildren(false);
        return new ReadStatusViewHolder(LayoutInflater.from(this.context).inflate(R.layout.ji, parent, false));
    }

    /**
     * Holds the views that are looked up once per inflated row.
     */
    public final class ReadStatusViewHolder extends RecyclerView.ViewHolder
    {

        public final ImageView picture;
        public final TextView nameText;
        public static final int VIEW_TYPE;
        public final ImageView selectedIcon;
        public final TextView countText;

        static {
            VIEW_TYPE = 0;
        }

        public ReadStatusViewHolder(final View view) {
            super(view);
            this.selectedIcon = (ImageView)view.findViewById(R.id.vu);
            this.countText = (TextView)view.findViewById(R.id.b0b);
            this.picture = (ImageView)view.findViewById(R.id.wh);
            this.nameText = (TextView)view.findViewById(R.id.avv);
        }
    }
}
