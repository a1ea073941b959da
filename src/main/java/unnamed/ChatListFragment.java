/*
 * Shows a refreshable list of SongRoomInfo entries, loaded by a TopicSongLoader built from the
 * "extra_type_tpid" argument and displayed by a MomentAdapter. Tapping an entry opens a popup
 * menu. Tapping its like control records the tapped TextView in badgeView and asks CommentManager
 * to like or unlike. The like callbacks then find the entry by usid and uid, update its like flag
 * and count, and refresh either the recorded badge or the whole list. Listeners are added in
 * onViewCreated and removed in onDestroyView, so callbacks reach the fragment only while its view
 * exists.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ysl.talk.R;


import java.util.List;

import app.common.ReadTracker;

import app.comment.CommentManager;

import app.bottle.SongManager;

import app.channel.MomentAdapter;

import app.moment3.TopicSongLoader;

public class ChatListFragment extends RefreshListFragment<SongRoomInfo, TopicSongLoader> implements CommentManager.CommentListener, SongManager.SongListener {
    public static final int defaultValue;
    /**
     * The MomentAdapter built in createAdapter; onDeleted edits its item list directly.
     */
    public MomentAdapter adapter2;
    public SharePopup helper;
    public ShareController presenter;
    public PopupHelper.Popup popup;
    /**
     * TextView of the most recently tapped like control. It is null until the first tap, and while
     * it is null the like callbacks fall back to notifyDataSetChanged.
     */
    public TextView badgeView;

    static {
        defaultValue = 0;
    }

    @Override
    public final void onDeleted(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The payload must be an Integer usid, and any other type throws ClassCastException. Only
        // the first entry with that usid is removed; a missing usid leaves the list and the
        // adapter untouched.
        int intValue = ((Integer) obj).intValue();
        List<SongRoomInfo> items = this.adapter2.getItems();
        int i = 0;
        while (true) {
            if (i >= items.size()) {
                break;
            } else if (items.get(i).getUsid() == intValue) {
                items.remove(i);
                this.adapter2.notifyDataSetChanged();
                break;
            } else {
                i++;
            }
        }
    }

    @Override
    public final void onRefreshed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return layoutInflater.inflate(R.layout.fq, viewGroup, false);
    }

    @Override
    public final RecyclerAdapter<SongRoomInfo, ItemViewHolder> createAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.adapter2 = new MomentAdapter(new MomentAdapter.ItemListener() {
            @Override
            public final void onMomentClicked(View view, SongRoomInfo songRoomInfo) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ChatListFragment fragment = ChatListFragment.this;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                PopupHelper.Builder builder = new PopupHelper.Builder();
                builder.setDismissible(true);
                builder.setStyle(0);
                builder.setAnchor(view);
                builder.setListener(new MomentMenuListener(fragment, songRoomInfo));
                // The built menu is stored in popup as well as shown, so the fragment keeps the
                // last menu it opened.
                PopupHelper.Popup menu = fragment.popup = builder.build();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                menu.show(fragment.getActivity());
            }

            @Override
            public final void onLikeClicked(int i, TextView textView, SongRoomInfo songRoomInfo) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int value = ChatListFragment.defaultValue;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Recorded before the request so that onBottleLiked or onBottleUnliked can update
                // this view. It is set even when songRoomInfo is null and no request is sent.
                ChatListFragment.this.badgeView = textView;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // An i of 0 sends an unlike and any other value sends a like, both keyed by the
                // entry's usid and uid.
                if (i == 0) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (songRoomInfo != null) {
                        CommentManager.getInstance().unlikeBottle(songRoomInfo.getUsid(), songRoomInfo.getUid());
                    }
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (songRoomInfo != null) {
                        CommentManager.getInstance().likeBottle(songRoomInfo.getUsid(), songRoomInfo.getUid());
                    }
                }
            }
        }, 0);
        return this.adapter2;
    }

    @Override
    public final void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroyView();
        // presenter is created only in onViewCreated, so it may still be null here if that method
        // never ran.
        ShareController chatPresenter = this.presenter;
        if (chatPresenter != null) {
            chatPresenter.release();
        }
        // Unregistering here pairs with the registration in onViewCreated and keeps callbacks away
        // from a destroyed view.
        CommentManager.getInstance().removeListener(this);
        SongManager.getInstance().removeListener(this);
    }

    @Override
    public final void onBottleUnliked(int usid, int uid, boolean isSuccess) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!isSuccess) {
            return;
        }
        for (int i = 0; i < this.adapter.getDataCount(); i++) {
            SongRoomInfo songRoomInfo = this.adapter.getItem(i);
            // An entry matches only when both usid and uid agree; the first match is updated and
            // the loop returns.
            if (songRoomInfo != null && usid == songRoomInfo.getUsid() && uid == songRoomInfo.getUid()) {
                songRoomInfo.setLikeFlag(0);
                songRoomInfo.setLikes(songRoomInfo.getLikes() - 1);
                TextView textView = this.badgeView;
                if (textView != null) {
                    textView.setSelected(false);
                    // Example: 3 likes become 2 and the badge reads "2"; 1 like becomes 0 and the
                    // badge text is emptied instead of showing 0.
                    textView.setText(songRoomInfo.getLikes() > 0 ? songRoomInfo.getLikes() + "" : "");
                } else {
                    this.adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onVisibilityChanged(visible);
    }

    @Override
    public final void onCommentDeleted(int type, int usid, boolean succeed) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onCommentPraised(int type, int usid, boolean succeed) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final Presenter createPresenter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // getArguments() must be non-null; if the key is missing, Bundle.getInt returns 0 and the
        // loader receives 0.
        int i = getArguments().getInt("extra_type_tpid");
        return new TopicSongLoader(i);
    }

    @Override
    public final void onResult(boolean successful, SongRoomInfo songRoomInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onListLoaded() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onBottleLiked(int type, int bid, boolean succeed) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // As in onBottleUnliked, a failed like changes nothing here.
        if (succeed) {
            for (int i = 0; i < this.adapter.getDataCount(); i++) {
                SongRoomInfo songRoomInfo = this.adapter.getItem(i);
                // The first argument is matched against usid and the second against uid, the same
                // pairing that likeBottle was called with.
                if (songRoomInfo != null && type == songRoomInfo.getUsid() && bid == songRoomInfo.getUid()) {
                    songRoomInfo.setLikeFlag(1);
                    // Example: 0 likes become 1, and the badge is selected and reads "1".
                    songRoomInfo.setLikes(songRoomInfo.getLikes() + 1);
                    TextView textView = this.badgeView;
                    if (textView != null) {
                        textView.setSelected(true);
                        textView.setText(songRoomInfo.getLikes() > 0 ? songRoomInfo.getLikes() + "" : "");
                    } else {
                        this.adapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPause();
    }

    @Override
    public final void onUpdated() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
        // The SharePopup is created first because ShareController.create takes it as its helper.
        this.helper = new SharePopup(getActivity(), null);
        this.presenter = ShareController.create(getActivity(), this.helper);
        CommentManager.getInstance().addListener(this);
        SongManager.getInstance().addListener(this);
    }

    @Override
    public final void onCommentAdded(boolean succeed, int id, ChatComment chatComment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onCommentUnpraised(int type, int usid, boolean succeed) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
