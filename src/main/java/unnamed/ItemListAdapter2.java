/*
 * RecyclerView adapter over a MenuItem list. onCreateViewHolder inflates a row and caches its icon
 * and title views. onBindViewHolder fills them and stores the MenuItem in the row's tag. The
 * adapter itself is every row's click listener and reads that tag back to learn which item was
 * tapped. The list is kept by reference, so RecyclerView only shows changes to it after it is
 * notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;

import app.common.ReadTracker;

import app.widget4.CircleBorderImageView;

/**
 * Shows each MenuItem's icon and title and passes taps to an optional listener.
 */
public final class ItemListAdapter2 extends RecyclerView.Adapter
        implements View.OnClickListener {

    public final Context context;
    public final ArrayList<MenuItem> items;
    /**
     * Assigned directly; while it is null, taps are read but dropped.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(MenuItem item);
    }

    public ItemListAdapter2(Context context, ArrayList<MenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null list gives zero rows instead of throwing, so onBindViewHolder is never reached
        // for it.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The id is simply the row position, so a row's id changes when items shift.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MenuItem item = items.get(position);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);

        // The tag must be set on every bind, because a recycled row would otherwise still carry
        // the previous item into onClick.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(item);
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Relies on the tag from onBindViewHolder; the cast throws for a view tagged with anything
        // other than a MenuItem.
        MenuItem item = (MenuItem) view.getTag();
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new ItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.hm, parent, false)
        );
    }

    /**
     * Looks up the icon and title views once when the row is created so that binds don't search
     * again.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final CircleBorderImageView icon;
        public final TextView title;

        public ItemViewHolder(View view) {
            super(view);
            icon = (CircleBorderImageView) view.findViewById(R.id.oy);
            title = (TextView) view.findViewById(R.id.oz);
        }
    }
}
