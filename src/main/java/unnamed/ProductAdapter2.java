/*
 * Selection is stored in each MallProduct and read on every bind, so rebinding a row redraws its
 * highlight. Click handlers compute positions at click time: the holder's binding position minus
 * the header count. The listener therefore gets an index into the item list and not an adapter
 * position. In multi-select mode the adapter toggles items itself; otherwise it only reports taps
 * and leaves any selection change to the listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

/**
 * The mall's product cards: picture, name and price, the selected one highlighted (in the CP
 * colours in cpMode). A tap on a card reports its selection to the listener, a tap on its picture
 * asks for its preview; in multi-select mode a tap toggles the card instead.
 */
public final class ProductAdapter2 extends RecyclerAdapter<MallProduct, ProductAdapter2.Holder> {
    public Listener itemListener;
    public boolean cpMode;
    /**
     * Changes only what a card tap does; taps on the picture still go to onItemClick.
     */
    public boolean multiSelect;

    public interface Listener {
        void onItemSelected(int position);

        default void onItemClick(int position) {
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView price;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.mall_product_image);
            name = view.findViewById(R.id.mall_product_name);
            price = view.findViewById(R.id.mall_product_price);
        }
    }

    public ProductAdapter2(Context context) {
        this.context = context;
    }

    /**
     * These three setters are aliases of setMultiSelect.
     */
    public void setEditMode(boolean editMode) { setMultiSelect(editMode); }

    public void setCheckable(boolean checkable) { setMultiSelect(checkable); }

    public void setSelectable(boolean selectable) { setMultiSelect(selectable); }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public Holder createItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_product, parent, false));
    }

    @Override
    public void bindItem(final Holder holder, final MallProduct item) {
        holder.name.setText(item.getName());
        // A non-empty discount price replaces the regular price, and a non-null unit is appended
        // after it; for example, price "10", discount "8" and unit "$" show "8$".
        String price = TextUtils.isEmpty(item.getDiscountPrice()) ? item.getPrice() : item.getDiscountPrice();
        holder.price.setText(item.getPriceUnit() == null ? price : price + item.getPriceUnit());
        ImageLoader.getInstance().loadInto(item.getUrl_front(), holder.image);
        // Unselected cards are transparent; selected cards take the first colour in cpMode and the
        // second otherwise.
        holder.itemView.setBackgroundColor(!item.isSelected() ? 0x00000000 : cpMode ? 0xFFFFC1D6 : 0xFFFFE8A3);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is computed before the branch but only used for the listener; the
                // toggle path notifies the raw adapter position, which counts headers.
                int position = holder.getBindingAdapterPosition() - getHeaderCount();
                if (multiSelect) {
                    // The item itself is changed and then its row is rebound, which is what
                    // redraws the background.
                    item.setSelected(!item.isSelected());
                    notifyItemChanged(holder.getBindingAdapterPosition());
                } else if (itemListener != null) {
                    // The adapter changes no selection here, so the listener must update the items
                    // and notify the adapter for the highlight to move.
                    itemListener.onItemSelected(position);
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(holder.getBindingAdapterPosition() - getHeaderCount());
                }
            }
        });
    }
}
