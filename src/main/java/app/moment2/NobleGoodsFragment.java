/*
 * Shows noble goods in a two-column grid, paged through "Action/Noble.getGoodsList". The fragment
 * tracks the user's level and one selected item, and the bottom button shows whether that item can
 * be bought. When the first page loads, item 0 is marked and selectItem is called; if userLevel is
 * still -1, this waits for a level event, and then updateSelection rewrites every item's selected
 * flag and restyles the button. A buy click compares userLevel with the item's parsed price text
 * and opens a confirmation dialog whose negative button runs NobleExchangeAction. onViewCreated
 * builds the adapter, button and dialogs that all later callbacks use.
 */
package app.moment2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.EventBus;
import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;
import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ApiResponse;
import unnamed.ApiParams;
import unnamed.BaseBindingFragment2;
import unnamed.ExitDialog;
import unnamed.GoodsEventListener;
import unnamed.GoodsListData;
import unnamed.LoadMoreListener;
import unnamed.NobleExchangeAction;
import unnamed.DialogDismissAction;
import unnamed.PromoDialog;
import unnamed.TipDialog;
import unnamed.UserCache;
import unnamed.UrlConfig;

public class NobleGoodsFragment extends BaseBindingFragment2 implements NobleGoodsAdapter.OnSelectListener {

    public View rootView;
    public RecyclerView goodsList;
    public NobleGoodsAdapter adapter;
    /**
     * One-based page counter: 1 means replace the list, higher values mean append. It is raised
     * before each load-more and lowered again on failure.
     */
    public int page = 1;
    public static final int FIRST_PAGE = 0;
    public TextView titleView;
    public TextView buyButton;
    /**
     * -1 means the level is not known yet; selectItem uses this value to decide whether to wait
     * for the level event.
     */
    public int userLevel = -1;
    /**
     * Null until updateSelection runs; the buy button does nothing while it is null.
     */
    public GoodsListData.GoodsItem selectedItem;
    public int scrollOffset;
    public PromoDialog tracker;
    public ExitDialog noticeDialog;
    public TipDialog confirmDialog;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Kept in a field because onViewCreated looks up every view through it, not through its
        // view parameter.
        return (this.rootView = inflater.inflate(R.layout.h1, container, false));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        this.goodsList = rootView.findViewById(R.id.aa4);
        // Two columns per row.
        this.goodsList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.adapter = new NobleGoodsAdapter(getActivity());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The adapter reports item selections back to this fragment.
        this.adapter.selectListener = this;
        this.adapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The page is raised before the request, so loadGoodsList sends the next page
                // number; onFailure lowers it again if the request fails.
                page++;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                loadGoodsList();
            }
        });
        this.goodsList.setAdapter(adapter);
        LinearLayout linearLayout = rootView.findViewById(R.id.ll_bottom);
        linearLayout.setVisibility(View.VISIBLE);
        titleView = rootView.findViewById(R.id.auu);
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.a0k, 0, 0, 0);
        buyButton = rootView.findViewById(R.id.au0);
        buyButton.setText(RcApplication.getStringRes(R.string.a63));
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override

                    public void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (selectedItem != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Buying needs a level at least equal to the parsed price text. For example,
                    // level 3 with price "5" does nothing, and price "2" opens the dialog. While
                    // userLevel is still -1, no item with a price of 0 or more passes.
                    if (userLevel >= StringUtils.parseInt(selectedItem.getPriceText())) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        GoodsListData.GoodsItem item = selectedItem;
                        if (item == null) {
                           return;
                        }
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The message is a format string filled with the item's name.
                        confirmDialog.setMessage(StringUtils.format(RcApplication.getStringRes(R.string.ahx), item.getName()));
                        // The negative button carries the exchange, built with this fragment and
                        // the chosen item; the positive button, set once below, only dismisses.
                        confirmDialog.setNegativeButton(RcApplication.getStringRes(R.string.to),
                                new NobleExchangeAction(NobleGoodsFragment.this, item));
                        confirmDialog.show();
                    }
                }
            }
        });
        // The first load starts before the dialogs exist; this works because neither response
        // handler uses a dialog.
        loadGoodsList();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.tracker = new PromoDialog();
        confirmDialog = new TipDialog(getActivity());
        confirmDialog.setGravity(Gravity.CENTER);
        // One TipDialog is reused for every buy click; only its message and negative action change
        // per click.
        confirmDialog.setPositiveButton(RcApplication.getStringRes(R.string.am6), DialogDismissAction.INSTANCE);

        noticeDialog = new ExitDialog(getActivity());
        noticeDialog.setGravity(Gravity.CENTER);
        noticeDialog.setTitle(RcApplication.getStringRes(R.string.a6d));
        noticeDialog.setPositiveButton(RcApplication.getStringRes(R.string.am6),
                DialogDismissAction.INSTANCE);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // GoodsEventListener is bound to this fragment; selectItem waits on
        // GoodsEventListener.LEVEL_LOADED for the level.
        UserCache.getInstance().refresh(new GoodsEventListener(this));
    }

    public final void loadGoodsList() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("Action/Noble.getGoodsList");
        params.put("page", page);
        // If the response is not a success, a later page is taken back, so the next load asks for
        // it again; hasMore keeps its old value.
        HttpClient.post(UrlConfig.indexUrl, params, new ResponseParser<ApiResponse<GoodsListData>>() {
            @Override
            public void onSuccess(ApiResponse<GoodsListData> response, int requestId, int statusCode, Object headers) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse<GoodsListData> result = response;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (!result.isSuccess()) {
                   return;
                }
                // On the first page, the first item is pre-marked as selected. selectItem(0) below
                // then makes the selection state and the buy button agree with it.
                List<GoodsListData.GoodsItem> goodsItems = result.getData().getItems();
                if (page == 1 && goodsItems.size() > 0) {
                    goodsItems.get(0).setSelected(true);
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Page 1 replaces the adapter's data; later pages are appended to it.
                if (page == 1) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    adapter.setData(goodsItems);
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    adapter.addData(goodsItems);
                }
                // An empty page turns load-more off; any non-empty page turns it back on.
                if (goodsItems.size() == 0) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    adapter.setHasMore(false);
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    adapter.setHasMore(true);
                }
                if (page == 1 && goodsItems.size() > 0) {
                    // Only the first page selects position 0, so an appended page keeps the
                    // current selection.
                    selectItem(0);
                }
            }

            @Override
            public void onFailure(int requestId, int statusCode, Object headers, String message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Page 1 is never lowered, so a failed first load retries page 1 later.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    public final void selectItem(final int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // With no level yet, the selection waits for an EventBus event whose param becomes
        // userLevel. A new listener is registered on each such call, and it unregisters itself
        // when the level arrives.
        if (userLevel == -1) {
            EventBus.getInstance().register(new EventBus.Listener() {
                @Override
                public void onEvent(EventBus.Event event) {
                    // The listener unregisters before doing anything else, so each registration
                    // handles one event at most.
                    EventBus.getInstance().unregister(this);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The event's resultCode becomes the level that all later price checks use.
                    userLevel = event.resultCode;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    updateSelection(position);
                }
            }, GoodsEventListener.LEVEL_LOADED);
        } else {
            updateSelection(position);
        }
    }

    public final void updateSelection(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Every loaded item is visited: the one at position is selected and every other item is
        // cleared. A position out of range clears all items but leaves selectedItem unchanged.
        for (int i = 0; i < adapter.getDataSize(); i++) {
            GoodsListData.GoodsItem item = adapter.getItem(i);
            if(i == position){
                selectedItem = item;
                // The item counts as too expensive when its price is greater than the level. For
                // example, level 4 with price 6 shows a6q with no background and grey text, while
                // price 4 shows hj with the aal background and white text. This matches the click
                // test of level >= price.
                buyButton.setText(RcApplication.getStringRes(StringUtils.parseInt(item.getPriceText()) > userLevel ?
                        R.string.a6q : R.string.hj));
                buyButton.setBackgroundResource(StringUtils.parseInt(item.getPriceText()) > userLevel ?
                        0 : R.drawable.aal);
                buyButton.setTextColor(Color.parseColor(StringUtils.parseInt(item.getPriceText()) > userLevel ?
                        "#FFBCBBC7" : "#FFFFFFFF"));
                item.setSelected(true);
                continue;
            }
            item.setSelected(false);
        }
        // The whole grid is redrawn, because any number of selected flags may have changed.
        adapter.notifyDataSetChanged();
    }
}
