/*
 * Card view that shows one moment: the author's avatar and name, the post time, the description, a
 * photo grid, at most one topic label, a follow button, the like state, and an activity panel for
 * moments of type 100. onFinishInflate must run before any bind call, because it inflates the
 * layout and fills the view fields that bindMoment and bindShare write into. bindMoment sets every
 * part from a SongRoomInfo. For the activity panel it either passes the cached activity to
 * bindShare or requests it by the id held in the description JSON. bindShare fills the panel and
 * wires its button to a request that LikeCallback completes. setMaxItems and applyLayout stage a
 * cap on the number of photos shown, which bindMoment reads.
 */
package app.moment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.visitor.UserProfileActivity;

import app.bottle.StringUtils;
import app.bottle.ReportManager;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.PrivateChatActivity;
import app.ui.PhotoViewerActivity;

import app.widget3.SvgaPlayerView;

import unnamed.UrlConfig;
import unnamed.ImageLoader;
import unnamed.SmileParser;
import unnamed.Analytics;
import unnamed.ChatRoom;
import unnamed.ViewFinder;
import unnamed.CacheManager;
import unnamed.Dimens;
import unnamed.TopicLabelAdapter;
import unnamed.SongRoomInfo;
import unnamed.ShareItem;
import unnamed.ApiParams;
import unnamed.ResultKt;
import unnamed.TimeFormatter;
import unnamed.JumpUtils;
import unnamed.RecyclerAdapter;
import unnamed.EventBuilder;

import app.channel.ImageListAdapter;

import app.radio.RadioRoomPresenter;

import app.widget4.CircleBorderImageView;
import app.widget4.LoadingView;
import app.widget4.TitleLabel;
import app.widget4.SpanGridLayoutManager;
import app.widget4.ProfileLayout;
import app.widget4.RoundImageView;

public class MomentCard extends FrameLayout {
    public static final int ZERO = 0;
    public RelativeLayout actContainer;
    public RoundImageView actButton;
    public TextView nameText;
    public TextView dateText;
    public TextView contentText;
    public TextView locationText;
    public CircleBorderImageView imageOne;
    public CircleBorderImageView imageTwo;
    public CircleBorderImageView imageThree;
    public TextView countText;
    public TextView shareButton;
    public LoadingView avatarTag;
    public RecyclerView userList;
    public TopicLabelAdapter userAdapter;

    public LinearLayout roomEntrance;
    public SvgaPlayerView likeAnim;
    public ImageView likeIcon;
    public ImageView commentIcon;
    public ImageView shareIcon;
    public TextView likeCountText;

    public ProfileLayout tagView;
    public TitleLabel titleLabel;
    public TextView timeText;
    public TextView followButton;

    public RecyclerView imageList;
    public ImageListAdapter imageAdapter;

    /**
     * The moment last passed to bindMoment. The like animation's load callback reads it, so the
     * like state is still applied when the animation asset finishes loading after binding.
     */
    public SongRoomInfo moment;
    public OnActionListener actionListener;

    public MomentCard(Context context) {
        super(context);
    }

    public MomentCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomentCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Fills the activity panel from a ShareItem. position is not used for display; it is passed
     * with the item id into the request parameters built when the button is tapped.
     */
    public final void bindShare(final ShareItem item, final int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageLoader.getInstance().loadInto(item.getCover(), actButton);
        nameText.setText(item.getName());
        dateText.setText((item.getStartTime() + " - " + item.getEndTime()));
        contentText.setText(item.getContent());
        locationText.setText(item.getLocation());
        // A member avatar slot is shown only when the declared count and the members list both
        // reach it. For example, a count of 5 with two members shows the first two slots and hides
        // the third, and a null members list hides all three.
        if (item.getCount() >= 1 && item.getMembers() != null && item.getMembers().size() > 0) {
            imageOne.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadInto(item.getMembers().get(0).getAvatar(), imageOne);
        } else {
            imageOne.setVisibility(View.GONE);
        }

        if (item.getCount() >= 2 && item.getMembers() != null && item.getMembers().size() > 1) {
            imageTwo.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadInto(item.getMembers().get(1).getAvatar(), imageTwo);
        } else {
            imageTwo.setVisibility(View.GONE);
        }

        if (item.getCount() >= 3 && item.getMembers() != null && item.getMembers().size() > 2) {
            imageThree.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadInto(item.getMembers().get(2).getAvatar(), imageThree);
        } else {
            imageThree.setVisibility(View.GONE);
        }

        // The text shows the item's count, not the number of avatars shown, so it can be larger
        // than three.
        countText.setText(StringUtils.format(RcApplication.getStringRes(R.string.a8m), item.getCount()));
        // The button appears only while the item is not subscribed and its status is 0 or 1; any
        // other status hides it.
        shareButton.setVisibility(!item.isSubscribed() && (item.getStatus() == 0 || item.getStatus() == 1) ? View.VISIBLE : View.GONE);

        shareButton.setVisibility(!item.isSubscribed() && (item.getStatus() == 0 || item.getStatus() == 1) ? View.VISIBLE : View.GONE);
        // The tap logs an analytics event that carries the item type, then shows the CacheManager
        // indicator over the top activity. LikeCallback dismisses it on both success and error,
        // and on success it also hides this button.
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Analytics.AnalyticsEvent event = EventBuilder.create("app_subscribe_activity", "position", "分享动态");
                event.put("type", String.valueOf(item.getType()));
                event.commit();
                Analytics.flush();
                CacheManager.show(JumpUtils.getTopActivity());
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HashMap<String, Object> params = ResultKt.buildMap(position, item.id + "");
                HttpClient.postTo(UrlConfig.indexUrl, params, new LikeCallback(view));
            }
        });
    }

    public final void bindMoment(final SongRoomInfo info) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.moment = info;
        // Sets the animation to its end frame when the moment is liked and its start frame
        // otherwise, without playing it, so a reused card never shows the previous moment's state.
        likeAnim.stepToPercentage(info.getLikeFlag() == 1 ? 1 : 0, false);
        likeAnim.setSelected(info.getLikeFlag() == 1);
        likeCountText.setVisibility(VISIBLE);
        // Tapping the like count opens a private chat with the moment's author.
        likeCountText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                PrivateChatActivity.launchChat(getContext(), info.getUid());
            }
        });
        // The room entrance is hidden on the current user's own moments.
        roomEntrance.setVisibility(info.getUid() == RcApplication.getInstance().getUid() ? GONE : VISIBLE);
        // Both icons are hidden first so that a recycled card does not keep them. When inRoom is
        // nonzero only likeIcon shows and the online array is not checked; otherwise shareIcon
        // shows when the first online value is 0.
        likeIcon.setVisibility(View.GONE);
        shareIcon.setVisibility(View.GONE);
        if (info.getInRoom() != 0) {
            likeIcon.setVisibility(View.VISIBLE);
        } else if (info.getOnline() != null && info.getOnline().length > 0) {
            int isOnline = info.getOnline()[0];
            shareIcon.setVisibility(isOnline == 0 ? View.VISIBLE : View.GONE);
        }

        tagView.loadAvatar(info.getAvatar());
        tagView.showText(info.getAvatarFrame());
        // The avatar tap depends on inRoom. When it is nonzero, the tap builds a ChatRoom whose id
        // is inRoom as a string, attaches it to the author's uid through RadioRoomPresenter and
        // logs a room entrance event. When it is 0, the tap opens the author's profile.
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (info != null && info.getInRoom() != 0) {// 跳进房间
                    ChatRoom chatRoom = new ChatRoom();
                    chatRoom.setRoomId("" + info.getInRoom());
                    RadioRoomPresenter.getInstance().attach(info.getUid(), chatRoom);
                    Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_room_entrance");
                    event.put("room_entrance", "在房用户头像");
                    event.put("room_order", "");
                    event.commit();
                    Analytics.flush();
                } else if (info != null) {
                    UserProfileActivity.startProfile(getContext(), info.getUid());
                    ReportManager.noop();
                }
            }
        });

        titleLabel.setName(info.getNick());
        // The add time is multiplied by 1000L to turn seconds into milliseconds. The long literal
        // keeps the product in long arithmetic, so a large second count cannot overflow int.
        timeText.setText(TimeFormatter.formatSmartTime(info.getUserAddTime() * 1000L));
        followButton.setOnClickListener(new FollowClickListener(info));
        // The description is parsed for smileys at size 15, and its view is hidden when the
        // description is empty.
        avatarTag.setContent(SmileParser.parse(15, getContext(), info.getDesc()));
        avatarTag.setVisibility(!TextUtils.isEmpty(info.getDesc()) ? VISIBLE : GONE);
        //图片
        if (info.getPhotos() != null && info.getPhotos().size() > 0) {
            // When a cap is set and exceeded, only the first maxItems photos are shown, copied
            // into a new list. For example, a cap of 4 with 9 photos gives photos 0 to 3, and a
            // cap of 0 shows all of them. The grid uses one column for a single photo and three
            // otherwise, judged from the full photo count.
            imageAdapter.setNewData(maxItems > 0 && info.getPhotos().size() > maxItems ? new ArrayList<>(info.getPhotos().subList(0, maxItems)) : info.getPhotos());

            ((GridLayoutManager) imageList.getLayoutManager()).setSpanCount(info.getPhotos().size() == 1 ? 1 : 3);

            // The click passes the whole moment and the tapped adapter position, so the viewer
            // opens at that photo.
            imageAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerAdapter adapter, View v, int position) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    PhotoViewerActivity.start(getContext(), info, position);
                }
            });
            imageList.setVisibility(VISIBLE);
        } else {
            imageList.setVisibility(View.GONE);
        }
        //话题
        List<SongRoomInfo.TopicInfo> topicInfoList = new ArrayList<>();
        // The topic adapter always gets a fresh list, empty when the moment has no topic, which
        // clears any topic left from a previous binding.
        SongRoomInfo.TopicInfo tpInfo = info.getTpInfo();
        if (tpInfo != null) {
            topicInfoList.add(tpInfo);
        }
        userAdapter.setNewData(topicInfoList);
        // The follow button shows unless subscribed is 1. It is then hidden again for the current
        // user's own moment, whatever the subscribed value.
        setFollowState(info.getSubscribed());
        if (RcApplication.getInstance().getUid() == info.getUid()) {
            followButton.setVisibility(View.GONE);
        }
        //帖子动态分享展示需要隐藏标签
        if (info.getType() == 100) {
            // For activity share moments the description holds JSON rather than text, so its view
            // is hidden after the panel is shown.
            actContainer.setVisibility(VISIBLE);
            avatarTag.setVisibility(GONE);
            // A cached actInfo is bound at once and no request is sent.
            if (info.actInfo != null) {
                bindShare(info.actInfo, info.roomId);
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                try {
                    // optInt returns 0 when a key is missing. A description that is not valid JSON
                    // is logged, and the panel is hidden.
                    int actId = (new JSONObject(info.getDesc())).optInt("actId");
                    // rid does not go into the request. It is handed to ShareActInfoCallback
                    // together with this card, and only actId is sent as a parameter.
                    int rid = (new JSONObject(info.getDesc())).optInt("rid");
                    HashMap<String, Object> params = ApiParams.buildActionParams("Action/RoomAct.getActInfoById");
                    params.put("actId", actId);
                    HttpClient.post(params, new ShareActInfoCallback(this, rid));
                } catch (JSONException e) {
                    e.printStackTrace();
                    actContainer.setVisibility(GONE);
                }
            }
        } else {
            actContainer.setVisibility(GONE);
        }
    }

    /** The photos a card shows at most (0: all of them), set by setMaxItems and applyLayout. */
    public int maxItems;
    /**
     * The cap staged by setMaxItems. It has no effect until applyLayout copies it into maxItems.
     */
    public int pendingMaxItems;

    /**
     * Clears the staged cap and the active cap, so the next bind shows every photo.
     */
    public final void resetLayout() {
        pendingMaxItems = 0;
        maxItems = 0;
    }

    /**
     * Only stages the value; a bind before applyLayout still uses the previous maxItems.
     */
    public final void setMaxItems(int count) {
        pendingMaxItems = count;
    }

    /**
     * Makes the staged cap active for the following bindMoment calls. Photos already shown are not
     * trimmed again.
     */
    public final void applyLayout() {
        maxItems = pendingMaxItems;
    }

    /**
     * Only a value of 1 counts as followed and hides the button; 0 and any other value show it.
     */
    public final void setFollowState(int subscribed) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        followButton.setVisibility(subscribed == 1 ? GONE : VISIBLE);
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();

        // The layout is inflated with this card as its parent, so the returned view is the card
        // itself and every lookup below searches its children.
        final View view = View.inflate(getContext(), R.layout.er, this);
        actContainer = (RelativeLayout) view.findViewById(R.id.ac4);
        ConstraintLayout bottomBar = (ConstraintLayout) view.findViewById(R.id.i6);
        actButton = (RoundImageView) ViewFinder.setTextAndFind(R.string.oe, (TextView) view.findViewById(R.id.b3n), view, R.id.aar);
        nameText = (TextView) view.findViewById(R.id.aza);
        dateText = (TextView) view.findViewById(R.id.avh);
        contentText = (TextView) view.findViewById(R.id.b3a);
        locationText = (TextView) view.findViewById(R.id.av0);
        imageOne = (CircleBorderImageView) view.findViewById(R.id.aba);
        imageTwo = (CircleBorderImageView) view.findViewById(R.id.abb);
        imageThree = (CircleBorderImageView) view.findViewById(R.id.abc);
        countText = (TextView) view.findViewById(R.id.b5m);
        shareButton = (TextView) view.findViewById(R.id.ay2);
        roomEntrance = (LinearLayout) ViewFinder.setTextAndFind(R.string.abs, shareButton, view, R.id.a2v);
        likeAnim = (SvgaPlayerView) view.findViewById(R.id.aju);
        // The animation is set to run one loop, to not start on its own, and to not clear when it
        // stops. Its frame is set by stepToPercentage rather than by playing.
        likeAnim.loops = 1;
        likeAnim.setAutoPlay(false);
        likeAnim.clearsAfterStop = false;
        likeAnim.loadFromAssets("svga/dynamic/hel_moment_like.svga");
        // The load callback reapplies the like state of whichever moment is bound when loading
        // completes. It then removes itself, so it runs at most once.
        likeAnim.setLoadCallback(new SvgaPlayerView.LoadCallback() {
            @Override
            public void onComplete() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (moment != null) {
                    likeAnim.stepToPercentage(moment.getLikeFlag() == 1 ? 1 : 0, false);
                }
                likeAnim.setLoadCallback(null);
            }
        });

        commentIcon = (ImageView) view.findViewById(R.id.wi);
        likeCountText = (TextView) view.findViewById(R.id.amt);
        likeIcon = (ImageView) ViewFinder.setTextAndFind(R.string.a_3, likeCountText, view, R.id.x9);

        shareIcon = (ImageView) view.findViewById(R.id.azn);
        followButton = (TextView) view.findViewById(R.id.ans);
        userList = (RecyclerView) ViewFinder.setTextAndFind(R.string.rf, followButton, view, R.id.af3);
        // The topic list scrolls horizontally and is fed by the TopicLabelAdapter created here.
        userList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        userAdapter = new TopicLabelAdapter();
        userList.setAdapter(userAdapter);
        tagView = (ProfileLayout) view.findViewById(R.id.p6);
        titleLabel = (TitleLabel) view.findViewById(R.id.a7p);
        titleLabel.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleLabel.getTextView().setTextColor(Color.parseColor("#333333"));
        titleLabel.getTextView().setIncludeFontPadding(false);
        timeText = (TextView) view.findViewById(R.id.as6);

        imageList = (RecyclerView) view.findViewById(R.id.afb);
        // bindMoment casts this manager to GridLayoutManager to change the span count, so whatever
        // manager is set here must stay a GridLayoutManager.
        imageList.setLayoutManager(new SpanGridLayoutManager(getContext(), 3));
        imageAdapter = new ImageListAdapter();
        imageList.setAdapter(imageAdapter);
        imageList.addItemDecoration(new SpaceItemDecoration());
        avatarTag = (LoadingView) view.findViewById(R.id.oe);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The description view is fixed in its expanded state: collapsing is turned off and its
        // expand button is hidden.
        avatarTag.collapsible = false;
        avatarTag.binding.expandButton.setVisibility(View.GONE);
        avatarTag.setCornerRadius(8);

    }

    public interface OnActionListener {
    }

    /**
     * Spaces the photo grid: every item gets 3dp on the left and right, and items after the first
     * three get 6dp on top.
     */
    public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // For an item whose adapter position is unknown, the position is
            // RecyclerView.NO_POSITION, which is -1, so no top space is added.
            int index = parent.getChildAdapterPosition(view);
            outRect.left = Dimens.dp2px(3);
            outRect.right = Dimens.dp2px(3);
            // With three columns, positions 0 to 2 form the first row. Position 3 is the first
            // item that gets top space, which separates the rows.
            if (index > 2) {
                outRect.top = Dimens.dp2px(6);
            }
        }
    }

}
