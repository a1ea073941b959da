/*
 * Backs the gift panel's recipient row. allUsers is bound at construction to the base adapter's
 * items list, and selected holds the chosen users. Every selection change calls
 * notifyDataSetChanged, so bindItem redraws each row, with chosen users at full opacity and the
 * others dimmed. The RecyclerView is remembered on attach so that showEmpty can place the empty
 * layout in it.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel's row of recipients: every user it may send to (allUsers) and those chosen
 * (selected), shown dimmed until chosen.
 */
public final class GiftListAdapter extends RecyclerAdapter<AccountState, ItemViewHolder> {
    public final ArrayList<AccountState> selected = new ArrayList<>();
    public final List<AccountState> allUsers = items;
    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public final void setItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public final List<AccountState> getUsers() {
        return allUsers;
    }

    public final void setList(List<AccountState> users) {
        setItems(users);
    }

    /**
     * Replaces any earlier choice, leaving exactly this one user selected.
     */
    public final void setSelected(AccountState user) {
        selected.clear();
        selected.add(user);
        notifyDataSetChanged();
    }

    public final void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * contains compares with equals, so a user who is already chosen is not added twice, but the
     * rows still redraw.
     */
    public final void selectUser(AccountState user) {
        if (!selected.contains(user)) {
            selected.add(user);
        }
        notifyDataSetChanged();
    }

    public final void showEmpty() {
        // Only the first call after attach installs the empty layout; before attach, or once an
        // empty view exists, the call does nothing.
        if (emptyView == null && recyclerView != null) {
            setEmptyView(R.layout.gift_panel_user_empty, recyclerView);
        }
    }

    @Override
    public final ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.gift_panel_user_item);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, AccountState item) {
        ImageView avatar = holder.findView(R.id.image);
        AccountState.RoomSummary summary = item.getSummary();
        // When the summary is missing, a null avatar is passed to the loader.
        ImageLoader.getInstance().loadInto(summary == null ? null : summary.getAvatar(), avatar);
        ((TextView) holder.findView(R.id.text)).setText(item.getNick());
        boolean chosen = selected.contains(item);
        holder.itemView.setSelected(chosen);
        // For example, with one user chosen, that row draws at alpha 1 and is marked selected,
        // while every other row draws at 0.5.
        holder.itemView.setAlpha(chosen ? 1f : 0.5f);
    }
}
