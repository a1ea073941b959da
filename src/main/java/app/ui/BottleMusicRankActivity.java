/*
 * Shows a music ranking screen with a row of hot-search keywords above a paged rank list. On
 * creation, the keywords come from a per-hour cache in Settings2. When that slot is empty, they
 * come from a network request answered in onResponse. Either way the keywords are shown or their
 * views are hidden, and then the first rank page is requested with offset 0. Rank pages arrive in
 * onResponse under request id 7 and are replaced or appended depending on rankOffset, which
 * onLoadMore advances to the current item count. Tapping a keyword or the search box opens
 * MusicSearchActivity, and the toolbar menu opens BottleScriptActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.widget3.SvgaPlayerView;
import app.widget4.FlowLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ToolbarHelper;
import unnamed.UrlConfig;
import unnamed.JsonUtils;
import unnamed.ResponseChecker;
import unnamed.RecommendAdapter;
import unnamed.SearchApi;
import unnamed.Settings2;
import unnamed.MusicItem;
import unnamed.MapUtil;
import unnamed.LoadMoreListener;
import unnamed.LoadingDialog;

public class BottleMusicRankActivity extends ResumableActivity implements HttpClient.RequestCallback, LoadMoreListener, View.OnClickListener {
    public TextView titleView;
    public SvgaPlayerView listEmptyView;
    public RecyclerView rankList;
    public RecommendAdapter rankAdapter;
    /**
     * Value sent as "start" in each rank request. It stays 0 until onLoadMore sets it, and 0 also
     * tells onResponse to replace the list rather than append to it.
     */
    public int rankOffset;
    public String[] hotSearchWords;
    public FlowLayout hotSearchLayout;
    public SvgaPlayerView hotSearchEmptyView;
    public TextView hotSearchHeader;
    /**
     * Created and shown only when onCreate must fetch hot-search words from the network. It stays
     * null when the cache supplied them, which is why every use checks for null.
     */
    public LoadingDialog loadingDialog3 = null;
    public ActionMenuView actionMenu;

    @Override
    public final boolean isStatusBarLight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return true;
    }

    @Override
    public final void loadContent() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onResponse(Object result, int statusCode, int requestId, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final String response = (String) result;
        // Dismissed for every response, hot-search or rank, so the first reply of either kind
        // closes the loading dialog.
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
        }
        switch (requestId) {
            case 1: {
                // A null response leaves hotSearchWords as it was, which on the network path from
                // onCreate is still null, so the branch below hides the keyword area.
                if (response != null) {
                    hotSearchWords = SearchApi.parseSearchResult(response);
                }
                // Both branches lead to exactly one rank request for each hot-search reply, so the
                // list is never left unloaded.
                if (hotSearchWords == null || hotSearchWords.length <= 0) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    hotSearchEmptyView.setVisibility(View.GONE);
                    hotSearchHeader.setVisibility(View.GONE);
                    hotSearchLayout.setVisibility(View.GONE);
                    loadMusicRank();
                } else {
                    // Only a non-empty word list is cached. The key ends in the hour of day, so a
                    // reply stored at 14:05 is read back by onCreate whenever the clock shows hour
                    // 14.
                    Settings2.getInstance().putString("ysl_save_hot_search_" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY), response);
                    // showHotSearchWords also starts the first rank page.
                    showHotSearchWords(hotSearchLayout, hotSearchWords);
                }
                break;
            }

            case 7: {
                if (!TextUtils.isEmpty(response)) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    final List<MusicItem> rankData = new ArrayList<>();
                    try {
                        JSONObject resultJson = new JSONObject(response);
                        if (ResponseChecker.isSuccess(resultJson)) {
                            JSONArray dataArray = resultJson.getJSONArray("response_data");
                            // Items are parsed one by one into rankData, and a JSONException part
                            // way keeps what was added before it, so a failure at index 3 still
                            // shows items 0 to 2.
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject obj = dataArray.getJSONObject(i);
                                MusicItem item = (MusicItem) JsonUtils.parseJsonClass(MusicItem.class, obj.toString());
                                rankData.add(item);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With rankOffset 0 (first page) the adapter's data is replaced. A later page,
                    // for example start 20, is appended after the 20 rows already shown.
                    if (rankOffset == 0) {
                        rankAdapter.setData(rankData);
                    } else {
                        rankAdapter.appendData(rankData);
                    }
                    // The count is checked after the merge, so an empty later page does not hide a
                    // list that already has rows.
                    if (rankAdapter.getItemCount() == 0) {
                        titleView.setVisibility(View.GONE);
                        listEmptyView.setVisibility(View.GONE);
                    } else {
                        // 显示列表
                        titleView.setVisibility(View.VISIBLE);
                        listEmptyView.setVisibility(View.VISIBLE);
                    }
                    // 加载更多
                    if (rankData.size() == 0) {
                        // An empty page, including one whose parse failed before the first item,
                        // turns off further loading here; any non-empty page turns it back on
                        // below.
                        rankAdapter.setHasMore(false);
                    } else {
                        rankAdapter.setHasMore(true);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onLoadMore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Uses the rows already held as the next start value; for example, 20 rows loaded means
        // the next request asks for start 20.
        rankOffset = rankAdapter.getItemCount();
        loadMusicRank();
    }

    public final void showHotSearchWords(FlowLayout vg, String[] words) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Clears earlier chips so repeated calls do not stack duplicate keywords.
        vg.removeAllViews();
        for (int i = 0; i < words.length; i++) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.ho, vg, false);
            tv.setText(words[i]);
            tv.setBackgroundResource(R.drawable.ag4);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReportManager.onUserAction();
                    // The keyword is read back from the tapped chip's text, so each listener needs
                    // no captured index.
                    String keyword = ((TextView) v).getText().toString();
                    Intent searchToMusicIntent = new Intent(BottleMusicRankActivity.this, MusicSearchActivity.class);
                    searchToMusicIntent.putExtra("extra_from", 1);
                    searchToMusicIntent.putExtra("extra_key_words", keyword);
                    startActivity(searchToMusicIntent);
                    ReportManager.onUserAction();
                }
            });
            vg.addView(tv);
        }

        // Rank loading is tied to keyword display here, so the cached path in onCreate and the
        // fetched path in onResponse both start the list through this line.
        loadMusicRank();
    }

    public final void loadMusicRank() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = MapUtil.of("action", "bottle.getBottleMusicRank");
        params.put("uid", RcApplication.getInstance().getUid());
        params.put("token", RcApplication.getInstance().getToken());
        params.put("start", rankOffset);
        // Request id 7 is the one onResponse matches to parse rank pages.
        HttpClient.request(UrlConfig.indexUrl, "bottle.getBottleMusicRank", HttpClient.HttpMethod.GET, params, this, 7, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.d5);

        actionMenu = findViewById(R.id.b5);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        ToolbarHelper.setupIconToolbar(getToolbar(), this, RcApplication.getStringRes(R.string.qz), getResources().getDrawable(R.drawable.f3), clickListener);
        ToolbarHelper.setStatusBarHeight(this, 0);

        TextView searchView = findViewById(R.id.b1q);
        // The search box area (ad9) is routed to onClick, which opens MusicSearchActivity without
        // a keyword.
        findViewById(R.id.ad9).setOnClickListener(this);
        searchView.setHint(RcApplication.getStringRes(R.string.vg));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        hotSearchEmptyView = findViewById(R.id.zw);
        hotSearchHeader = findViewById(R.id.ag9);
        hotSearchHeader.setText(RcApplication.getStringRes(R.string.v3));
        hotSearchLayout = findViewById(R.id.q1);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        listEmptyView = findViewById(R.id.zv);

        rankList = findViewById(R.id.agb);
        rankAdapter = new RecommendAdapter(this);
        rankAdapter.setOnLoadMoreListener(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        rankAdapter.showRecommend = true;
        rankList.setAdapter(rankAdapter);
        rankList.setLayoutManager(new LinearLayoutManager(this));
        rankList.setItemAnimator(null);
        rankList.setHasFixedSize(true);

        titleView = (TextView) findViewById(R.id.q0);
        titleView.setText(RcApplication.getStringRes(R.string.aan));

        // Uses the same per-hour key as the write in onResponse. A hit skips the network request
        // and the loading dialog.
        String strHotWords = Settings2.getInstance().getString("ysl_save_hot_search_" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY), null);
        if (strHotWords == null) {
            if (loadingDialog3 == null) {
                loadingDialog3 = new LoadingDialog(this);
            }
            loadingDialog3.show();
            SearchApi.getHotSearch(this);
        } else {
            // Mirrors onResponse case 1, so the cached and fetched paths end in the same screen
            // state.
            hotSearchWords = SearchApi.parseSearchResult(strHotWords);
            if (hotSearchWords == null || hotSearchWords.length <= 0) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                hotSearchEmptyView.setVisibility(View.GONE);
                hotSearchHeader.setVisibility(View.GONE);
                hotSearchLayout.setVisibility(View.GONE);
                loadMusicRank();
            } else {
                showHotSearchWords(hotSearchLayout, hotSearchWords);
            }
        }
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (view.getId() == R.id.ad9) {
            ReportManager.onUserAction();
            Intent intent = new Intent(this, MusicSearchActivity.class);
            intent.putExtra("extra_from", 1);
            startActivity(intent);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Items are inflated into the toolbar's ActionMenuView found in onCreate, not into the
        // menu passed in, so this relies on actionMenu being set first.
        getMenuInflater().inflate(R.menu.k, actionMenu.getMenu());
        actionMenu.getMenu().findItem(R.id.a5r).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intent intent = new Intent(BottleMusicRankActivity.this, BottleScriptActivity.class);
                startActivity(intent);
                ReportManager.onUserAction();
                // Returning false leaves the click unconsumed, so the normal menu item handling
                // still runs after the activity is started.
                return false;
            }
        });
        return true;
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Dismissing here keeps the dialog from outliving the activity window if a response never
        // arrives.
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
        }
        if (rankAdapter != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
        super.onDestroy();
    }

    @Override
    public final void onBackgrounded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.onUserAction();
    }

    @Override
    public final void finish() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.finish();
        // Called right after super.finish so the closing uses the platform fade animations instead
        // of the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
