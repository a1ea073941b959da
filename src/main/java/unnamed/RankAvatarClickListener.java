package unnamed;

import android.view.View;

import app.visitor.UserProfileActivity;

/**
 * A tap on a ranking row's avatar opens that user's profile; placeholder rows open nothing.
 */
public final class RankAvatarClickListener implements View.OnClickListener {
    public final RankAdapter adapter;
    public final RankAdapter.RankViewHolder holder;

    public RankAvatarClickListener(RankAdapter adapter, RankAdapter.RankViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        RankItem item = (RankItem) adapter.getItemOrNull(holder.getAdapterPosition());
        if (item != null) {
            UserProfileActivity.openProfile(view.getContext(), item.userId);
        }
    }
}
