/*
 * Renders one feed entry as a card. onFinishInflate inflates the layout and caches its child views
 * in public fields. bindFeedItem then fills those views from an ItemData and wires click handlers
 * for the avatar, chat, follow button and photo grid. Entries of type 100 also show an activity
 * card, filled directly from the item's ShareInfo when present, or otherwise fetched over HTTP by
 * loadActivity using ids parsed from the description JSON. The feedItem field is shared state: the
 * like animation's finish handler and the async activity callback both read it, so they act on
 * whichever item is currently bound. onFinishInflate must run before bindFeedItem, because binding
 * uses the cached views without null checks.
 */
package app.moment;

import unnamed.CacheManager;
import unnamed.UrlConfig;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.visitor.UserProfileActivity;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import app.ui.PrivateChatActivity;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui.PhotoViewerActivity2;

import app.ui2.AvatarView;
import ui.ExpandableTextView;
import app.widget4.SpanGridLayoutManager;
import ui.PhotoView;
import app.ui2.StatusView;
import ui.UserInfoView;

import app.widget2.GiftEntryView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionParams;
import unnamed.ApiResponse;
import unnamed.AppContext2;
import unnamed.JumpUtils;
import unnamed.ChatRoom;
import unnamed.AvatarAdapter;
import unnamed.RecyclerAdapter;
import unnamed.DateUtils;
import unnamed.DimenUtils;
import unnamed.EventBuilder;
import unnamed.GameCallback;
import app.core.HttpClient;
import unnamed.ImageAdapter;
import unnamed.ImageLoader;
import unnamed.ItemData;
import unnamed.LocaleUtils;
import unnamed.MathUtils;
import unnamed.RequestParams;
import app.bottle.ReportManager;
import unnamed.ShareInfo;
import unnamed.TextUtils2;
import unnamed.ToastUtils;
import unnamed.UserRelationManager;

public class FeedItemView extends FrameLayout {
    /**
     * Item most recently passed to bindFeedItem, and null until the first bind. loadActivity's
     * callback compares it by reference with the item that started the request. The like
     * animation's finish handler reads it to settle on the current like state.
     */
    public ItemData feedItem;
    public RelativeLayout activityContainer;
    public AvatarView coverView;
    public TextView2 titleView;
    public TextView2 subtitleView;
    public TextView2 infoView;
    public TextView2 tagView;
    public PhotoView photoOne;
    public PhotoView photoTwo;
    public PhotoView photoThree;
    public TextView2 countText;
    public TextView2 shareButton;
    public LinearLayout followContainer;
    public GiftEntryView likeAnimView;
    public AvatarImageView tipView;
    public TextView2 profileButton;
    public GiftEntryView svgaBadge;
    public AvatarImageView badgeView;
    public TextView2 followButton;
    public RecyclerView avatarList;
    public AvatarAdapter avatarAdapter;
    public UserInfoView avatarView;
    public StatusView nicknameView;
    public TextView2 timeText;
    public RecyclerView imageGrid;
    public ImageAdapter imageAdapter;
    public ExpandableTextView descriptionView;

    /**
     * Called from loadActivity when the request succeeds for the still-bound item but the response
     * carries no data, so the host can react to an activity card that could not be filled.
     */
    public interface FallbackListener {
        void onFallback();
    }

    public FallbackListener listener;

    /**
     * Replaces any previous listener. Passing null turns the fallback off, since the listener is
     * null-checked before use.
     */
    public void setListener(FallbackListener listener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.listener = listener;
    }

    /**
     * Each call resets the views it touches, such as hiding both badges before choosing one and
     * setting grid and activity-container visibility on both branches. Without these resets, a
     * view bound a second time would keep state from the previous item.
     */
    public void bindFeedItem(ItemData item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        feedItem = item;
        // Jumps the like animation to its last frame when getLikeState() is 1, and to its first
        // frame otherwise, without playing it. The selected state uses the same check, so any like
        // state other than 1 counts as not liked.
        likeAnimView.stepToPercentage(item.getLikeState() == 1 ? 1.0 : 0.0, false);
        likeAnimView.setSelected(item.getLikeState() == 1);
        profileButton.setVisibility(View.VISIBLE);
        profileButton.setOnClickListener(v -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            PrivateChatActivity.launchChat(getContext(), item.getUserId());
        });
        // Hides the follow container on the signed-in user's own entry, found by comparing
        // getUserId() with AppRuntime's uid.
        followContainer.setVisibility(item.getUserId() == AppRuntime.getInstance().getUid() ? View.GONE : View.VISIBLE);
        // Both badges are hidden first, so at most one ends up visible. A non-zero room id shows
        // svgaBadge and skips the flags; otherwise badgeView shows only when the first flag is 0.
        // Example: roomId 0 with flags {0, 5} shows badgeView, while roomId 42 shows svgaBadge
        // whatever the flags.
        svgaBadge.setVisibility(GONE);
        badgeView.setVisibility(GONE);

        if (item.getRoomId() != 0) {
            svgaBadge.setVisibility(VISIBLE);
        } else if (item.getFlags() != null && item.getFlags().length > 0) {
            badgeView.setVisibility(item.getFlags()[0] == 0 ? VISIBLE : GONE);
        }

        avatarView.setAvatar(item.getAvatarUrl());
        avatarView.setNickname(item.getNickname());
        // With a non-zero room id, a tap sends the entry's user a ChatRoom message whose content
        // is the room id as text, and logs a room-entrance event. Otherwise it opens the user's
        // profile and calls ReportManager.notifyUid(357).
        avatarView.setOnClickListener(v -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            if (item != null && item.getRoomId() != 0) {
                ChatRoom msg = new ChatRoom();
                msg.setContent(item.getRoomId() + "");

                AppContext2.getInstance().sendChat(msg, item.getUserId());
                new EventBuilder.Builder("app_room_entrance").put("room_entrance", "在房用户头像").put("room_order", "").build().send();

            } else if (item != null) {
                UserProfileActivity.startProfile(getContext(), item.getUserId());
                ReportManager.notifyUid(357);
            }
        });

        nicknameView.setText(item.getStatusText());
        // getTimestamp() is treated as seconds and multiplied by 1000L, which widens it to long
        // first. For example, 1,700,000,000 becomes 1,700,000,000,000 ms, a value that would
        // overflow an int.
        timeText.setText(DateUtils.formatTimeAgo(item.getTimestamp() * 1000L));
        // The click does not change followButton's visibility. That only changes through
        // updateFollowState or the own-entry check below.
        followButton.setOnClickListener(v -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            UserRelationManager.getInstance().subscribeDefault(item.getUserId(), 3103);
        });
        // The text is shortened by TextUtils2.ellipsize with 15. The view is hidden when the raw
        // description is null or empty. Type 100 hides it again below, because for that type the
        // description holds JSON.
        descriptionView.setDescription(TextUtils2.ellipsize(getContext(), item.getDescription(), 15));
        descriptionView.setVisibility(TextUtils.isEmpty(item.getDescription()) ? GONE : VISIBLE);

        if (item.getPhotos() != null && item.getPhotos().size() > 0) {
            imageAdapter.setData(item.getPhotos());
            ((GridLayoutManager) imageGrid.getLayoutManager()).setSpanCount(item.getPhotos().size() != 1 ? 3 : 1);
            imageAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // Passes the whole item plus the tapped adapter position to the photo viewer.
                    PhotoViewerActivity2.launch(getContext(), item, position);
                }
            });
            imageGrid.setVisibility(VISIBLE);
        } else {
            imageGrid.setVisibility(GONE);
        }

        // The avatar list always receives a list of zero or one entries. An item without activity
        // info therefore clears the previous item's entry instead of leaving it shown.
        List<ItemData.ActivityInfo> activityInfos = new ArrayList<>();
        ItemData.ActivityInfo activityInfo = item.getActivityInfo();
        if (activityInfo != null) {
            activityInfos.add(activityInfo);
        }

        avatarAdapter.setData(activityInfos);
        // Order matters here. Follow visibility is first set from getFollowState() and then forced
        // hidden for the user's own entry. Reversing the two would let updateFollowState show the
        // button on one's own post.
        updateFollowState(item.getFollowState());
        if (AppRuntime.getInstance().getUid() == item.getUserId()) {
            followButton.setVisibility(GONE);
        }

        // Type 100 entries show the activity card in place of the description. A ShareInfo already
        // on the item is bound directly with item.roomId; otherwise loadActivity fetches one.
        // Other types hide the container.
        if (item.getType() == 100) {
            activityContainer.setVisibility(VISIBLE);
            descriptionView.setVisibility(GONE);

            ShareInfo shareInfo = item.shareInfo;
            if (shareInfo != null) {
                bindShareInfo(shareInfo, item.roomId);
            } else {
                loadActivity(item);
            }
        } else {
            activityContainer.setVisibility(GONE);
        }
    }

    /**
     * Parses actId and rid from the description JSON and requests the activity info. Invalid JSON
     * is logged and hides the activity container. Missing keys default to 0.
     */
    private void loadActivity(ItemData feedItem1) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            // A description that is not a JSON object sends control to the catch block before any
            // request is made.
            JSONObject jsonObject = new JSONObject(feedItem1.getDescription());
            final int actId = jsonObject.optInt("actId");
            // This rid from the JSON, not item.roomId, is what the fetched card and its share
            // button are bound with.
            final int roomId = new JSONObject(feedItem1.getDescription()).optInt("rid");

            HashMap<String, Object> params = RequestParams.buildRequest("Action/RoomAct.getActInfoById");
            // Only actId is sent to the server; the returned ShareInfo is paired locally with the
            // parsed rid.
            params.put("actId", actId);

            HttpClient.get(params, new GameCallback<ApiResponse<ShareInfo>>() {
                @Override
                public void onSuccess(int tag, ApiResponse<ShareInfo> resp, int requestId, Object param) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // Nothing happens on a failed response or on a network error, so the card
                    // keeps whatever it last displayed. A response that arrives after this view
                    // has been rebound to another item is ignored.
                    if (feedItem == feedItem1 && resp.isSuccess()) {
                        if (resp.data != null) {
                            bindShareInfo(resp.data, roomId);
                        } else {
                            // A successful response without data leaves the card as it was and
                            // only notifies the listener, if one is set.
                            if (listener != null) {
                                listener.onFallback();
                            }
                        }
                    }
                }

                @Override
                public void onError(int tag, String msg, int requestId, Object param) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            activityContainer.setVisibility(GONE);
        }
    }

    /**
     * Logs a subscribe event carrying the share type, shows a loading indicator on the top
     * activity, then posts the room id and the ShareInfo id to UrlConfig.indexUrl. Both the
     * success and error callbacks hide the indicator.
     */
    private void shareMoment(View view, int roomId, ShareInfo shareInfo) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        new EventBuilder.Builder("app_subscribe_activity").put("position", "分享动态").put("type", String.valueOf(shareInfo.getType())).build().send();
        CacheManager.showLoading(JumpUtils.getTopActivity());
        HashMap<String, Object> params = ActionParams.build(roomId,"" + shareInfo.getId());
        HttpClient.post(UrlConfig.indexUrl, params, new GameCallback<ApiResponse<JSONObject>>() {

            @Override
            public void onSuccess(int tag, final ApiResponse<JSONObject> resp, int requestId, Object param) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheManager.hideLoading();
                // On success the tapped button hides itself and a toast is shown. A failed
                // response only ends the loading indicator, so the button stays available for
                // another try.
                if (resp.isSuccess()) {
                    view.setVisibility(GONE);
                    ToastUtils.show(view.getContext(), AppRuntime.getStringById(R.string.re));
                }
            }

            @Override
            public void onError(int tag, final String msg, int requestId, Object param) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheManager.hideLoading();
            }
        });
    }

    /**
     * Fills the activity card from a ShareInfo and binds the share button to the given roomId.
     * Called from bindFeedItem with item.roomId, or from loadActivity's callback with the rid
     * parsed from the description.
     */
    public void bindShareInfo(ShareInfo shareInfo, int roomId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ImageLoader.getInstance().load(shareInfo.getCover(), coverView);

        titleView.setText(shareInfo.getTitle());
        subtitleView.setText(shareInfo.getNickname() + " - " + shareInfo.getTime());
        infoView.setText(shareInfo.getInfo());

        tagView.setText(shareInfo.getTag());

        // Each photo slot shows only when getPhotoCount() reaches the slot's number and the photo
        // list really has that many entries. For example, a count of 3 with two photos shows slots
        // one and two and hides the third, so a count larger than the list never indexes past its
        // end.
        if (shareInfo.getPhotoCount() >= 1 && shareInfo.getPhotos() != null && shareInfo.getPhotos().size() > 0) {
            photoOne.setVisibility(VISIBLE);
            ImageLoader.getInstance().load(shareInfo.getPhotos().get(0).getUrl(), photoOne);
        } else {
            photoOne.setVisibility(GONE);
        }
        if (shareInfo.getPhotoCount() >= 2 && shareInfo.getPhotos() != null && shareInfo.getPhotos().size() > 1) {
            photoTwo.setVisibility(VISIBLE);
            ImageLoader.getInstance().load(shareInfo.getPhotos().get(1).getUrl(), photoTwo);
        } else {
            photoTwo.setVisibility(GONE);
        }
        if (shareInfo.getPhotoCount() >= 3 && shareInfo.getPhotos() != null && shareInfo.getPhotos().size() > 2) {
            photoThree.setVisibility(VISIBLE);
            ImageLoader.getInstance().load(shareInfo.getPhotos().get(2).getUrl(), photoThree);
        } else {
            photoThree.setVisibility(GONE);
        }

        // The label formats getPhotoCount(), not the list size, so it can differ from the number
        // of slots actually shown.
        countText.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.a0b), shareInfo.getPhotoCount()));

        // The share button shows only for a ShareInfo that is not hidden and whose status is 0 or
        // 1; a status of 2, for example, hides it.
        shareButton.setVisibility(!shareInfo.isHidden() && (shareInfo.getStatus() == 0 || shareInfo.getStatus() == 1) ? View.VISIBLE : View.GONE);
        shareButton.setVisibility(!shareInfo.isHidden() && (shareInfo.getStatus() == 0 || shareInfo.getStatus() == 1) ? View.VISIBLE : View.GONE);
        // Each bind replaces the handler, which captures this roomId and shareInfo. shareMoment
        // receives the tapped view so it can hide that button after a successful share.
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                shareMoment(v, roomId, shareInfo);
            }
        });
    }


    /**
     * A followState of 1 hides the follow button and any other value shows it. This method does
     * not check for the user's own entry; bindFeedItem does that after calling it.
     */
    public void updateFollowState(int followState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        followButton.setVisibility(followState == 1 ? GONE : VISIBLE);
    }


    /**
     * The constructors only pass through to FrameLayout. Child views are created in
     * onFinishInflate, so if that never runs, every view field stays null and bindFeedItem cannot
     * be used.
     */
    public FeedItemView(Context context) {
        super(context);
    }

    public FeedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onFinishInflate();

        // Inflates the layout into this view itself, then looks up and configures the children and
        // stores them in the fields bindFeedItem relies on.
        View root = inflate(getContext(), R.layout.dp, this);

        activityContainer = root.findViewById(R.id.a9f);
        ConstraintLayout bottomItem = root.findViewById(R.id.h7);
        coverView = (AvatarView) MathUtils.bindView(R.string.m0, (TextView2) root.findViewById(R.id.at_), root, R.id.a8g);
        titleView = root.findViewById(R.id.apr);
        subtitleView = root.findViewById(R.id.amp);
        infoView = root.findViewById(R.id.ast);
        tagView = root.findViewById(R.id.amf);
        photoOne = root.findViewById(R.id.a8u);
        photoTwo = root.findViewById(R.id.a8v);
        photoThree = root.findViewById(R.id.a8w);
        countText = root.findViewById(R.id.aum);
        shareButton = root.findViewById(R.id.aon);
        followContainer = (LinearLayout) MathUtils.bindView(R.string.a3a, shareButton, root, R.id.zz);
        likeAnimView = root.findViewById(R.id.ae4);
        // The like animation plays one loop, never autoplays and has caching turned off.
        // bindFeedItem sets its frame directly through stepToPercentage.
        likeAnimView.setLoops(1);
        likeAnimView.setAutoPlay(false);
        likeAnimView.setCacheEnabled(false);
        likeAnimView.loadAsset("svga/dynamic/hel_moment_like.svga");
        // When a played animation finishes, the view snaps to the frame that matches the bound
        // item's like state. The listener then removes itself, so this settling happens only after
        // the first finished animation.
        likeAnimView.setAnimationListener(new GiftEntryView.AnimationListener() {
            @Override
            public void onFinished() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (feedItem != null) {
                    likeAnimView.stepToPercentage(feedItem.getLikeState() == 1 ? 1.0 : 0.0, false);
                }
                
                likeAnimView.setAnimationListener(null);
            }
        });

        tipView = root.findViewById(R.id.tv);
        profileButton = root.findViewById(R.id.ags);
        svgaBadge = (GiftEntryView) MathUtils.bindView(R.string.a1i, profileButton, root, R.id.v0);
        badgeView = root.findViewById(R.id.aq0);
        followButton = root.findViewById(R.id.ahh);
        avatarList = (RecyclerView) MathUtils.bindView(R.string.n8, followButton, root, R.id.aa_);
        // Horizontal list that stays empty until bindFeedItem supplies zero or one activity
        // entries.
        avatarList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        avatarAdapter = new AvatarAdapter();
        avatarList.setAdapter(avatarAdapter);
        avatarView = root.findViewById(R.id.n4);
        nicknameView = root.findViewById(R.id.a49);
        nicknameView.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nicknameView.getTitleView().setTextColor(Color.parseColor("#333333"));
        nicknameView.getTitleView().setIncludeFontPadding(false);
        timeText = root.findViewById(R.id.akn);
        imageGrid = root.findViewById(R.id.aae);
        // The grid starts with three columns; bindFeedItem changes the span count for each item.
        imageGrid.setLayoutManager(new SpanGridLayoutManager(getContext(), 3));
        imageAdapter = new ImageAdapter();
        imageGrid.setAdapter(imageAdapter);
        imageGrid.addItemDecoration(new SpacingDecoration());

        descriptionView = root.findViewById(R.id.mb);
        descriptionView.setCollapsible(false);
        descriptionView.setLineSpacing(8);
    }

    /**
     * Adds 3dp on each side of every grid cell, which gives 6dp between neighbouring cells. It
     * adds a 6dp top gap from adapter position 3 onward, which is every row after the first in a
     * three-column grid. A lone photo at position 0, or a view with no adapter position (-1), gets
     * no top gap.
     */
    public final class SpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * The private constructor still lets the enclosing FeedItemView create it, as
         * onFinishInflate does.
         */
        private SpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            int position = parent.getChildAdapterPosition(view);
            outRect.left = DimenUtils.dpToPx(3f);
            outRect.right = DimenUtils.dpToPx(3f);
            if (position > 2) {
                outRect.top = DimenUtils.dpToPx(6f);
            }
        }
    }
}
