/*
 * Binds each user in the given list to a round avatar view built in code, with no layout file. The
 * list is kept as passed in, so changes to it show once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The avatars of a room's online users, in a row.
 */
public final class BadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List items;

    public BadgeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CircleImageView avatar = new CircleImageView(context);
        // Each cell is 22.67 dp square and sits 4 dp from the cell before it, on its start side.
        int size = Dimens.dp(22.67f);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMarginStart(Dimens.dp(4.0f));
        avatar.setLayoutParams(params);
        return new RecyclerView.ViewHolder(avatar) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items must be AccountState with a summary: another type fails the cast, and a null
        // summary throws at getAvatar.
        AccountState user = (AccountState) items.get(position);
        ImageLoader.getInstance().loadInto(user.getSummary().getAvatar(), (ImageView) holder.itemView);
    }
}
