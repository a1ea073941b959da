/*
 * Shows each seated user's avatar and dims every row except the selected one to half opacity.
 * SeatClickListener.move reads selectedPosition to pick the user who joins a team, then calls
 * removeItem(AccountState) and addData to move users between this list and a team.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ysl.talk.R;

/**
 * The PK dialog's list of seated users; a tap selects one row (selectedPosition).
 */
public class SeatUserAdapter extends RecyclerAdapter<AccountState, AvatarFrameAdapter.ViewHolder> {
    /**
     * -1 means no row is selected, so every row draws at alpha 0.5.
     */
    public int selectedPosition = -1;

    public void addData(AccountState item) {
        addItem(item);
    }

    public void removeItem(AccountState item) {
        // Removes the first item that equals the given one; an item not in the list gives index
        // -1.
        removeItem(getItems().indexOf(item));
    }

    @Override
    public AvatarFrameAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rooma_pk_avatar_item, parent, false);
        return new AvatarFrameAdapter.ViewHolder(view);
    }

    @Override
    public void bindItem(AvatarFrameAdapter.ViewHolder holder, AccountState item) {
        AccountState.RoomSummary summary = item.getSummary();
        ImageLoader.getInstance().loadInto(summary != null ? summary.getAvatar() : null, holder.avatarView);
        holder.itemView.setAlpha(holder.getAbsoluteAdapterPosition() == selectedPosition ? 1f : 0.5f);
        // The position is read from the holder at click time, so it stays right after rows shift.
        // Both the old and the new row are refreshed so their alpha swaps.
        holder.itemView.setOnClickListener(view -> {
            int previous = selectedPosition;
            selectedPosition = holder.getAbsoluteAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
        });
    }
}
