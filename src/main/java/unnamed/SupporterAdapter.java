package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ysl.talk.R;

/**
 * The supporters after the top three: place, avatar, name and score.
 */
public final class SupporterAdapter extends RecyclerAdapter<RankListResponse.RankItem, ItemViewHolder> {
    @Override
    public void bindItem(ItemViewHolder holder, RankListResponse.RankItem item) {
        holder.setText(R.id.supporter_rank, String.valueOf(items.indexOf(item) + 4));
        ImageLoader.getInstance().loadWithOptions(item.avatar, (ImageView) holder.findView(R.id.supporter_avatar), ImageOptions.AVATAR);
        holder.setText(R.id.supporter_name, item.nick);
        holder.setText(R.id.supporter_score, String.valueOf(item.score));
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.item_supporter);
    }
}
