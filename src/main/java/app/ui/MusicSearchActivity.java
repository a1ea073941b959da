/*
 * Runs a music search screen. On start it shows up to five past queries from a local history file.
 * It also shows hot search words, parsed from a response cached under a key built from the current
 * hour of day or fetched from the server. doSearch hides both tag areas, sends a paged
 * search.musicSearch request with this activity as callback and flag 2, and moves or appends the
 * query in the history file. onResponse routes replies by flag: 1 fills the hot tags and caches
 * the raw reply, and 2 parses music and free items into the RecommendAdapter. pageOffset links the
 * two: doSearch sets it before sending, and onResponse reads it to choose between replacing and
 * appending.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import app.widget3.SvgaPlayerView;

import app.widget4.FlowLayout;

import com.ysl.talk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FinishOnClickListener4;
import unnamed.FocusShowListener;
import unnamed.SearchApi;
import unnamed.SearchHistoryClearListener;
import unnamed.HotSearchClickListener;
import unnamed.StartActivityClickListener;
import unnamed.SearchEditorActionListener2;
import unnamed.ClearInputClickListener;
import unnamed.ClearButtonWatcher;
import unnamed.JsonUtils;
import unnamed.LoadMoreListener;
import unnamed.LoadingDialog;
import unnamed.MapUtil;
import unnamed.MusicItem;
import unnamed.KeyboardUtils;
import unnamed.NetworkUtil;
import unnamed.RecommendAdapter;
import unnamed.RecyclerAdapter;
import unnamed.Settings2;
import unnamed.StorageHelper;
import unnamed.ToastUtil;
import unnamed.ToolbarHelper;
import unnamed.UrlConfig;

public class MusicSearchActivity extends ResumableActivity implements HttpClient.RequestCallback, LoadMoreListener, View.OnClickListener, RecyclerAdapter.OnItemClickListener {

    public static final int DEFAULT_INDEX = 0;

    public EditText searchInput;

    public TextView searchHintView;

    public TextView hotSearchLabel;

    public FlowLayout hotTagContainer;

    public SvgaPlayerView hotSearchEmptyView;

    public RelativeLayout clearHistoryLayout;

    public TextView historyTitleView;

    public TextView historyLabel;

    public FlowLayout historyContainer;

    public RecommendAdapter resultAdapter;

    public RecyclerView resultList;

    /**
     * Words from the latest hot-search reply; kept as they were when a flag-1 reply arrives with
     * null text.
     */
    public String[] hotSearchWords;

    /**
     * Entries of the history file split on the ahh resource string; a single empty entry means
     * there is no history.
     */
    public String[] historyWords;

    /**
     * Created lazily and shared by the hot-search fetch and every search request; onResponse
     * dismisses it for either flag.
     */
    public LoadingDialog loadingDialog2 = null;

    /**
     * Start index sent with the search. It is 0 for a new query and the adapter's current item
     * count when loading more.
     */
    public int pageOffset = 0;

    /**
     * Read from extra_from in onCreate; only the value 1 makes a result click set RESULT_OK before
     * finishing.
     */
    public int sourceFrom = 0;


    @Override
    public final boolean isStatusBarLight() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return true;
    }

    @Override
    public final void finish() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.finish();
        // Replaces the default exit animation with a fade on every path that finishes this
        // activity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void loadContent() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onBackgrounded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
    }

    @Override
    public final void onResponse(Object response, int statusCode, int flag, Object context) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String responseStr = (String) response;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
        if (flag == 1) {
            // A null reply leaves hotSearchWords unchanged, so earlier tags can be shown again.
            if (responseStr != null) {
                hotSearchWords = SearchApi.parseSearchResult(responseStr);
            }
            if (hotSearchWords != null && hotSearchWords.length > 0) {
                // The cache key ends with the hour of day, 0 to 23. At 14:05 it is
                // ysl_save_hot_search_14, the same key onCreate looks up during that hour.
                String saveHotSearch = "ysl_save_hot_search_" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                Settings2.getInstance().putString(saveHotSearch, responseStr);
                showHotSearchTags(hotTagContainer, hotSearchWords);
            } else {
                hideHotSearchTags();
            }
        } else if (flag == 2) {
            ReportManager.noop();
            // On a null reply nothing changes: the list, its visibility and the load-more state
            // stay as they were.
            if (responseStr != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ArrayList newList = new ArrayList();
                try {
                    JSONObject allResult = new JSONObject(responseStr);
                    // A code field inside response_status marks an error. In that case no items
                    // are parsed and the page counts as empty.
                    if (!allResult.getJSONObject("response_status").has("code")) {
                        JSONObject result = allResult.getJSONObject("response_data");
                        JSONArray musicArray = result.getJSONArray("music");
                        for (int i = 0; i < musicArray.length(); i++) {
                            MusicItem musicItem = (MusicItem) JsonUtils.parseJsonClass(MusicItem.class, musicArray.getJSONObject(i).toString());
                            newList.add(musicItem);
                        }
                        // Free items are appended after the music items of the same page.
                        JSONArray freeMusicArray = result.getJSONArray("free");
                        for (int i = 0; i < freeMusicArray.length(); i++) {
                            MusicItem musicItem = (MusicItem) JsonUtils.parseJsonClass(MusicItem.class, freeMusicArray.getJSONObject(i).toString());
                            newList.add(musicItem);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // pageOffset still holds the value set by the doSearch call that sent this
                // request; 0 means a new query, so old results are replaced.
                if (pageOffset == 0) {
                    resultAdapter.setNewData(newList);
                } else {
                    resultAdapter.addData(newList);
                }
                searchHintView.setVisibility(View.VISIBLE);
                // Visibility follows the adapter's total count, so an empty page appended to
                // earlier results keeps the list shown.
                if (resultAdapter.getItemCount() > 0) {
                    resultList.setVisibility(View.VISIBLE);
                } else {
                    resultList.setVisibility(View.GONE);
                }
                // An empty page turns load-more off; the next non-empty page, such as a new
                // query's first page, turns it back on.
                if (newList.size() == 0) {
                    resultAdapter.setLoadMoreEnabled(false);
                } else {
                    resultAdapter.setLoadMoreEnabled(true);
                }
            }
        }
    }

    @Override
    public final void onLoadMore() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Passing false makes doSearch take pageOffset from the adapter's count: with 20 items
        // shown, the next request starts at 20. The query is read again from the input, so edits
        // made since the last search change what gets loaded.
        doSearch(searchInput.getText().toString().trim(), false);
    }

    @Override
    public final void onItemClick(RecyclerAdapter adapter, View view, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Equivalent to sourceFrom != 1: only callers passing extra_from 1 get RESULT_OK; all
        // others just close.
        if (sourceFrom == DEFAULT_INDEX || sourceFrom != 1) {
            finish();
            return;
        }
        prepareResult();
        resultAdapter.getItem(position);
        finish();
    }

    public final void prepareResult() {
        setResult(RESULT_OK);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d4);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ToolbarHelper.setupToolbar(getToolbar(), this, RcApplication.getResString(R.string.ae_), getResources().getDrawable(R.drawable.f3), clickListener);
        ToolbarHelper.setStatusBarStyle(this, 0);
        TextView cancelBtn = (TextView) findViewById(R.id.b1p);
        cancelBtn.setText(RcApplication.getResString(R.string.i0));
        cancelBtn.setOnClickListener(new FinishOnClickListener4(this));
        searchInput = (EditText) findViewById(R.id.lf);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener2(this));
        searchInput.setHint(RcApplication.getResString(R.string.vg));
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // The keyboard opens only when no initial keywords were passed; with keywords, a search
        // starts at the end of onCreate instead.
        if (TextUtils.isEmpty(getIntent().getStringExtra("extra_key_words"))) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            KeyboardUtils.showKeyboardDelayed(350, searchInput);
        }
        final Button searchButton = (Button) findViewById(R.id.ju);
        searchButton.setOnClickListener(new ClearInputClickListener(searchInput));
        searchInput.setOnFocusChangeListener(new FocusShowListener());
        searchInput.addTextChangedListener(new ClearButtonWatcher(searchButton));
        searchHintView = (TextView) findViewById(R.id.aze);
        searchHintView.setOnClickListener(new StartActivityClickListener(this));
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ForegroundColorSpan colorBlue = new ForegroundColorSpan(Color.parseColor("#66ADFF"));
        ssb.append(RcApplication.getResString(R.string.aef) + " " + RcApplication.getResString(R.string.aeg));
        // The span starts at the total length minus the length of the aeg string, so only that
        // trailing part is drawn blue; 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE.
        ssb.setSpan(colorBlue, ssb.length() - RcApplication.getResString(R.string.aeg).length(), ssb.length(), 33);
        searchHintView.setText(ssb);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        //热搜
        hotSearchLabel = (TextView) findViewById(R.id.q0);
        hotSearchLabel.setText(RcApplication.getResString(R.string.v3));
        hotTagContainer = (FlowLayout) findViewById(R.id.q1);
        hotSearchEmptyView = (SvgaPlayerView) findViewById(R.id.zv);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        //搜索历史
        clearHistoryLayout = (RelativeLayout) findViewById(R.id.acp);
        historyTitleView = (TextView) findViewById(R.id.auf);
        historyTitleView.setText(RcApplication.getResString(R.string.jt));
        historyTitleView.setOnClickListener(new SearchHistoryClearListener(this));
        historyLabel = (TextView) findViewById(R.id.ag9);
        historyLabel.setText(RcApplication.getResString(R.string.aeb));
        historyContainer = (FlowLayout) findViewById(R.id.pu);
        String fileName = "/local_search_history";
        File historyFile = new File(StorageHelper.getDownloadPath() + fileName);
        // Entries are joined by the ahh resource string, so that same string has to be used both
        // to split and to write.
        historyWords = StorageHelper.readText(historyFile).split(RcApplication.getResString(R.string.ahh));
        // keep only the five most recent entries
        if (historyWords.length > 5) {
            String newHistory = "";
            // Copying starts at the fifth entry from the end: with 7 entries, remove starts at 2
            // and entries 2 to 6 are kept.
            int remove = historyWords.length - 5;
            while (remove < historyWords.length) {
                // The first kept entry gets no leading separator; each later one is prefixed with
                // it.
                if (remove == historyWords.length - 5) {
                    newHistory = historyWords[remove];
                } else {
                    newHistory = newHistory + RcApplication.getResString(R.string.ahh) + historyWords[remove];
                }
                remove++;
            }
            // Overwrites the file (append false) so the trimmed list replaces the old one on disk.
            StorageHelper.writeText(newHistory, historyFile, false);
            historyWords = newHistory.split(RcApplication.getResString(R.string.ahh));
        }
        // An empty file splits into one empty entry, which counts as no history.
        if (historyWords.length <= 0 || historyWords[0].isEmpty()) {
            hideHistory();
        } else {
            historyLabel.setVisibility(View.VISIBLE);
            historyTitleView.setVisibility(View.VISIBLE);
            historyContainer.setVisibility(View.VISIBLE);
            clearHistoryLayout.setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Old tags are removed first so the rebuilt list does not repeat entries.
            historyContainer.removeAllViews();
            for (String str : historyWords) {
                TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.ho, historyContainer, false);
                tagView.setText(str);
                tagView.setBackgroundResource(R.drawable.adj);
                tagView.setOnClickListener(new HotSearchClickListener(this));
                historyContainer.addView(tagView);
            }
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        resultList = (RecyclerView) findViewById(R.id.agb);
        resultAdapter = new RecommendAdapter(this);
        resultAdapter.setOnItemClickListener(this);
        resultAdapter.setOnLoadMoreListener(this);
        resultList.setAdapter(resultAdapter);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setItemAnimator(null);
        resultList.setHasFixedSize(true);
        getIntent().getBooleanExtra("extra_is_upload_text", false);


        // Uses the same hour-based key that onResponse writes for flag 1. A hit skips the network
        // request and the loading dialog.
        String key = "ysl_save_hot_search_" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String responseStr = Settings2.getInstance().getString(key, null);
        if (null == responseStr) {
            if (loadingDialog2 == null) {
                loadingDialog2 = new LoadingDialog(this);
            }
            loadingDialog2.show();
            // The reply arrives in onResponse, which dismisses the dialog and shows or hides the
            // tags.
            SearchApi.getHotSearch(this);
        } else {
            hotSearchWords = SearchApi.parseSearchResult(responseStr);
            if (hotSearchWords != null && hotSearchWords.length > 0) {
                showHotSearchTags(hotTagContainer, hotSearchWords);
            } else {
                hideHotSearchTags();
            }
        }

        // Read before the initial search so that clicks on its results already see the caller's
        // source.
        sourceFrom = getIntent().getIntExtra("extra_from", 0);
        String keyWords = getIntent().getStringExtra("extra_key_words");
        if (!TextUtils.isEmpty(keyWords)) {
            searchInput.setText(keyWords);
            // true starts a first page at offset 0.
            doSearch(keyWords, true);
        }
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        view.getId();
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Dismissed here so the dialog is not left attached to a destroyed window.
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
        if (resultAdapter != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
        super.onDestroy();
    }

    public final void showHotSearchTags(FlowLayout container, String[] tags) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        hotSearchLabel.setVisibility(View.VISIBLE);
        hotTagContainer.setVisibility(View.VISIBLE);
        // Both callers in this class pass a non-empty array, so on those paths the SVGA view is
        // shown.
        hotSearchEmptyView.setVisibility(tags.length > 0 ? View.VISIBLE : View.GONE);
        // Cleared first so that repeated replies do not stack tags.
        container.removeAllViews();
        for (int i = 0; i < tags.length; i++) {
            TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.ho, container, false);
            tagView.setText(tags[i]);
            tagView.setBackgroundResource(R.drawable.ag4);
            tagView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View arg3) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReportManager.noop();
                    TextView clickTag = (TextView) arg3;
                    String keyword = clickTag.getText().toString();
                    int unused = MusicSearchActivity.DEFAULT_INDEX;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // A tapped tag starts a new first-page search with its text. The same text
                    // then goes into the input, so onLoadMore pages the same query.
                    MusicSearchActivity.this.doSearch(keyword, true);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    MusicSearchActivity.this.searchInput.setText(clickTag.getText().toString());
                }
            });
            container.addView(tagView);
        }
    }

    public final void hideHotSearchTags() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        hotSearchLabel.setVisibility(View.GONE);
        hotTagContainer.setVisibility(View.GONE);
        hotSearchEmptyView.setVisibility(View.GONE);
    }

    public final void hideHistory() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        historyLabel.setVisibility(View.GONE);
        historyTitleView.setVisibility(View.GONE);
        historyContainer.setVisibility(View.GONE);
        clearHistoryLayout.setVisibility(View.GONE);
    }

    public final void doSearch(String text, boolean isBySearch) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (searchInput != null) {
            searchInput.clearFocus();
        }
        // Both tag areas are hidden before the finishing and network checks, so they stay hidden
        // even when no request is sent.
        hideHotSearchTags();
        hideHistory();
        if (isFinishing()) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(RcApplication.getInstance(), R.string.a4h);
            return;
        }
        if (isBySearch) {
            pageOffset = 0;
        } else {
            // On load-more the offset is the number of results already in the adapter.
            pageOffset = resultAdapter.getItemCount();
        }
        // An empty text argument falls back to the trimmed input. If that is empty too, the vi
        // toast is shown and the method stops before any request or history write.
        String keyWords = text.isEmpty() ? searchInput.getText().toString().trim() : text;
        if (keyWords == null || keyWords.equals("")) {
            ToastUtil.showActivityToast(this, R.string.vi);
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (searchInput != null) {
            ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog(this);
        }
        loadingDialog2.show();
        HttpClient.RequestCallback requestCallback = this;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap param = MapUtil.newMap("action", "search.musicSearch");
        param.put("uid", RcApplication.getInstance().getUid());
        param.put("token", RcApplication.getInstance().getToken());
        param.put("keyWord", keyWords);
        param.put("start", Integer.valueOf(pageOffset));
        // Flag 2 is how onResponse tells this reply from the hot-search one; the dialog shown
        // above is dismissed there.
        HttpClient.request(UrlConfig.indexUrl, "search.musicSearch", HttpClient.HttpMethod.GET, param, requestCallback, 2, null);
        String fileName = "/local_search_history";
        File historyFile = new File(StorageHelper.getDownloadPath() + fileName);
        // History is updated on every request, load-more included. Those calls pass the current
        // input text, which is usually already in the file, so they just move it to the end.
        String[] history = StorageHelper.readText(historyFile).split(RcApplication.getResString(R.string.ahh));
        boolean isExist = false;
        // An empty first entry means an empty file, so the keyword is written alone; otherwise it
        // is looked up, then moved or appended.
        if (!history[0].isEmpty()) {
            int indexTmp = -1;
            for (int i = 0; i < history.length; i++) {
                if (history[i].equals(keyWords)) {
                    indexTmp = i;
                    isExist = true;
                    break;
                }
            }
            // move an existing keyword to the end of the history
            if (isExist) {
                // Entries before the match stay, later ones shift left by one and the keyword goes
                // last. For example, a|b|c with keyword b becomes a|c|b. Only the first match is
                // moved.
                String[] tempHistory = new String[history.length];
                for (int i2 = 0; i2 < history.length; i2++) {
                    if (i2 < indexTmp) {
                        tempHistory[i2] = history[i2];
                    } else if (i2 >= indexTmp) {
                        if (i2 == history.length - 1) {
                            tempHistory[i2] = keyWords;
                        } else {
                            tempHistory[i2] = history[i2 + 1];
                        }
                    }
                }
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < tempHistory.length; j++) {
                    builder.append(tempHistory[j]);
                    if (j != tempHistory.length - 1) {
                        builder.append(RcApplication.getResString(R.string.ahh));
                    }
                }
                // Overwrites rather than appends, since the whole reordered list is written.
                StorageHelper.writeText(builder.toString(), historyFile, false);
            } else {
                // Appended with a leading separator so the file stays one separator-joined list.
                // The file grows here and is cut back to five entries the next time onCreate runs.
                StorageHelper.writeText(RcApplication.getResString(R.string.ahh) + keyWords, historyFile, true);
            }
        } else {
            // Appending to an empty file writes the keyword alone, with no separator.
            StorageHelper.writeText(keyWords, historyFile, true);
        }
    }
}
