/*
 * Shows or hides the empty view, then fills the three podium slots (avatar, title, formatted
 * count) from the head of the list and blanks any unused slots. Finally it hands the adapter the
 * items after the podium and ends its load-more state.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.badge.AvatarImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * First page of the room ranking: the first three rooms go to the podium, the rest replace the list.
 */
public final class RankDataHandler implements Function1<List<RankingItem2>, Unit> {
    public final RoomRankingFragment fragment;

    public RankDataHandler(RoomRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(List<RankingItem2> list) {
        RankListBinding binding = fragment.viewBinding;
        if (list.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        AvatarImageView[] covers = {binding.ivTop1Portrait, binding.ivTop2Portrait, binding.ivTop3Portrait};
        TextView[] names = {binding.btvTop1Name, binding.btvTop2Name, binding.btvTop3Name};
        TextView[] values = {binding.btvTop1Value, binding.btvTop2Value, binding.btvTop3Value};
        // top is the number of podium slots to fill. A list of 2 fills slots 0 and 1, and slot 2
        // is blanked by the next loop.
        int top = Math.min(3, list.size());
        for (int slot = 0; slot < top; slot++) {
            RankingItem2 item = list.get(slot);
            ImageLoader.getInstance().loadWithOptions(item.imageUrl, covers[slot], ImageOptions.AVATAR);
            names[slot].setText(item.title);
            values[slot].setText(AppUtil.formatCount(item.count));
        }
        for (int slot = top; slot < 3; slot++) {
            // Empty slots get an empty avatar url and empty texts, so names and counts from an
            // earlier result do not stay on screen.
            ImageLoader.getInstance().loadWithOptions("", covers[slot], ImageOptions.AVATAR);
            names[slot].setText("");
            values[slot].setText("");
        }
        // The adapter is reached by casting fragment.binding to RoomRankingViewModel. A null
        // adapter skips the list update entirely.
        RecyclerAdapter adapter = ((RoomRankingViewModel) fragment.binding).getAdapter();
        if (adapter != null) {
            if (adapter.emptyView != null) {  // the list's empty row only where there is no ranking, not under its first three
                adapter.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
            // The adapter gets a subList view that starts after the podium. With 5 items it
            // receives items 3 and 4; with 3 or fewer it receives an empty list.
            adapter.setNewData(list.subList(top, list.size()));
            adapter.loadMoreComplete();
        }
        return Unit.INSTANCE;
    }
}
