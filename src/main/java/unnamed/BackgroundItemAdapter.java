/*
 * Adapts a list of CategoryItem entries into rows inflated from R.layout.kt, each a RelativeLayout
 * container holding a TextView label. createItemViewHolder builds an ItemViewHolder that looks up
 * those two views once. bindItem then paints the container with the item's background resource,
 * shows its title, and wires a click that reports the item's list index to the adapter's
 * item-click listener. The last row also gets extra bottom spacing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;

public final class BackgroundItemAdapter extends RecyclerAdapter {
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        int viewType = ItemViewHolder.viewType;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        itemViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                BackgroundItemAdapter backgroundItemAdapter = BackgroundItemAdapter.this;
                if (backgroundItemAdapter.getOnItemClickListener() != null) {
                    // The index is looked up at click time with indexOf, so it follows the item's
                    // current place in getData(); if equal items repeat, the first match's index
                    // is reported.
                    backgroundItemAdapter.getOnItemClickListener().onItemClick(backgroundItemAdapter, view, backgroundItemAdapter.getData().indexOf(obj));
                }

            }
        });
        // Cast assumes every item is a CategoryItem.
        CategoryItem option = (CategoryItem) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        itemViewHolder.container.setBackgroundResource(option.backgroundRes);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        itemViewHolder.label.setText(option.title);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemViewHolder.container.getLayoutParams();
        // Rows are recycled, so the margin is set in both branches: with 5 items only index 4 gets
        // the 60 dp bottom margin, and a holder reused for any other row is reset to 0.
        if (getData().indexOf(obj) == getDataCount() - 1) {
            layoutParams.bottomMargin = Dimens.dpToPx(60.0f);
        } else {
            layoutParams.bottomMargin = 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.kt, viewGroup, false));
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final RelativeLayout container;
        public final TextView label;

        /**
         * The casts require R.id.abj to be a RelativeLayout and R.id.b3o a TextView in the
         * inflated layout.
         */
        public ItemViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.abj);
            this.container = (RelativeLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.b3o);
            this.label = (TextView) findViewById2;
        }
    }
}
