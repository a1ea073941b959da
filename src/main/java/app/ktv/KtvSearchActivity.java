/*
 * Searches for singers and songs over HTTP, keeps a local search history shown as tappable labels,
 * and lists results in a paged RecyclerView. searchKtv sends a GET request with the keyword and a
 * start offset. onResponse, for response name 8, turns the reply into SearchItem rows, marks rows
 * that match pending download tasks, and then replaces or appends adapter items depending on
 * searchStart. The activity registers as a DownloadManager2 listener and an EventBus subscriber in
 * onCreate and removes both in onDestroy. Download callbacks update the progress fragment only for
 * the id held in pendingRid.
 */
package app.ktv;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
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

import com.ysl.talk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.RcApplication;

import app.ui.ResumableActivity;

import app.widget4.FlowLayout;

import unnamed.AudioDownloadTask;
import unnamed.BackgroundRunner;
import unnamed.ClearHistoryClickListener;
import unnamed.ClearTextClickListener;
import unnamed.CloseClickListener;
import unnamed.DownloadExecutors;
import unnamed.DownloadManager2;
import unnamed.DownloadTask;
import unnamed.EventBus;
import unnamed.HistoryItemClickListener;
import unnamed.JsonUtils;
import unnamed.KeyboardUtils;
import unnamed.LoadMoreListener;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogFragment;
import unnamed.MapUtil;
import unnamed.NetworkUtil;
import unnamed.RecyclerAdapter;
import unnamed.ResultAdapter;
import unnamed.SearchEditorActionListener;
import unnamed.FocusShowListener;
import unnamed.SearchItem;
import unnamed.SearchTask;
import unnamed.ClearButtonWatcher;
import unnamed.SongStore;
import unnamed.StorageHelper;
import unnamed.TaskEvent;
import unnamed.TipDialog;
import unnamed.ToastUtil;
import unnamed.ToolbarHelper;
import unnamed.UrlConfig;

public class KtvSearchActivity extends ResumableActivity implements HttpClient.ResponseCallback, LoadMoreListener, View.OnClickListener, RecyclerAdapter.OnItemClickListener, ResultAdapter.Listener, DownloadManager2.DownloadListener, EventBus.EventSubscriber {

    public EditText searchEdit;
    public LoadingDialog loadingDialog4 = null;
    public RecyclerView resultList;
    public TipDialog resultLoader;
    public TextView clearHistoryButton;
    public FlowLayout historyContainer;
    public TextView historyTitle;
    public RelativeLayout historyLayout;
    /**
     * History entries are read from the history file in onCreate and split on a separator taken
     * from a string resource.
     */
    public String[] searchHistory;
    public ResultAdapter resultAdapter;
    public LoadingDialogFragment progressFragment;
    /**
     * Download id whose progress the progress fragment shows; onProgress and onFinished ignore
     * other ids, and onFinished resets it to 0.
     */
    public long pendingRid;

    public static final int DEFAULT_START = 0;
    /**
     * Offset sent as the "start" parameter; DEFAULT_START marks a fresh search, so onResponse
     * replaces the list instead of appending to it.
     */
    public int searchStart = DEFAULT_START;
    /**
     * When true the request gets type=1 and carries 1 instead of 0 as its callback argument, which
     * onResponse stores as each item's request id.
     */
    public boolean ktvOnly;

    @Override
    public boolean isStatusBarLight() {
        return true;
    }

    @Override
    public final void onLoadMore() {
        // Called by the adapter when the user scrolls for more. It passes isMore=false, so the
        // offset comes from the adapter, and isNeedDel=false, so no dialog is shown and no
        // SearchTask runs.
        final String keyWords = searchEdit.getText().toString().trim();
        searchKtv(keyWords, false, false);
    }

    @Override
    public final void onResponse(Object response, final int responseCode, int responseName, Object arg) {
        final String responseText = (String) response;

        // The dialog is dismissed before the response is checked, so a failed or unrelated
        // response still closes it.
        if (this.loadingDialog4 != null) {
            this.loadingDialog4.dismiss();
        }

        // Only name 8, the value searchKtv passes to HttpClient.request, is handled; a null body
        // leaves the adapter untouched.
        if (responseName == 8 && responseText != null) {
            ArrayList<SearchItem> list = new ArrayList<>();
// 解析返回数据
            try {
                JSONObject json = new JSONObject(responseText);
                // A "code" key in response_status means an error: the list stays empty, so a fresh
                // search clears the results and disables load-more.
                if (!json.getJSONObject("response_status").has("code")) {
                    final JSONObject response_data = json.getJSONObject("response_data");
                    // Artists arrive as plain strings, so only the name and type 0 are set on each
                    // item.
                    if (response_data.has("artists")) {
// 歌手
                        final JSONArray jsonObject = response_data.getJSONArray("artists");
                        for (int i=0; i<jsonObject.length(); i++) {
                            final String childName =jsonObject.getString(i);
                            SearchItem searchItem = new SearchItem();
                            searchItem.setName(childName);
                            searchItem.setType(0); // 表明是歌手
                            list.add(searchItem);
                        }
                    }
                    if (response_data.has("songs")) {
                        // 歌曲
                        final JSONArray response_data1 = response_data.getJSONArray("songs");
                        for (int i=0; i<response_data1.length(); i++) {
                            // Each song object is turned back into text and mapped onto a
                            // SearchItem by JsonUtils.
                            String childString = response_data1.getJSONObject(i).toString();
                            SearchItem searchItem = (SearchItem) JsonUtils.parseJsonClass(SearchItem.class, childString);
                            searchItem.setType(1); // 表明是歌曲
                            list.add(searchItem);
                        }
                    }
                }
            } catch (JSONException e) {
                // On a parse error, the items added before the failure still go through marking
                // and display.
                e.printStackTrace();
            }
            DownloadManager2 downloadManager2 = DownloadManager2.getInstance();
// 标记正在下载的歌曲
            List<DownloadTask> pendingCopy = new ArrayList<>();
            pendingCopy.addAll(downloadManager2.pending);
            // Each item gets the callback argument (0 or 1) as its request id and state 0. Its
            // state becomes 1 when any pending task has the same id, so the check runs items ×
            // pending times.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setRequestId((Integer) arg);
                list.get(i).setDownloadState(0);
                for (int j = 0; j < pendingCopy.size(); j++) {
                    if (list.get(i).getId() == pendingCopy.get(j).id) {
                        list.get(i).setDownloadState(1);
                    }
                }
            }
            // This uses the searchStart of the latest searchKtv call. For example, offset 0
            // replaces the rows, while an offset of 20 appends after them.
            if (searchStart == DEFAULT_START) {
                resultAdapter.replaceItems(list);
            } else {
                resultAdapter.appendItems(list);
            }
            // Visibility depends on the adapter's total count, not on this page, so an empty later
            // page keeps earlier rows visible.
            if (resultAdapter.getItemCount() > 0) {
                resultList.setVisibility(View.VISIBLE);
            } else {
                resultList.setVisibility(View.GONE);
                ReportManager.noop();
            }
            // An empty page stops load-more; any non-empty page turns it back on.
            if (list.size() == 0)
                resultAdapter.setLoadMoreEnabled(false);
            else
                resultAdapter.setLoadMoreEnabled(true);
        }
    }

    @Override
    public final void onItemClick(RecyclerAdapter adapter, View view, int position) {
    }

    @Override
    public final void finish() {
        super.finish();
        // Overrides the default exit animation with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public final void hideHistory() {
        historyTitle.setVisibility(View.GONE);
        clearHistoryButton.setVisibility(View.GONE);
        historyContainer.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * 搜索功能
     *
     * @param keyWords  搜索关键字
     * @param isMore    为 true 时从头搜索, 为 false 时加载下一页
     * @param isNeedDel 是否从键盘搜索
     */
    public final void searchKtv(String keyWords, boolean isMore, boolean isNeedDel) {
        // History is hidden before any check, so it stays hidden even when the search stops for
        // lack of network or an empty keyword.
        hideHistory();
        if (isFinishing()) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(RcApplication.getInstance(), R.string.a4h);
            return;
        }

        // The offset is set before the keyword is checked, so it changes even if the search is
        // then abandoned.
        if (isMore) {
            searchStart = DEFAULT_START;
        } else {
            searchStart = resultAdapter.getPageOffset();
        }

        // An empty argument falls back to the trimmed text of the search box.
        if (keyWords.isEmpty()) {
            final Editable text = this.searchEdit.getText();
            keyWords = text.toString().trim();
        }
        if (!keyWords.equals("") && keyWords != null) {
            // Only keyboard-triggered searches drop focus, hide the soft keyboard and show the
            // loading dialog. The dialog is created once, reused, and dismissed in onResponse.
            if (isNeedDel) {
                if (searchEdit != null) {
                    this.searchEdit.clearFocus();
                }
                if (searchEdit != null) {
                    ((InputMethodManager) getApplicationContext().getSystemService("input_method"))
                            .hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
                if (this.loadingDialog4 == null) {
                    this.loadingDialog4 = new LoadingDialog(this);
                }
                this.loadingDialog4.show();
            }
        } else {
            // With no keyword a short toast is shown and no request is sent.
            ToastUtil.showShort(this, R.string.vi);
            return;
        }

        HashMap<String, Object> map = MapUtil.singletonMap("action", "search.KtvMusicSearch");
        map.put("uid", RcApplication.getInstance().getUid());
        map.put("token", RcApplication.getInstance().getToken());
        map.put("keyWord", keyWords);
        map.put("start", searchStart);
        if (ktvOnly) {
            map.put("type", 1);
            ReportManager.noop();
        }
        final HttpClient.HttpMethod getMethod = HttpClient.HttpMethod.GET;
        // This value comes back as the arg of onResponse and is cast to Integer there.
        final Integer urlName = ktvOnly ? 1 : 0;
        // The 8 here is the response name that onResponse checks before parsing.
        HttpClient.request(UrlConfig.indexUrl, "search.KtvMusicSearch",
                getMethod,
                map,
                this,
                8,
                urlName);
        if (isNeedDel) {
            // A SearchTask for the keyword runs on BackgroundRunner only for keyboard-triggered
            // searches.
            BackgroundRunner.run(new SearchTask(keyWords));
        }
    }

    /**
     * 加入或者下载
     */
    public final void addOrDownloadSong(SearchItem searchItem) {
        // If an mp3 for the id exists, the item is saved to SongStore and the lyrics are fetched
        // when missing. Otherwise the whole song is handed to an AudioDownloadTask on
        // DownloadExecutors.
        DownloadManager2 downloadManager2 = DownloadManager2.getInstance();
        int id = searchItem.getId();
        if (downloadManager2.findMp3File(id) != null) {
// 文件已存在
            SongStore.getInstance().saveSongServer(searchItem);
            int id1 = searchItem.getId();
            int progress = searchItem.getProgress();
            // A TaskEvent with the item's progress and id is queued only when progress is zero or
            // negative.
            if (progress <= 0) {
                DownloadExecutors.getInstance().execute(new TaskEvent(progress, id1));
            }
            int id3 = searchItem.getId();
            DownloadManager2 downloadManager3 = DownloadManager2.getInstance();
            File findLrcFile = downloadManager3.findLrcFile(searchItem.getId());
            // The lyric download starts only when no lyric file is found for the id.
            if (findLrcFile == null) {
                int id4 = searchItem.getId();
                String url = searchItem.getLyricUrl();
                String lyricName = searchItem.getLyricName();
                DownloadManager2.getInstance().startLrcDownload(id4, url, lyricName);
            }
        } else {
// 文件不存在，下载
            DownloadExecutors.getInstance().execute(new AudioDownloadTask(this, searchItem));
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ca);
        // The toolbar gets a title, an icon and the inherited clickListener.
        ToolbarHelper.setupToolbarWithIcon(getToolbar(), this, RcApplication.getStringRes(R.string.ae_), getResources().getDrawable(R.drawable.f3), clickListener);
        ToolbarHelper.setStatusBarStyle(this, 0);

        TextView close = findViewById(R.id.b1p);
        close.setText(RcApplication.getStringRes(R.string.i0));
        close.setOnClickListener(new CloseClickListener(this));

// 搜索框
        searchEdit = findViewById(R.id.lf);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.setHint(RcApplication.getStringRes(R.string.vg));
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        Intent intent = getIntent();
        // With no keyword extra, the keyboard opens after 350 ms; with one, a search runs near the
        // end of onCreate instead.
        String searchKeyWord = intent.getStringExtra("extra_key_words");
        if (TextUtils.isEmpty(searchKeyWord)) {
            KeyboardUtils.showKeyboardDelayed(350, searchEdit);
        }

// 搜索框右侧清空定义
        Button searchClear = findViewById(R.id.ju);
        searchClear.setOnClickListener(new ClearTextClickListener(this));
        searchEdit.setOnFocusChangeListener(new FocusShowListener());
// 搜索文本监听(右侧清除按钮功能)
        searchEdit.addTextChangedListener(new ClearButtonWatcher(searchClear));

// 初始化历史标题
        historyLayout = findViewById(R.id.acp);

        clearHistoryButton = findViewById(R.id.auf);
        clearHistoryButton.setText(RcApplication.getStringRes(R.string.jt));
        clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(this));

        historyTitle = findViewById(R.id.ag9);
        historyTitle.setText(RcApplication.getStringRes(R.string.aeb));

        historyContainer = findViewById(R.id.pu);
// 初始化查询历史
        String localPath = StorageHelper.getDownloadPath() + "/local_ktv_search_history";
        // The history file lives under the download path. If it is empty, split returns one empty
        // string, so the check below hides the history area.
        String cacheStr = StorageHelper.readFile(new File(localPath));
        String split = RcApplication.getStringRes(R.string.ahh);
        searchHistory = cacheStr.split(split);
        if (searchHistory.length > 0 && !searchHistory[0].isEmpty()) {
            historyTitle.setVisibility(View.VISIBLE);
            clearHistoryButton.setVisibility(View.VISIBLE);
            historyContainer.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.VISIBLE);
            // Old labels are removed before inflating, so entries are not added twice.
            historyContainer.removeAllViews();
            for (int i = 0; i < searchHistory.length; i++) {
                // One label is inflated per entry, each with its own HistoryItemClickListener.
                TextView label = (TextView) LayoutInflater.from(this).inflate(R.layout.ho, historyContainer, false);
                label.setText(searchHistory[i]);
                label.setBackgroundResource(R.drawable.adj);
                label.setOnClickListener(new HistoryItemClickListener(this));
                historyContainer.addView(label);
            }
        } else {
// 数据为空, 隐藏历史布局
            hideHistory();
        }
// 相关结果列表
        this.resultList = findViewById(R.id.agb);

        // The adapter reports item clicks, load-more requests and its own Listener callbacks back
        // to this activity.
        this.resultAdapter = new ResultAdapter();
        this.resultAdapter.setClickListener(this);
        this.resultAdapter.setOnLoadMoreListener(this);
        this.resultAdapter.listener = this;

        this.resultList.setAdapter(resultAdapter);
        this.resultList.setLayoutManager(new LinearLayoutManager(this));
        this.resultList.setItemAnimator(null);

        this.resultList.setHasFixedSize(true);

// 带关键字进入时直接搜索
        Intent intent1 = getIntent();
        String searchKeyWord1 = intent1.getStringExtra("extra_key_words");
        // Entering with a keyword runs a full search: ktvOnly false, offset 0, loading dialog
        // shown and SearchTask run.
        if (!TextUtils.isEmpty(searchKeyWord1)) {
            this.searchEdit.setText(searchKeyWord1);
            this.ktvOnly = false;
            searchKtv(searchKeyWord1, true, true);
        }
        ArrayList listeners = DownloadManager2.getInstance().listeners;
        // This is added only if not already present, so the listener is never registered twice;
        // onDestroy removes it.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
        // Event type -610 is the one onEvent reacts to by closing the screen.
        EventBus.getInstance().register(this, -610);
    }

    @Override
    public void onDestroy() {
        // The loading dialog is dismissed before teardown so it does not outlive the activity.
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
        }
        EventBus.getInstance().unregister(this);
        super.onDestroy();
        ArrayList listeners = DownloadManager2.getInstance().listeners;
        if (listeners.contains(this)) {
            listeners.remove(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The progress fragment is dismissed only when the activity is finishing, not on an
        // ordinary stop.
        if (this.isFinishing()) {
            if (progressFragment != null) {
                progressFragment.dismiss();
            }
        }
    }

    @Override
    public void loadContent() {
    }

    @Override
    public void onBackgrounded() {
        ReportManager.noop();
    }

    @Override
    public void onProgress(long id, long progress, long max) {
        if (pendingRid == id) {
            if (progressFragment != null && progressFragment.isVisible()) {
                // Float division avoids integer truncation; for example, progress 512 of max 2048
                // gives 0.25 × 100 = 25, shown as "25%".
                int percent = (int) (((float) progress / (float) max) * 100);
                TextView progressText = progressFragment.percentText;
                if (progressText != null) {
                    progressText.setText(percent + "%");
                }
            }
        }
    }

    @Override
    public void onFinished(int id, boolean success) {
        if (pendingRid == id) {
            // Resetting to 0 makes later callbacks for the same id be ignored.
            pendingRid = 0L;
            if (progressFragment != null && progressFragment.isVisible())
                progressFragment.dismiss();
            if (success) {
// 下载更新状态, 下载完毕
                List<SearchItem> items = resultAdapter.getItems();
                // On success, each matching row whose progress is zero or negative queues a
                // TaskEvent; on failure a warning toast is shown.
                for (SearchItem item : items) {
                    if (item.getId() == id) {
                        int id1 = item.getId();
                        if (item.getProgress() <= 0) {
                            DownloadExecutors.getInstance().execute(new TaskEvent(item.getProgress(), id1));
                        }
                    }
                }
            } else {
                ToastUtil.showWarning(this, RcApplication.getStringRes(R.string.zv));
            }
        }
    }

    @Override
    public void onEvent(EventBus.Event event) {
        // Only event type -610 closes the screen.
        if (event.type == -610)
            finish();
    }
}
