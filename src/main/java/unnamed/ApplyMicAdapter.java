/*
 * Binds mic applicants to rows and turns a tap on a row's button into an item action carrying the
 * button's id and the applicant's index in the item list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

/**
 * Rows of the mic application list: the applicant's avatar and name, and the button that puts them on the mic; tapping
 * it reports R.id.tvAction and the row's position to the item action listener.
 */
public class ApplyMicAdapter extends RecyclerAdapter<ApplyMicItem, ApplyMicAdapter.ViewHolder> {
    /**
     * Null until set; a tap with no listener does nothing.
     */
    public ListFragmentListener itemActionListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameView;
        public final TextView actionView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.apply_mic_avatar);
            nameView = itemView.findViewById(R.id.apply_mic_name);
            actionView = itemView.findViewById(R.id.tvAction);
        }
    }

    public void setItemActionListener(ListFragmentListener listener) {
        itemActionListener = listener;
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.apply_mic_item, parent, false));
    }

    @Override
    public void bindItem(final ViewHolder holder, ApplyMicItem item) {
        ImageLoader.getInstance().loadInto(item.avatar, holder.avatarView);
        holder.nameView.setText(item.nick);
        // The button text is fixed, not taken from the item.
        holder.actionView.setText(R.string.room_apply_seat);
        // Each bind replaces the row's click listener, and the position is read at tap time, so a
        // row that moved after binding reports where it is now.
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    // Subtracting the headers turns an adapter position into an item index: with
                    // one header, the row at adapter position 3 reports 2.
                    itemActionListener.onItemAction(R.id.tvAction, holder.getBindingAdapterPosition() - getHeaderCount());
                }
            }
        });
    }
}
