/*
 * Routes child-view clicks in two recycler lists, and kind decides the owner's type: 0 means a
 * SongGiftRankFragment, any other value a TopicActivity. In the rank list a tap opens the gift
 * panel, opens a user's profile, or expands and collapses that user's gift list held in the view
 * model's groupResults, fetching the list from the server when it is not cached. In the topic list
 * a tap deletes a picked photo, starts the photo picker, or opens the full-screen viewer at the
 * tapped position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.util.Pair;

import app.tools.PhotoViewerActivity;

import app.visitor.UserProfileActivity;

import app.bottle.ReportManager;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;

import gift.SongGiftViewModel$loadGiftOrUpdate$2;

import app.common.RcApplication;
import app.common.ReadTracker;

import gift.GiftPopup;

import app.gift.rank.TopicActivity;

public final class ItemActionListener implements RecyclerAdapter.OnItemChildClickListener {
    /**
     * Picks the branch in onItemChildClick; owner must match it or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public ItemActionListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemChildClick(RecyclerAdapter baseQuickAdapter, View view, int position) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                SongGiftRankFragment fragment = (SongGiftRankFragment) owner;
                int state = SongGiftRankFragment.DEFAULT_STATE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RoomUser item = fragment.adapter.getItemOrNull(position);
                int id = view.getId();
                // Three cases by clicked id: R.id.vc opens the profile, or the gift panel when
                // there is no item; R.id.tvAction always goes to the gift panel; any other id
                // toggles the user's gift list, or opens the gift panel when there is no item.
                if (id != R.id.vc) {
                    if (id != R.id.tvAction) {
                        if (item == null) {
                            PagedDataViewModel viewModel = (PagedDataViewModel) fragment.viewModel;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // The gift panel opens only when the view model's pageCount differs
                            // from the application's uid, and it is opened with currentPage.
                            if (viewModel.pageCount != RcApplication.getInstance().getUid()) {
                                GiftPopup giftPanel = fragment.getGiftPanel();
                                PagedDataViewModel currentViewModel = (PagedDataViewModel) fragment.viewModel;
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                giftPanel.open(currentViewModel.currentPage);
                            }
                        } else {
                            PagedDataViewModel viewModel = (PagedDataViewModel) fragment.viewModel;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            LiveDataBase selectedRank = viewModel.groupResults;
                            Pair current = (Pair) selectedRank.getValue();
                            RoomUser selected;
                            boolean isSameUser;
                            // The entry counts as already expanded when groupResults holds a pair
                            // whose first element has the same userId as the tapped item.
                            if (current != null && (selected = (RoomUser) current.first) != null && item.userId == selected.userId) {
                                isSameUser = true;
                            } else {
                                isSameUser = false;
                            }
                            if (isSameUser) {
                                // Tapping the expanded entry again collapses it
                                selectedRank.setValue(null);
                            } else {
                                // cachedItems is keyed by userId; a hit shows that user's gifts
                                // without a request.
                                List gifts = viewModel.cachedItems.get(item.userId);
                                if (gifts != null) {
                                    selectedRank.setValue(new Pair<>(item, gifts));
                                } else {
                                    // An empty list is published first so the entry expands at
                                    // once; the request's callback is built from the view model
                                    // and this item.
                                    ArrayList emptyGifts = new ArrayList<>();
                                    selectedRank.setValue(new Pair<>(item, emptyGifts));
                                    int currentPage = viewModel.currentPage;
                                    String rankUid = String.valueOf(item.userId);
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    // usid carries currentPage, rank_uid the tapped user's id as a
                                    // string, and start is 0.
                                    HashMap<String, Object> params = ApiParams.buildActionParams("gift.getUserSongGiftList");
                                    params.put("usid", currentPage);
                                    params.put("rank_uid", rankUid);
                                    params.put("start", 0);
                                    HttpClient.post(params, new SongGiftViewModel$loadGiftOrUpdate$2(viewModel, item));
                                }
                            }
                        }
                    } else {
                        PagedDataViewModel viewModel = (PagedDataViewModel) fragment.viewModel;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // Same uid check and panel call as in the no-item branch above.
                        if (viewModel.pageCount != RcApplication.getInstance().getUid()) {
                            GiftPopup giftPanel = fragment.getGiftPanel();
                            PagedDataViewModel currentViewModel = (PagedDataViewModel) fragment.viewModel;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            giftPanel.open(currentViewModel.currentPage);
                        }
                    }
                } else if (item == null) {
                    PagedDataViewModel viewModel = (PagedDataViewModel) fragment.viewModel;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (viewModel.pageCount != RcApplication.getInstance().getUid()) {
                        GiftPopup giftPanel = fragment.getGiftPanel();
                        PagedDataViewModel currentViewModel = (PagedDataViewModel) fragment.viewModel;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        giftPanel.open(currentViewModel.currentPage);
                    }
                } else {
                    int profileState = UserProfileActivity.STATE_DEFAULT;
                    // R.id.vc on an existing entry opens that user's profile from the fragment's
                    // activity.
                    UserProfileActivity.Launcher.launch(fragment.getActivity(), item.userId);
                }
                break;
            default:
                TopicActivity topicActivity = (TopicActivity) owner;
                int topicState = TopicActivity.STATE_DEFAULT;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int id2 = view.getId();
                ArrayList arrayList = topicActivity.items;
                ImageGridAdapter imageGridAdapter = topicActivity.adapter;
                // Delete button: removes the first element equal to the item at position; the
                // adapter is refreshed only when something was removed, but onPhotosChanged runs
                // either way.
                if (id2 == R.id.sd) {
                    Object item3 = imageGridAdapter.getItemOrNull(position);
                    if (arrayList.remove(item3)) {
                        imageGridAdapter.replaceData(arrayList);
                    }
                    topicActivity.onPhotosChanged();
                } else if (imageGridAdapter.getItemOrNull(position) == null) {
                    // With no item at the position, the keyboard and panel are closed and the
                    // toggle deselected before the picker starts with REQUEST_CODE.
                    KeyboardUtils.hideKeyboard(topicActivity.getInputView());
                    topicActivity.getPanelView().setVisibility(View.GONE);
                    topicActivity.getToggleButton().setSelected(false);
                    topicActivity.pickPhotos(TopicActivity.REQUEST_CODE);
                    ReportManager.noop();
                } else {
                    topicActivity.getActivity();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (arrayList != null && !arrayList.isEmpty()) {
                        // The viewer receives its photos through the static pendingPhotos field as
                        // a new ArrayList, so later removals from items do not change it; position
                        // goes in the photo_position extra, and nothing opens for a null or empty
                        // list.
                        PhotoViewerActivity.pendingPhotos = new ArrayList<>(arrayList);
                        JumpUtils.safeStartActivity(topicActivity, new Intent(topicActivity, PhotoViewerActivity.class).putExtra("photo_position", position));
                    }
                }
                break;
        }
    }
}
