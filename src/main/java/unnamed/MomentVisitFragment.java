/*
 * Shows a RecyclerView list of moments (ItemData) with a header, a divider and an action popup per
 * item. onViewCreated registers with LikeManager, MomentManager and EventBus3 (code 3103), and
 * onDestroy unregisters from all three. When scrolling settles, the moment near the top is
 * recorded in seenIds and queued in pendingUsids. The queue is posted as one comma-separated
 * request on settle, pause or hide. The popup's row listeners call back into confirmDelete,
 * openMoment and shareMoment, while like and unlike results patch the matching item's count.
 */
package unnamed;

import app.core.HttpClient;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui.WebViewActivity;
import app.bottle.ReportManager;

public class MomentVisitFragment extends ListFragmentBase<ItemData>
        implements EventBus3.EventListener, LikeManager.LikeListener, MomentManager.MomentListener, MomentListAdapter.ItemActionListener {
    public TextView2 titleView;
    public TextView2 footerButton;

    /**
     * Set in createAdapter and returned from it; onMomentDeleted and the scroll listener read it,
     * so both rely on createAdapter having run.
     */
    public MomentListAdapter momentAdapter;
    /**
     * Read from the arguments in createMomentPresenter. createAdapter passes it to the adapter,
     * onPageShown checks it for 222 and onMomentPublished checks it for 111, so it holds the
     * argument only after createMomentPresenter has run.
     */
    public int dynamicType;
    /**
     * The view last passed to onLikeToggled; while set, like and unlike results update its text
     * and selected state directly instead of redrawing the whole adapter.
     */
    public TextView2 likeCountView;
    /**
     * Created together with shareController on the first share and released in onDestroy.
     */
    public SharePopup sharePopup;
    public ShareController shareController;
    /**
     * Every moment id, as a string, that recordBrowse has seen. Because HashSet.add returns false
     * for a repeat, an id enters pendingUsids only the first time it is seen.
     */
    public final HashSet seenIds = new HashSet();
    /**
     * Ids waiting to be posted by reportBrowsedUsids; the request's callback clears the whole set.
     */
    public final HashSet pendingUsids = new HashSet();
    /**
     * Latest popup from showActionMenu; each row listener dismisses it before acting.
     */
    public PopupHelper.Popup dropdownPopup;

    /**
     * Replaces whatever headerContainer holds with a freshly inflated header and sets its title,
     * button text and button handler. Removing all views first keeps a repeated call from stacking
     * two headers.
     */
    private void addHeaderView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View header = LayoutInflater.from(this.getActivity()).inflate(R.layout.ox, headerContainer, false);
        this.titleView = (TextView2) header.findViewById(R.id.aps);
        this.footerButton = (TextView2) header.findViewById(R.id.anz);
        LinearLayout layout = (LinearLayout) header.findViewById(R.id.a0g);
        this.titleView.setText(AppRuntime.getStringById(R.string.x3));
        this.footerButton.setText(AppRuntime.getStringById(R.string.p3));
        this.footerButton.setVisibility(View.VISIBLE);
        this.headerContainer.removeAllViews();
        this.headerContainer.addView(header);
        // The button reports uid 776 and posts an EventBus3 event with code -624; it does nothing
        // else here.
        this.footerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                ReportManager.notifyUid(776);
                EventBus3.getInstance().post(new EventBus3.Event(-624));
            }
        });
    }

    // Remembers the moment at the given position as seen and reports pending ids.
    private void recordBrowse(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Nothing is recorded or sent while the list is refreshing or loading more.
        if (this.recyclerView != null && !this.refreshLayout.isRefreshing() && !this.momentAdapter.isLoadingMore()) {
            ItemData item = (ItemData) this.adapter.getItem(position);
            if (item != null) {
                // Ids are stored as strings so that reportBrowsedUsids can cast each set element
                // back to String.
                String momentId = "" + item.getId();
                if (this.seenIds.add(momentId)) {
                    this.pendingUsids.add(momentId);
                }
            }

            // Called on every settle, even when no new id was queued; reportBrowsedUsids returns
            // early on an empty set.
            this.reportBrowsedUsids();
        }
    }

    /**
     * Reached from the positive button in confirmDelete. It only asks MomentManager.deleteMoment
     * to delete the moment by id; the row itself is removed in onMomentDeleted, not here.
     */
    private void sendFollow(ItemData item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        MomentManager.getInstance().deleteMoment(item.getId());
    }

    /**
     * createMomentPresenter reads both values back under the same two keys.
     */
    public static MomentVisitFragment newInstance(int dynamicType, int tpid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        MomentVisitFragment fragment = new MomentVisitFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("extra_type_dynamic", dynamicType);
        arguments.putInt("extra_type_tpid", tpid);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Action 0 unlikes the item; every other value likes it.
     */
    private void handleMenuAction(int action, ItemData item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (action == 0) {
            this.unlikeMoment(item);
        } else {
            this.likeMoment(item);
        }
    }

    // Sends the ids of the moments seen so far as one comma-separated list.
    private void reportBrowsedUsids() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashSet usids = this.pendingUsids;
        // An empty set sends no request.
        if (usids.size() != 0) {
            HashMap params = new HashMap();
            params.put("token", AppRuntime.getInstance().getToken());
            Iterator iterator = usids.iterator();
            StringBuilder builder = new StringBuilder();

            // The first id is written bare and every later one with a leading comma. For example,
            // ids 12 and 40 become 12,40 or 40,12, since HashSet order is not fixed.
            for (int index = 0; iterator.hasNext(); ++index) {
                String usid = (String) iterator.next();
                if (index != 0) {
                    builder.append("," + usid);
                } else {
                    builder.append(usid);
                }
            }

            params.put("usids", builder.toString());
            params.put("action", "moment.browseUsids");
            // Posted to UrlConfig.indexUrl with the user token, the joined ids and the action
            // name.
            HttpClient.request(UrlConfig.indexUrl, "moment.browseUsids", HttpClient.HttpMethod.POST, params, new HttpClient.RequestCallback() {
                @Override
                public void onResponse(Object data, int code, int requestId, Object extra) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // The response data is cast to String before handling.
                    this.handleResponse(code, (String) data, requestId, extra);
                }

                public void handleResponse(int code, String data, int requestId, Object extra) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // Whatever code comes back, the whole pending set is cleared and the refresh
                    // indicator is stopped.
                    MomentVisitFragment.this.pendingUsids.clear();
                    MomentVisitFragment.this.refreshLayout.setRefreshing(false);
                }
            }, 0, null);
        }
    }

    private void openMomentWebView(int userId, int momentId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A userId of 0 or below opens nothing. The URL is UrlConfig.reportUrl followed by the
        // user id and moment id; for userId 7 and momentId 42 it ends in 7&source=1&usid=42.
        if (userId > 0) {
            Intent intent = new Intent(this.getActivity(), WebViewActivity.class);
            intent.putExtra("actionbar_title", R.string.moment_report_title);
            intent.putExtra("base_webview_url", UrlConfig.reportUrl + userId + "&source=1&usid=" + momentId);
            this.startActivity(intent);
        }
    }

    private void showSharePopup(ItemData item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null item is ignored.
        if (item != null) {
            // Both objects are built once, on the first share, and reused after that until
            // onDestroy releases them.
            if (this.sharePopup == null && this.shareController == null) {
                this.sharePopup = new SharePopup(this.getActivity(), null);
                this.shareController = ShareController.create(this.getActivity(), this.sharePopup);
            }

            ReportManager.notifyUid(349);
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setCoverUrl(item.getCoverUrl());
            shareInfo.setMomentId(item.getId());
            shareInfo.setContent(item.getContent());
            shareInfo.setAvatar(item.getAvatar());
            // The title joins nickname and subtitle, so nickname A and subtitle B give A - B.
            shareInfo.setTitle(item.getNickname() + " - " + item.getSubtitle());
            shareInfo.setShareUrl(item.getShareUrl());
            shareInfo.setImage(item.getImage());
            this.shareController.setShareInfo(shareInfo);
            // When shareInfo reports no link, the controller shares at once; otherwise the share
            // popup opens at the bottom of this fragment's view.
            if (TextUtils.isEmpty(shareInfo.getLink())) {
                this.shareController.share();
            } else {
                this.sharePopup.showAtLocation(this.getView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Static entry used by DeleteOrReportClickListener for non-owners; it reaches the private
     * openMomentWebView.
     */
    public static void openMoment(MomentVisitFragment fragment, int userId, int momentId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        fragment.openMomentWebView(userId, momentId);
    }

    /**
     * Static entry used by ShareClickListener to reach the private showSharePopup.
     */
    public static void shareMoment(MomentVisitFragment fragment, ItemData item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        fragment.showSharePopup(item);
    }

    @Override
    public void onItemClick(View view, ItemData item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.showActionMenu(view, item);
    }

    public void likeMoment(ItemData item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null item is ignored; otherwise LikeManager gets the moment id and its author's user
        // id.
        if (item != null) {
            LikeManager.getInstance().like(item.getId(), item.getUserId());
        }
    }

    public MomentPresenter createMomentPresenter() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Besides building the presenter, this stores dynamicType as a side effect. getArguments
        // must be non-null, which newInstance ensures.
        this.dynamicType = this.getArguments().getInt("extra_type_dynamic");
        int tpid = this.getArguments().getInt("extra_type_tpid");
        return new MomentPresenter(this.dynamicType, tpid);
    }

    @Override
    public BasePresenter createPresenter() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Delegating here means dynamicType is set whenever the presenter is made.
        return createMomentPresenter();
    }

    @Override
    public void onTopicsLoaded(boolean success, int code, List<TopicInfo> topics) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onPageShown() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onPageShown();
        // Only type 222 reports uid 775 when the page is shown.
        if (this.dynamicType == 222) {
            ReportManager.notifyUid(775);
        }

    }

    @Override
    public void onPageReselected() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onPageReselected();
        // Reselecting the page treats it as hidden first and then reloads the list.
        onPageHidden();
        refresh();
    }

    public void confirmDelete(ItemData item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The negative button only dismisses the dialog; the positive button hands the item to
        // sendFollow.
        TipDialog dialog = new TipDialog(this.getActivity());
        dialog.setMessage(AppRuntime.getStringById(R.string.moment_delete_confirm));
        dialog.setGravity(Gravity.CENTER);
        dialog.setNegativeButton(AppRuntime.getStringById(R.string.hi), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 clickedDialog, int which) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                clickedDialog.dismiss();
            }
        });
        dialog.setPositiveButton(AppRuntime.getStringById(R.string.l0), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 clickedDialog, int which) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // The item is captured by the anonymous listener, so the dialog acts on the moment
                // it was opened for.
                MomentVisitFragment.this.sendFollow(item);
            }
        });
        dialog.show();
    }

    public void showActionMenu(View anchor, ItemData item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        PopupHelper.Builder builder = new PopupHelper.Builder();
        // The popup is focusable, touchable outside its bounds and uses animation style 0.
        builder.setFocusable(true).setAnimationStyle(0).setAnchor(anchor);
        builder.setContentProvider(new ActionMenuProvider(this, item));
        (this.dropdownPopup = builder.build()).setOutsideTouchable(true);
        this.dropdownPopup.show(this.getActivity());
    }

    public void unlikeMoment(ItemData item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null item is ignored, as in likeMoment.
        if (item != null) {
            LikeManager.getInstance().unlike(item.getId(), item.getUserId());
        }
    }

    @Override
    public void onMomentPublished(boolean success, int code, final ItemData item, int extra, Object data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Only a successful publish with a non-null item counts, and only type 111 inserts it, at
        // the top of the list.
        if (success && item != null) {
            if (this.dynamicType == 111) {
                this.adapter.addItem(0, item);
            }
        }
    }

    @Override
    public void onLikeResult(boolean liked, int momentId, int userId, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.adapter != null) {
            // Loops over a shallow copy of the list. The ItemData objects are still the adapter's
            // own, so the setters below change the shown rows.
            List items = new ArrayList<>(this.adapter.getItems());

            for (int index = 0; index < items.size(); ++index) {
                ItemData item = (ItemData) items.get(index);
                // Matches on both moment id and user id; only the first match is changed, because
                // of the break below.
                if (item != null && momentId == item.getId() && userId == item.getUserId()) {
                    byte minCount = 0;
                    int count = item.getLikeCount();
                    // A negative stored count is treated as 0 before anything is added. For
                    // example, count 5 and liked gives 6 and text 6, and count -2 and liked gives
                    // 1. With liked false, the floored count is kept and the liked flag is set to
                    // 0.
                    if (count < 0) {
                        count = minCount;
                    }

                    int newCount = count;
                    if (liked) {
                        newCount = count + 1;
                    }

                    item.setLikeCount(newCount);
                    byte likedState;
                    if (liked) {
                        likedState = 1;
                    } else {
                        likedState = 0;
                    }

                    item.setLiked(likedState);
                    // With a captured count view, the text is set directly and is empty when the
                    // count is 0; without one, the whole adapter is redrawn.
                    TextView2 countView = this.likeCountView;
                    if (countView != null) {
                        countView.setSelected(liked);
                        if (newCount > 0) {
                            message = "" + newCount;
                        } else {
                            message = "";
                        }

                        countView.setText(message);
                    } else {
                        this.adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }

    }

    @Override
    public void onCommentResult(boolean success, int momentId, int userId, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onCommentLoaded(boolean success, int code, ChatComment comment, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onMomentUpdated(boolean success, int code, Object data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onCommentDeleteResult(boolean success, int momentId, int userId, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onMomentDeleted(boolean success, int code, Object data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // data must be the deleted moment's Integer id; a null would throw on unboxing.
        int momentId = (Integer) data;
        List items = this.momentAdapter.getItems();

        for (int index = 0; index < items.size(); ++index) {
            if (((ItemData) items.get(index)).getId() == momentId) {
                // The loop stops at the first matching row, so the index shift after remove never
                // affects it.
                items.remove(index);
                this.momentAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    @Override
    public void onPublishStateChanged(boolean publishing) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onUnlikeResult(boolean unliked, int momentId, int userId, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Walks the adapter's rows by index directly, unlike onLikeResult, which copies the list
        // first.
        if (this.adapter != null) {
            for (int index = 0; index < this.adapter.getDataCount(); ++index) {
                ItemData item = (ItemData) this.adapter.getItem(index);
                if (item != null && momentId == item.getId() && userId == item.getUserId()) {
                    byte minCount = 0;
                    int count = item.getLikeCount();
                    // The count drops by one only when unliked is true and is then floored at 0.
                    // For example, count 3 gives 2, and count 0 stays 0 with an empty text.
                    if (unliked) {
                        count += -1;
                    }

                    if (count < 0) {
                        count = minCount;
                    }

                    item.setLikeCount(count);
                    byte likedState;
                    if (!unliked) {
                        likedState = 1;
                    } else {
                        likedState = 0;
                    }

                    item.setLiked(likedState);
                    TextView2 countView = this.likeCountView;
                    if (countView != null) {
                        // The flag is flipped, so the view is selected only when unliked is false,
                        // matching the liked state set above.
                        if (!unliked) {
                            unliked = true;
                        } else {
                            unliked = false;
                        }

                        countView.setSelected(unliked);
                        if (count > 0) {
                            message = "" + count;
                        } else {
                            message = "";
                        }

                        this.likeCountView.setText(message);
                    } else {
                        this.adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }

    }

    @Override
    public void onReplyResult(boolean success, int momentId, int userId, String message) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onPageHidden() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onPageHidden();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return inflater.inflate(R.layout.moment_list_page, container, false);
    }

    @Override
    public void onDestroy() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDestroy();
        // The share objects are released and cleared, then the three registrations made in
        // onViewCreated are removed.
        if (this.shareController != null) {
            this.shareController.release();
            this.shareController = null;
        }

        if (this.sharePopup != null) {
            this.sharePopup.dismiss();
            this.sharePopup = null;
        }

        LikeManager.getInstance().unregister(this);
        MomentManager.getInstance().unregister(this);
        EventBus3.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onPause();
        // Pending ids are posted before the page is marked hidden.
        this.reportBrowsedUsids();
        this.onPageHidden();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        this.addHeaderView();
        LikeManager.getInstance().register(this);
        MomentManager.getInstance().register(this);
        // Orientation 1 is vertical, so a line drawable of 0.5 dp each way, in color R.color.fo,
        // is drawn between rows.
        DividerItemDecoration divider = new DividerItemDecoration(this.recyclerView.getContext(), 1);
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setColor(AppRuntime.getColorById(R.color.fo));
        dividerDrawable.setSize(DimenUtils.dp2px(0.5F), DimenUtils.dp2px(0.5F));
        divider.setDrawable(dividerDrawable);
        this.recyclerView.addItemDecoration(divider);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state, so this work happens only once scrolling
                // stops.
                if (newState == 0) {
                    // The cast assumes a LinearLayoutManager.
                    int firstPosition = ((LinearLayoutManager) MomentVisitFragment.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    View firstView = MomentVisitFragment.this.recyclerView.getLayoutManager().findViewByPosition(firstPosition);
                    int position = firstPosition;
                    if (firstView != null) {
                        position = firstPosition;
                        // A partly scrolled-off first item counts as the next one.
                        if (firstView.getTop() < 0) {
                            int size = MomentVisitFragment.this.momentAdapter.getItems().size();
                            position = firstPosition + 1;
                            // The next row is used only if it exists. First row 4 with top -20 in
                            // a list of 10 gives 5, but in a list of 5 it stays 4.
                            if (size > position) {
                                position = firstPosition + 1;
                            } else {
                                position = firstPosition;
                            }
                        }
                    }

                    MomentVisitFragment.this.recordBrowse(position);
                }

            }
        });
        // Only event code 3103 is subscribed here; onEvent handles it.
        EventBus3.getInstance().register(this, 3103);
    }

    @Override
    public void onEvent(EventBus3.Event event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (event.code == 3103) {
            // The event data is a user id unboxed from an Integer; an id of 0 or a cancelled event
            // changes nothing.
            int userId = (Integer) event.data;
            if (userId == 0) {
                return;
            }

            if (event.isCancelled()) {
                return;
            }

            if (event.success) {
                // Every row by that user gets follow state 1, then the list is redrawn once.
                for (int index = 0; index < this.adapter.getDataCount(); ++index) {
                    ItemData item = (ItemData) this.adapter.getItem(index);
                    if (item.getUserId() == userId) {
                        item.setFollowState(1);
                    }
                }
                this.adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onVisibilityChanged(boolean visible, boolean shown) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onVisibilityChanged(visible, shown);
        // When the page stops being shown, pending ids are posted before it is marked hidden, as
        // in onPause.
        if (!shown) {
            this.reportBrowsedUsids();
            this.onPageHidden();
        }

    }

    @Override
    public RecyclerAdapter<ItemData, ItemViewHolder> createAdapter() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Adds a full-width blank header 8 dp high above the rows; the adapter gets dynamicType as
        // set by createMomentPresenter.
        this.momentAdapter = new MomentListAdapter(this, this.dynamicType);
        View spacer = new View(this.getActivity());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(8.0F));
        this.momentAdapter.addHeader(spacer, params);
        return this.momentAdapter;
    }

    @Override
    public void onLikeToggled(View view, int action, ItemData item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The tapped view becomes likeCountView for the coming like or unlike result, so it must
        // be a TextView2 or the cast throws. Then the action is applied and uid 762 is reported.
        this.likeCountView = (TextView2) view;
        this.handleMenuAction(action, item);
        ReportManager.notifyUid(762);
    }
}
