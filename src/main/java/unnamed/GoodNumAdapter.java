/*
 * Shows a list of pretty-number items in a RecyclerView. createHolder inflates one row layout and
 * caches its views. bindHolder fills each row's name and description, picks a name color and an
 * SVGA animation from the item's level, and sends buy-button taps to the registered ItemListener.
 * The RecyclerView is kept from onAttachedToRecyclerView so that showEmpty can install an empty
 * view, and appendItems adds later pages after the current data.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget3.SvgaPlayerView;

import java.util.List;

public final class GoodNumAdapter extends BaseItemAdapter {
    /**
     * May be null. It is read when a tap happens rather than when the row is bound, so a listener
     * set after binding still gets clicks from rows already on screen.
     */
    public ItemListener itemListener;
    /**
     * Stays null until the adapter is attached, which is why showEmpty checks it.
     */
    public RecyclerView recyclerView;

    public interface ItemListener {
        void onItemClick(GoodNumList.GoodNumItem item);
    }

    public final void setItemListener(ItemListener listener) {
        this.itemListener = listener;
    }

    /** A later page's pretty IDs, after those shown. */
    public final void appendItems(List list) {
        addData(list);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public final void showEmpty() {
        // Does nothing before attachment or when an empty view already exists, so repeated calls
        // never inflate a second empty layout.
        if (emptyView == null && recyclerView != null) {
            setEmptyView(R.layout.k5, recyclerView);
        }
    }

    public final void hideEmpty() {
        // Passing null clears whatever empty view showEmpty installed.
        setEmptyView(null);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE = 0;
        public final SvgaPlayerView svga;
        public final TextView descView;
        public final TextView nameView;
        public final TextView buyButton;

        public ItemViewHolder(View view) {
            super(view);
            this.svga = (SvgaPlayerView) view.findViewById(R.id.ajs);
            this.nameView = (TextView) view.findViewById(R.id.ax8);
            this.descView = (TextView) view.findViewById(R.id.ax_);
            this.buyButton = (TextView) view.findViewById(R.id.au2);
            // The button label is the same for every row, so it is set once per holder here rather
            // than on each bind.
            this.buyButton.setText(RcApplication.getStringRes(R.string.hj));
        }

    }

    @Override
    public final RecyclerView.ViewHolder createHolder(ViewGroup parent, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.ir, parent, false));
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, int i2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GoodNumList.GoodNumItem item = (GoodNumList.GoodNumItem) getItem(i2);
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        int type = ItemViewHolder.TYPE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.nameView.setText(item.getName());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.descView.setText(item.getDesc());
        // A new listener replaces the old one on every bind, so a recycled holder reports the item
        // at its current position.
        viewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(item);
                }
            }
        });
        String svgaAssert;
        // Levels other than 2 and 3 keep this default color and the first animation; for example,
        // level 1 or level 5 both get hel_goodNum1.
        int color = Color.parseColor("#F17231");
        final int numLevel = StringUtils.parseLevel(item.getLevel());
        // level 2 and 3 numbers get their own color and animation
        if (numLevel == 2) {
            color = Color.parseColor("#CC25F3");
            svgaAssert = "svga/uid/hel_goodNum2.svga";
        } else if (numLevel == 3) {
            color = Color.parseColor("#F92D32");
            svgaAssert = "svga/uid/hel_goodNum3.svga";
        } else {
            svgaAssert = "svga/uid/hel_goodNum1.svga";
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewHolder.nameView.setTextColor(color);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The animation is loaded on every bind, so a recycled row never keeps the previous item's
        // animation.
        viewHolder.svga.loadFromAssets(svgaAssert);
    }
}
