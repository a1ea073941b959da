/*
 * Recycler adapter that shows each ResultData as a name and an icon, marks the selected one, sends
 * row clicks to the adapter's item click listener and adds extra padding below the last row.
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

public final class ItemListAdapter extends RecyclerAdapter {
    @Override
    public final void bindItem(final RecyclerView.ViewHolder holder, final Object item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ResultData mSelected = (ResultData) item;
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final int viewType = ItemViewHolder.VIEW_TYPE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        itemHolder.textView.setText(mSelected.getName());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Selection is shown through the text view's selected state.
        itemHolder.textView.setSelected(mSelected.isSelect);
        final ImageLoader imageLoader = ImageLoader.getInstance();
        final String icon = mSelected.getIcon();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        imageLoader.loadIntoWithOptions(icon, itemHolder.avatar, ImageOptions.DEFAULT);
        // Each bind sets a new listener, which replaces the one left from the item the recycled
        // view last showed.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                final RecyclerAdapter adapter = ItemListAdapter.this;
                if (adapter.getItemClickListener() != null) {
                    // The position is looked up at click time, so it follows changes to the list;
                    // an item no longer in the list reports -1, and duplicates report the first
                    // match.
                    adapter.getItemClickListener().onItemClick(adapter, view, adapter.getItems().indexOf(mSelected));
                }
            }
        });
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // With a data count of 5, only the item at index 4 gets the 106 dp margin; every other row
        // is reset to 0 because holders are reused.
        if (this.getItems().indexOf(mSelected) == this.getDataCount() - 1) {
            layoutParams.bottomMargin = Dimens.dpToPx(106.0f);
        }
        else {
            layoutParams.bottomMargin = 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The view is not attached to the parent here; RecyclerView attaches it itself.
        return new ItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.km, parent, false));
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public static final int VIEW_TYPE;
        public final ImageView avatar;
        public final TextView textView;

        static {
            VIEW_TYPE = 0;
        }

        public ItemViewHolder(final View view) {
            super(view);
            this.avatar = (ImageView)view.findViewById(R.id.w8);
            this.textView = (TextView)view.findViewById(R.id.av4);
        }
    }
}
