/*
 * Binds ranked supporters into rows: a rank number, a nick, a score and an avatar. RecyclerAdapter
 * holds the list and the footer. The owner adds each page with addItems and turns the footer on or
 * off with showLoadMore and hideLoadMore.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ysl.talk.R;

import java.util.List;

/**
 * Supporter list below the podium: rank (after the podium's three), avatar, name and count; the
 * footer shows while more pages remain.
 */
public final class SupporterAdapter extends RecyclerAdapter<RankListResponse.RankItem, ItemViewHolder> {

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.ev);
    }

    @Override
    public void bindItem(ItemViewHolder holder, RankListResponse.RankItem item) {
        // Ranks run on from the podium. With one header, the first data row sits at position 1, so
        // its rank is 1 - 1 + 4 = 4.
        holder.setText(R.id.tvRank, String.valueOf(holder.getAdapterPosition() - getHeaderCount() + 4));
        holder.setText(R.id.asm, item.nick);
        holder.setText(R.id.ams, String.valueOf(item.score));
        // The view with id vc is cast to ImageView, so the row layout must hold an ImageView under
        // that id.
        ImageLoader.getInstance().loadInto(item.avatar, (ImageView) holder.getView(R.id.vc));
    }

    public void addItems(List<RankListResponse.RankItem> list) {
        addData(list);
    }

    public void showLoadMore() {
        setLoadMoreEnabled(true);
    }

    public void hideLoadMore() {
        setLoadMoreEnabled(false);
    }
}
