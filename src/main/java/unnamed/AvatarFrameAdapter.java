/*
 * Lists a team's member avatars, with each cell inflated with this adapter's frame drawable as its
 * background. Binding looks up each item's summary for the avatar url, so one adapter per team
 * keeps each team's frame on its own cells.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

/**
 * One PK team's members: each avatar inside the team's frame drawable, after the team's free place (a null item) that
 * takes the seated list's picked user.
 */
public class AvatarFrameAdapter extends RecyclerAdapter<AccountState, AvatarFrameAdapter.ViewHolder> {
    public final int frameRes;

    public AvatarFrameAdapter(int frameRes) {
        this.frameRes = frameRes;
        // The null item added here is the list's first from the start, and bindItem hands it to
        // the loader with a null url.
        addItem(null);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.rooma_pk_avatar);
        }
    }

    public void removeAt(int position) {
        removeItem(position);
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rooma_pk_avatar_item, parent, false);
        // The background is set on each new cell, so every cell shows the frame behind its avatar.
        view.setBackgroundResource(frameRes);
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(ViewHolder holder, AccountState item) {
        // A null item and a user without a summary both give a null url.
        AccountState.RoomSummary summary = item != null ? item.getSummary() : null;
        ImageLoader.getInstance().loadInto(summary != null ? summary.getAvatar() : null, holder.avatarView);
    }
}
