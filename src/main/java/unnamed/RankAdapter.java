/*
 * Adapter for a ranking list in which each row is a RankItem or a null placeholder. The row whose
 * user matches selectedCache's first item expands an inner list of that user's scores.
 * createItemViewHolder builds every row with the same layout and its own inner adapter, so
 * bindItem must set each view's visibility on every path for recycled holders. anchorId,
 * levelLimit and the current user's id decide whether ranks 1 to 3 show the action button. reset
 * empties the rows and then tells actionListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget4.SafeLinearLayoutManager;
import androidx.core.util.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class RankAdapter extends RecyclerAdapter {
    /**
     * When this equals the current user's id, no row shows the action button.
     */
    public int anchorId;
    /**
     * A value of 0 or less means no limit; otherwise only ranks up to this value get the action
     * button.
     */
    public int levelLimit;
    /**
     * First is the expanded row's item and second is its scores. When this is null, every row is
     * collapsed.
     */
    public Pair<RankItem, List<UserScore>> selectedCache;
    public Listener listener;
    public ItemActionListener actionListener;

    /** The page that shows the list, asked to load again after a failed load. */
    public interface Listener {
        void onRetry();
    }

    /** Version B's page of the list (RankFragment), told when the adapter's rows are cleared. */
    public interface ItemActionListener {
        void onDataCleared();
    }

    public RankAdapter() {
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** Clears the rows before the first page is asked for again. */
    public void reset() {
        loading = false;
        setItems(new ArrayList<>());
        if (actionListener != null) {
            // Notified only after the rows have already been emptied.
            actionListener.onDataCleared();
        }
    }

    public void setHasMore(boolean hasMore) {
        setLoadMoreEnabled(hasMore);
    }

    @Override
    public int getItemType(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object item = getItem(position);
        // Null items are placeholder rows (type 1) and any real item is type 0, though both types
        // get the same holder.
        return item == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(parent, "parent");
        RankViewHolder holder = new RankViewHolder(parent);
        // Each row's inner RecyclerView is wired to that holder's own GiftItemBinder, so expanded
        // score lists are never shared between rows.
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.a_t);
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(context, false));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        recyclerView.setAdapter(holder.innerAdapter);
        holder.setTextRes(R.id.tvAction, R.string.wl);
        holder.getView(R.id.rh).setBackground(new RingDrawable(Dimens.dpToPx(10f), Dimens.dpToPx(8f), RcApplication.getAppValue(R.color.g7), 1));
        holder.setOnClickListener(R.id.vc, new RankAvatarClickListener(this, holder, 2));
        holder.setOnClickListener(R.id.tvAction, new ItemClickListener12(this, holder, 1));
        return holder;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        RankItem item = (RankItem) data;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(holder, "holder");
        int adapterPosition = holder.getAdapterPosition();
        // Placeholder row: the title and icon differ only for position 0, and the rank shown is
        // the position plus one, e.g. position 4 shows 5.
        if (item == null) {
            holder.setText(R.id.asm, RcApplication.getStringRes(adapterPosition == 0 ? R.string.sx : R.string.sy));
            holder.setText(R.id.ams, RcApplication.getStringRes(R.string.t3));
            holder.setVisibility(R.id.u5, View.INVISIBLE);
            holder.setVisibility(R.id.tvAction, View.GONE);
            holder.setImageResource(R.id.vc, adapterPosition == 0 ? R.drawable.ne : R.drawable.nf);
            holder.setVisibility(R.id.rh, View.GONE);
            holder.setVisibility(R.id.a_t, View.GONE);
            holder.setText(R.id.tvRank, String.valueOf(adapterPosition + 1));
        } else {
            holder.setText(R.id.tvRank, String.valueOf(item.rank));
            holder.setText(R.id.asm, item.name);
            holder.setText(R.id.ams, StringUtils.formatSafe(RcApplication.getStringRes(R.string.iy), item.score));
            ImageLoader.getInstance().loadInto(item.avatarUrl, (ImageView) holder.getView(R.id.vc));

            // The expanded part is hidden unless this row's user matches the selected item's user.
            if (selectedCache == null) {
                holder.setVisibility(R.id.rh, View.GONE);
                holder.setVisibility(R.id.a_t, View.GONE);
            } else {
                if (Intrinsics.areEqual(selectedCache.first == null ? null : selectedCache.first.userId, item.userId)) {
                    holder.setVisibility(R.id.rh, View.VISIBLE);
                    holder.setVisibility(R.id.a_t, View.VISIBLE);
                    // The cast holds because createItemViewHolder returns a RankViewHolder for
                    // every view type.
                    RankViewHolder rankViewHolder = (RankViewHolder) holder;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    List<UserScore> scores = selectedCache.second;
                    // A missing score list is shown as empty, so a recycled holder does not keep
                    // the list of a row it showed before.
                    if (scores == null) {
                        scores = new ArrayList<>();
                    }
                    rankViewHolder.innerAdapter.setItems(scores);
                } else {
                    holder.setVisibility(R.id.rh, View.GONE);
                    holder.setVisibility(R.id.a_t, View.GONE);
                }
            }

            // Ranks 1 to 3 each get their own badge image. The action button needs all three
            // checks to pass: the row's user is not the current user, the anchor is not the
            // current user, and the rank is within levelLimit. Example: with levelLimit 2, rank 3
            // hides the button even when the other checks pass.
            switch (item.rank) {
                case 1:
                    holder.setVisibility(R.id.u5, View.VISIBLE);
                    if (item.userId != RcApplication.getInstance().getUid() && anchorId != RcApplication.getInstance().getUid() && (levelLimit <= 0 || item.rank <= levelLimit)) {
                        holder.setVisibility(R.id.tvAction, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.tvAction, View.GONE);
                    }
                    holder.setImageResource(R.id.u5, R.drawable.ajf);
                    break;
                case 2:
                    holder.setVisibility(R.id.u5, View.VISIBLE);
                    if (item.userId != RcApplication.getInstance().getUid() && anchorId != RcApplication.getInstance().getUid() && (levelLimit <= 0 || item.rank <= levelLimit)) {
                        holder.setVisibility(R.id.tvAction, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.tvAction, View.GONE);
                    }
                    holder.setImageResource(R.id.u5, R.drawable.ajg);
                    break;
                case 3:
                    holder.setVisibility(R.id.u5, View.VISIBLE);
                    if (item.userId != RcApplication.getInstance().getUid() && anchorId != RcApplication.getInstance().getUid() && (levelLimit <= 0 || item.rank <= levelLimit)) {
                        holder.setVisibility(R.id.tvAction, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.tvAction, View.GONE);
                    }
                    holder.setImageResource(R.id.u5, R.drawable.ajh);
                    break;
                // Any other rank, including 0 or a negative one, hides the badge but keeps its
                // space (INVISIBLE) and removes the action button.
                default:
                    holder.setVisibility(R.id.u5, View.INVISIBLE);
                    holder.setVisibility(R.id.tvAction, View.GONE);
                    break;
            }
        }
    }

    public static final class RankViewHolder extends ItemViewHolder {
        public final GiftItemBinder innerAdapter;

        public RankViewHolder(ViewGroup parent) {
            // Inflates R.layout.ev, the one layout used for both placeholder and real rows.
            super(parent, R.layout.ev);
            Intrinsics.checkNotNullParameter(parent, "parent");
            innerAdapter = new GiftItemBinder();
        }
    }
}
