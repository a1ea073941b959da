/*
 * Renders one feed card for a SongRoomInfo moment. Each constructor calls initViews, which
 * inflates the layout once and wires the adapters, the photo-grid spacing and the like animation;
 * bindMoment then fills the views and installs click handlers that capture the given moment.
 * Callers set state with setState and can call hideActions before bindMoment, because bindMoment
 * reads the resulting visibilities to choose which icons, labels and listeners apply. Moments of
 * type 100 also get a preview section, filled either directly or later by ActInfoCallback calling
 * bindPreview; the preview's share button posts a request answered by ShareCallback.
 */
package app.moment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;

import com.opensource.svgaplayer.SVGAImageView;
import com.ysl.talk.R;

import unnamed.PopupHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.core.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.RcApplication;

import app.comment.CommentManager;

import app.ui.PhotoViewerActivity;

import app.widget3.SvgaPlayerView;

import com.opensource.svgaplayer.SVGACallback;
import unnamed.AvatarAdapter;
import unnamed.Analytics;
import unnamed.ApiParams;
import unnamed.CacheManager;
import unnamed.DateFormatHelper;
import unnamed.Dimens;
import unnamed.EventTracker;
import unnamed.FeedActionHandler;
import unnamed.ImageLoader;
import unnamed.JumpUtils;
import unnamed.MenuClickListener;
import app.moment2.MomentListFragment;
import unnamed.OutsideTouchListener;
import unnamed.RecyclerAdapter;
import unnamed.ShareParams;
import unnamed.SmileParser;
import unnamed.ShareItem;
import unnamed.SongRoomInfo;
import unnamed.TimeFormatter;
import unnamed.UrlConfig;
import unnamed.UserListAdapter;
import unnamed.UserRelationManager;
import unnamed.ViewFinder;

import app.channel.ImageListAdapter;

import app.gift.rank.GiftRankActivity;
import app.gift.rank.UserProfileActivity;

import app.widget4.CircleBorderImageView;
import app.widget4.LoadingView;
import app.widget4.ProfileLayout;
import app.widget4.RoundImageView;
import app.widget4.TitleLabel;

/**
 * 动态广场卡片视图
 * 展示动态内容、用户信息、点赞评论等交互元素
 */
public class MomentCardView extends FrameLayout {
    /**
     * The state value that setState and the click handlers compare against; with it the badge is
     * hidden and the first report branch is taken.
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * Read by setState and, at click time, through getState, so changing it after binding still
     * changes what later clicks do; values 0, 1, 2 and 5 have branches in this class.
     */
    public int state = DEFAULT_TYPE;

    // UI Components
    public RoundImageView avatarView;
    public TitleLabel nicknameText;
    public TextView timeText;
    public TextView contentText;
    public TextView footerText;
    public CircleBorderImageView image1, image2, image3;
    public TextView countText;
    public TextView shareView;
    public RelativeLayout detailLayout;
    
    public RecyclerView tagList;
    public ProfileLayout mainAction;
    public ImageView topIcon;
    public ImageView tagIcon;
    public ImageView badgeIcon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView likeCountText;
    public LoadingView roundImage;
    public TextView descriptionText;
    public ImageView menuButton;
    public View divider;
    
    public RecyclerView photoGrid;

    public LinearLayout joinLayout;
    public RecyclerView avatarList;
    public TextView memberCountText;
    public TextView replyCountText;
    public TextView likeText;
    /**
     * Shared heart animation; its selected flag records whether the card currently shows as liked,
     * and the SVGA start callback reads that flag to pick the frame.
     */
    public SvgaPlayerView likeAnimation;
    
    public TextView followButton;
    public TextView timeLabel;
    public LinearLayout actionBar;
    public View bottomBar;
    
    // Adapters
    public ImageListAdapter photoAdapter;
    public UserListAdapter tagAdapter;
    public AvatarAdapter avatarAdapter;

    // Data & Listeners
    public SongRoomInfo moment;
    /**
     * Only used by the menu button, which casts it to FeedActionHandler; an implementation of any
     * other class makes that cast fail when the menu is tapped.
     */
    public ActionListener listener;

    public MomentCardView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Attached to the tag list and the photo grid, so a touch there that the item views do not
     * consume still opens the bound moment; nothing happens before bindMoment sets a non-null
     * moment.
     */
    public final OutsideTouchListener touchListener = new OutsideTouchListener() {
        @Override
        public final void onOutsideTouch() {
            if (moment != null) {
                Context context = getContext();
                // Copied to a local before the hook call so the launch uses the moment bound at
                // touch time.
                SongRoomInfo current = moment;
                touchCard(MomentCardView.this);
                UserProfileActivity.launchWithPlayTime(context, current, 0);
            }
        }
    };

    public MomentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MomentCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Declares no methods; the menu click handler casts the registered listener to
     * FeedActionHandler to reach its host.
     */
    public interface ActionListener {
    }

    /**
     * Spacing for the photo grid: every cell gets 3dp on each side, and a top gap separates rows
     * after the first.
     */
    public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemIndex = parent.getChildAdapterPosition(view);
            outRect.left = Dimens.dp(3.0f);
            outRect.right = Dimens.dp(3.0f);
            // Indices 0 to 2 fill the first row of the three-column grid, so only index 3 onward
            // gets the 6dp top gap, for example photos 4 to 6 form the second row.
            if (itemIndex > 2) {
                outRect.top = Dimens.dp(6.0f);
            }
        }
    }

    /**
     * 绑定分享预览数据 (用于展示活动或特定类型的卡片)
     */
    public final void bindPreview(final ShareItem item, final int position) {
        // Called directly from bindMoment when the moment carries actInfo, or later from
        // ActInfoCallback after the network lookup; position is the room id in both cases.
        ImageLoader.getInstance().loadInto(item.getAvatarUrl(), this.avatarView);
        this.titleText.setText(item.getTitle());
        this.subtitleText.setText(item.getAuthor() + " - " + item.getTime());
        this.contentText.setText(item.getContent());
        this.footerText.setText(item.getFooter());
        
        // Each of the three slots is shown only when both the declared image count and the actual
        // list reach that slot. For example, imageCount 5 with 2 URLs shows image1 and image2 and
        // hides image3.
        if (item.getImageCount() < 1 || item.getImages() == null || item.getImages().size() <= 0) {
            this.image1.setVisibility(View.GONE);
        } else {
            this.image1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadInto(((ShareItem.ImageItem) item.getImages().get(0)).getUrl(), this.image1);
        }
        
        if (item.getImageCount() < 2 || item.getImages() == null || item.getImages().size() <= 1) {
            this.image2.setVisibility(View.GONE);
        } else {
            this.image2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadInto(((ShareItem.ImageItem) item.getImages().get(1)).getUrl(), this.image2);
        }
        
        if (item.getImageCount() < 3 || item.getImages() == null || item.getImages().size() <= 2) {
            this.image3.setVisibility(View.GONE);
        } else {
            this.image3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadInto(((ShareItem.ImageItem) item.getImages().get(2)).getUrl(), this.image3);
        }
        
        // Shows the declared image count, not the number of loaded slots, so the example above
        // still displays 5.
        this.countText.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.a8m), Integer.valueOf(item.getImageCount())));
        // Share is offered only for items that are not hidden and whose status is 0 or 1; other
        // statuses hide it.
        this.shareView.setVisibility(!item.isHidden() && (item.getStatus() == 0 || item.getStatus() == 1) ? View.VISIBLE : View.GONE);
        
        // Each bind installs a new listener on the same view, replacing the one captured for an
        // earlier item.
        this.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.Event event = Analytics.event("app_subscribe_activity", "position", "分享动态");
                event.put("type", String.valueOf(item.getType()));
                event.send();
                // Flushes the tracker right away so the event is sent before the share request
                // starts.
                EventTracker.flush();
                // The loading indicator shown here is dismissed by ShareCallback on both success
                // and failure.
                CacheManager.showLoading(JumpUtils.getTopActivity());
                String shareId = "" + item.id;
                // The share request carries the room id passed as position together with the item
                // id, converted to a string by the concatenation above.
                HashMap params = ShareParams.buildShareMap(position, shareId);
                // On success the callback hides this share view, so the button cannot be pressed
                // twice for the same item.
                HttpClient.post(UrlConfig.indexUrl, params, new ShareCallback(view));
            }
        });
    }

    public final void initViews() {
        // Inflates into this FrameLayout itself, so every lookup below searches the card's own
        // hierarchy.
        View root = inflate(getContext(), R.layout.et, this);

        likeAnimation = root.findViewById(R.id.aju);
        // Sets play mode and turns off autoplay so the heart animates only on an explicit like,
        // and keeps the last frame after stopping so a liked heart stays filled.
        likeAnimation.playMode = 1;
        likeAnimation.setAutoPlay(false);
        SVGAImageView svgaView = likeAnimation;
        svgaView.clearsAfterStop = false;
        // On every start the player jumps to the end frame when the heart is selected and to the
        // first frame otherwise, so the shown state follows the selected flag rather than the last
        // played frame.
        svgaView.callback = new SVGACallback() {
            @Override
            public void onStart() {
                if (getLikeAnimation(MomentCardView.this).isSelected()) {
                    getLikeAnimation(MomentCardView.this).stepToPercentage(1.0, false);
                } else {
                    getLikeAnimation(MomentCardView.this).stepToPercentage(0.0, false);
                }
            }

            @Override
            public void onFinished() { }
            @Override
            public void onRepeat() { }
            @Override
            public void onPause() { }
        };
        
        detailLayout = root.findViewById(R.id.ac4);
        // Sets the label text and returns the view with the given id
        avatarView = (RoundImageView) ViewFinder.setTextAndFind(R.string.oe, (TextView) root.findViewById(R.id.b3n), root, R.id.aar);
        contentText = root.findViewById(R.id.b3a);
        footerText = root.findViewById(R.id.av0);
        image1 = root.findViewById(R.id.aba);
        image2 = root.findViewById(R.id.abb);
        image3 = root.findViewById(R.id.abc);
        countText = root.findViewById(R.id.b5m);
        shareView = root.findViewById(R.id.ay2);
        // Uses the shared helper to set the share view's label and to look up the top icon in one
        // call.
        topIcon = (ImageView) ViewFinder.setTextAndFind(R.string.abs, shareView, root, R.id.x9);
        tagIcon = root.findViewById(R.id.azn);
        TextView badgeLabel = root.findViewById(R.id.arr);
        badgeIcon = root.findViewById(R.id.u5);
        followButton = root.findViewById(R.id.ans);
        // Sets the follow button's label the same way while fetching the tag list.
        tagList = (RecyclerView) ViewFinder.setTextAndFind(R.string.rf, followButton, root, R.id.af3);
        // Removing before adding keeps a single registration of the touch listener even if this
        // setup ran more than once on the same list.
        tagList.removeOnItemTouchListener(touchListener);
        tagList.addOnItemTouchListener(touchListener);
        tagList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new UserListAdapter();
        tagList.setAdapter(tagAdapter);
        mainAction = root.findViewById(R.id.p6);
        titleText = root.findViewById(R.id.aza);
        subtitleText = root.findViewById(R.id.avh);
        nicknameText = root.findViewById(R.id.a7p);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the nickname is 15dp with a fixed dark colour
        // and no extra font padding.
        nicknameText.getTextView().setTextSize(1, 15.0f);
        nicknameText.getTextView().setTextColor(Color.parseColor("#333333"));
        nicknameText.getTextView().setIncludeFontPadding(false);
        likeCountText = root.findViewById(R.id.aso);
        descriptionText = root.findViewById(R.id.b59);
        photoGrid = root.findViewById(R.id.afb);
        photoGrid.removeOnItemTouchListener(touchListener);
        photoGrid.addOnItemTouchListener(touchListener);
        // Starts with three columns; bindMoment switches to one column when a moment has a single
        // photo.
        photoGrid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Nested scrolling is off so the grid lays out inside the scrolling feed instead of
        // scrolling on its own.
        photoGrid.setNestedScrollingEnabled(false);
        photoAdapter = new ImageListAdapter();
        photoGrid.setAdapter(photoAdapter);
        photoGrid.addItemDecoration(new GridSpacingDecoration());
        menuButton = root.findViewById(R.id.xk);
        divider = root.findViewById(R.id.adq);
        roundImage = root.findViewById(R.id.oe);
        joinLayout = root.findViewById(R.id.a2w);
        avatarList = root.findViewById(R.id.af2);
        // The last argument reverses the layout, so the first avatar in the adapter's data is
        // drawn at the far end of the row.
        avatarList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        avatarAdapter = new AvatarAdapter();
        avatarList.setAdapter(avatarAdapter);
        memberCountText = root.findViewById(R.id.aub);
        replyCountText = root.findViewById(R.id.avw);
        likeText = root.findViewById(R.id.avx);
        actionBar = root.findViewById(R.id.a2v);
        timeLabel = root.findViewById(R.id.aqh);
        timeText = root.findViewById(R.id.aqi);
        bottomBar = root.findViewById(R.id.b6f);
        
        // The description view gets 8-unit rounded corners once here rather than on every bind.
        roundImage.setCornerRadius(8.0f);
    }

    /**
     * Only two values change views: 0 hides the badge and 5 shows the relative time text. Other
     * values just record the state that click handlers read later.
     */
    public final void setState(int state) {
        this.state = state;
        if (state == DEFAULT_TYPE) {
            this.badgeIcon.setVisibility(View.GONE);
        } else if (state == 5) {
            this.timeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A flag of 1 marks the counter as liked; a count of 0 or less leaves the text empty. For
     * example (1, 12) shows "12" selected, while (0, 0) shows nothing unselected.
     */
    public final void setLikeCount(int likeFlag, int likeCount) {
        this.likeText.setText(likeCount > 0 ? String.valueOf(likeCount) : "");
        boolean isLiked = likeFlag == 1;
        this.likeText.setSelected(isLiked);
    }

    /**
     * Should run before bindMoment, which reads these visibilities: the visible time label gets
     * the formatted post time, the hidden main action skips the online icons, and the hidden
     * bottom bar leaves the avatar without a profile click.
     */
    public final void hideActions() {
        this.timeLabel.setVisibility(View.VISIBLE);
        this.mainAction.setVisibility(View.GONE);
        this.topIcon.setVisibility(View.GONE);
        this.tagIcon.setVisibility(View.GONE);
        this.bottomBar.setVisibility(View.GONE);
    }

    // ===== Data Binding & Rendering =====

    public final void bindMoment(final SongRoomInfo moment) {
        // Stored before the null check, so binding null clears the card's moment and later outside
        // touches do nothing, while the views keep their earlier content.
        this.moment = moment;
        if (moment == null) {
            return;
        }

        // The online icons are recalculated only while the avatar block is shown; both start
        // hidden on each bind so a recycled card does not keep the previous moment's icon.
        if (this.mainAction.getVisibility() == View.VISIBLE) {
            this.topIcon.setVisibility(View.GONE);
            this.tagIcon.setVisibility(View.GONE);
            // Being in a room takes priority; otherwise the tag icon appears only when the first
            // online entry is 0, and an empty or missing array shows neither icon.
            if (moment.getInRoom() != 0) {
                this.topIcon.setVisibility(View.VISIBLE);
            } else if (moment.getOnline() != null && moment.getOnline().length > 0) {
                this.tagIcon.setVisibility(moment.getOnline()[0] == 0 ? View.VISIBLE : View.GONE);
            }
        }

        this.mainAction.loadAvatar(moment.getAvatar());
        this.mainAction.showText(moment.getAvatarFrame());
        // The avatar opens the user's profile only when the bottom bar is visible; without that,
        // no listener is set on this bind.
        if (this.bottomBar.getVisibility() == View.VISIBLE) {
            this.mainAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserProfileActivity.startProfile(MomentCardView.this.getContext(), moment.getUid());
                    if (getState(MomentCardView.this) == DEFAULT_TYPE) {
                        ReportManager.noop();
                    } else if (getState(MomentCardView.this) == 2) {
                        ReportManager.noop();
                    }
                }
            });
        }

        // Seconds are scaled to milliseconds before smart formatting, and the result fills a
        // format string.
        if (this.timeLabel.getVisibility() == View.VISIBLE) {
            this.timeLabel.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.a_m), TimeFormatter.formatSmartTime(moment.getUserAddTime() * 1000L)));
        }
        
        // 显示时间
        if (this.timeText.getVisibility() == View.VISIBLE) {
            // The stored value is scaled by 1000, and a product that has exactly ten digits is
            // scaled by 1000 once more before being used as epoch milliseconds.
            long time = moment.getUserAddTime() * 1000L;
            if (("" + time).length() == 10) {
                time *= 1000L;
            }
            Calendar postTime = Calendar.getInstance();
            postTime.setTimeInMillis(time);
            Calendar now = Calendar.getInstance();
            int postYear = postTime.get(Calendar.YEAR);
            int nowYear = now.get(Calendar.YEAR);
            int postMonth = postTime.get(Calendar.MONTH);
            int nowMonth = now.get(Calendar.MONTH);
            int postDay = postTime.get(Calendar.DAY_OF_MONTH);
            int nowDay = now.get(Calendar.DAY_OF_MONTH);
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            String timeString;
            // A post from the same calendar day shows whole hours elapsed, with a minimum of 1.
            // For example, a post 30 minutes old gives 0 hours and shows 1, and one 5h40m old
            // shows 5.
            if (postYear == nowYear && postMonth == nowMonth && postDay == nowDay) {
                int hours = (int) ((System.currentTimeMillis() - time) / 1000L / 60L / 60L);
                timeString = StringUtils.formatSafe(RcApplication.getStringRes(R.string.a8a), hours <= 0 ? 1 : hours);
            } else if (postYear == yesterday.get(Calendar.YEAR) && postTime.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                timeString = RcApplication.getStringRes(R.string.an_);
            } else {
                // Anything older than yesterday falls back to a plain date in the shared format.
                timeString = DateFormatHelper.format(time, TimeFormatter.dateFormat);
            }
            this.timeText.setText(timeString);
        }
        
        this.nicknameText.setTitle(moment.getNick());
        this.likeCountText.setText(moment.getAge() + "");
        
        // 创建点击跳转监听器
        View.OnClickListener cardClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getContext();
                touchCard(MomentCardView.this);
                UserProfileActivity.launchWithPlayTime(context, moment, 0);
            }
        };
        
        // 设置点击监听器
        setOnClickListener(cardClickListener);
        // The description view forwards taps to the same handler as the card, so tapping the text
        // also opens the moment.
        this.roundImage.contentClickListener = cardClickListener;
        
        // The age view's selected state is driven by sex, where 0 selects it; the layout's state
        // drawables decide how that looks.
        this.likeCountText.setSelected(moment.getSex() == 0);
        this.descriptionText.setText(moment.getZone());
        // Hides the zone line entirely when the zone is empty, instead of leaving a blank row.
        this.descriptionText.setVisibility(TextUtils.isEmpty(moment.getZone()) ? View.GONE : View.VISIBLE);
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionListener actionListener = MomentCardView.this.listener;
                if (actionListener != null) {
                    // Needs the listener's host to be a MomentListFragment; with no listener or no
                    // host the tap is ignored.
                    FeedActionHandler.Host host = ((FeedActionHandler) actionListener).host;
                    if (host != null) {
                        MomentListFragment fragment = (MomentListFragment) host;
                        PopupHelper.Builder builder = new PopupHelper.Builder();
                        builder.setDismissOnOutside(true);
                        builder.setStyle(0);
                        builder.setAnchor(view);
                        builder.setListener(new MenuClickListener(fragment, moment));
                        // The built popup is stored on the fragment before being shown, so the
                        // fragment keeps a reference to its current menu.
                        PopupHelper.Popup popup = fragment.morePopup = builder.build();
                        popup.show(fragment.getActivity());
                    }
                }
            }
        });

        this.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the user's profile by uid; the report calls that follow branch on state
                // but do nothing.
                UserRelationManager.getInstance().requestUserProfile(moment.getUid());
                if (getState(MomentCardView.this) == DEFAULT_TYPE) {
                    ReportManager.noop();
                } else if (getState(MomentCardView.this) == 2) {
                    ReportManager.noop();
                }
            }
        });

        // Smile tags in the description are replaced at size 15 before display; an empty
        // description hides the view.
        this.roundImage.setContent(SmileParser.replaceSmileTags(15, getContext(), moment.getDesc()));
        this.roundImage.setVisibility(TextUtils.isEmpty(moment.getDesc()) ? View.GONE : View.VISIBLE);

        if (moment.getPhotos() != null && moment.getPhotos().size() > 0) {
            this.photoAdapter.setData(moment.getPhotos());
            ((GridLayoutManager) this.photoGrid.getLayoutManager()).setSpanCount(moment.getPhotos().size() != 1 ? 3 : 1);
            this.photoAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                    // Opens the viewer on the tapped photo index within the moment's photo list.
                    PhotoViewerActivity.start(MomentCardView.this.getContext(), moment, position);
                }
            });
            this.photoGrid.setVisibility(View.VISIBLE);
        } else {
            this.photoGrid.setVisibility(View.GONE);
        }

        // The gift avatars and charm label are shown together, and both are hidden when the
        // top-gift list is missing or empty.
        List topGifts = moment.getGiftTop3();
        if (topGifts == null || topGifts.size() <= 0) {
            this.avatarList.setVisibility(View.GONE);
            this.memberCountText.setVisibility(View.GONE);
        } else {
            this.avatarList.setVisibility(View.VISIBLE);
            this.memberCountText.setVisibility(View.VISIBLE);
            this.avatarAdapter.setData(topGifts);
            // The charm value is prefixed to a localized suffix, with no separator added here.
            this.memberCountText.setText(moment.getCharm() + RcApplication.getStringRes(R.string.ix));
        }

        this.joinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In state 1, and only when the moment belongs to the signed-in user, the tap
                // opens the gift ranking; every other case opens the moment with action 1.
                if (1 == getState(MomentCardView.this) && MomentCardView.this.moment.getUid() == RcApplication.getInstance().getUid()) {
                    GiftRankActivity.Launcher.start(MomentCardView.this.getContext(), MomentCardView.this.moment.getUsid(), MomentCardView.this.moment.getUid());
                } else {
                    Context context = getContext();
                    SongRoomInfo current = MomentCardView.this.moment;
                    touchCard(MomentCardView.this);
                    UserProfileActivity.launchWithAction(context, current, 0, 1);
                }
            }
        });

        // A zero comment count shows no number, and the right margin shrinks from 13.33dp to 10dp
        // so the empty label does not leave a wide gap.
        this.replyCountText.setText(moment.getComments() > 0 ? moment.getComments() + "" : "");
        ViewGroup.MarginLayoutParams replyLayoutParams = (ViewGroup.MarginLayoutParams) this.replyCountText.getLayoutParams();
        if (moment.getComments() > 0) {
            replyLayoutParams.rightMargin = Dimens.dp(13.33f);
        } else {
            replyLayoutParams.rightMargin = Dimens.dp(10.0f);
        }
        this.replyCountText.setLayoutParams(replyLayoutParams);

        this.replyCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = MomentCardView.this.getContext();
                SongRoomInfo current = MomentCardView.this.moment;
                touchCard(MomentCardView.this);
                UserProfileActivity.launchWithAction(context, current, 0, 2);
                if (getState(MomentCardView.this) == DEFAULT_TYPE) {
                    ReportManager.noop();
                } else if (getState(MomentCardView.this) == 2) {
                    ReportManager.noop();
                } else if (getState(MomentCardView.this) == 1) {
                    ReportManager.noop();
                }
            }
        });

        // Replaces the card listener set earlier; the card opens whatever moment is stored at
        // click time, while the description view keeps the earlier handler that captured this
        // bind's moment.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getContext();
                SongRoomInfo current = MomentCardView.this.moment;
                touchCard(MomentCardView.this);
                UserProfileActivity.launchWithPlayTime(context, current, 0);
            }
        });

        // Sets the counter before the animation loads, so the number and selection are right even
        // before the heart is ready.
        setLikeCount(moment.getLikeFlag(), moment.getLikes());

        // The asset is reloaded on every bind, and the load callback below fixes the heart frame
        // once it is ready.
        this.likeAnimation.loadFromAssets("svga/dynamic/hel_moment_like.svga");
        this.likeAnimation.setLoadCallback(new SvgaPlayerView.LoadCallback() {
            @Override
            public void onComplete() {
                getLikeAnimation(MomentCardView.this).d(moment.getLikeFlag() == 1 ? 1.0 : 0.0, false);
                // Selection follows likeFlag == 1, which the start callback uses to choose between
                // the first and last frame.
                getLikeAnimation(MomentCardView.this).setSelected(moment.getLikeFlag() == 1);
            }
        });

        View.OnClickListener likeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle is decided from the moment's likeFlag, which this handler does not
                // change; the request to CommentManager is sent by moment usid and owner uid.
                boolean isLiked = moment.getLikeFlag() != 1;
                if (isLiked) {
                    getLikeAnimation(MomentCardView.this).setSelected(true);
                    getLikeAnimation(MomentCardView.this).b();
                } else {
                    getLikeAnimation(MomentCardView.this).setSelected(false);
                    getLikeAnimation(MomentCardView.this).stepToPercentage(0.0, false);
                }
                // A flag of 1 sends an unlike; any other value sends a like, matching the
                // animation branch above.
                if (moment.getLikeFlag() == 1) {
                    CommentManager.getInstance().unlikeBottle(moment.getUsid(), moment.getUid());
                } else {
                    CommentManager.getInstance().likeBottle(moment.getUsid(), moment.getUid());
                }
                if (getState(MomentCardView.this) == DEFAULT_TYPE) {
                    ReportManager.noop();
                } else if (getState(MomentCardView.this) == 2) {
                    ReportManager.noop();
                } else if (getState(MomentCardView.this) == 1) {
                    ReportManager.noop();
                }
            }
        };
        this.likeText.setOnClickListener(likeClickListener);
        this.likeAnimation.setOnClickListener(likeClickListener);

        // At most one topic is shown, taken from getTpInfo, and the tag list is hidden when there
        // is none.
        List<SongRoomInfo.TopicInfo> topics = new ArrayList<>();
        SongRoomInfo.TopicInfo topicInfo = moment.getTpInfo();
        if (topicInfo != null) {
            topics.add(topicInfo);
        }
        this.tagAdapter.setData(topics);
        this.tagList.setVisibility(topics.size() > 0 ? View.VISIBLE : View.GONE);

        moment.getSubscribed();
        // 动态特殊显示逻辑
        if (moment.getType() == 100) {
            // Type 100 swaps the plain description for the preview section; every other type hides
            // the section so recycled cards do not keep it.
            this.detailLayout.setVisibility(View.VISIBLE);
            this.roundImage.setVisibility(View.GONE);
            if (moment.actInfo != null) {
                // Uses the embedded activity info without a network call, passing the moment's
                // room id as position.
                bindPreview(moment.actInfo, moment.roomId);
            } else {
                try {
                    // The description is parsed as JSON for actId and rid; optInt yields 0 for a
                    // missing key, so the request still goes out with 0.
                    int actId = new JSONObject(moment.getDesc()).optInt("actId");
                    int roomId = new JSONObject(moment.getDesc()).optInt("rid");
                    HashMap<String, Object> params = ApiParams.buildActionParams("Action/RoomAct.getActInfoById");
                    params.put("actId", actId);
                    // The preview is filled later, only if the lookup succeeds; until then the
                    // section stays visible with whatever it showed before.
                    HttpClient.get(params, new ActInfoCallback(MomentCardView.this, roomId));
                } catch (JSONException e) {
                    // A description that is not a JSON object hides the preview section instead of
                    // showing stale content.
                    e.printStackTrace();
                    this.detailLayout.setVisibility(View.GONE);
                }
            }
        } else {
            this.detailLayout.setVisibility(View.GONE);
        }
    }

    // No-op hook invoked before opening the moment detail page
    public static void touchCard(MomentCardView card) {
    }

    /**
     * Static accessor used by the anonymous callbacks and listeners to reach the like animation of
     * a given card.
     */
    public static SvgaPlayerView getLikeAnimation(MomentCardView card) {
        return card.likeAnimation;
    }

    /**
     * Lets the click handlers read state at click time rather than at bind time.
     */
    public static int getState(MomentCardView card) {
        return card.state;
    }
}
