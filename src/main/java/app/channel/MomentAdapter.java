/*
 * Shows a feed of SongRoomInfo entries as one of five card kinds: moment cards, recommendation
 * strips, empty spacers, a topic header and activity cards. getItemType gives each item a numeric
 * view type, createItemViewHolder builds the matching holder, and bindItem fills it, so the
 * numbers used in those three methods must stay in step. Click handlers are built anew on every
 * bind and capture the bound item, so a recycled row always acts on its current data. Activity
 * cards parse their ids from the item's JSON description and request activity info over HTTP when
 * the item has none yet. Most steps also rewrite the shared static ReadTracker.readCount with
 * ~(value / 13); nothing this adapter displays depends on that value.
 */
package app.channel;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.gift.rank.UserProfileActivity;
import app.radio.RadioRoomPresenter;
import app.ui.SweetheartActivity;
import app.widget3.SvgaPlayerView;
import app.widget4.CircleBorderImageView;
import app.widget4.LoadingView;
import app.widget4.ProfileLayout;
import app.widget4.RoundImageView;
import app.widget4.SafeLinearLayoutManager;
import app.widget4.TitleLabel;

import com.ysl.talk.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Analytics;
import unnamed.ApiParams;
import unnamed.AnimationCallback;
import unnamed.CacheManager;
import unnamed.ChatRoom;
import unnamed.Dimens;
import unnamed.EventBuilder;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ItemViewHolder;
import unnamed.JumpUtils;
import unnamed.OutsideTouchListener;
import unnamed.RoomListAdapter2;
import unnamed.RecyclerAdapter;
import unnamed.ResultKt;
import unnamed.ShareItem;
import unnamed.SmileParser;
import unnamed.SongRoomInfo;
import unnamed.TagAdapter;
import unnamed.TimeFormatter;
import unnamed.UrlConfig;
import unnamed.TopicLabelAdapter;
import unnamed.ViewFinder;

/**
 * 动态列表 Adapter
 */
public final class MomentAdapter extends RecyclerAdapter {

    /**
     * Feed mode given by the caller. Kind 222 makes moment cards show relative post time instead
     * of age and zone, and the activity card's comment handler branches on 111, 222 and 333.
     */
    public final int kind;
    /**
     * Receiver for item clicks. The activity card's action button checks it for null before
     * calling it, so it may be null.
     */
    public final ItemListener listener;
    /**
     * Circular image options, mirrored for right-to-left locales. In this class only the header
     * card's image uses them.
     */
    public final ImageOptions config;

    /**
     * The options are built once here, so every header card reuses the same instance instead of
     * building options on each bind.
     */
    public MomentAdapter(ItemListener listener, int kind) {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setRtl(StringUtils.isRtl());
        builder.circle();
        this.config = builder.build();
        this.listener = listener;
        this.kind = kind;
    }

    /** 获取内部 ItemListener */
    public static ItemListener getListener(MomentAdapter adapter) {
        // Static accessor used by the anonymous click handlers in bindMoment. It returns the field
        // unchanged, which may be null.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return adapter.listener;
    }

    /**
     * Maps view types to holders: 1 is a recommendation strip, 2 a bare View with no layout, 3 the
     * header, 4 an activity card, and any other value a moment card. These numbers must match the
     * ones getItemType returns.
     */
    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (viewType == 1) {
            View view = LayoutInflater.from(this.context)
                    .inflate(R.layout.kj, parent, false);
            return new RecommendHolder(view);
        }
        if (viewType == 2) {
            // The spacer is an empty View sized by the parent's defaults, and bindItem binds
            // nothing to it.
            return new SpacerHolder(new View(parent.getContext()));
        }
        if (viewType == 3) {
            // Header image and texts never change, so they are set once at creation; bindItem only
            // attaches the header's click handler.
            HeaderHolder holder = new HeaderHolder(parent);
            ImageLoader.getInstance().loadWithOptions(
                    R.drawable.i4, holder.findView(R.id.jh), config);
            holder.setTextById(R.id.as8, R.string.a9w);
            holder.setTextById(R.id.as_, R.string.a0f);
            return holder;
        }
        if (viewType == 4) {
            View view = LayoutInflater.from(this.context)
                    .inflate(R.layout.ie, parent, false);
            return new ActivityHolder(view);
        }
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.id, parent, false);
        return new MomentHolder(view);
    }

    /**
     * Chooses the branch by holder class, not by view type. Every item is cast to SongRoomInfo, so
     * the list must hold only that type. Branches reset each visibility they may change, because
     * holders are reused across items.
     */
    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        SongRoomInfo item = (SongRoomInfo) data;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        if (itemHolder instanceof MomentHolder) {
            MomentHolder momentHolder = (MomentHolder) itemHolder;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Stored on the holder so its outside-touch handler opens the item bound now, not the
            // one bound when the holder was created.
            momentHolder.moment = item;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            momentHolder.avatar.loadAvatar(item.getAvatar());
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            momentHolder.avatar.showText(item.getAvatarFrame());
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Both status icons are hidden first so a reused holder does not keep the previous
            // item's icon. The code below shows at most one of them.
            momentHolder.voiceIcon.setVisibility(View.GONE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            momentHolder.giftIcon.setVisibility(View.GONE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Compares the author with the signed-in user's uid. The like area is hidden on the
            // user's own moments.
            boolean isSelf = item.getUid() == RcApplication.getInstance().getUid();
            momentHolder.likeBox.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            // Being in a room wins over the online flag. For example, inRoom 42 shows only the
            // voice icon even when online[0] is 0. With inRoom 0 and online {0}, the gift icon
            // shows. A null or empty online array leaves both icons hidden.
            if (item.getInRoom() != 0) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                momentHolder.voiceIcon.setVisibility(View.VISIBLE);
            } else if (item.getOnline() != null && item.getOnline().length > 0) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                momentHolder.giftIcon.setVisibility(item.getOnline()[0] == 0 ? View.VISIBLE : View.GONE);
            }

            // 用户头像和昵称的点击事件
            AvatarClickListener avatarClickListener = new AvatarClickListener(this, item);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            momentHolder.infoBox.setOnClickListener(avatarClickListener);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            momentHolder.avatar.setOnClickListener(avatarClickListener);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            momentHolder.nameView.setTitle(item.getNick());
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            momentHolder.nameView.setNobleLevel(item.nobleLevel);

            // Only kind 222 shows relative time. Every other kind shows age and zone, so the two
            // groups of views are toggled in opposite directions in the two branches.
            if (this.kind == 222) {
                // 显示相对时间
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                momentHolder.timeText.setVisibility(View.VISIBLE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                momentHolder.dateText.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                momentHolder.distanceText.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // userAddTime is in seconds. It is multiplied by the long literal 1000L, so the
                // millisecond value is computed in long arithmetic and cannot overflow an int
                // before TimeFormatter formats it into the localised template.
                momentHolder.timeText.setText(StringUtils.formatSafe(
                        RcApplication.getStringRes(R.string.a_m),
                        TimeFormatter.formatSmartTime(item.getUserAddTime() * 1000L)));
            } else {
                // 显示年龄和距离
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                momentHolder.timeText.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                momentHolder.dateText.setVisibility(View.VISIBLE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                momentHolder.distanceText.setVisibility(View.VISIBLE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                momentHolder.dateText.setText(item.getAge() + "");
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // dateText is selected exactly when sex is 0, so any selector-based drawable or
                // colour on it follows that flag.
                momentHolder.dateText.setSelected(item.getSex() == 0);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                momentHolder.distanceText.setText(item.getZone());
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The zone is set first, then hidden when it is null or empty. This overrides the
                // VISIBLE set a few lines above.
                momentHolder.distanceText.setVisibility(
                        TextUtils.isEmpty(item.getZone()) ? View.GONE : View.VISIBLE);
            }

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ActionClickListener actionClickListener = new ActionClickListener(this, item);
            momentHolder.cover.setOnClickListener(actionClickListener);

            // 内容区域点击
            ShowDetailClickListener showDetailClickListener = new ShowDetailClickListener(this, item);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Emoticon tags in the description are turned into a styled CharSequence before it is
            // handed to the content view.
            CharSequence spannableString = SmileParser.replaceSmileTags(15, this.context, item.getDesc());
            momentHolder.contentView.setContent(spannableString);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // A null or empty description hides the content view, but its click handler is still
            // assigned below.
            momentHolder.contentView.setVisibility(
                    TextUtils.isEmpty(item.getDesc()) ? View.GONE : View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The same detail handler serves taps on the text and on the whole row, so both open
            // the same detail.
            momentHolder.contentView.contentClickListener = showDetailClickListener;
            momentHolder.itemView.setOnClickListener(showDetailClickListener);

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ShareClickListener shareClickListener = new ShareClickListener(this, item);
            momentHolder.nameText.setOnClickListener(shareClickListener);

            // A null or empty photo list hides the grid. Otherwise one photo gets a single
            // full-width column and two or more get three columns; for example, 4 photos lay out
            // as a row of 3 and a row of 1.
            if (item.getPhotos() == null || item.getPhotos().size() <= 0) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                momentHolder.gridList.setVisibility(View.GONE);
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                momentHolder.gridAdapter.setData(item.getPhotos());
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ((GridLayoutManager) momentHolder.gridList.getLayoutManager())
                        .setSpanCount(item.getPhotos().size() == 1 ? 1 : 3);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ItemSelectListener selectListener = new ItemSelectListener(this, item);
                momentHolder.gridAdapter.setOnItemSelectListener(selectListener);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                momentHolder.gridList.setVisibility(View.VISIBLE);
            }

            // Top3 礼物列表
            List giftList = item.getGiftTop3();
            RecyclerView tagListView = momentHolder.tagList;
            TextView tagLabel = momentHolder.tagCount;
            // The gift row and its label are shown or hidden together. The label is the charm
            // value followed by a localised suffix; for example, charm 120 gives "120" plus that
            // string.
            if (giftList == null || giftList.size() <= 0) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                tagListView.setVisibility(View.GONE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                tagLabel.setVisibility(View.GONE);
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                tagListView.setVisibility(View.VISIBLE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                tagLabel.setVisibility(View.VISIBLE);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                momentHolder.tagAdapter.setData(giftList);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                tagLabel.setText(item.getCharm() + RcApplication.getStringRes(R.string.ix));
            }

            // 评论数量
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // A comment count of zero or less shows empty text rather than "0".
            String commentCountStr = "";
            if (item.getComments() > 0) {
                commentCountStr = item.getComments() + "";
            }
            TextView commentView = momentHolder.commentCount;
            commentView.setText(commentCountStr);

            // 根据点赞数调整右边距
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) MomentHolder.getLikeCount(momentHolder).getLayoutParams();
            // The like count's right margin is 10dp when a number is shown and 13.33dp when the
            // text is empty. The params are set back on the view so the new margin takes effect.
            if (item.getLikes() > 0) {
                lp.rightMargin = Dimens.dp(10.0f);
            } else {
                lp.rightMargin = Dimens.dp(13.33f);
            }
            MomentHolder.getLikeCount(momentHolder).setLayoutParams(lp);

            // 点赞数显示
            String likeCountStr = "";
            if (item.getLikes() > 0) {
                likeCountStr = item.getLikes() + "";
            }
            MomentHolder.getLikeCount(momentHolder).setText(likeCountStr);
            // The like count is selected exactly when likeFlag is 1.
            MomentHolder.getLikeCount(momentHolder).setSelected(item.getLikeFlag() == 1);

            // 点赞动画
            MomentHolder.getLikeAnim(momentHolder).loadFromAssets("svga/dynamic/hel_moment_like.svga");
            MomentHolder.getLikeAnim(momentHolder).setLoadCallback(
                    new SvgaCompleteHolderListener(item, momentHolder));

            // One handler instance serves both the count text and the animation, so a tap on
            // either runs the same code with the same item and holder.
            ToggleHolderClickListener toogleListener =
                    new ToggleHolderClickListener(item, momentHolder, this);
            MomentHolder.getLikeCount(momentHolder).setOnClickListener(toogleListener);
            MomentHolder.getLikeAnim(momentHolder).setOnClickListener(toogleListener);

            // 话题信息
            ArrayList tpInfos = new ArrayList();
            // At most one topic is shown: the list holds the item's single TopicInfo or nothing,
            // and the row is hidden when it is empty.
            SongRoomInfo.TopicInfo topicInfo = item.getTpInfo();
            if (topicInfo != null) {
                tpInfos.add(topicInfo);
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            momentHolder.photoAdapter.setData(tpInfos);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            momentHolder.photoList.setVisibility(tpInfos.size() != 0 ? View.VISIBLE : View.GONE);

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            MoreClickListener moreClickListener = new MoreClickListener(this, item);
            momentHolder.mark.setOnClickListener(moreClickListener);

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ControllerClickListener controllerClickListener = new ControllerClickListener(this, item);
            commentView.setOnClickListener(controllerClickListener);

        } else if (itemHolder instanceof RecommendHolder) {
            RecommendHolder recommendHolder = (RecommendHolder) itemHolder;
            int state = RecommendHolder.DEFAULT_STATE;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Only the nested list's data is rebound. The title and the view-all handler are set
            // once in the holder's constructor.
            recommendHolder.recommendAdapter.setData(item.getList());

        } else if (itemHolder instanceof SpacerHolder) {
            // video user holder 不需要额外处理

        } else if (itemHolder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) itemHolder;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The header click handler is replaced on each bind because TopicOpenListener captures
            // the item.
            headerHolder.itemView.setOnClickListener(new TopicOpenListener(item));

        } else if (itemHolder instanceof ActivityHolder) {
            ActivityHolder activityHolder = (ActivityHolder) itemHolder;
            // Both ids come from the description JSON. optInt yields 0 when a key is missing. A
            // description that is not valid JSON throws, the exception is caught below, and the
            // card keeps whatever it showed before.
            try {
                JSONObject descJson = new JSONObject(item.getDesc());
                int actId = descJson.optInt("actId");
                int rid = new JSONObject(item.getDesc()).optInt("rid");
                // The ids are written back onto the item, so later code reading item.roomId or
                // item.actId sees the parsed values.
                item.roomId = rid;
                item.actId = actId;
                // The card is rebound when the holder's actId or moment changes.
                if (activityHolder.actId != actId || activityHolder.moment != item) {
                    activityHolder.actId = actId;
                    activityHolder.rid = rid;
                    activityHolder.moment = item;
                    // bindMoment reads holder.moment, which is why the holder fields are set
                    // before it runs. bindActivity is called only when actInfo is already present.
                    bindMoment(activityHolder);
                    if (activityHolder.moment.actInfo != null) {
                        bindActivity(activityHolder);
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // With no activity info on the item, the info is requested by actId.
                        // Filling the card after the reply is left to ActInfoCallback, which
                        // receives this holder and this adapter.
                        HashMap<String, Object> params =
                                ApiParams.buildActionParams("Action/RoomAct.getActInfoById");
                        params.put("actId", activityHolder.actId);
                        HttpClient.post(params, new ActInfoCallback(activityHolder, this));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks run in priority order: type 100 first, then the recommendation flag, then the
     * video-user flag, then the header flag. For example, an item with type 100 and
     * voiceSweetheart 1 gets type 4. Anything else takes the base adapter's type, and
     * createItemViewHolder turns any value other than 1 to 4 into a moment card.
     */
    @Override
    public final int getItemType(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SongRoomInfo item = (SongRoomInfo) getItem(position);
        if (item.getType() == 100) {
            return 4; // 活动卡片
        }
        if (item.getVoiceSweetheart() == 1) {
            return 1; // 推荐卡片
        }
        if (item.isVideoUser()) {
            return 2; // 视频用户占位
        }
        if (item.clientType == 1) {
            return 3; // 头部
        }
        return super.getItemType(position);
    }

    /** 绑定活动卡片的活动信息 */
    public final void bindActivity(ActivityHolder holder) {
        // holder.moment.actInfo must be non-null, because its getters are called without checks.
        // rid is copied into a local, so the footer handler uses the room id from this bind.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ShareItem actInfo = holder.moment.actInfo;
        int rid = holder.rid;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImageLoader.getInstance().loadInto(actInfo.getImageUrl(), holder.section);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.titleText.setText(actInfo.getTitle());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Start and end dates are joined with " - " exactly as actInfo returns them, with no
        // reformatting.
        holder.subtitle.setText(actInfo.getStartDate() + " - " + actInfo.getEndDate());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.infoText.setText(actInfo.getInfo());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.rewardText.setText(actInfo.getReward());

        // 按参与人数显示最多 3 个头像
        if (actInfo.getJoinCount() >= 1 && actInfo.getImages() != null
                && actInfo.getImages().size() > 0) {
            // Each avatar needs both enough participants and enough images. For example, joinCount
            // 5 with 2 images shows image1 and image2 and hides image3, and joinCount 1 with 3
            // images shows only image1.
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder.image1.setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ImageLoader.getInstance().loadInto(
                    actInfo.getImages().get(0).getUrl(), holder.image1);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder.image1.setVisibility(View.GONE);
        }
        if (actInfo.getJoinCount() >= 2 && actInfo.getImages() != null
                && actInfo.getImages().size() > 1) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder.image2.setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ImageLoader.getInstance().loadInto(
                    actInfo.getImages().get(1).getUrl(), holder.image2);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder.image2.setVisibility(View.GONE);
        }
        if (actInfo.getJoinCount() >= 3 && actInfo.getImages() != null
                && actInfo.getImages().size() > 2) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder.image3.setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ImageLoader.getInstance().loadInto(
                    actInfo.getImages().get(2).getUrl(), holder.image3);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder.image3.setVisibility(View.GONE);
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.countText.setText(
                StringUtils.formatSafe(RcApplication.getStringRes(R.string.a8m), actInfo.getJoinCount()));

        // 未关闭且状态为 0 或 1 时显示按钮
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // For example, status 1 on an open activity shows the footer, while status 2, or any
        // status on a closed activity, hides it. The click handler below is attached either way.
        boolean showFooter = !actInfo.isClosed()
                && (actInfo.getStatus() == 0 || actInfo.getStatus() == 1);
        holder.footer.setVisibility(showFooter ? View.VISIBLE : View.GONE);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Each tap logs a subscribe event tagged with the activity type and flushes it,
                // runs the login check against the top activity, then sends the subscription GET
                // to UrlConfig.indexUrl.
                Analytics.AnalyticsEvent evt =
                        EventBuilder.build("app_subscribe_activity", "position", "分享动态");
                evt.put("type", String.valueOf(actInfo.getType()));
                evt.send();
                Analytics.flush();
                CacheManager.checkLogin(JumpUtils.getTopActivity());

                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The activity id is turned into a string before ResultKt.buildMap pairs it with
                // the room id captured at bind time.
                String actId = actInfo.id + "";
                HashMap<String, Object> params = ResultKt.buildMap(rid, actId);
                // SubscribeCallback receives this adapter and the tapped footer view.
                HttpClient.get(UrlConfig.indexUrl, params, new SubscribeCallback(MomentAdapter.this, v));
            }
        });
    }

    /** 绑定活动卡片的动态数据 */
    public final void bindMoment(ActivityHolder holder) {
        // Fills the user part of an activity card from holder.moment, which bindItem sets first.
        // Every handler here captures that moment, so it keeps acting on this bind's item until
        // the next bind replaces the handlers.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SongRoomInfo moment = holder.moment;
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                UserProfileActivity.launchWithPlayTime(
                        MomentAdapter.this.context, moment, 0);
            }
        };
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.container.setOnClickListener(clickListener);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View divider = holder.divider;
        divider.setVisibility(View.VISIBLE);
        // The divider is hidden when the next list item is a recommendation strip, and INVISIBLE
        // keeps its space. indexOf returns -1 for a moment not in the list, which makes nextIndex
        // 0, so the first item is checked instead.
        int nextIndex = getItems().indexOf(moment) + 1;
        if (getItems().size() > nextIndex
                && ((SongRoomInfo) getItems().get(nextIndex)).getVoiceSweetheart() == 1) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            divider.setVisibility(View.INVISIBLE);
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.avatar.loadAvatar(moment.getAvatar());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.avatar.showText(moment.getAvatarFrame());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Same rule as moment cards: a non-zero inRoom shows the badge, otherwise online[0] == 0
        // shows the flag. Both are hidden first because holders are reused.
        holder.badgeView.setVisibility(View.GONE);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.flagIcon.setVisibility(View.GONE);
        if (moment.getInRoom() != 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder.badgeView.setVisibility(View.VISIBLE);
        } else if (moment.getOnline() != null && moment.getOnline().length > 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder.flagIcon.setVisibility(moment.getOnline()[0] == 0 ? View.VISIBLE : View.GONE);
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // selfHint is hidden on the signed-in user's own moments.
        boolean isSelf = moment.getUid() == RcApplication.getInstance().getUid();
        holder.selfHint.setVisibility(isSelf ? View.GONE : View.VISIBLE);

        View.OnClickListener avatarListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // For a user in a room, a ChatRoom is built with the room id as text and handed to
                // RadioRoomPresenter with the user's uid, and a room-entrance event is logged and
                // flushed. Otherwise the user's visitor profile opens.
                if (moment != null && moment.getInRoom() != 0) {
                    ChatRoom room = new ChatRoom();
                    room.setRoomId(moment.getInRoom() + "");
                    RadioRoomPresenter.getInstance().attach(moment.getUid(), room);
                    Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_room_entrance");
                    event.put("room_entrance", "在房用户头像");
                    event.put("room_order", "");
                    event.send();
                    Analytics.flush();
                } else if (moment != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    app.visitor.UserProfileActivity.startProfile(
                            MomentAdapter.this.context, moment.getUid());
                }
            }
        };
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.avatarBox.setOnClickListener(avatarListener);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.avatar.setOnClickListener(avatarListener);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.nameView.setTitle(moment.getNick());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.nameView.setNobleLevel(moment.nobleLevel);

        // 性别 / 年龄
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.genderText.setText(moment.getAge() + "");
        // Sex 0 and any other value pick different start icons and backgrounds. The
        // relative-bounds setter places the icon at the start side, so it also stays at the start
        // in RTL layouts.
        if (moment.getSex() == 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder.genderText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    this.context.getResources().getDrawable(R.drawable.n0), null, null, null);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder.genderText.setBackgroundResource(R.drawable.ada);
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder.genderText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    this.context.getResources().getDrawable(R.drawable.n1), null, null, null);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            holder.genderText.setBackgroundResource(R.drawable.ad_);
        }

        // 距离
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.contentText.setText(moment.getZone());
        // The zone line is hidden when the zone is null or empty.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.contentText.setVisibility(
                TextUtils.isEmpty(moment.getZone()) ? View.GONE : View.VISIBLE);

        // 操作按钮点击
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View.OnClickListener actionListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The listener is read at click time, not at bind time, so a null listener makes
                // the tap do nothing.
                if (getListener(MomentAdapter.this) != null) {
                    getListener(MomentAdapter.this).onMomentClicked(v, moment);
                }
            }
        };
        holder.actionButton.setOnClickListener(actionListener);

        // 评论数
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Comment and like counts follow the same rules as moment cards: empty text at zero or
        // below, and a 10dp or 13.33dp right margin depending on whether a like count is shown.
        String commentStr = "";
        if (moment.getComments() > 0) {
            commentStr = moment.getComments() + "";
        }
        TextView commentView = holder.commentCount;
        commentView.setText(commentStr);

        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) ActivityHolder.getLikeCount(holder).getLayoutParams();
        if (moment.getLikes() > 0) {
            lp.rightMargin = Dimens.dp(10.0f);
        } else {
            lp.rightMargin = Dimens.dp(13.33f);
        }
        ActivityHolder.getLikeCount(holder).setLayoutParams(lp);

        String likeStr = "";
        if (moment.getLikes() > 0) {
            likeStr = moment.getLikes() + "";
        }
        ActivityHolder.getLikeCount(holder).setText(likeStr);
        ActivityHolder.getLikeCount(holder).setSelected(moment.getLikeFlag() == 1);

        // 点赞动画
        ActivityHolder.getLikeAnim(holder).loadFromAssets("svga/dynamic/hel_moment_like.svga");
        // The animation and like wiring mirror the moment card, but use the listener classes that
        // take an ActivityHolder.
        ActivityHolder.getLikeAnim(holder).setLoadCallback(new SvgaCompleteListener(moment, holder));

        ToggleClickListener toggleListener = new ToggleClickListener(moment, holder, this);
        ActivityHolder.getLikeCount(holder).setOnClickListener(toggleListener);
        ActivityHolder.getLikeAnim(holder).setOnClickListener(toggleListener);

        // 评论按钮点击 → 跳转动态详情
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View.OnClickListener detailListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReportManager.noop();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Opens the moment with the extra arguments 0 and 2. The container handler instead
                // goes through launchWithPlayTime with 0.
                UserProfileActivity.launchWithAction(
                        MomentAdapter.this.context, moment, 0, 2);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int kind = MomentAdapter.this.kind;
                if (kind == 111) {
                    ReportManager.noop();
                } else if (kind == 222) {
                    ReportManager.noop();
                } else if (kind == 333) {
                    ReportManager.noop();
                }
            }
        };
        commentView.setOnClickListener(detailListener);
    }

    /**
     * Casts before passing the holder to the base adapter. Every holder this adapter creates
     * extends ItemViewHolder, so the cast holds for them.
     */
    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewDetachedFromWindow(itemHolder);
    }

    /** 活动卡片 Holder */
    public final class ActivityHolder extends ItemViewHolder {
        /**
         * actId and moment are the key bindItem compares to decide whether to rebind. rid is the
         * room id from the description, sent with the footer's subscribe request.
         */
        public int actId;
        public int rid;
        public SongRoomInfo moment;
        public final ProfileLayout avatar;
        public final ImageView flagIcon;
        public final SvgaPlayerView badgeView;
        public final LinearLayout avatarBox;
        public final TitleLabel nameView;
        public final TextView genderText;
        public final TextView contentText;
        public final ImageView actionButton;
        public final LinearLayout selfHint;
        public final SvgaPlayerView likeAnim;
        public final TextView likeCount;
        public final TextView commentCount;
        public final View divider;
        public final RelativeLayout container;
        public final RoundImageView section;
        public final TextView titleText;
        public final TextView subtitle;
        public final TextView infoText;
        public final TextView rewardText;
        public final CircleBorderImageView image1;
        public final CircleBorderImageView image2;
        public final CircleBorderImageView image3;
        public final TextView countText;
        public final TextView footer;

        public ActivityHolder(View view) {
            super(view);
            // 顶部用户信息
            this.avatar = (ProfileLayout) view.findViewById(R.id.p6);
            this.flagIcon = (ImageView) view.findViewById(R.id.azn);
            this.badgeView = (SvgaPlayerView) view.findViewById(R.id.x9);
            this.avatarBox = (LinearLayout) view.findViewById(R.id.adq);
            this.nameView = (TitleLabel) view.findViewById(R.id.a7p);
            this.genderText = (TextView) view.findViewById(R.id.b5k);
            this.contentText = (TextView) view.findViewById(R.id.b59);
            this.actionButton = (ImageView) view.findViewById(R.id.xk);
            this.selfHint = (LinearLayout) view.findViewById(R.id.a2v);
            this.likeAnim = (SvgaPlayerView) view.findViewById(R.id.aju);
            // One loop, no autoplay, and the final frame stays after stopping, so the view can
            // rest on a chosen frame between taps.
            this.likeAnim.loops = 1;
            this.likeAnim.setAutoPlay(false);
            this.likeAnim.clearsAfterStop = false;
            // Start and stop events of the like animation go to ToggleStateCallback, which
            // receives this holder.
            this.likeAnim.callback = new ToggleStateCallback(this);
            this.likeCount = (TextView) view.findViewById(R.id.avx);
            this.commentCount = (TextView) view.findViewById(R.id.avw);
            this.divider = view.findViewById(R.id.f4);
            this.container = (RelativeLayout) view.findViewById(R.id.ac4);
            this.container.setBackgroundResource(R.drawable.f1);

            // 活动信息区
            ConstraintLayout constraint = (ConstraintLayout) view.findViewById(R.id.i6);
            // The cast requires ViewFinder.find to return a RoundImageView for these arguments.
            this.section = (RoundImageView) ViewFinder.find(
                    R.string.oe, (TextView) view.findViewById(R.id.b3n), view, R.id.aar);
            this.titleText = (TextView) view.findViewById(R.id.aza);
            this.subtitle = (TextView) view.findViewById(R.id.avh);
            this.infoText = (TextView) view.findViewById(R.id.b3a);
            this.rewardText = (TextView) view.findViewById(R.id.av0);
            this.image1 = (CircleBorderImageView) view.findViewById(R.id.aba);
            this.image2 = (CircleBorderImageView) view.findViewById(R.id.abb);
            this.image3 = (CircleBorderImageView) view.findViewById(R.id.abc);
            this.countText = (TextView) view.findViewById(R.id.b5m);
            this.footer = (TextView) view.findViewById(R.id.ay2);
            // The footer label is set once here. bindActivity only changes the footer's visibility
            // and click handler.
            this.footer.setText(RcApplication.getStringRes(R.string.abs));
        }

        /**
         * Static accessors used by bindMoment. They return the fields unchanged.
         */
        public static TextView getLikeCount(ActivityHolder holder) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return holder.likeCount;
        }

        public static SvgaPlayerView getLikeAnim(ActivityHolder holder) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return holder.likeAnim;
        }
    }

    /** 列表项点击和点赞事件回调接口 */
    public interface ItemListener {
        /**
         * bindMoment's action button calls onMomentClicked with the tapped view and the bound
         * moment. onLikeClicked takes a position, the count view and the moment.
         */
        void onLikeClicked(int position, TextView likeCount, SongRoomInfo moment);

        void onMomentClicked(View view, SongRoomInfo moment);

        /**
         * Implementations that do not override this get onMomentClicked with the same view and
         * moment.
         */
        default void onActionClicked(View view, SongRoomInfo moment) { onMomentClicked(view, moment); }
    }

    /** 推荐卡片 Holder */
    public final class RecommendHolder extends ItemViewHolder {
        public static final int DEFAULT_STATE;
        public final RoomListAdapter2 recommendAdapter;

        static {
            DEFAULT_STATE = 0;
        }

        public RecommendHolder(View view) {
            super(view);
            // 查找标题和查看全部按钮
            ViewFinder.find(R.string.ahd, (TextView) view.findViewById(R.id.b1j),
                    view, R.id.xk).setOnClickListener(new View.OnClickListener() {
                // Tapping the view-all control starts SweetheartActivity from the adapter's
                // context.
                @Override
                public final void onClick(View v) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Intent intent = new Intent(RecommendHolder.this.getOuter().context,
                            SweetheartActivity.class);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    RecommendHolder.this.getOuter().context.startActivity(intent);
                }
            });

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.aff);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                // The RTL flag is read once, when the decoration is created, not on each layout
                // pass.
                public final boolean rtl = StringUtils.isRtlLayout();

                @Override
                public final void getItemOffsets(Rect outRect, View child,
                                                 RecyclerView parent, RecyclerView.State state) {
                    // Adds the shared spacing before the first item and after the last, on the
                    // start and end sides. In LTR, position 0 gets a left inset and the last
                    // position a right inset; in RTL the sides swap. With a single item only the
                    // leading inset applies, because the last-item check sits in the else branch.
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int position = parent.getChildAdapterPosition(child);
                    boolean rtl = this.rtl;
                    if (position == 0) {
                        if (rtl) {
                            outRect.right = Dimens.spacing;
                        } else {
                            outRect.left = Dimens.spacing;
                        }
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (position == RecommendHolder.this.recommendAdapter.getItemCount() - 1) {
                            if (rtl) {
                                outRect.left = Dimens.spacing;
                            } else {
                                outRect.right = Dimens.spacing;
                            }
                        }
                    }
                }
            });
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The strip scrolls horizontally and is not reversed, so RTL spacing comes only from
            // the decoration above.
            recyclerView.setLayoutManager(
                    new LinearLayoutManager(MomentAdapter.this.context, LinearLayoutManager.HORIZONTAL, false));
            // Each holder gets its own RoomListAdapter2, so each strip keeps a separate data set.
            this.recommendAdapter = new RoomListAdapter2();
            recyclerView.setAdapter(this.recommendAdapter);
        }

        /**
         * Lets anonymous classes inside the holder reach the adapter's context.
         */
        final MomentAdapter getOuter() {
            return MomentAdapter.this;
        }
    }

    /** 视频用户占位 Holder —— 不做任何绑定 */
    public final class SpacerHolder extends ItemViewHolder {
        /**
         * Wraps the View given by createItemViewHolder and keeps no views or state of its own.
         */
        public SpacerHolder(View view) {
            super(view);
        }
    }

    /** 头部 Holder */
    public static final class HeaderHolder extends ItemViewHolder {
        /**
         * Inflates a fixed layout through the base holder constructor. The class is static because
         * it needs nothing from the adapter.
         */
        public HeaderHolder(ViewGroup parent) {
            super(parent, R.layout.ew);
        }
    }

    /** 动态卡片视图 Holder */
    public final class MomentHolder extends ItemViewHolder {
        /**
         * The item bound by bindItem. The outside-touch handler reads it when a touch happens, and
         * it is null until the first bind.
         */
        public SongRoomInfo moment;
        public final TextView timeText;
        public final TextView nameText;
        public final ImageView voiceIcon;
        public final ImageView giftIcon;
        public final RecyclerView photoList;
        public final TopicLabelAdapter photoAdapter;
        public final ProfileLayout avatar;
        public final TitleLabel nameView;
        public final TextView dateText;
        public final TextView distanceText;
        public final RecyclerView gridList;
        public final ImageListAdapter gridAdapter;
        public final ImageView cover;
        public final LinearLayout infoBox;
        public final LoadingView contentView;
        public final RecyclerView tagList;
        public final ImageView mark;
        public final TagAdapter tagAdapter;
        public final TextView tagCount;
        public final TextView commentCount;
        public final SvgaPlayerView likeAnim;
        public final TextView likeCount;
        public final LinearLayout likeBox;

        public MomentHolder(View view) {
            super(view);
            RecyclerView.ItemDecoration decoration = new MarginDecoration();
            // One handler instance is registered on both the topic row and the photo grid. On an
            // outside touch it opens the bound moment through launchWithPlayTime, and does nothing
            // before the first bind.
            OutsideTouchListener touchListener = new OutsideTouchListener() {
                @Override
                public final void onOutsideTouch() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    SongRoomInfo item = MomentHolder.this.moment;
                    if (item != null) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        UserProfileActivity.launchWithPlayTime(
                                MomentHolder.this.getOuter().context, item, 0);
                    }
                }
            };

            this.timeText = (TextView) view.findViewById(R.id.b0i);
            this.nameText = (TextView) view.findViewById(R.id.amt);
            this.voiceIcon = (ImageView) ViewFinder.find(
                    R.string.a_3, this.nameText, view, R.id.x9);
            this.giftIcon = (ImageView) view.findViewById(R.id.azn);
            this.photoList = (RecyclerView) view.findViewById(R.id.af3);
            // Removing before adding keeps this handler registered at most once on the list.
            this.photoList.removeOnItemTouchListener(touchListener);
            this.photoList.addOnItemTouchListener(touchListener);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.photoList.setLayoutManager(
                    new SafeLinearLayoutManager(MomentAdapter.this.context, false));
            this.photoAdapter = new TopicLabelAdapter();
            this.photoList.setAdapter(this.photoAdapter);

            // 头像信息
            this.avatar = (ProfileLayout) view.findViewById(R.id.p6);
            this.nameView = (TitleLabel) view.findViewById(R.id.a7p);
            // The name is styled in code: colour #FF333333, 15dp text, and width capped at 150dp.
            this.nameView.getTextView().setTextColor(Color.parseColor("#FF333333"));
            this.nameView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
            this.nameView.getTextView().setMaxWidth(Dimens.dp(150.0f));
            this.dateText = (TextView) view.findViewById(R.id.aso);
            this.distanceText = (TextView) view.findViewById(R.id.b59);

            // 图片网格
            this.gridList = (RecyclerView) view.findViewById(R.id.afb);
            this.gridList.removeOnItemTouchListener(touchListener);
            this.gridList.addOnItemTouchListener(touchListener);
            // Nested scrolling is turned off, so the grid does not take part in nested scrolling
            // with the feed.
            this.gridList.setNestedScrollingEnabled(false);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The grid starts at three columns, and bindItem resets the span count for each item.
            GridLayoutManager gridLayout = new GridLayoutManager(MomentAdapter.this.context, 3);
            this.gridList.setLayoutManager(gridLayout);
            this.gridAdapter = new ImageListAdapter();
            this.gridList.setAdapter(this.gridAdapter);
            this.gridList.addItemDecoration(decoration);

            // 封面与内容
            this.cover = (ImageView) view.findViewById(R.id.xk);
            this.infoBox = (LinearLayout) view.findViewById(R.id.adq);
            this.contentView = (LoadingView) view.findViewById(R.id.oe);
            this.contentView.setRadius(4.16f);
            LinearLayout bottomLayout = (LinearLayout) view.findViewById(R.id.a2w);

            // Top3 礼物
            this.tagList = (RecyclerView) view.findViewById(R.id.af2);
            this.mark = (ImageView) view.findViewById(R.id.wj);
            // The gift row is horizontal with reverseLayout set to true, so its items are laid out
            // from the end side.
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.tagList.setLayoutManager(
                    new LinearLayoutManager(MomentAdapter.this.context, LinearLayoutManager.HORIZONTAL, true));
            this.tagAdapter = new TagAdapter();
            this.tagList.setAdapter(this.tagAdapter);
            this.tagList.addItemDecoration(new ItemSpacingDecoration());
            this.tagCount = (TextView) view.findViewById(R.id.aub);

            // 评论与点赞
            this.commentCount = (TextView) view.findViewById(R.id.avw);
            this.likeAnim = (SvgaPlayerView) view.findViewById(R.id.aju);
            this.likeAnim.loops = 1;
            this.likeAnim.setAutoPlay(false);
            this.likeAnim.clearsAfterStop = false;
            this.likeAnim.callback = new AnimationCallback() {
                // On start, the animation jumps without playing to its last frame when the view is
                // selected, and to its first frame otherwise. The other callbacks only update the
                // counter.
                @Override
                public final void onStart() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (MomentHolder.getLikeAnim(MomentHolder.this).isSelected()) {
                        MomentHolder.getLikeAnim(MomentHolder.this).stepToPercentage(1.0d, false);
                    } else {
                        MomentHolder.getLikeAnim(MomentHolder.this).stepToPercentage(0.0d, false);
                    }
                }

                @Override
                public final void onEnd() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }

                @Override
                public final void onCancel() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }

                @Override
                public final void onPause() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }
            };
            this.likeCount = (TextView) view.findViewById(R.id.avx);
            this.likeBox = (LinearLayout) view.findViewById(R.id.a2v);
        }

        /**
         * Static accessors used by bindItem. They return the fields unchanged.
         */
        public static TextView getLikeCount(MomentHolder holder) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return holder.likeCount;
        }

        public static SvgaPlayerView getLikeAnim(MomentHolder holder) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return holder.likeAnim;
        }

        /**
         * Lets anonymous classes inside the holder reach the adapter's context.
         */
        final MomentAdapter getOuter() {
            return MomentAdapter.this;
        }
    }

    /** 图片网格的间距 */
    public final class MarginDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gives each photo 3dp on both sides and, from the fourth position on, 6dp above. In a
         * three-column grid this separates the second and later rows; for example, position 3
         * starts row two. A single photo has only position 0, so it gets no top offset.
         */
        @Override
        public final void getItemOffsets(Rect outRect, View child,
                                         RecyclerView parent, RecyclerView.State state) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int position = parent.getChildAdapterPosition(child);
            outRect.left = Dimens.dp(3.0f);
            outRect.right = Dimens.dp(3.0f);
            if (position > 2) {
                outRect.top = Dimens.dp(6.0f);
            }
        }
    }
}
