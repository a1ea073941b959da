/*
 * Adapts a list of moment items to a RecyclerView, choosing one of several holder kinds per row
 * and filling full moment rows with author, text, photos, comments and a like control. getItemType
 * picks the view type, createItemViewHolder builds the matching holder, and bindItem routes only
 * full rows to the private binder, so the other holder kinds are set up once when created. The
 * type value given to the constructor changes which header fields a row shows and which extra
 * report id its detail taps send. Clicks go either straight to activities or to the caller's
 * ItemActionListener. Every callback also rewrites the shared static CallCounter.readCount.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.visitor.UserProfileActivity;
import app.badge.AvatarImageView;
import app.badge.DecryptedDrawables;
import app.badge.TextView2;
import app.ui.PrivateChatActivity;
import gift2.MomentDetailActivity;
import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.ui.PhotoViewerActivity2;
import app.ui2.AvatarView;
import ui2.ContentTextView;
import ui2.LetterAnimView;
import app.widget4.SafeLinearLayoutManager;
import ui2.PortraitView;
import app.ui2.StatusView;
import app.widget3.SvgaPlayerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;
import app.bottle.ReportManager;

public final class MomentListAdapter extends RecyclerAdapter {

    /**
     * Caller-chosen list mode; 222 shows a posting time instead of age and label, and 111, 222 and
     * 333 each add their own report id when a row's detail is opened.
     */
    public final int type;
    /**
     * May be null; every use is guarded, so taps that need it then only update the view.
     */
    public final ItemActionListener listener;
    /**
     * Mirrored when the layout is right-to-left, with the cache left on; used only for the
     * empty-state image.
     */
    public final ImageOptions imageOptions = new ImageOptions.Builder().mirror(LocaleUtils.isRtlLayout()).setSkipCache(false).build();

    public MomentListAdapter(ItemActionListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    /**
     * Receives the row actions the adapter does not handle itself.
     */
    public interface ItemActionListener {

        /**
         * Called from the like icon tap with that view, not with the holder, despite the parameter
         * name.
         */
        void onItemClick(View holder, ItemData item);

        /**
         * state is the requested like state, 1 for liked and 0 for unliked, and view is the like
         * count text so the receiver can update it.
         */
        void onLikeToggled(View view, int state, ItemData item);
    }

    /**
     * Empty-state row; its image and texts are filled once in createMomentHolder and it is never
     * bound per item.
     */
    public static final class GroupHolder extends unnamed.ItemViewHolder {

        public GroupHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }
    }

    /**
     * Only full moment rows get bound; placeholder, empty-state and like-button holders pass
     * through untouched, so they keep what their constructors set.
     */
    public void bindMomentHolder(unnamed.ItemViewHolder holder, ItemData item) {
        // Replaces the shared counter with the complement of its integer quotient by 13, so 26
        // becomes 2 and then -3; the same step runs at the start of each callback here.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (holder instanceof ItemViewHolder) {
            bindItem((ItemViewHolder) holder, item);
        }
    }

    /**
     * Maps the type from getItemType to a holder; any type not handled below, including what the
     * base class returns, gets a full moment row.
     */
    public unnamed.ItemViewHolder createMomentHolder(ViewGroup parent, int viewType) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (viewType == 1) {
            return null;
        } else if (viewType == 2) {
            // Bare view with no layout, so such items take up an empty row.
            return new PlaceholderHolder(new View(parent.getContext()));
        } else if (viewType == 3) {
            GroupHolder fragment = new GroupHolder(parent, R.layout.du);
            ImageLoader.getInstance().loadWithOptions(R.drawable.kp, fragment.findView(R.id.ip), imageOptions);
            fragment.setText(R.id.ako, R.string.moments_empty_title);
            fragment.setText(R.id.akq, R.string.moments_empty_text);
            return fragment;
        } else if (viewType == 4) {
            // Inflated with the parent but not attached, so RecyclerView can add it itself.
            View inflate = LayoutInflater.from(context).inflate(R.layout.h9, parent, false);
            return new LikeButtonHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.moment_list_item, parent, false);
            return new ItemViewHolder(inflate);
        }
    }

    /**
     * Calls the base class directly because calling this class's onViewDetachedFromWindow would
     * call back into detachHolder without end.
     */
    public void detachHolder(unnamed.ItemViewHolder holder) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        bindMomentHolder((unnamed.ItemViewHolder) holder, (ItemData) item);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return createMomentHolder(parent, viewType);
    }

    @Override
    public int getItemType(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ItemData item = (ItemData) getItem(position);
        if (item.getType() == 100) {
            return 4;
        }
        if (item.getDisplayMode() == 1) {
            return 1;
        }
        if (item.isPlaceholder()) {
            return 2;
        }
        if (item.emptyState == 1) {
            return 3;
        }
        // Any other item uses the base class's type, which createMomentHolder turns into a full
        // moment row.
        return super.getItemType(position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        detachHolder((unnamed.ItemViewHolder) holder);
    }

    /**
     * Holders are recycled, so every view this method touches is set in both branches or reset
     * first; a field left unset here would show the previous item's value.
     */
    private void bindItem(final ItemViewHolder holder, final ItemData item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Stored so the holder's tap listener on the tag list and photo grid opens this item's
        // detail.
        holder.setItem(item);
        holder.getHeaderLayout().setAvatarUrl(item.getAvatarUrl());
        holder.getHeaderLayout().setAvatarFrame(item.getAvatarFrame());

        // Both are hidden first and shown again below only when this item qualifies.
        holder.getFollowButton().setVisibility(View.GONE);
        holder.getTitleView().setVisibility(View.GONE);
        // The footer is hidden on the signed-in user's own moments, judged by comparing item and
        // app uids.
        holder.getFooterLayout().setVisibility(item.getUid() == AppRuntime.getInstance().getUid() ? View.GONE : View.VISIBLE);
        // An item with a room id shows the follow button; without one, the title view shows only
        // when the first state is 0, and a null or empty states array keeps it hidden.
        if (item.getRoomId() != 0) {
            holder.getFollowButton().setVisibility(View.VISIBLE);
        } else {
            if (item.getStates() != null && item.getStates().length > 0) {
                holder.getTitleView().setVisibility(item.getStates()[0] == 0 ? View.VISIBLE : View.GONE);
            }
        }

        // Shared by the bottom layout and header, so both lead to the same place.
        View.OnClickListener userClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (item == null) {
                    return;
                }

                // With a room id, enters that room through the radio presenter, passing the id as
                // a string with the author uid, and sends a room-entrance analytics event with a
                // fixed entrance label and an empty order; otherwise opens the author's profile.
                if (item.getRoomId() != 0) {
                    ChatRoom frame = new ChatRoom();
                    frame.setRoomId(item.getRoomId() + "");
                    app.radio.RadioRoomPresenter.getInstance().enterRoom(frame, item.getUid());
                    new Analytics.AnalyticsEvent("app_room_entrance").put("room_entrance", "在房用户头像").put("room_order", "").build().send();
                } else {
                    UserProfileActivity.startProfile(context, item.getUid());
                }
            }
        };
        holder.getBottomLayout().setOnClickListener(userClick);
        holder.getHeaderLayout().setOnClickListener(userClick);
        holder.getTitleText().setName(item.getNickname());
        holder.getTitleText().setNameStyle(item.nameStyle);

        // In mode 222 the name view shows a posting time; the timestamp is in seconds and is
        // multiplied by 1000L to give milliseconds, so 1,000 seconds becomes 1,000,000 ms, and the
        // long literal keeps large values from overflowing int.
        if (type == 222) {
            holder.getNameView().setVisibility(View.VISIBLE);
            holder.getCountView().setVisibility(View.GONE);
            holder.getShareView().setVisibility(View.GONE);
            holder.getNameView().setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.moment_posted_at), TimeFormatter.formatTime(item.getTimestamp() * 1000L)));
        } else {
            holder.getNameView().setVisibility(View.GONE);
            // Outside mode 222 the count view shows the age, drawn selected when gender is 0.
            holder.getCountView().setVisibility(View.VISIBLE);
            holder.getShareView().setVisibility(View.VISIBLE);
            holder.getCountView().setText(item.getAge() + "");
            holder.getCountView().setSelected(item.getGender() == 0);
            holder.getShareView().setText(item.getLabel());
            // Overrides the VISIBLE set above, so an empty or null label hides the share view.
            holder.getShareView().setVisibility(TextUtils.isEmpty(item.getLabel()) ? View.GONE : View.VISIBLE);
        }
        holder.getLikeIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (listener != null) {
                    listener.onItemClick(view, item);
                }
            }
        });

        // Opens the moment detail with play time 0; used for both the content text and the whole
        // row.
        View.OnClickListener playTimeClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                MomentDetailActivity.launchWithPlayTime(context, item, 0);
            }
        };
        // Content is formatted with the extra value 15 and hidden when empty.
        holder.getLikeAnimView().setContent(TextUtils2.formatContent(context, item.getContent(), 15));
        holder.getLikeAnimView().setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
        holder.getLikeAnimView().setContentClickListener(playTimeClick);
        holder.itemView.setOnClickListener(playTimeClick);

        // Opens a private chat with the author, then reports id 895.
        holder.getAvatarView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                PrivateChatActivity.launchChat(context, item.getUid());
                ReportManager.notifyUid(895);
            }
        });

        // With at least one photo the grid uses one column for a single photo and three otherwise,
        // so four photos fill two rows of three and one; no photos hides the grid.
        if (item.getPhotos() != null && item.getPhotos().size() > 0) {
            holder.getPhotoAdapter().setData(item.getPhotos());
            ((GridLayoutManager) holder.getPhotoGridView().getLayoutManager()).setSpanCount(item.getPhotos().size() == 1 ? 1 : 3);
            // The click listener is replaced on each bind, so the position opens the viewer for
            // the item bound now.
            holder.getPhotoAdapter().setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    PhotoViewerActivity2.launch(context, item, position);
                }
            });
            holder.getPhotoGridView().setVisibility(View.VISIBLE);
        } else {
            holder.getPhotoGridView().setVisibility(View.GONE);
        }
        // Non-empty comments show the list and a reply line made of the total count followed by a
        // localized suffix; null or empty hides both.
        List<ItemData.Comment> comments = item.getComments();
        if (comments != null && comments.size() > 0) {
            holder.getCommentList().setVisibility(View.VISIBLE);
            holder.getReplyView().setVisibility(View.VISIBLE);
            holder.getCommentAdapter().setData(comments);
            holder.getReplyView().setText(item.getCommentTotal() + AppRuntime.getStringById(R.string.moment_comment_count));
        } else {
            holder.getCommentList().setVisibility(View.GONE);
            holder.getReplyView().setVisibility(View.GONE);
        }

        // The time view shows the reply count, or stays blank when it is zero or less.
        holder.getTimeView().setText(item.getReplyCount() > 0 ? (item.getReplyCount() + "") : "");

        // The right margin depends on whether a count is shown: 10dp with a count and 13.33dp
        // without; setting the params back makes the layout pick up the change.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.getLikeCountView().getLayoutParams();
        if (item.getLikeCount() > 0) {
            lp.rightMargin = DimenUtils.dp2px(10.0f);
        } else {
            lp.rightMargin = DimenUtils.dp2px(13.33f);
        }
        holder.getLikeCountView().setLayoutParams(lp);

        // Blank text when there are no likes; drawn selected only when like state is 1.
        holder.getLikeCountView().setText(item.getLikeCount() > 0 ? (item.getLikeCount() + "") : "");
        holder.getLikeCountView().setSelected(item.getLikeState() == 1);
        // The animation is loaded again on each bind; when loading completes, the callback jumps
        // to the last frame if liked or the first if not, without animating, and matches the
        // selected flag.
        holder.getLikeButton().setFromAssets("svga/dynamic/hel_moment_like.svga");
        holder.getLikeButton().setLoadCallback(new SvgaPlayerView.LoadCallback() {
            @Override
            public void onComplete() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                holder.getLikeButton().stepToPercentage(item.getLikeState() == 1 ? 1.0 : 0.0, false);
                holder.getLikeButton().setSelected(item.getLikeState() == 1);
            }
        });

        // Flips the item's like state: 1 becomes 0 and anything else becomes 1. Liking plays the
        // animation; unliking jumps back to the first frame. The item's own state is not changed
        // here; only the listener gets the new value.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                int state = item.getLikeState() == 1 ? 0 : 1;
                if (state == 1) {
                    holder.getLikeButton().setSelected(true);
                    holder.getLikeButton().startAnimation();
                } else {
                    holder.getLikeButton().setSelected(false);
                    holder.getLikeButton().stepToPercentage(0.0, false);
                }
                if (listener != null) {
                    listener.onLikeToggled(holder.getLikeCountView(), state, item);
                }
            }
        };

        // Both the count text and the animation respond to the same toggle.
        holder.getLikeCountView().setOnClickListener(click);
        holder.getLikeButton().setOnClickListener(click);

        // The tag list holds at most the item's single like entry and is hidden when there is
        // none.
        List<ItemData.Like> likes = new ArrayList<>();
        ItemData.Like likeFrame = item.getLike();
        if (likeFrame != null) {
            likes.add(likeFrame);
        }
        holder.getTagAdapter().setData(likes);
        holder.getTagList().setVisibility(likes.size() != 0 ? View.VISIBLE : View.GONE);

        // Opens the detail with action 1 and reports 765, then adds the mode's report id: 766 for
        // 111, 767 for 222, 768 for 333, none otherwise.
        holder.getMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                MomentDetailActivity.launchWithAction(context, item, 0, 1);
                ReportManager.notifyUid(765);
                int actionUid;
                switch (type) {
                    case 111:
                        actionUid = 766;
                        break;
                    case 222:
                        actionUid = 767;
                        break;
                    case 333:
                        actionUid = 768;
                        break;
                    default:
                        actionUid = 0;
                }

                if (actionUid != 0) {
                    ReportManager.notifyUid(actionUid);
                }
            }
        });

        // Same mode mapping as the more view, but reports 763 before opening the detail with
        // action 2.
        holder.getTimeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                ReportManager.notifyUid(763);
                MomentDetailActivity.launchWithAction(context, item, 0, 2);
                int actionUid;
                switch (type) {
                    case 111:
                        actionUid = 766;
                        break;
                    case 222:
                        actionUid = 767;
                        break;
                    case 333:
                        actionUid = 768;
                        break;
                    default:
                        actionUid = 0;
                }

                if (actionUid != 0) {
                    ReportManager.notifyUid(actionUid);
                }
            }
        });
    }

    /**
     * Full moment row. It looks up and sets up all of its child views once, and bindItem refills
     * them for each item through the getters.
     */
    public final class ItemViewHolder extends unnamed.ItemViewHolder {

        public final TextView2 nameView;
        public final TextView2 countView;
        public final TextView2 shareView;
        public final SvgaPlayerView followButton;
        public final AvatarImageView titleView;
        public final RecyclerView tagList;
        public final PortraitView headerLayout;
        public final StatusView titleText;
        public final TextView2 avatarView;
        public final RecyclerView photoGrid;
        public final AvatarImageView likeIcon;
        public final LinearLayout bottomLayout;
        public final TextView2 replyView;
        public final TextView2 likeCountView;
        public final TextView2 timeView;
        public final SvgaPlayerView likeButton;
        public final LinearLayout footerLayout;
        public final ContentTextView likeAnimView;
        public final RecyclerView commentList;
        public final PhotoAdapter photoAdapter;
        public final AvatarImageView moreView;
        public final LikeAdapter tagAdapter;
        public final CommentAdapter commentAdapter;

        /**
         * Set on each bind; null until the first bind, and the tap listener ignores taps until
         * then.
         */
        public ItemData item;

        public void setItem(ItemData item) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            this.item = item;
        }

        /**
         * Uses the adapter's inherited context, so the holder must be made by this adapter
         * instance.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            // Taps inside the tag list and photo grid also go through this listener and open the
            // currently bound item's detail.
            final ItemTapListener space = new ItemTapListener() {
                @Override
                public void onTap() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (item != null) {
                        MomentDetailActivity.launchWithPlayTime(MomentListAdapter.this.context, item, 0);
                    }
                }
            };

            nameView = (TextView2) itemView.findViewById(R.id.aqo);
            avatarView = (TextView2) itemView.findViewById(R.id.ags);
            followButton = (SvgaPlayerView) MathUtils.findWithText(R.string.moment_chat, avatarView, itemView, R.id.v0);
            titleView = (AvatarImageView) itemView.findViewById(R.id.aq0);
            tagList = (RecyclerView) itemView.findViewById(R.id.aa_);
            // Removing before adding keeps this listener registered only once on the list.
            tagList.removeOnItemTouchListener(space);
            tagList.addOnItemTouchListener(space);
            headerLayout = (PortraitView) itemView.findViewById(R.id.n4);

            // The tag list gets a safe linear layout manager from the adapter's context; its
            // adapter is kept as a field so bindItem can set the single like entry.
            tagList.setLayoutManager(new SafeLinearLayoutManager(MomentListAdapter.this.context, false));
            tagAdapter = new LikeAdapter();
            tagList.setAdapter(tagAdapter);

            titleText = (StatusView) itemView.findViewById(R.id.a49);
            // Name text is opaque dark gray, 15dp, and at most 150dp wide.
            titleText.getTextView().setTextColor(Color.parseColor("#FF333333"));
            titleText.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            titleText.getTextView().setMaxWidth(DimenUtils.dp2px(150.0F));

            countView = (TextView2) itemView.findViewById(R.id.al3);
            shareView = (TextView2) itemView.findViewById(R.id.aug);
            photoGrid = (RecyclerView) itemView.findViewById(R.id.aae);
            photoGrid.removeOnItemTouchListener(space);
            photoGrid.addOnItemTouchListener(space);
            // Nested scrolling is turned off so the grid does not scroll inside the outer list.
            photoGrid.setNestedScrollingEnabled(false);
            // Starts at three columns; bindItem resets the span count for each item and casts the
            // manager back to GridLayoutManager, so this type must stay.
            photoGrid.setLayoutManager(new GridLayoutManager(MomentListAdapter.this.context, 3));
            photoAdapter = new PhotoAdapter();
            photoGrid.setAdapter(photoAdapter);
            photoGrid.addItemDecoration(new SpacingDecoration());

            likeIcon = (AvatarImageView) itemView.findViewById(R.id.vn);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.a_6);

            likeAnimView = (ContentTextView) itemView.findViewById(R.id.mb);
            likeAnimView.setLineSpacing(4.16F);

            LinearLayout l = (LinearLayout) itemView.findViewById(R.id.a00);
            commentList = (RecyclerView) itemView.findViewById(R.id.aa9);
            moreView = (AvatarImageView) itemView.findViewById(R.id.tw);
            // Horizontal and reversed, so position 0 sits at the right end.
            commentList.setLayoutManager(new LinearLayoutManager(MomentListAdapter.this.context, RecyclerView.HORIZONTAL, true));
            commentAdapter = new CommentAdapter();
            commentList.setAdapter(commentAdapter);
            // Items after the first overlap their neighbour
            commentList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // Position 0 keeps its normal offset; every later one gets a negative right
                    // offset of 7dp.
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.right = -DimenUtils.dp2px(7.0F);
                    }
                }
            });
            replyView = (TextView2) itemView.findViewById(R.id.am4);
            timeView = (TextView2) itemView.findViewById(R.id.ams);

            // Plays once and keeps its last frame after stopping or detaching, so a liked button
            // stays filled.
            likeButton = (SvgaPlayerView) itemView.findViewById(R.id.ae4);
            likeButton.setLoops(1);
            likeButton.setClearsAfterStop(false);
            likeButton.setClearsAfterDetached(false);
            likeButton.setCallback(new AnimCallback() {
                @Override
                public void onRepeat() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                }

                @Override
                public void onPause() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                }

                @Override
                public void onStep(int i, double p) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                }

                // When the animation ends, the button snaps to its end or start frame depending on
                // the selected flag, so an unlike during playback still ends blank.
                @Override
                public void onFinished() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (likeButton.isSelected()) {
                        likeButton.stepToPercentage(1.0, false);
                    } else {
                        likeButton.stepToPercentage(0.0, false);
                    }
                }
            });
            likeCountView = (TextView2) itemView.findViewById(R.id.amt);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.zz);
        }

        public TextView2 getNameView() {
            return nameView;
        }

        public TextView2 getCountView() {
            return countView;
        }

        public TextView2 getShareView() {
            return shareView;
        }

        public PortraitView getHeaderLayout() {
            return headerLayout;
        }

        public SvgaPlayerView getFollowButton() {
            return followButton;
        }

        public AvatarImageView getTitleView() {
            return titleView;
        }

        public StatusView getTitleText() {
            return titleText;
        }

        public RecyclerView getCommentList() {
            return commentList;
        }

        public TextView2 getAvatarView() {
            return avatarView;
        }

        public LikeAdapter getTagAdapter() {
            return tagAdapter;
        }

        public AvatarImageView getLikeIcon() {
            return likeIcon;
        }

        public LinearLayout getBottomLayout() {
            return bottomLayout;
        }

        public ContentTextView getLikeAnimView() {
            return likeAnimView;
        }

        public CommentAdapter getCommentAdapter() {
            return commentAdapter;
        }

        public RecyclerView getPhotoGridView() {
            return photoGrid;
        }

        public PhotoAdapter getPhotoAdapter() {
            return photoAdapter;
        }

        public AvatarImageView getMoreView() {
            return moreView;
        }

        public TextView2 getReplyView() {
            return replyView;
        }

        public TextView2 getTimeView() {
            return timeView;
        }

        public LinearLayout getFooterLayout() {
            return footerLayout;
        }

        public TextView2 getLikeCountView() {
            return likeCountView;
        }

        public SvgaPlayerView getLikeButton() {
            return likeButton;
        }

        public RecyclerView getTagList() {
            return tagList;
        }

        public ItemData getItem() {
            return item;
        }
    }

    /**
     * Row with an empty view and nothing to bind.
     */
    public final class PlaceholderHolder extends unnamed.ItemViewHolder {

        public PlaceholderHolder(View view) {
            super(view);
        }
    }

    /**
     * Spacing for the photo grid only.
     */
    public final class SpacingDecoration extends RecyclerView.ItemDecoration {

        private SpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            int position = parent.getChildAdapterPosition(view);
            outRect.left = DimenUtils.dp2px(3.0F);
            outRect.right = DimenUtils.dp2px(3.0F);
            if (position > 2) {
                outRect.top = DimenUtils.dp2px(6.0F);
            }
        }
    }

    /**
     * Row for type-100 items. Only svgaLike and container are kept as fields; the other views are
     * looked up into locals here, and the holder is never bound per item.
     */
    public final class LikeButtonHolder extends unnamed.ItemViewHolder {

        public final SvgaPlayerView svgaLike;
        public final View container;

        public LikeButtonHolder(View view) {
            super(view);

            PortraitView headerLayout = (PortraitView) view.findViewById(R.id.n4);
            AvatarImageView titleView = (AvatarImageView) view.findViewById(R.id.aq0);
            SvgaPlayerView followButton = (SvgaPlayerView) view.findViewById(R.id.v0);
            LinearLayout bottomLayout = (LinearLayout) view.findViewById(R.id.a_6);
            StatusView titleText = (StatusView) view.findViewById(R.id.a49);
            TextView2 nameView = (TextView2) view.findViewById(R.id.aul);
            TextView2 shareView = (TextView2) view.findViewById(R.id.aug);
            AvatarImageView likeIcon = (AvatarImageView) view.findViewById(R.id.vn);
            LinearLayout footerLayout = (LinearLayout) view.findViewById(R.id.zz);
            svgaLike = (SvgaPlayerView) view.findViewById(R.id.ae4);
            // Same play-once setup as the full row's like button, with the same snap to the end or
            // start frame by selected state when playback finishes.
            svgaLike.setLoops(1);
            svgaLike.setClearsAfterStop(false);
            svgaLike.setClearsAfterDetached(false);
            svgaLike.setCallback(new AnimCallback() {
                @Override
                public void onRepeat() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                }

                @Override
                public void onPause() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                }

                @Override
                public void onStep(int i, double p) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                }

                @Override
                public void onFinished() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (svgaLike.isSelected()) {
                        svgaLike.stepToPercentage(1.0, false);
                    } else {
                        svgaLike.stepToPercentage(0.0, false);
                    }
                }
            });
            TextView2 likeCountView = (TextView2) view.findViewById(R.id.amt);
            TextView2 timeView = (TextView2) view.findViewById(R.id.ams);

            container = view.findViewById(R.id.eu);
            RelativeLayout titleLayout9 = (RelativeLayout) view.findViewById(R.id.a9f);
            // Background comes from DecryptedDrawables for the drawable resource, using the
            // adapter's context.
            titleLayout9.setBackground(DecryptedDrawables.getDrawable(MomentListAdapter.this.context, R.drawable.g3));

            ConstraintLayout inviteLuckyLetterLayout = (ConstraintLayout) view.findViewById(R.id.h7);
            AvatarView letterA = (AvatarView) MathUtils.findWithText(R.string.m0, (TextView2) view.findViewById(R.id.at_), view, R.id.a8g);
            TextView2 luckyNum = (TextView2) view.findViewById(R.id.apr);
            TextView2 publicityLum = (TextView2) view.findViewById(R.id.amp);
            TextView2 surplusNumMsg = (TextView2) view.findViewById(R.id.ast);
            TextView2 notInRoom = (TextView2) view.findViewById(R.id.amf);
            TextView2 tipsMsg = (TextView2) view.findViewById(R.id.aon);
            LetterAnimView luckyLettersNameAni = (LetterAnimView) view.findViewById(R.id.a8u);
            LetterAnimView luckyLettersRecordAni = (LetterAnimView) view.findViewById(R.id.a8v);
            LetterAnimView continueLuckyLettersNum = (LetterAnimView) view.findViewById(R.id.a8w);
            TextView2 surplusTitle = (TextView2) view.findViewById(R.id.aum);

            // The tip text is set once here and is not updated later, since this holder is not
            // bound per item.
            tipsMsg.setText(AppRuntime.getStringById(R.string.moment_lucky_letter));
        }
    }
}
