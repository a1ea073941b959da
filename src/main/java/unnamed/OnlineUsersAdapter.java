/*
 * Binds RoomMember rows into the rooma_online_user_item layout and turns taps into calls to an
 * optional ListFragmentListener with an action id and a position. Header rows are subtracted from
 * the position, so the listener gets an index into the member data rather than the adapter row.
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
 * Rows of the room's online users: avatar, name and a follow button (none on my own row). A tap on the button reports
 * R.id.tvAction, a tap elsewhere on the row reports the row id, each with the row's position.
 */
public class OnlineUsersAdapter extends RecyclerAdapter<RoomMember, OnlineUsersAdapter.ViewHolder> {
    public ListFragmentListener itemActionListener;

    /**
     * The row's three views are looked up once per holder, so each bind does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nameView;
        public final TextView actionView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.rooma_online_avatar);
            nameView = itemView.findViewById(R.id.rooma_online_name);
            actionView = itemView.findViewById(R.id.tvAction);
        }
    }

    public void setItemActionListener(ListFragmentListener listener) {
        itemActionListener = listener;
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rooma_online_user_item, parent, false));
    }

    @Override
    public void bindItem(final ViewHolder holder, RoomMember item) {
        ImageLoader.getInstance().loadInto(item.getAvatarUrl(), holder.avatarView);
        holder.nameView.setText(item.getNickname());
        // A relation of "1" or "2" counts as followed. Any other value, null included, shows the
        // follow text, since equals is called on the literal.
        boolean following = "1".equals(item.relation) || "2".equals(item.relation);
        holder.actionView.setText(following ? R.string.rooma_followed : R.string.rooma_follow);
        // Visibility is set on every bind because rows are recycled, so a holder that earlier
        // showed the user's own row must show the button again.
        holder.actionView.setVisibility(item.getUid() == app.common.RcApplication.getInstance().getUid() ? View.GONE : View.VISIBLE);
        // The listeners capture the holder, not a position, so the position is read when the tap
        // happens.
        holder.actionView.setOnClickListener(v -> report(R.id.tvAction, holder));
        holder.itemView.setOnClickListener(v -> report(R.id.rooma_online_name, holder));
    }

    private void report(int actionId, ViewHolder holder) {
        if (itemActionListener != null) {
            // With no listener set, taps are ignored. Example: with one header, a tap on adapter
            // position 3 reports index 2.
            itemActionListener.onItemAction(actionId, holder.getBindingAdapterPosition() - getHeaderCount());
        }
    }

    /**
     * Appends the members after the current ones through the base adapter's addData.
     */
    public void appendItems(java.util.List<? extends RoomMember> list) { addData(list); }
}
