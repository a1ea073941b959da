/*
 * Shows a single-choice list of countries and enables a save button once one is picked. Each time
 * the fragment becomes visible it requests user.getCountryConfig from the index URL, and
 * FeedLoadCallback receives the result. Tapping a row records it in selectedItem and resets the
 * isSelect flags of every row. CountrySaveListener later reads selectedItem when the save button
 * is pressed.
 */
package app.moment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.HashMap;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.widget4.SafeLinearLayoutManager;

import unnamed.ApiParams;
import unnamed.BaseVisibilityFragment;
import unnamed.ItemListAdapter;
import unnamed.RecyclerAdapter;
import unnamed.ResultData;
import unnamed.UrlConfig;
import unnamed.ViewFinder;

public class CountryListFragment extends BaseVisibilityFragment implements RecyclerAdapter.OnItemClickListener {
    public static final int ZERO_INDEX = 0;

    public RecyclerView recyclerView;
    public ItemListAdapter adapter;
    /**
     * Last tapped row. It stays null until the first tap, and CountrySaveListener sends nothing
     * while it is null.
     */
    public ResultData selectedItem;
    public TextView saveButton;

    @Override
    public final void onItemClick(RecyclerAdapter adapter, View view, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Walks every row so that at most one is marked selected: for position 2 in a list of
        // five, row 2 gets isSelect true and rows 0, 1, 3 and 4 get false.
        for (int i = 0; i < this.adapter.getDataCount(); i++) {
            ResultData item = (ResultData) this.adapter.getItem(i);

            if (i == position) {
                selectedItem = item;
                item.isSelect = true;
                // The button is enabled here, and nothing in this class disables it again after
                // the first pick.
                saveButton.setEnabled(true);
            } else {
                item.isSelect = false;
            }
        }

        // A full refresh is used because any row may have changed its flag.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The country list is fetched again on every transition to visible, not only the first.
        if (visible) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            String url = UrlConfig.indexUrl;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap<String, Object> params = ApiParams.buildActionParams("user.getCountryConfig");
            HttpClient.request(url, params, new FeedLoadCallback(this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return LayoutInflater.from(RcApplication.getInstance()).inflate(R.layout.gu, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        recyclerView = view.findViewById(R.id.afh);
        // Rows use a SafeLinearLayoutManager, and the fragment itself receives row taps.
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(getActivity()));
        adapter = new ItemListAdapter();
        adapter.setOnItemClickListener(this);

        recyclerView.setAdapter(adapter);

        // The save button is the TextView returned by ViewFinder.setTextAndFind; its text is then
        // set to string a4q.
        saveButton = (TextView) ViewFinder.setTextAndFind(R.string.aeo, (TextView) view.findViewById(R.id.b1s), view, R.id.az_);
        saveButton.setText(RcApplication.getStringRes(R.string.a4q));
        // Stays disabled until onItemClick records a choice.
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(new CountrySaveListener(this));
    }
}
