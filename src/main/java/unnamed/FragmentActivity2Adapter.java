/*
 * Binds a list of UserInfo2 gamers to rows inflated from game_gamer_item. Each row shows the
 * gamer's avatar, loaded through ImageLoader, and the gamer's nick. The item count and each bound
 * row read the caller's list directly.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.List;

import app.im.UserInfo2;

/**
 * The strip of active gamers on version B's game list (GameListFragment): each gamer's avatar and nick.
 */
public final class FragmentActivity2Adapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Kept by reference, so the caller must call a notify method after changing this list, or the
     * counts and rows fall out of step.
     */
    public final List<UserInfo2> gamers;
    public final FragmentActivity activity;

    public FragmentActivity2Adapter(List<UserInfo2> gamers, FragmentActivity activity) {
        this.gamers = gamers;
        this.activity = activity;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout; viewType is ignored.
        return new ItemViewHolder(parent, R.layout.game_gamer_item);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        UserInfo2 gamer = gamers.get(position);
        // The avatar is loaded into the holder's view asynchronously, so a recycled row can
        // briefly show the previous gamer's image.
        ImageLoader.getInstance().loadInto(gamer.avatar, (ImageView) holder.getView(R.id.game_gamer_avatar));
        holder.setText(R.id.game_gamer_nick, gamer.nick);
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list at call time.
        return gamers.size();
    }
}
