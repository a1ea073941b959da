/*
 * Fills the fragment's first ranking page from one list of ranked items. The empty view is shown
 * only for an empty list. Items ranked 1 to 3 set the avatar, name and score of the matching
 * podium slot. Every other item goes, in list order, into the adapter as its new data. Podium
 * slots that no item reached are blanked, so an earlier page's entries do not stay on screen.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.badge.AvatarImageView;
import app.bottle.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * First page of the charm ranking: ranks 1 to 3 go to the podium, the rest replace the list.
 */
public final class TopRankObserver implements Function1<List<RankItem>, Unit> {
    public final CharmRankingFragment fragment;

    public TopRankObserver(CharmRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(List<RankItem> list) {
        RankListBinding binding = fragment.viewBinding;
        if (list.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        AvatarImageView[] portraits = {binding.ivTop1Portrait, binding.ivTop2Portrait, binding.ivTop3Portrait};
        TextView[] names = {binding.btvTop1Name, binding.btvTop2Name, binding.btvTop3Name};
        TextView[] values = {binding.btvTop1Value, binding.btvTop2Value, binding.btvTop3Value};
        List<RankItem> others = new ArrayList<>();
        // Records which podium slots this call filled; if two items share a rank, the later one
        // overwrites the earlier in the same slot.
        boolean[] filled = new boolean[3];
        for (RankItem item : list) {
            // Rank 1 maps to slot 0; a rank of 0, a negative rank or one above 3 falls outside the
            // podium (rank 4 gives slot 3) and goes to the list instead.
            int slot = item.getRank() - 1;
            if (slot < 0 || slot > 2) {
                others.add(item);
                continue;
            }
            ImageLoader.getInstance().loadWithOptions(item.getAvatar(), portraits[slot], ImageOptions.AVATAR);
            names[slot].setText(item.getNickname());
            values[slot].setText(StringUtils.formatCountK(item.getScore()));
            filled[slot] = true;
        }
        for (int i = 0; i < 3; i++) {
            if (!filled[i]) {
                ImageLoader.getInstance().loadWithOptions("", portraits[i], ImageOptions.AVATAR);
                names[i].setText("");
                values[i].setText("");
            }
        }
        // The fragment's binding field is cast to the view model to reach the list adapter; a null
        // adapter skips the list update, but the podium is still filled.
        RecyclerAdapter adapter = ((CharmRankingViewModel) fragment.binding).getAdapter();
        if (adapter != null) {
            if (adapter.emptyView != null) {  // the list's empty row only where there is no ranking, not under its first three
                adapter.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
            adapter.setNewData(others);
            adapter.loadMoreComplete();
        }
        return Unit.INSTANCE;
    }
}
