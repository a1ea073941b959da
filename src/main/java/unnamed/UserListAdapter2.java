/*
 * Binds online users to rows with avatar, nick and an invite action. The action is made invisible,
 * keeping its space, for users whose uid is in uids. A tap goes to itemActionListener with the
 * tvAction id and the row's index among the data items, and paging and data changes go through
 * RecyclerAdapter's methods.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.im.UserInfo2;

import com.ysl.talk.R;

import java.util.ArrayList;

/**
 * The room's online users in the seat invite list: avatar, name and an invite button, hidden for users
 * already seated (uids). A tap on the button reports R.id.tvAction with the row's position.
 */
public class UserListAdapter2 extends RecyclerAdapter<UserInfo2, UserListAdapter2.ViewHolder> {
    /**
     * A raw list checked with contains(Long), so it must hold Long uids. Integer entries never
     * match, and the invite button stays visible for them.
     */
    public ArrayList uids;
    public ProgressCallback itemActionListener;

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

    public void setItemActionListener(ProgressCallback listener) {
        itemActionListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        setOnLoadMoreListener(listener);
    }

    public void setHasMore(boolean hasMore) {
        setLoadMoreEnabled(hasMore);
    }

    public void setUsers(ArrayList<UserInfo2> users) {
        addData(users);
    }

    /**
     * Empties the adapter's items and redraws the whole list.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rooma_online_user_item, parent, false));
    }

    @Override
    public void bindItem(final ViewHolder holder, UserInfo2 item) {
        ImageLoader.getInstance().loadInto(item.getAvatar(), holder.avatarView);
        holder.nameView.setText(item.getNick());
        // Example: item uid 42 with uids holding 42L counts as seated, so the button becomes
        // INVISIBLE. A null uids shows the button on every row.
        boolean seated = uids != null && uids.contains(Long.valueOf(item.getUid()));
        holder.actionView.setVisibility(seated ? View.INVISIBLE : View.VISIBLE);
        holder.actionView.setText(R.string.rooma_invite_mic);
        // The position is read at tap time, not bind time, so a row moved since binding reports
        // its current place. Subtracting getHeaderCount turns it into a data index; for example,
        // adapter position 3 with one header gives 2.
        holder.actionView.setOnClickListener(v -> {
            if (itemActionListener != null) {
                itemActionListener.onProgress(R.id.tvAction, holder.getBindingAdapterPosition() - getHeaderCount());
            }
        });
    }
}
