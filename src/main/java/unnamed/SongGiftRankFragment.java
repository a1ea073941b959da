package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import gift.GiftPopup;

/**
 * The gift rank of one song (PagedDataViewModel: currentPage is the song's usid, pageCount its owner's uid). Its rows
 * are handled by ItemActionListener kind 0; the gift panel sends to the song's owner for that song.
 */
public final class SongGiftRankFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;

    public RecyclerAdapter<RoomUser, RecyclerView.ViewHolder> adapter;
    public GiftPopup giftPanel;

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(PagedDataViewModel.class);
    }

    public final GiftPopup getGiftPanel() {
        if (giftPanel == null) {
            giftPanel = new GiftPopup(requireActivity());
            giftPanel.targetUid = ((PagedDataViewModel) viewModel).pageCount;
        }
        return giftPanel;
    }
}
