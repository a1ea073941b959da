/*
 * Lists pretty user ids for one sub-category in a two-column grid, loaded page by page from the
 * index URL with the Action/PrettyUid.getPrettyUidList action. The category comes from the
 * key_type argument, read when the view is created. Every time the fragment becomes visible, it
 * reloads from page 1. Tapping an item hands it to a GoodNumDialog presenter, which shows it
 * through the child fragment manager. View setup also prepares two centered tip dialogs: one with
 * only a cancel button, and one with confirm and cancel buttons.
 */
package app.moment2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.ResponseParser;
import app.widget4.SpanGridLayoutManager;

import com.ysl.talk.R;

import java.util.HashMap;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.BaseFragment3;
import unnamed.ConfirmClickListener;
import unnamed.ConfirmDialogListener2;
import unnamed.DismissDialogListener;
import unnamed.GoodNumAdapter;
import unnamed.GoodNumItemListener;
import unnamed.GoodNumList;
import unnamed.ParamsUtil;
import unnamed.RecyclerAdapter;
import unnamed.TipDialog;
import unnamed.UrlConfig;

/**
 * 靓号
 */
public class PrettyUidFragment extends BaseFragment3 implements RecyclerAdapter.OnItemClickListener {
    public static final int ZERO_INDEX = 0;

    public RecyclerView recyclerView;
    public GoodNumAdapter adapter;

    /**
     * Tip with content ahw and a single cancel button that dismisses it.
     */
    public TipDialog emptyDialog;
    /**
     * Shows a tapped item; created in onViewCreated with a FragmentClickListener bound to this
     * fragment.
     */
    public GoodNumDialog presenter;
    /**
     * Tip with content aht whose confirm button runs a ConfirmClickListener for this fragment.
     */
    public TipDialog confirmDialog;

    /**
     * Page counter, reset to 1 on each visible transition; loadPage itself does not change it.
     */
    public int page = 1;

    /**
     * Sub-category sent as sub_category_id; it is 0 until onViewCreated reads key_type.
     */
    public int categoryId;

    @Override
    public final void onItemClick(RecyclerAdapter recyclerAdapter, View view, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GoodNumList.GoodNum item = (GoodNumList.GoodNum) recyclerAdapter.getItem(position);
        // Taps on an inactive fragment are ignored instead of opening the presenter's view.
        if (this.isActive()) {
            presenter.showItem(item, this.getChildFragmentManager());
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (visible) {
            // Both the field and the request go back to page 1, so the response replaces the list
            // instead of appending to it.
            page = 1;
            loadPage(1);
        }
    }

    /**
     * Requests one page and merges it into the adapter: a page index above 1 appends, while 1 or
     * lower replaces. The callback captures pageIndex from this call, so each response is merged
     * according to the page it asked for.
     */
    public final void loadPage(int pageIndex) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("Action/PrettyUid.getPrettyUidList");
        // ParamsUtil.putPair receives the category with the key sub_category_id and the page index
        // with the key page.
        ParamsUtil.putPair(categoryId, params, "sub_category_id", pageIndex, "page");
        String url = UrlConfig.indexUrl;
        HttpClient.requestUrl(url, params, new ResponseParser<ApiResponse<GoodNumList>>() {
            @Override
            public void onSuccess(ApiResponse<GoodNumList> data, int code, int msgId, Object popId) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ApiResponse<GoodNumList> response = data;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // A failed response leaves both the list and the empty view untouched.
                if (!response.isSuccess()) {
                    return;
                }
                // A null body or a null list is also ignored; only a non-null list reaches the
                // adapter.
                if (response.data != null && response.data.getItems() != null) {
                    // Emptiness is judged on this response alone; for example, an empty page 3
                    // calls showEmpty and appends nothing.
                    if (response.data.getItems().isEmpty()) {
                        int zeroIndex = ZERO_INDEX;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        adapter.showEmpty();
                    } else {
                        int zeroIndex = ZERO_INDEX;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        adapter.hideEmpty();

                    }
                    // Example: loadPage(2) adds its items after the current ones, while
                    // loadPage(1) replaces them all.
                    if (pageIndex > 1) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        adapter.appendItems(response.data.getItems());
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        adapter.setItems(response.data.getItems());
                    }
                }
            }

            @Override
            public void onError(int code, int msgId, Object popId, String message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });
    }
    /**
     * Public alias that forwards to loadPage with the same index.
     */
    public final void loadPrettyUids(int pageIndex) { loadPage(pageIndex); }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.fw, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        recyclerView = view.findViewById(R.id.af8);
        // An existing adapter is kept, so its items survive the view being recreated; its
        // listeners are attached again either way.
        if (adapter == null) {
            adapter = new GoodNumAdapter();
        }
        this.adapter.setItemListener(new GoodNumItemListener(this));
        this.adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Grid with two columns per row.
        recyclerView.setLayoutManager(new SpanGridLayoutManager(getActivity(), 2));

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        presenter = new GoodNumDialog();
        FragmentClickListener clickListener = new FragmentClickListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        presenter.listener = clickListener;


        emptyDialog = new TipDialog(this.getActivity());
        emptyDialog.setGravity(Gravity.CENTER);
        emptyDialog.setContent(RcApplication.getStringRes(R.string.ahw));
        // Cancel uses string am6 with a DismissDialogListener.
        emptyDialog.setCancelButton(RcApplication.getStringRes(R.string.am6), new DismissDialogListener());

        confirmDialog = new TipDialog(this.getActivity());
        confirmDialog.setGravity(Gravity.CENTER);
        confirmDialog.setContent(RcApplication.getStringRes(R.string.aht));
        // Confirm uses string a6y; its cancel button below uses ConfirmDialogListener2.
        confirmDialog.setConfirmButton(RcApplication.getStringRes(R.string.a6y),
                new ConfirmClickListener(this));
        confirmDialog.setCancelButton(RcApplication.getStringRes(R.string.am6), new ConfirmDialogListener2());
        // getArguments() must be non-null at this point; a missing key_type gives 0, the Bundle
        // default.
        categoryId = getArguments().getInt("key_type");
    }
}
