package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;
import app.common.RcApplication;
import app.widget4.SafeLinearLayoutManager;

import com.ysl.talk.R;

import gift.GiftPopup;

/**
 * The gift rank of one song (PagedDataViewModel: currentPage is the song's usid, pageCount its owner's uid), as the
 * gift rank screen (GiftRankActivity, whose view model names the song and its owner) shows it. Its rows are handled
 * by ItemActionListener kind 0 (a tap on a giver's row opens their gifts to the song under it, a second closes them); the
 * gift panel sends to the song's owner for that song.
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
            giftPanel.giftResult.observe(this, result -> ((PagedDataViewModel) viewModel).refresh(false));  // a gift sent reloads the rank
        }
        return giftPanel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gift_song_rank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GiftRankViewModel song = ViewModels.get(requireActivity(), GiftRankViewModel.class);
        PagedDataViewModel model = (PagedDataViewModel) viewModel;
        model.currentPage = song.usid;
        model.pageCount = song.uid;
        // a row per giver, best first; the null row closing a short list offers a gift of one's own
        adapter = new RecyclerAdapter<RoomUser, RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                ItemViewHolder row = new ItemViewHolder(parent, R.layout.gift_song_rank_item);
                RecyclerView gifts = row.getView(R.id.a_t);
                gifts.setLayoutManager(new SafeLinearLayoutManager(parent.getContext(), false));
                gifts.setAdapter(new GiftItemBinder());
                return row;
            }

            @Override
            public void bindItem(RecyclerView.ViewHolder holder, RoomUser item) {
                ItemViewHolder row = (ItemViewHolder) holder;
                row.setText(R.id.gift_song_rank_place, item == null ? "" : String.valueOf(holder.getBindingAdapterPosition() + 1));
                row.setText(R.id.gift_song_rank_nick, item == null ? "" : item.nickname);
                row.setText(R.id.tvAction, item == null ? RcApplication.getStringRes(R.string.af5)
                        : StringUtils.formatSafe(RcApplication.getStringRes(R.string.iy), item.score));
                View.OnClickListener click = v -> getItemChildClickListener().onItemChildClick(this, v, holder.getBindingAdapterPosition());
                row.getView(R.id.vc).setOnClickListener(click);
                row.getView(R.id.tvAction).setOnClickListener(click);
                row.itemView.setOnClickListener(click);
                // the giver's gifts to this version, while their row is the open one (groupResults)
                Pair<RoomUser, java.util.List<UserScore>> open = model.groupResults.getValue();
                boolean shown = item != null && open != null && open.first != null && open.first.userId == item.userId;
                row.setVisibility(R.id.a_t, shown ? View.VISIBLE : View.GONE);
                ((GiftItemBinder) ((RecyclerView) row.getView(R.id.a_t)).getAdapter()).setItems(shown ? open.second : new java.util.ArrayList<>());
            }
        };
        adapter.setOnItemChildClickListener(new ItemActionListener(this, 0));
        RecyclerView list = view.findViewById(R.id.gift_song_rank_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        model.listLive.observe(getViewLifecycleOwner(), adapter::setData);
        model.groupResults.observe(getViewLifecycleOwner(), open -> adapter.notifyDataSetChanged());
        // each answer's gift totals go on to the screen's header (GiftRankViewModel.rankData: page 0 also sets the own row)
        model.loadResults.observe(getViewLifecycleOwner(), result -> song.rankData.setValue(new Pair<>(result.first, result.second)));
        model.refresh(false);
    }
}
