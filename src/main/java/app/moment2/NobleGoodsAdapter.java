/*
 * Binds goods items to grid cells and reports each tap, by position, to a single OnSelectListener,
 * which decides what is selected. The adapter itself only shows each item's isSelected flag on the
 * cell's icon.
 */
package app.moment2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import unnamed.GoodsListData;
import unnamed.ImageLoader;
import unnamed.RecyclerAdapter;

/**
 * NobleGoodsFragment's grid: each goods item with its image, name and the level it takes; a click selects it.
 */
public final class NobleGoodsAdapter extends RecyclerAdapter<GoodsListData.GoodsItem, NobleGoodsAdapter.Holder> {
    /**
     * May be null, in which case taps are ignored.
     */
    public OnSelectListener selectListener;

    public interface OnSelectListener {
        void selectItem(int position);
    }

    public NobleGoodsAdapter(Context context) {
        this.context = context;
        setOnItemClickListener((adapter, view, position) -> {
            if (selectListener != null) {
                selectListener.selectItem(position);
            }
        });
    }

    @Override
    public Holder createItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ji, parent, false));
    }

    @Override
    public void bindItem(Holder holder, GoodsListData.GoodsItem goods) {
        // Selection is read from the item on every bind, so the icon changes only after the item
        // is bound again.
        holder.selectedIcon.setSelected(goods.isSelected());
        holder.countText.setText(goods.getPriceText());
        ImageLoader.getInstance().loadInto(goods.getImage(), holder.picture);
        holder.nameText.setText(goods.getName());
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView selectedIcon;
        public final TextView countText;
        public final ImageView picture;
        public final TextView nameText;

        public Holder(View view) {
            super(view);
            // The views are looked up once per holder and reused on every bind.
            selectedIcon = view.findViewById(R.id.vu);
            countText = view.findViewById(R.id.b0b);
            picture = view.findViewById(R.id.wh);
            nameText = view.findViewById(R.id.avv);
        }
    }
}
