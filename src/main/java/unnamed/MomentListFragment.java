/*
 * Shows a paged list of moments and handles likes, per-item menus, sharing, deletion and browse
 * reporting. The momentType argument picks extra UI: 111 adds a horizontally scrolling header fed
 * by loadMoments, and 222 replaces the title bar. Item taps open a MomentMoreMenu popup, whose
 * listeners call back into openWebView, confirmDelete and showSharePopup. Like and unlike requests
 * go to LikeManager, and the result callbacks patch the matching ItemData in place. When scrolling
 * stops, the topmost fully shown item is collected into pendingUsids and posted to the server;
 * sending is retried on pause and on hide until a success clears the set.
 */
package unnamed;

import app.core.HttpClient;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.badge.TextView2;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import app.ui.WebViewActivity;
import app.ui.FragmentHostActivity3;

import androidx.recyclerview.widget.GridLayoutManager;
import app.bottle.ReportManager;

public class MomentListFragment extends BaseListFragment implements EventBus3.EventListener,
        LikeManager.Listener, MomentManager.Listener, MomentListAdapter.ItemActionListener {

    /**
     * Same object that createAdapter returns, kept with its concrete type so its item list can be
     * read and changed directly.
     */
    public MomentListAdapter timelineAdapter;

    /**
     * Set only in createParams from the "extra_type_dynamic" argument; onViewCreated, onPageShow,
     * onPageStart and onItemPublished branch on it.
     */
    public int momentType;
    public RecyclerView listRecycler;
    public MomentHeaderAdapter horizontalAdapter;


    public TextView2 titleView;
    public TextView2 actionView;

    /**
     * Most recent more-menu popup; the menu click listeners read it to dismiss the menu before
     * acting.
     */
    public PopupHelper.Popup moreMenuDialog;
    /**
     * Set only by onLikeToggled; while null, like-count updates fall back to redrawing the whole
     * list.
     */
    public TextView2 selectedActionView;

    /**
     * Created lazily together with sharePopupController on first share, and released in onDestroy.
     */
    public SharePopupWindow sharePopupView;
    public ShareController sharePopupController;

    /**
     * Usids, as strings, ever recorded as browsed; used only to keep each usid from being queued
     * twice.
     */
    public final HashSet seenKeys = new HashSet();
    /**
     * Usids waiting to be posted by reportBrowsedUsids; cleared only after a successful post while
     * the fragment is active.
     */
    public final HashSet pendingUsids = new HashSet();

    private void initHorizontalHeader() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Inflated against recyclerView without attaching, so it can be added as a list header
        // further down.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.oz, recyclerView, false);

        TextView2 textView2 = view.findViewById(R.id.ato);
        MathUtils.bindText(R.string.ms, textView2, view, R.id.zl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                MomentListFragment momentListFragment = MomentListFragment.this;
                momentListFragment.startActivity(new Intent(momentListFragment.getActivity(), FragmentHostActivity3.class));
                // ReportManager receives 756 as the event id for this tap.
                ReportManager.notifyUid(756);
            }
        });
        listRecycler = (RecyclerView) view.findViewById(R.id.aa_);
        // Two rows laid out horizontally, so items fill column by column and the header scrolls
        // sideways.
        listRecycler.setLayoutManager(new GridLayoutManager(listRecycler.getContext(), 2, RecyclerView.HORIZONTAL, false));
        horizontalAdapter = new MomentHeaderAdapter();
        listRecycler.setAdapter(horizontalAdapter);
        // The header goes onto the vertical list's adapter, so it scrolls away with the moments.
        listAdapter.addHeaderView(view);
    }

    private void initTopBanner() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.ox, titleBarContainer, false);
        titleView = (TextView2) inflate.findViewById(R.id.aps);
        actionView = (TextView2) inflate.findViewById(R.id.anz);
        LinearLayout layout = (LinearLayout) inflate.findViewById(R.id.a0g);
        titleView.setText(AppRuntime.getStringById(R.string.x3));
        actionView.setText(AppRuntime.getStringById(R.string.p3));
        actionView.setVisibility(View.VISIBLE);
        // Clears whatever the title bar held so only this banner is shown.
        titleBarContainer.removeAllViews();
        titleBarContainer.addView(inflate);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                ReportManager.notifyUid(776);
                // Posts an event on the shared bus with code -624; receivers that handle it are
                // elsewhere.
                EventBus3.getInstance().post(new EventBus3.RoomUpdateEvent(-624));
            }
        });
    }

    /**
     * Queues the usid at this position for the browse report the first time it is seen, then tries
     * to send at once. For example, recording usid 7 twice adds "7" to pendingUsids only on the
     * first call.
     */
    private void recordBrowsed(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object item = listAdapter.getItem(position);
        if (item != null) {
            String str = ((ItemData) item).getUsid() + "";
            // HashSet.add returns false for a key already present, so repeats never reach
            // pendingUsids.
            if (seenKeys.add(str)) {
                pendingUsids.add(str);
            }
        }
        // Runs even when nothing new was queued, so earlier unsent usids get another try.
        reportBrowsedUsids();
    }

    private void sendFollow(ItemData itemData) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Despite the name, this asks MomentManager to delete the moment by usid; removal from the
        // list happens later via removeItem.
        MomentManager.getInstance().deleteMoment(itemData.getUsid());
    }


    /**
     * Builds the fragment with its two arguments; createParams reads them back, so they must be
     * set before the list asks for page parameters.
     */
    public static MomentListFragment newInstance(int type, int tpid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        MomentListFragment momentListFragment = new MomentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type_dynamic", type);
        bundle.putInt("extra_type_tpid", tpid);
        momentListFragment.setArguments(bundle);
        return momentListFragment;
    }

    private void loadMoments() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Fetches the horizontal header data; only onSuccess does anything, and failures are
        // ignored.
        HttpClient.send(MomentApi.getHeaderParams(), 0, new GameCallback() {
            @Override
            public void onSuccess(int code, Object result, int requestId, Object extra) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                onResult(code, (ApiResponse) result, requestId, extra);
            }

            public void onResult(int code, ApiResponse<HeaderListData> apiResult, int requestId, Object extra) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                try {
                    // Skips the update if the fragment is no longer active when the reply arrives;
                    // any exception, for example from a missing data body, is swallowed.
                    if (MomentListFragment.this.isActive()) {
                        horizontalAdapter.setData(apiResult.getData().items);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object extra) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
            }
        });
    }

    /**
     * Action 0 means unlike; any other value means like.
     */
    private void dispatchAction(int action, ItemData itemData) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (action == 0) {
            cancelLike(itemData);
        } else {
            likeItem(itemData);
        }
    }

    /**
     * Posts every pending usid as one comma-joined string. For example, a set holding "3" and "12"
     * sends usids "3,12" (order follows HashSet iteration, which is unspecified). An empty set
     * sends nothing.
     */
    private void reportBrowsedUsids() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashSet hashSet = pendingUsids;
        if (hashSet.size() == 0) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("token", AppRuntime.getInstance().getToken());
        Iterator it = hashSet.iterator();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (it.hasNext()) {
            String str = (String) it.next();
            // The first element is written bare and every later one gets a leading comma, so there
            // is no trailing separator.
            if (i != 0) {
                sb.append("," + str);
            } else {
                sb.append(str);
            }
            i++;
        }
        hashMap.put("usids", sb.toString());
        hashMap.put("action", "moment.browseUsids");
        HttpClient.request(UrlConfig.indexUrl, "moment.browseUsids", HttpClient.HttpMethod.POST, hashMap, new HttpClient.RequestCallback() {
            @Override
            public void onSuccess(int code, Object result, int requestId, Object extra) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                onResult(code, (String) result, requestId, extra);
            }

            public void onResult(int code, String result, int requestId, Object extra) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                try {
                    if (MomentListFragment.this.isActive()) {
                        // Only success clears the queue, so usids from a failed post are sent
                        // again on the next call.
                        pendingUsids.clear();
                        refreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                }
            }
        }, 0, null);
    }

    /**
     * Opens the report page for another user's moment. The URL is reportUrl followed by the uid,
     * "&source=1&usid=" and the usid; for uid 42 and usid 7 that gives reportUrl +
     * "42&source=1&usid=7". A uid of zero or below opens nothing.
     */
    void openWebView(int uid, int usid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (uid > 0) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("actionbar_title", R.string.a35);
            StringBuilder sb = new StringBuilder();
            sb.append(UrlConfig.reportUrl);
            sb.append(uid);
            sb.append("&source=1&usid=");
            sb.append(usid);
            intent.putExtra("base_webview_url", sb.toString());
            startActivity(intent);
        }
    }

    void showSharePopup(ItemData itemData) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (itemData == null) {
            return;
        }
        // Both objects are created together on the first share and reused afterwards.
        if (sharePopupView == null && sharePopupController == null) {
            sharePopupView = new SharePopupWindow(getActivity(), null);
            sharePopupController = ShareController.create(getActivity(), sharePopupView);
        }
        ReportManager.notifyUid(349);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setCoverUrl(itemData.getCoverUrl());
        shareInfo.setUsid(itemData.getUsid());
        shareInfo.setContent(itemData.getContent());
        shareInfo.setNickname(itemData.getNickname());
        // The title joins title and subtitle, e.g. "Trip" and "Day 1" become "Trip - Day 1".
        shareInfo.setTitle(itemData.getTitle() + " - " + itemData.getSubtitle());
        shareInfo.setPictures(itemData.getPictures());
        shareInfo.setExtra(itemData.getExtra());
        sharePopupController.setShareInfo(shareInfo);
        // With no share URL the controller shares directly; otherwise the popup opens at the
        // bottom of the fragment's view (80 is Gravity.BOTTOM).
        if (TextUtils.isEmpty(shareInfo.getShareUrl())) {
            sharePopupController.share();
        } else {
            sharePopupView.showAtLocation(getView(), 80, 0, 0);
        }
    }

    @Override
    public void onItemClick(View view, ItemData itemData) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Every item tap opens the more-menu anchored to the tapped view.
        showMoreMenu(view, itemData);
    }

    public void onFollowDone(ItemData itemData) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onPageStart() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onPageStart();
        // Type 222 reports event 775 each time the page starts.
        if (momentType == 222) {
            ReportManager.notifyUid(775);
        }
    }

    @Override
    public void onFollowChanged(boolean success, int code, int value, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onLikeChanged(boolean success, int code, LikeInfo likeInfo, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }


    /**
     * Sends a like for the item's usid and author uid; the outcome comes back through
     * updateLikeState.
     */
    public void likeItem(ItemData itemData) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (itemData == null) {
            return;
        }
        LikeManager.getInstance().like(itemData.getUsid(), itemData.getUid());
    }

    public MomentListParams createParams() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Also stores momentType as a side effect; onViewCreated and createAdapter read it
        // afterwards.
        momentType = getArguments().getInt("extra_type_dynamic");
        return new MomentListParams(momentType, getArguments().getInt("extra_type_tpid"));
    }

    public void confirmDelete(ItemData itemData) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final TipDialog buyFailDialog = new TipDialog(getActivity());
        buyFailDialog.setMessage(AppRuntime.getStringById(R.string.a9f));
        // 17 is Gravity.CENTER, so the message text is centred.
        buyFailDialog.setGravity(17);
        buyFailDialog.setNegativeButton(AppRuntime.getStringById(R.string.hi), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 baseDialog, int which) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                baseDialog.dismiss();
            }
        });
        buyFailDialog.setPositiveButton(AppRuntime.getStringById(R.string.jc), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 baseDialog, int which) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // The confirm button deletes the moment; onFollowDone does nothing itself, and the
                // dialog is not dismissed here.
                sendFollow(itemData);
                onFollowDone(itemData);
            }
        });
        buyFailDialog.show();
    }

    /**
     * Builds a focusable popup anchored at the tapped view, with MomentMoreMenu supplying its
     * content, and keeps it in moreMenuDialog so menu actions can close it.
     */
    public void showMoreMenu(View view, ItemData itemData) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        PopupHelper.Builder builder = new PopupHelper.Builder();
        builder.setFocusable(true).setAnimStyle(0).setAnchor(view);
        builder.setContentFactory(new MomentMoreMenu(this, itemData));
        PopupHelper.Popup popup = builder.build();
        moreMenuDialog = popup;
        popup.setOutsideDismiss(true);
        moreMenuDialog.show(getActivity());
    }

    @Override
    public void onPageShow() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onPageShow();
        // The header is fetched here only while empty, so returning to the page does not reload
        // loaded header data.
        if (momentType == 111 && horizontalAdapter != null && horizontalAdapter.getDataSize() == 0) {
            loadMoments();
        }
        refreshData();
        autoRefresh();
    }

    @Override
    public void onDataChanged(boolean success, int code, Object data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }


    /**
     * Sends an unlike for the item's usid and author uid; the outcome comes back through
     * updateCommentCount.
     */
    public void cancelLike(ItemData itemData) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (itemData == null) {
            return;
        }
        LikeManager.getInstance().unlike(itemData.getUsid(), itemData.getUid());
    }

    @Override
    public void onListLoaded(boolean success, int code, List<MomentSummary> list) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onRequestDone(boolean success, int code, int value, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void refreshData() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.refreshData();
    }

    /**
     * Applies a like result to the first item whose usid and uid both match. The count is clamped
     * at zero and raised by one only on success; liked becomes 1 on success and 0 otherwise. For
     * example, a stored count of 4 becomes 5 on success and stays 4 on failure.
     */
    @Override
    public void updateLikeState(boolean success, int usid, int uid, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (listAdapter != null) {
            // Iterates a copy, so the adapter's list is not walked directly while items change.
            for (ItemData itemData : new ArrayList<ItemData>(listAdapter.getData())) {
                if (itemData != null && usid == itemData.getUsid() && uid == itemData.getUid()) {
                    int p = itemData.getLikeCount();
                    if (p < 0) {
                        p = 0;
                    }
                    if (success) {
                        p++;
                    }
                    itemData.setLikeCount(p);
                    itemData.setLiked(success ? 1 : 0);
                    TextView2 textView2 = selectedActionView;
                    // The tapped view is updated in place; a count of zero shows as empty text.
                    if (textView2 != null) {
                        textView2.setSelected(success);
                        TextView2 countView = selectedActionView;
                        String countText = "";
                        if (p > 0) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(p);
                            sb.append(countText);
                            countText = sb.toString();
                        }
                        countView.setText(countText);
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
    }

    /**
     * For type 111, a newly published moment goes to the top of the list. Before inserting, the
     * item at index 10 is dropped when its itemType is 1; any exception here is swallowed so a
     * publish never crashes the page.
     */
    @Override
    public void onItemPublished(boolean success, int code, ItemData itemData, int value, Object data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (success && itemData != null) {
            if (momentType == 111) {
                try {
                    // Index 10 is read only when the list is long enough to hold it.
                    ItemData item = listAdapter.getDataSize() > 10 ? listAdapter.getItem(10) : null;
                    if (item != null && item.itemType == 1) {
                        listAdapter.removeAt(10);
                    }
                    listAdapter.insert(0, itemData);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return layoutInflater.inflate(R.layout.moment_list_page, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDestroy();
        if (sharePopupController != null) {
            sharePopupController.release();
            sharePopupController = null;
        }
        if (sharePopupView != null) {
            sharePopupView.dismiss();
            sharePopupView = null;
        }
        // Undoes the three registrations made in onViewCreated so the singletons stop calling back
        // into a destroyed fragment.
        LikeManager.getInstance().removeListener(this);
        MomentManager.getInstance().removeListener(this);
        EventBus3.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onPause();
        // Leaving the page flushes any queued browse usids.
        reportBrowsedUsids();
        refreshData();
    }

    @Override
    public void onResume() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onViewCreated(view, bundle);
        int type = momentType;
        // Only types 111 and 222 add extra UI; any other type shows the plain list.
        if (type == 111) {
            initHorizontalHeader();
            loadMoments();
        } else if (type == 222) {
            initTopBanner();
        }
        LikeManager.getInstance().addListener(this);
        MomentManager.getInstance().addListener(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), RecyclerView.VERTICAL);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(AppRuntime.getColorById(R.color.fo));
        // The divider drawable uses the same value for width and height, and DividerItemDecoration
        // draws it as a horizontal line between vertical items.
        int size = DimenUtils.dividerSize;
        gradientDrawable.setSize(size, size);
        dividerItemDecoration.setDrawable(gradientDrawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                super.onScrollStateChanged(view, newState);
                // 0 is SCROLL_STATE_IDLE, so browsing is recorded once per stop, not for every
                // scrolled frame.
                if (newState == 0) {
                    MomentListFragment momentListFragment = MomentListFragment.this;
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) momentListFragment.recyclerView.getLayoutManager();
                    int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    View findViewByPosition = momentListFragment.recyclerView.getLayoutManager().findViewByPosition(findFirstVisibleItemPosition);
                    // If the first visible row is partly scrolled off the top and a next row
                    // exists, the next row counts as the one being read. For example, position 3
                    // with top -20 and 10 items records position 4.
                    if (findViewByPosition != null && findViewByPosition.getTop() < 0 && momentListFragment.timelineAdapter.getData().size() > findFirstVisibleItemPosition + 1) {
                        findFirstVisibleItemPosition++;
                    }
                    momentListFragment.recordBrowsed(findFirstVisibleItemPosition);
                }
            }
        });
        // Subscribes only to events with code 3103, which onEvent handles.
        EventBus3.getInstance().register(this, 3103);
    }

    /**
     * Applies an unlike result to the first item whose usid and uid both match. On success the
     * count drops by one and liked becomes 0; on failure the count is unchanged and liked stays 1.
     * The count is clamped at zero, so 0 stays 0.
     */
    @Override
    public void updateCommentCount(boolean success, int usid, int uid, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (listAdapter != null) {
            for (int i3 = 0; i3 < listAdapter.getDataSize(); i3++) {
                ItemData item = listAdapter.getItem(i3);
                if (item != null && usid == item.getUsid() && uid == item.getUid()) {
                    int p = item.getLikeCount();
                    if (success) {
                        p--;
                    }
                    if (p < 0) {
                        p = 0;
                    }
                    item.setLikeCount(p);
                    item.setLiked(!success ? 1 : 0);
                    TextView2 textView2 = selectedActionView;
                    if (textView2 != null) {
                        textView2.setSelected(!success);
                        TextView2 countView = selectedActionView;
                        String countText = "";
                        if (p > 0) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(p);
                            sb.append(countText);
                            countText = sb.toString();
                        }
                        countView.setText(countText);
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onLikeToggled(View view, int action, ItemData itemData) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Remembered so the later like or unlike result can update this exact view without
        // redrawing the list.
        selectedActionView = (TextView2) view;
        dispatchAction(action, itemData);
        ReportManager.notifyUid(762);
    }

    @Override
    public void onEvent(EventBus3.RoomUpdateEvent roomUpdateEvent) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Data carries a user id; a non-zero id on a successful, unhandled event marks every item
        // by that author with follow state 1.
        if (roomUpdateEvent.what == 3103) {
            int intValue = ((Integer) roomUpdateEvent.data).intValue();
            if (intValue != 0 && !roomUpdateEvent.isHandled()) {
                if (roomUpdateEvent.success) {
                    for (int i = 0; i < listAdapter.getDataSize(); i++) {
                        ItemData item = listAdapter.getItem(i);
                        if (item.getUid() == intValue) {
                            item.setFollowState(1);
                        }
                    }
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Data is the usid of a deleted moment; only the first matching item is removed from the
     * adapter's list before redrawing. No match leaves the list unchanged.
     */
    @Override
    public void removeItem(boolean success, int code, Object data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        int intValue = ((Integer) data).intValue();
        List list = timelineAdapter.getData();
        int i2 = 0;
        while (true) {
            if (i2 >= list.size()) {
                break;
            } else if (((ItemData) list.get(i2)).getUsid() == intValue) {
                list.remove(i2);
                timelineAdapter.notifyDataSetChanged();
                break;
            } else {
                i2++;
            }
        }
    }

    @Override
    public PageParams createPageParams() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return createParams();
    }

    @Override
    public void onRefreshFinished(boolean success) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onVisibilityChanged(boolean fromUser, boolean visible) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onVisibilityChanged(fromUser, visible);
        // Hiding the page flushes queued browse usids and refreshes, matching what onPause does.
        if (!visible) {
            reportBrowsedUsids();
            refreshData();
        }
    }

    @Override
    public RecyclerAdapter<ItemData, ItemViewHolder> createAdapter() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The adapter is built with the current momentType, so createParams must already have run
        // for the type to be set.
        MomentListAdapter momentListAdapter = new MomentListAdapter(this, momentType);
        timelineAdapter = momentListAdapter;
        return momentListAdapter;
    }

    @Override
    public void onFollowFailed(boolean success, int code, int value, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }
}
