package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

/**
 * Rows of the mic application list; tapping a row's action reports R.id.tvAction and the row's
 * position to the item action listener.
 */
public class ApplyMicAdapter extends RecyclerAdapter<ApplyMicItem, ApplyMicAdapter.ViewHolder> {
    public ListFragmentListener itemActionListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView actionView;

        public ViewHolder(View itemView) {
            super(itemView);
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
        holder.actionView.setText(holder.itemView.getContext().getString(R.string.room_apply_seat, String.valueOf(item.targetId)));
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onItemAction(R.id.tvAction, holder.getBindingAdapterPosition() - getHeaderCount());
                }
            }
        });
    }
}
