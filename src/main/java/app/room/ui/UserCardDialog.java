/*
 * Shows a room user's profile card as a dialog fragment and turns taps on it into room, social and
 * moderation actions. On the first onResume it reads the "uid" argument and starts two loads: the
 * top-gift request that fills the gift wall, and a UserCache lookup. The lookup's cached result
 * and its later callback both go through bindUser. bindUser merges seat and role data from
 * RadioRoomPresenter into the user, fills every view, and decides which moderation buttons appear
 * from the viewer's role and the target's role and seat. onViewCreated must have found the views
 * before bindUser runs. onClick dispatches on view id, and follow results arriving on the EventBus
 * restyle the follow button.
 */
package app.room.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.anim.RatioImageView;
import app.anim.AnimPlayer.AnimPlayConf;

import app.bottle.ReportManager;
import app.bottle.StringUtils;


import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;
import app.core.ResponseParser;

import app.im.UserInfo2;

import app.ninepatch.NinePatchLoader;

import app.gift.LiveRoomPanel;
import app.radio.RadioRoomPresenter;
import bpb.RoomFragment;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.PrivateChatActivity;
import app.ui.WebViewActivity;

import app.widget4.ProfileLayout;
import app.widget4.SafeLinearLayoutManager;

import app.visitor.UserProfileActivity;

import app.widget3.SvgaPlayerView;
import app.widget3.UserBadgeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AccountState;
import unnamed.Analytics;
import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.AvatarLoadListener;
import unnamed.BadgeListeners;
import unnamed.BaseDialogFragment;
import unnamed.CancelAdminAction;
import unnamed.DelayedDialogShow;
import unnamed.Dialog3;
import unnamed.DialogManager;
import unnamed.DialogManager.RoomCardCallback;
import unnamed.Dimens;
import unnamed.EventBus;
import unnamed.GameHolder;
import unnamed.MedalItem;
import unnamed.GiftBundle;
import unnamed.GiftInfo;
import unnamed.BackgroundDecorator;
import unnamed.ImageLoader;
import unnamed.JumpUtils;
import unnamed.StyleHelper;
import unnamed.MedalListAdapter;
import unnamed.MentionTarget;
import unnamed.OnSelectionListener;
import unnamed.PackedMath;
import unnamed.SendGiftViewModel;
import unnamed.MicStateImpl;
import unnamed.SetAdminAction;
import unnamed.TipDialog;
import unnamed.ToastUtil;
import unnamed.UrlConfig;
import unnamed.UserCache;
import unnamed.UserRelationManager;
import unnamed.UserTag;
import unnamed.ViewFinder;
import kotlin.jvm.internal.Intrinsics;
import androidx.collection.ArrayMap;

/**
 * Bottom-sheet style card bound to one UserInfo2 at a time. It is its own click listener for every
 * button and container, and its own EventBus subscriber for the follow-result events.
 */
public class UserCardDialog extends BaseDialogFragment implements View.OnClickListener, EventBus.EventSubscriber {
    /**
     * Height for the header animation, scaled from screen width by 1220/750. Multiplying before
     * dividing keeps precision: a 1080 px screen gives 1080 * 1220 / 750 = 1756 (1756.8 truncated
     * by integer division). onViewCreated copies it into the header's AnimPlayConf.
     */
    public static final int headerHeight = (Dimens.getScreenWidth() * 1220) / 750;

    public View giftWallView;

    public View hintView;

    public TextView accountView;
    public TextView adminButton;
    public FrameLayout adminContainer;
    public View actionsView;
    public TextView banButton;
    public FrameLayout banContainer;
    public View contentView;
    public SvgaPlayerView svgaView;
    public Drawable defaultBackground;
    public TextView descView;
    public TextView followButton;
    public ImageView followIcon;
    public View followLayout;
    public UserBadgeView followArea;
    public ShimmerFrameLayout levelBadge;
    public TextView giftButton;
    public RatioImageView giftView;
    public TextView giftLabel;
    public RecyclerView giftList;
    public RatioImageView headerView;
    public TextView idView;
    /**
     * onClick casts this to DialogManager.RoomCardCallback to reach its owner. If it is null or
     * another type, the resulting exception is caught in onClick and the card is dismissed.
     */
    public CardCallback listener;
    public TextView micButton;
    public FrameLayout micContainer;
    public TextView lockButton;
    public FrameLayout lockContainer;
    public TextView kickButton;
    public FrameLayout kickContainer;
    public TextView nameView;
    public View panelView;
    public TextView reportButton;
    public View reportBar;
    public TextView signatureView;
    public View closeButton;
    public TextView tipView;
    public ProfileLayout avatarView;
    /**
     * Backs giftList. bindUser fills it with one MedalItem per entry in the user's medals list.
     */
    public final MedalListAdapter giftAdapter = new MedalListAdapter();
    /**
     * Receives the boss, rookie and activity-title UserTag list built in bindUser. It is only
     * replaced when that list is non-empty.
     */
    public final MedalListAdapter medalAdapter = new MedalListAdapter();
    /**
     * Lets onResume start the uid lookup and gift request only once. Later resumes, for example
     * after returning from a chat or profile screen, keep the already bound card.
     */
    public boolean firstResume = true;
    /**
     * The user currently shown. onResume replaces it, the UserCache callback replaces it, and
     * bindUser overwrites it. onClick and onEvent read it, and several click branches dereference
     * it without a null check.
     */
    public UserInfo2 user;

    /**
     * Empty marker type. Its only use here is the cast to RoomCardCallback in onClick.
     */
    public interface CardCallback {
    }

    /**
     * 根据是否为本人资料卡切换操作区域的显示
     */
    public final void setOwnerMode(boolean ownerMode) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Owner mode is the viewer's own card: only the action row is shown, and the content area,
        // panel and hint are hidden.
        if (ownerMode) {
            contentView.setVisibility(View.GONE);
            panelView.setVisibility(View.GONE);
            actionsView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            return;
        }
        hintView.setVisibility(View.GONE);
        // Relies on bindUser having already set actionsView's visibility for this viewer. With
        // actions showing, the panel is hidden and the content background cleared. Without them,
        // the panel takes their place.
        if (actionsView.getVisibility() == View.VISIBLE) {
            panelView.setVisibility(View.GONE);
            contentView.setBackground(null);
        } else {
            panelView.setVisibility(View.VISIBLE);
        }
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Asks before blocking. The positive button (R.string.i1) only closes the prompt. The negative
     * button (R.string.km) closes the prompt and the card, then calls blockUser with flag 1.
     */
    public final void showBlockDialog() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // getActivity() is an Activity unless it is null. With no host activity there is nowhere
        // to show the prompt, so the block is sent at once without confirmation.
        if (getActivity() instanceof Activity) {
            TipDialog dialog = new TipDialog(getActivity());
            dialog.setTitle(RcApplication.getStringRes(R.string.x0));
            dialog.setMessage(RcApplication.getStringRes(R.string.wz));
            dialog.setGravity(Gravity.CENTER);
            dialog.setPositiveButton(RcApplication.getStringRes(R.string.i1), new OnSelectionListener() {
                @Override
                public final void onSelected(Dialog3 dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton(RcApplication.getStringRes(R.string.km), new OnSelectionListener() {
                @Override
                public final void onSelected(Dialog3 dialog, int which) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    dialog.dismiss();
                    UserCardDialog.this.dismiss();
                    if (user != null) {
                        PackedMath.blockUser(user.getUid(), 1);
                        ReportManager.noop();
                    }
                }
            });
            dialog.show();
            return;
        }
        dismissAllowingStateLoss();
        if (user != null) {
            PackedMath.blockUser(user.getUid(), 1);
            ReportManager.noop();
        }
    }

    /**
     * Kick flow. A target with nobleLevel 6 or more gets a single-button notice and is not kicked.
     * Any lower level gets a confirm prompt whose negative button sends kickFromRoom. user is
     * dereferenced first, so a null user throws here, and onClick's catch dismisses the card.
     */
    public final void showExitRoomDialog() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (user.nobleLevel >= 6) {
            // At nobleLevel >= 6 with no host activity, nothing happens and the card stays open.
            if (getActivity() instanceof Activity) {
                TipDialog dialog = new TipDialog(getActivity());
                dialog.setTitle(RcApplication.getStringRes(R.string.xz));
                dialog.setMessage(RcApplication.getStringRes(R.string.xx));
                dialog.setGravity(Gravity.CENTER);
                dialog.setSingleButton();
                dialog.setNegativeButton(RcApplication.getStringRes(R.string.km), new OnSelectionListener() {
                    @Override
                    public final void onSelected(Dialog3 dialog, int which) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        dialog.dismiss();
                        //此处表示点击骑士贵族踢掉用户需要提示
                        UserCardDialog.this.dismissAllowingStateLoss();
                    }
                });
                dialog.show();
            }
        } else if (getActivity() instanceof Activity) {
            TipDialog dialog = new TipDialog(getActivity());
            dialog.setTitle(RcApplication.getStringRes(R.string.xy));
            dialog.setMessage(RcApplication.getStringRes(R.string.xw));
            dialog.setGravity(Gravity.CENTER);
            dialog.setPositiveButton(RcApplication.getStringRes(R.string.i1), new OnSelectionListener() {
                @Override
                public final void onSelected(Dialog3 dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton(RcApplication.getStringRes(R.string.km), new OnSelectionListener() {
                @Override
                public final void onSelected(Dialog3 dialog, int which) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    dialog.dismiss();
                    UserCardDialog.this.dismissAllowingStateLoss();
                    if (UserCardDialog.this.user != null) {
                        PackedMath.kickFromRoom(UserCardDialog.this.user.getUid());
                        ReportManager.noop();
                    }
                }
            });
            dialog.show();
        } else {
            dismissAllowingStateLoss();
            if (UserCardDialog.this.user != null) {
                PackedMath.kickFromRoom(UserCardDialog.this.user.getUid());
                ReportManager.noop();
            }
        }
    }

    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (event.code != 3103) {
            if (event.code == 3203) {
                if (!event.isStale() && event.success) {
                    updateFollowButton(false, !TextUtils.isEmpty(user.infoBgImg));
                }
            }
        } else if (!event.isStale() && event.success) {
            updateFollowButton(true, !TextUtils.isEmpty(user.infoBgImg));
        }
    }

    /**
     * bindUser calls this with whether the user has an infoBgImg, not with a follow state. It
     * toggles the selected state of the card's text views, swaps the gift button icon between
     * R.drawable.nh and ng, and switches the report bar and panel colours between R.color.f3 and
     * f2.
     */
    public final void setFollowed(boolean isFollowed) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        micButton.setSelected(isFollowed);
        banButton.setSelected(isFollowed);
        lockButton.setSelected(isFollowed);
        kickButton.setSelected(isFollowed);
        signatureView.setSelected(isFollowed);
        idView.setSelected(isFollowed);
        giftLabel.setSelected(isFollowed);
        giftButton.setSelected(isFollowed);
        reportButton.setSelected(isFollowed);
        adminButton.setSelected(isFollowed);
        accountView.setSelected(isFollowed);
        descView.setSelected(isFollowed);
        tipView.setSelected(isFollowed);
        if (isFollowed) {
            giftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.nh, 0, 0);
        } else {
            giftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ng, 0, 0);
        }
        reportBar.setBackgroundColor(RcApplication.getAppValue(isFollowed ? R.color.f3 : R.color.f2));
        panelView.setBackgroundColor(RcApplication.getAppValue(isFollowed ? R.color.f3 : R.color.f2));
    }

    /**
     * Fills the card for userInfo2, which must not be null because its uid is read before the null
     * check. Seat data is taken first from the seat array and then from the on-mic list, and the
     * first uid match wins. Role and position then drive the button layout.
     */
    public final void bindUser(UserInfo2 userInfo2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returns without touching views when the fragment is not in a usable state. An example is
        // the UserCache callback arriving after the card was dismissed.
        if (!isActive()) {
            return;
        }
        AccountState[] seats = RadioRoomPresenter.getInstance().getSeats();
        AccountState account = null;
        for (AccountState seat : seats) {
            if (seat != null && seat.getUid() == userInfo2.getUid()) {
                account = seat;
                break;
            }
        }
        Iterator it = RadioRoomPresenter.getInstance().getOnMicUsers().iterator();
        if (account == null) {
            while (it.hasNext()) {
                AccountState member = (AccountState) it.next();
                if (member != null && member.getUid() == userInfo2.getUid()) {
                    account = member;
                    break;
                }
            }
        }
        // The matched seat's detail supplies position, mute flags, role and mic type. If reading
        // any of them throws, the fields already written stay and seat position becomes 0.
        if (account != null) {
            try {
                userInfo2.setSeatPos(account.getDetail().getPos());
                userInfo2.muteOp = account.getDetail().getMuteOp();
                userInfo2.muteOpAdmi = account.getDetail().muteOpAdmi;
                userInfo2.setRole(account.getRole());
                userInfo2.clientMicType = account.getDetail().clientMicType;
            } catch (Exception e) {
                userInfo2.setSeatPos(0);
            }
        } else {
            // -1 marks "not on a seat". The mic icon choice, the ban container visibility and the
            // seat click branch all test for it.
            userInfo2.setSeatPos(-1);
        }
        // A user who is not seated can still hold a room role. findMember supplies it when the
        // member is known, otherwise the role from the lookup stays.
        if (account == null) {
            AccountState member = PackedMath.findMember(userInfo2.getUid());
            if (member != null) {
                userInfo2.setRole(member.getRole());
            }
        }
        AccountState selfInfo = RadioRoomPresenter.getSelfInfo();
        // The viewer's own role defaults to 10 when self info is missing. 10 matches neither 500
        // nor 200 below, so the moderation row is hidden.
        int role = selfInfo != null ? selfInfo.getRole() : 10;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        user = userInfo2;
        if (userInfo2 == null) {
            return;
        }
        // With no background image, the previous image load is detached and released, and the
        // header background captured in onViewCreated is restored.
        if (TextUtils.isEmpty(userInfo2.infoBgImg)) {
            this.headerView.setListener(null);
            this.headerView.release();
            this.headerView.setBackground(defaultBackground);
            setFollowed(false);
        } else {
            this.headerView.setSource(userInfo2.infoBgImg);
            this.headerView.setListener(new AvatarLoadListener(this));
            setFollowed(true);
        }
        String guildTagUrl = "";
        int level;
        // With prettyUidInfo the card shows that alternate id and takes its level for the
        // animation. Otherwise it shows the plain uid, for example "ID:1234", with level 0.
        if (userInfo2.prettyUidInfo != null) {
            level = userInfo2.prettyUidInfo.level;
            idView.setText("ID:" + userInfo2.prettyUidInfo.uid);
        } else {
            idView.setText(StringUtils.formatSafe("ID:%1$s", Integer.valueOf(userInfo2.getUid())));
            level = 0;
        }
        // The guild tag is drawn as a nine-patch behind nameView and shown only when a tag image
        // URL exists.
        if (userInfo2.guild == null || StringUtils.isEmpty(userInfo2.guild.guildTagUrl)) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            NinePatchLoader.showWithPadding(userInfo2.guild.guildTagUrl, nameView, Dimens.avatarWidth, Dimens.avatarHeight, Dimens.paddingStart, Dimens.paddingEnd);
            nameView.setText(userInfo2.guild.guildTag);
        }

        // Only levels 1, 2 and 3 pick an SVGA asset path into guildTagUrl. For level 2 it becomes
        // "svga/uid/hel_goodNum2.svga". Any other level leaves it empty, which hides the animation
        // view below.
        switch (level) {
            case 1:
                Color.parseColor("#F17231");
                guildTagUrl = "svga/uid/hel_goodNum1.svga";
                break;
            case 2:
                Color.parseColor("#CC25F3");
                guildTagUrl = "svga/uid/hel_goodNum2.svga";
                break;
            case 3:
                Color.parseColor("#F92D32");
                guildTagUrl = "svga/uid/hel_goodNum3.svga";
                break;
        }
        if (StringUtils.isEmpty(guildTagUrl)) {
            svgaView.setVisibility(View.GONE);
        } else {
            svgaView.setVisibility(View.VISIBLE);
            svgaView.loadFromAssets(guildTagUrl);
        }

        avatarView.loadAvatar(userInfo2.avatar);
        avatarView.showText(user.avatarFrame);
        signatureView.setText(userInfo2.getNick());
        StyleHelper.applyLevelStyle(userInfo2.nobleLevel, levelBadge);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int fansNum;
        // fansNum arrives as a string. Empty or the literal "null" counts as 0, and "128" parses
        // to 128. Any other non-numeric text makes parseInt throw out of bindUser.
        if (TextUtils.isEmpty(userInfo2.fansNum) || userInfo2.fansNum.equals("null")) {
            fansNum = 0;
        } else {
            fansNum = Integer.parseInt(userInfo2.fansNum);
        }
        followButton.setText(String.valueOf(fansNum));
        // A non-zero symbol shows the identity icon chosen by StringUtils.getIdentityIcon together
        // with the user's tag text.
        if (this.user.symbol != 0) {
            this.giftLabel.setVisibility(View.VISIBLE);
            this.giftView.setVisibility(View.VISIBLE);
            this.giftLabel.setText(this.user.tag);
            this.giftView.setSource(StringUtils.getIdentityIcon(this.user.symbol, true));
        } else {
            this.giftLabel.setVisibility(View.GONE);
            this.giftView.setVisibility(View.GONE);
        }
        // Tags build up in order: boss tag when the room's bossLevel equals this uid, rookie tag,
        // then one tag per activity title.
        List arrayList = new ArrayList();
        if (RadioRoomPresenter.getInstance().bossLevel == userInfo2.getUid()) {
            arrayList.add(new UserTag(RcApplication.getStringRes(R.string.h_)));
        }
        if (userInfo2.isRookie) {
            arrayList.add(new UserTag(RcApplication.getStringRes(R.string.a3b), 0));
        }
        List<String> actTitles = userInfo2.actTitles;
        if (actTitles != null) {
            for (int i = 0; i < actTitles.size(); i++) {
                arrayList.add(new UserTag(4, actTitles.get(i)));
            }
        }
        if (!arrayList.isEmpty()) {
            this.medalAdapter.setItems(arrayList);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // medals and medalRes are read as parallel lists by index. With 3 medals and 2 icons, the
        // third item has text only. medalRes alone with a null medals list yields nothing, and an
        // empty result hides giftList.
        List<String> list = userInfo2.medals;
        List<String> list2 = userInfo2.medalRes;
        List arrayList2 = new ArrayList();
        if (list != null) {
            int size = list.size();
            for (int i2 = 0; i2 < size; i2++) {
                MedalItem giftItem = new MedalItem();
                giftItem.text = list.get(i2);
                if (!(list2 == null || list2.size() <= i2)) {
                    giftItem.setIcon(list2.get(i2));
                }
                arrayList2.add(giftItem);
            }
        }
        if (arrayList2.size() > 0) {
            this.giftList.setVisibility(View.VISIBLE);
            this.giftAdapter.setItems(arrayList2);
        } else {
            this.giftList.setVisibility(View.GONE);
        }
        // Friend values 1 and 2 are drawn as followed, and any other value as not followed. This
        // matches the split used by the follow click.
        boolean z = userInfo2.getFriend() == 1 || userInfo2.getFriend() == 2;
        updateFollowButton(z, !TextUtils.isEmpty(userInfo2.infoBgImg));
        // On the viewer's own card, reporting and the ban, lock, kick and admin actions are
        // hidden. The mic action appears only while the viewer is seated.
        if (userInfo2.getUid() == RcApplication.getInstance().getUid()) {
            reportButton.setVisibility(View.GONE);
            actionsView.setVisibility(View.VISIBLE);
            banContainer.setVisibility(View.GONE);
            lockContainer.setVisibility(View.GONE);
            kickContainer.setVisibility(View.GONE);
            adminContainer.setVisibility(View.GONE);
            if (userInfo2.getSeatPos() != -1) {
                micContainer.setVisibility(View.VISIBLE);
                micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.a7n, 0, 0);
            } else {
                micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.a72, 0, 0);
                micContainer.setVisibility(View.GONE);
            }
            setOwnerMode(true);
        } else {
            reportButton.setVisibility(View.VISIBLE);
            // A viewer with role 500 gets every action. The admin icon shows a74 when the target's
            // role is 200 and a73 otherwise. Ban appears only for a seated target.
            if (role == 500) {
                actionsView.setVisibility(View.VISIBLE);
                micContainer.setVisibility(View.VISIBLE);
                lockContainer.setVisibility(View.VISIBLE);
                kickContainer.setVisibility(View.VISIBLE);
                adminButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, userInfo2.getRole() == 200 ? R.drawable.a74 : R.drawable.a73, 0, 0);
                adminContainer.setVisibility(View.VISIBLE);
                if (userInfo2.getSeatPos() == -1) {
                    micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.a72, 0, 0);
                    banContainer.setVisibility(View.GONE);
                } else {
                    micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.a7n, 0, 0);
                    // The ban icon takes muteOpAdmi first, then muteOp. Both set shows a76, only
                    // muteOp shows a77, and neither shows a78.
                    if (userInfo2.muteOpAdmi == 1) {
                        banButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.a76, 0, 0);
                    } else if (userInfo2.muteOp == 1) {
                        banButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.a77, 0, 0);
                    } else {
                        banButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.a78, 0, 0);
                    }
                    banContainer.setVisibility(View.VISIBLE);
                }
            } else if (role == 200) {
                adminContainer.setVisibility(View.GONE);
                if (userInfo2.getRole() == 200 || userInfo2.getRole() == 500) {
                    banContainer.setVisibility(View.GONE);
                    lockContainer.setVisibility(View.GONE);
                    kickContainer.setVisibility(View.GONE);
                    if (userInfo2.getSeatPos() == -1) {
                        actionsView.setVisibility(View.VISIBLE);
                        micContainer.setVisibility(View.VISIBLE);
                        micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.a72, 0, 0);
                    } else {
                        actionsView.setVisibility(View.GONE);
                        micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.a7n, 0, 0);
                    }
                } else {
                    actionsView.setVisibility(View.VISIBLE);
                    micContainer.setVisibility(View.VISIBLE);
                    lockContainer.setVisibility(View.VISIBLE);
                    kickContainer.setVisibility(View.VISIBLE);
                    if (userInfo2.getSeatPos() == -1) {
                        banContainer.setVisibility(View.GONE);
                        micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.a72, 0, 0);
                    } else {
                        micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.a7n, 0, 0);
                        if (userInfo2.muteOpAdmi == 1) {
                            banButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.a76, 0, 0);
                        } else if (userInfo2.muteOp == 1) {
                            banButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.a77, 0, 0);
                        } else {
                            banButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.a78, 0, 0);
                        }
                        banContainer.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                actionsView.setVisibility(View.GONE);
            }
            // Called after the row's visibility is settled, because setOwnerMode reads it to
            // choose between panel and actions.
            setOwnerMode(false);
        }
        // Level badges are set first and then redrawn with a single refresh.
        UserBadgeView userBadgeView = this.followArea;
        userBadgeView.setCharmLevel(userInfo2.charmLv);
        userBadgeView.setWealthLevel(userInfo2.wealthLv);
        userBadgeView.setVipLevel(userInfo2.nobleLevel);
        userBadgeView.refresh();
        this.followArea.setClickListeners(new BadgeListeners());
    }

    /**
     * 给关注按钮设置关注和取消关注的背景及图标和颜色
     */
    public final void updateFollowButton(boolean isFollowed, boolean isHasChangeBg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Three styles are possible. Followed with a background image uses white text with a4c and
        // ef. Followed without one uses grey text with wv and ee. Not followed always uses white
        // text with wu and ed, whatever the background.
        if (isFollowed) {
            if (isHasChangeBg) {
                followButton.setText(RcApplication.getStringRes(R.string.alo));
                followButton.setTextColor(Color.parseColor("#ffffff"));
                ImageLoader.getInstance().loadInto(R.drawable.a4c, followIcon);
                followLayout.setBackgroundResource(R.drawable.ef);
            } else {
                followButton.setText(RcApplication.getStringRes(R.string.alo));
                followButton.setTextColor(Color.parseColor("#999999"));
                ImageLoader.getInstance().loadInto(R.drawable.wv, followIcon);
                followLayout.setBackgroundResource(R.drawable.ee);
            }
        } else {
            followButton.setText(RcApplication.getStringRes(R.string.aln));
            followButton.setTextColor(Color.parseColor("#ffffff"));
            ImageLoader.getInstance().loadInto(R.drawable.wu, followIcon);
            followLayout.setBackgroundResource(R.drawable.ed);
        }
    }

    @Override
    public final boolean isActive() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Activity activity = getActivity();
        return (activity == null || activity.isDestroyed() || activity.isFinishing() || !isAdded() || getView() == null || isDetached()) ? false : true;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            UserInfo2 userInfo2 = user;
            switch (view.getId()) {
                case R.id.ac3:
                    dismissAllowingStateLoss();
                    break;
                case R.id.a35://礼物
                case R.id.arc://礼物
                    {
                        // The card closes before the host is reached. The gift panel opens on the
                        // host RoomFragment for the shown uid, or uid 0 when no user is bound.
                        dismissAllowingStateLoss();
                        RoomCardCallback callback = (RoomCardCallback) listener;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        int uid = 0;
                        if (userInfo2 != null) {
                            uid = userInfo2.getUid();
                        }
                        DialogManager owner = callback.owner;
                        if (DialogManager.hostOf(owner) != null) {
                            RoomFragment fragment = (RoomFragment) DialogManager.hostOf(owner);
                            fragment.closePanels();
                            fragment.showGiftPanel(uid);
                            ReportManager.noop();
                        }
                        reportEvent("button", "送礼");
                        break;
                    }
                case R.id.a2d://私聊
                    if (user != null) {
                        dismissAllowingStateLoss();
                        Intent intent = new Intent(getActivity(), PrivateChatActivity.class);
                        intent.putExtra("opposite_uid", user.getUid());
                        JumpUtils.safeStartActivity(getActivity(), intent);
                    }
                    break;
                case R.id.a0z://@
                    {
                        // Ignored entirely while the viewer has not joined the room. In that case
                        // the card stays open and no event is reported.
                        if (!RadioRoomPresenter.getInstance().isJoined()) {
                            return;
                        }
                        dismissAllowingStateLoss();
                        if (this.listener != null) {
                            // The mention target is built from the card's user before dismissal.
                            // The host's input presenter then resets pendingPosition to 0 and
                            // shows the mention 200 ms later from the input field's message queue.
                            MentionTarget target = new MentionTarget(userInfo2.uid, userInfo2.nick);
                            RoomCardCallback callback = (RoomCardCallback) listener;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            DialogManager owner = callback.owner;
                            if (DialogManager.hostOf(owner) != null) {
                                RoomFragment fragment = (RoomFragment) DialogManager.hostOf(owner);
                                fragment.closePanels();
                                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                LiveRoomPanel presenter = fragment.presenter;
                                if (presenter != null) {
                                    ReadTracker.readCount = ~(count / 13);
                                    if (RadioRoomPresenter.getInstance().isJoined()) {
                                        presenter.pendingPosition = 0;
                                        presenter.inputField.postDelayed(new DelayedDialogShow(presenter, target), 200L);//此处进行延迟弹出弹框
                                    }
                                }
                            }
                        }
                        reportEvent("button", "@");
                        break;
                    }
                case R.id.aqu://举报
                    if (user != null) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("actionbar_title", R.string.abm);
                        // The report page URL is the configured base followed by the uid and a
                        // source marker. For uid 1234 it becomes reportUrl + "1234&source=2".
                        intent.putExtra("base_webview_url", UrlConfig.reportUrl + user.getUid() + "&source=2");
                        JumpUtils.safeStartActivity(getActivity(), intent);
                        reportEvent("button", "举报");
                    }
                    break;
                case R.id.a33://加关注或取消关注
                    reportEvent("button", "关注");
                    // Friend values 0 and 3 (not following, as bindUser shows them) follow
                    // (requestUserProfile); 1 and 2 unfollow (requestUserStatus).
                    if (user.getFriend() == 0 || user.getFriend() == 3) {
                        UserRelationManager.getInstance().requestUserProfile(user.getUid());
                        break;
                    }
                    UserRelationManager.getInstance().requestUserStatus(user.getUid());
                    ReportManager.noop();
                    break;
                case R.id.ey://个人头像
                    if (user != null) {
                        // Uses the application context both to build and to start the profile
                        // screen, so this branch does not depend on getActivity().
                        Intent intent2 = new Intent(RcApplication.getInstance(), UserProfileActivity.class);
                        intent2.putExtra("key_uid", user.getUid());
                        JumpUtils.safeStartActivity(RcApplication.getInstance(), intent2);
                        dismissAllowingStateLoss();
                        reportEvent("button", "个人头像");
                    }
                    break;
                case R.id.b18://复制ID号
                    ((ClipboardManager) RcApplication.getInstance().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, userInfo2.uid));
                    ToastUtil.show(RcApplication.getInstance(), R.string.l2);
                    break;
                case R.id.b8q://礼物墙，进入个人主页
                    if (user != null) {
                        dismissAllowingStateLoss();
                        JumpUtils.safeStartActivity(getActivity(), new Intent(getActivity(), UserProfileActivity.class).putExtra("key_uid", user.getUid()));
                        reportEvent("button", "礼物墙");
                    }
                    break;
                case R.id.a11://封锁
                case R.id.rw://封锁
                    showBlockDialog();
                    reportEvent("button", "封锁");
                    break;
                case R.id.a29://管理员
                case R.id.vd://管理员
                    {
                        // Dismisses first, then launches a coroutine in the chat view-model's
                        // scope. It cancels admin when the target's role is 200 and grants it
                        // otherwise. With no chatPresenter nothing is launched, but the event is
                        // still reported.
                        dismissAllowingStateLoss();
                        UserInfo2 target = user;
                        if (target != null) {
                            if (target.getRole() == 200) {
                                int uid = user.getUid();
                                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                SendGiftViewModel repository = PackedMath.chatPresenter;
                                if (repository != null) {
                                    ReadTracker.readCount = ~(count / 13);
                                    kotlinx.coroutines.BuildersKt.launch(repository.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CancelAdminAction(uid, repository, null));
                                }
                                reportEvent("button", "取消管理员");
                                break;
                            }
                            int uid = user.getUid();
                            int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            SendGiftViewModel repository = PackedMath.chatPresenter;
                            if (repository != null) {
                                ReadTracker.readCount = ~(count / 13);
                                kotlinx.coroutines.BuildersKt.launch(repository.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SetAdminAction(uid, repository, null));
                            }
                            reportEvent("button", "设为管理员");
                        }
                        break;
                    }
                case R.id.tj://禁麦
                case R.id.a1m://禁麦
                    {
                        dismissAllowingStateLoss();
                        UserInfo2 target = user;
                        if (target != null) {
                            // The mic ban toggles only for targets below nobleLevel 6 or for the
                            // viewer's own card. muteOpAdmi 1 sends 0 to lift the ban, and
                            // anything else sends 1.
                            if (target.nobleLevel < 6 || target.getUid() == RcApplication.getInstance().getUid()) {
                                if (user.muteOpAdmi == 1) {
                                    PackedMath.setMicBanned(user.getUid(), 0);
                                    reportEvent("button", "开麦");
                                } else {
                                    PackedMath.setMicBanned(user.getUid(), 1);
                                    reportEvent("button", "禁麦");
                                }
                            } else if (getActivity() instanceof Activity) {
                                TipDialog dialog = new TipDialog(getActivity());
                                dialog.setTitle(RcApplication.getStringRes(R.string.yc));
                                dialog.setMessage(RcApplication.getStringRes(R.string.yb));
                                dialog.setGravity(Gravity.CENTER);
                                dialog.setSingleButton();
                                dialog.setNegativeButton(RcApplication.getStringRes(R.string.km), new OnSelectionListener() {
                                    @Override
                                    public final void onSelected(Dialog3 dialog, int which) {
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        dialog.dismiss();
                                        UserCardDialog.this.dismissAllowingStateLoss();
                                    }
                                });
                                dialog.show();
                            }
                            ReportManager.noop();
                        }
                        break;
                    }
                case R.id.a1g://踢出房间
                case R.id.t4://踢出房间
                    showExitRoomDialog();
                    reportEvent("button", "踢出房间");
                    break;
                case R.id.th://抱上麦或抱下麦
                case R.id.a1l://抱上麦或抱下麦
                    {
                        dismissAllowingStateLoss();
                        // On the viewer's own card, a confirmation is needed only in room mode 8,
                        // state 3, while the viewer is on the mic.
                        if (user.getUid() == RcApplication.getInstance().getUid()) {
                            GameHolder gameHolder = RadioRoomPresenter.getInstance().getRoomMode();
                            if (gameHolder.getMode() == 8 && gameHolder.getState() == 3 && RadioRoomPresenter.getInstance().isOnMic()) {
                                boolean needConfirm = false;
                                int seatPos = user.getSeatPos();
                                if (seatPos >= 0) {
                                    // Seats map to level entries in pairs. Seat 5 reads index 2
                                    // and seat 0 reads index 0, and an entry of 1 requires the
                                    // confirm dialog.
                                    int index = seatPos / 2;
                                    List seatList = Collections.unmodifiableList(((MicStateImpl) gameHolder).getLevels());
                                    if (seatList.size() > index && ((Integer) seatList.get(index)).intValue() == 1) {
                                        needConfirm = true;
                                    }
                                }
                                if (needConfirm) {
                                    // Confirming sends the same moveToSeat call as the unconfirmed
                                    // path. The second listener is empty, so cancelling only
                                    // closes the prompt.
                                    DialogManager.getInstance().showMessageDialog(RcApplication.getStringRes(R.string.ug), new OnSelectionListener() {
                                        @Override
                                        public final void onSelected(Dialog3 dialog, int which) {
                                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                            PackedMath.moveToSeat(user.getUid(), user.getSeatPos(), user.clientMicType);
                                        }
                                    }, new OnSelectionListener() {
                                        @Override
                                        public final void onSelected(Dialog3 dialog, int which) {
                                        }
                                    });
                                    break;
                                }
                                PackedMath.moveToSeat(user.getUid(), user.getSeatPos(), user.clientMicType);
                                break;
                            }
                            PackedMath.moveToSeat(user.getUid(), user.getSeatPos(), user.clientMicType);
                            break;
                        }
                        // For another user, an unseated target is sent joinSeat with position -1
                        // and type 0. A seated target gets moveToSeat with its current position
                        // and mic type.
                        if (user.getSeatPos() == -1) {
                            PackedMath.joinSeat(user.getUid(), -1, 0);
                            ReportManager.noop();
                            reportEvent("button", "抱上麦");
                            break;
                        }
                        PackedMath.moveToSeat(user.getUid(), user.getSeatPos(), user.clientMicType);
                        reportEvent("button", "抱下麦");
                        break;
                    }
                case R.id.i1://点击财富等级
                    JumpUtils.safeStartActivity(getActivity(), new Intent(getActivity(), WebViewActivity.class).putExtra("base_webview_url", UrlConfig.wealthGradeUrl));
                    break;
                case R.id.hr:
                    if (user != null) {
                        // This branch only records two analytics events and closes the card.
                        reportEvent("homepage_entrance", "房间资料卡戒指");
                        dismissAllowingStateLoss();
                        reportEvent("button", "cp");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        // Subscribes to the two follow-result codes that onEvent handles. onDestroyView removes
        // the subscription.
        EventBus.getInstance().register(this, 3203, 3103);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.q7, container, false);
    }

    @Override
    public void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        // Only the first resume loads. Without "uid" arguments there is nothing to show, so the
        // card dismisses itself.
        if (firstResume) {
            firstResume = false;

            // Starts as a placeholder that holds only the uid, which defaults to 0 when the key is
            // absent. bindUser uses it if the cache has nothing yet.
            user = new UserInfo2();
            if (getArguments() != null) {
                int uid = getArguments().getInt("uid", 0);
                user.setUid(uid);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                HashMap<String, Object> d2 = ApiParams.buildActionParams("gift.getTopUserGiftMap");//加载礼物数据
                d2.put("touid", uid);
                // The gift wall is shown only when the response carries at least one gift. A null
                // bundle or an empty list hides it, and a failed request leaves it as the layout
                // had it.
                HttpClient.post(d2, new ResponseParser<ApiResponse<GiftBundle>>() {
                    @Override
                    public final void onSuccess(ApiResponse<GiftBundle> response, int code, int subCode, Object extra) {
                        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ApiResponse apiResponse = (ApiResponse) response;
                        ReadTracker.readCount = ~(count / 13);
                        GiftBundle giftBundle = (GiftBundle) apiResponse.data;
                        if (giftBundle != null) {
                            List<GiftInfo> gifts = giftBundle.gifts;
                            if (gifts != null && gifts.size() >= 1) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                showTopGifts(gifts);
                                giftWallView.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        giftWallView.setVisibility(View.GONE);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }

                    @Override
                    public final void onFailure(int code, int subCode, Object extra, String message) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    }
                });

                // The lookup may return a cached user at once and also report later through the
                // listener, so bindUser can run twice. The later run overwrites the card with the
                // fresh info.
                UserInfo2 user2 = UserCache.getInstance().getUserInfo(uid, new UserCache.UserInfoListener() {
                    @Override
                    public final void onUserInfo(boolean success, UserInfo2 info) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (success && info != null) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            UserCardDialog.this.user = info;
                            UserCardDialog.this.bindUser(info);
                        }
                    }
                }, "is_user_home_page");
                if (user2 != null) {
                    user = user2;
                }
                // Binds immediately, with the cached user when one was returned or the uid-only
                // placeholder otherwise, so the card has content before the callback.
                bindUser(user);
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    /** The gifts that the user was given most (gift.getTopUserGiftMap), their pictures on the gift wall's row. */
    void showTopGifts(List<GiftInfo> gifts) {
        // Clears the row first so that a repeated call replaces the icons rather than appending.
        // Each gift gets a 32 dp square ImageView whose content description is the gift name.
        LinearLayout strip = giftWallView.findViewById(R.id.card_gift_wall_gifts);
        strip.removeAllViews();
        int size = Dimens.dp2px(32);
        for (GiftInfo gift : gifts) {
            ImageView icon = new ImageView(strip.getContext());
            icon.setContentDescription(gift.name);
            strip.addView(icon, new LinearLayout.LayoutParams(size, size));
            ImageLoader.getInstance().loadInto(gift.imageUrl, icon);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        // Both the R.id.ac3 view and closeButton route to onClick. Only ac3 has a case there, and
        // any other id falls to the empty default.
        view.findViewById(R.id.ac3).setOnClickListener(this);
        closeButton = view.findViewById(R.id.adk);
        closeButton.setOnClickListener(this);
        headerView = (RatioImageView) view.findViewById(R.id.sm);

        //设置边框
        BackgroundDecorator glowBorder = BackgroundDecorator.create(headerView);
        int strokeColor = RcApplication.getAppValue(R.color.hs);
        float offset = Dimens.baseOffset;
        glowBorder.setColorWithRadius(strokeColor, offset);
        glowBorder.setCornerRadii2(offset, offset, 0.0F, 0.0F);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList layers = glowBorder.layers;
        View borderView = glowBorder.mView;
        if (borderView == null) {
            // A missing mView throws the Kotlin uninitialized-property exception instead of
            // continuing with a null view.
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        layers.add(borderView.getBackground());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LayerDrawable drawable = glowBorder.layerDrawable = new LayerDrawable((Drawable[]) layers.toArray(new Drawable[0]));
        View targetView = glowBorder.mView;
        if (targetView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        targetView.setBackground(drawable);
        int insetTop = Dimens.dp2px(123.33F);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LayerDrawable layerDrawable = glowBorder.layerDrawable;
        if (layerDrawable != null) {
            layerDrawable.setLayerInsetRelative(0, 0, insetTop, 0, 0);
        }

        // Read after the decorator step, so it holds whatever background the header has at this
        // point. bindUser restores it whenever a user has no infoBgImg.
        defaultBackground = headerView.getBackground();
        //动画播放
        AnimPlayConf aniconf = headerView.getDisplayState();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Fixes the header animation's height to the width-derived headerHeight.
        aniconf.height = headerHeight;

        idView = (TextView) view.findViewById(R.id.b18);
        idView.setOnClickListener(this);
        hintView = view.findViewById(R.id.n2);
        giftButton = (TextView) view.findViewById(R.id.arc);
        giftButton.setOnClickListener(this);
        actionsView = ViewFinder.find(R.string.af5, giftButton, view, R.id.f3);

        reportButton = (TextView) view.findViewById(R.id.aqu);
        reportButton.setOnClickListener(this);
        reportBar = ViewFinder.find(R.string.abl, reportButton, view, R.id.viewBottomGap);

        giftLabel = (TextView) view.findViewById(R.id.asl);
        giftView = (RatioImageView) view.findViewById(R.id.du);
        signatureView = (TextView) view.findViewById(R.id.asm);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.a3_);
        avatarView = (ProfileLayout) view.findViewById(R.id.ey);
        avatarView.setOnClickListener(this);
        //------------------头像环--------------
        ProfileLayout profileLayout = avatarView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        profileLayout.avatar.setBorder(1.0F, profileLayout.getResources().getColor(R.color.cy));

        // Every moderation action has both an inner TextView and an outer FrameLayout with its own
        // id. Both are wired here, and onClick pairs the ids in shared cases.
        micButton = (TextView) view.findViewById(R.id.th);
        micButton.setOnClickListener(this);
        banButton = (TextView) view.findViewById(R.id.tj);
        banButton.setOnClickListener(this);
        adminButton = (TextView) view.findViewById(R.id.vd);
        adminButton.setOnClickListener(this);
        lockButton = (TextView) view.findViewById(R.id.rw);
        lockButton.setOnClickListener(this);
        kickButton = (TextView) view.findViewById(R.id.t4);
        kickButton.setOnClickListener(this);
        micContainer = (FrameLayout) view.findViewById(R.id.a1l);
        micContainer.setOnClickListener(this);
        banContainer = (FrameLayout) view.findViewById(R.id.a1m);
        banContainer.setOnClickListener(this);
        adminContainer = (FrameLayout) view.findViewById(R.id.a29);
        adminContainer.setOnClickListener(this);
        lockContainer = (FrameLayout) view.findViewById(R.id.a11);
        lockContainer.setOnClickListener(this);
        kickContainer = (FrameLayout) view.findViewById(R.id.a1g);
        kickContainer.setOnClickListener(this);

        // giftAdapter is attached here, so bindUser only has to set its items.
        giftList = (RecyclerView) view.findViewById(R.id.a_z);
        giftList.setAdapter(giftAdapter);
        giftList.setLayoutManager(new SafeLinearLayoutManager(giftList.getContext(), false));
        giftList.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        svgaView = (SvgaPlayerView) view.findViewById(R.id.b60);

        nameView = (TextView) view.findViewById(R.id.aog);
        // The gift wall is clickable and opens the user's profile. Its visibility is decided by
        // the top-gift response in onResume.
        giftWallView = view.findViewById(R.id.b8q);
        giftWallView.setOnClickListener(this);
        contentView = ViewFinder.find(R.string.sr, (TextView) view.findViewById(R.id.aws), view, R.id.a0x);
        panelView = view.findViewById(R.id.b7q);
        view.findViewById(R.id.a0z).setOnClickListener(this);//@
        view.findViewById(R.id.a2d).setOnClickListener(this);//私聊
        view.findViewById(R.id.a35).setOnClickListener(this);//礼物
        // The whole follow layout is the click target. followButton and followIcon inside it are
        // restyled by updateFollowButton.
        followLayout = view.findViewById(R.id.a33);//关注或取消关注按钮
        followLayout.setOnClickListener(this);
        accountView = (TextView) view.findViewById(R.id.atd);
        descView = (TextView) view.findViewById(R.id.auc);
        tipView = (TextView) view.findViewById(R.id.awr);
        followButton = (TextView) view.findViewById(R.id.awd);//关注或取消关注
        followIcon = (ImageView) view.findViewById(R.id.wp);

        // These three labels are fixed strings set once here. setFollowed later changes only their
        // selected state.
        accountView.setText("@" + RcApplication.getStringRes(R.string.g1));
        descView.setText(RcApplication.getStringRes(R.string.iz));
        tipView.setText(RcApplication.getStringRes(R.string.sj));

        // Found through followButton. bindUser sets the charm, wealth and VIP levels on this badge
        // view.
        followArea = (UserBadgeView) ViewFinder.find(R.string.aln, followButton, view, R.id.aeu);

        levelBadge = (ShimmerFrameLayout) view.findViewById(R.id.ah7);
    }

    /**
     * 上报资料卡按钮点击埋点
     */
    private static void reportEvent(String key, String value) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(count / 13);
        // The key-value pair is put inside a try block that swallows any exception, so a failing
        // put never stops a click branch. Analytics.submit runs afterwards either way.
        Map<String, Object> params = new ArrayMap<>();
        try {
            params.put(key, value);
        } catch (Exception e) {
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        new JSONObject(params);
        Analytics.submit();
    }

}
