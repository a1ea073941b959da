/*
 * Shows a user's profile card inside a room and runs the room actions a viewer may take on that
 * user: follow, chat, gift, mention, mic control, block, kick, admin toggle and report. onResume
 * builds a bare profile from the "uid" argument, then fills it from the user cache and a gift-wall
 * request; each result goes through refreshProfile, which overlays the cached room state and calls
 * bindProfile. bindProfile picks which controls are visible from the viewer's mode and the
 * target's mic position, and calls updateRoleState and setInfoVisible. onClick sends each tap to
 * one room operation plus an analytics event, and onEvent redraws the follow state when a follow
 * or unfollow result arrives on the event bus.
 */
package unnamed;

import app.core.HttpClient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.visitor.UserProfileActivity;
import app.radio.RadioRoomPresenter;

import com.ysl.talk.R;

import level.LevelBadgeView;

import java.util.ArrayList;
import java.util.List;

import app.badge.TextView2;
import app.badge.AvatarImageView;
import app.badge.DecryptedDrawables;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import anim.AnimView;

import app.ui.WebViewActivity;

import app.widget3.UserBadgeView;

import uidview.CpTagView;
import app.ui.uid.UidView;

import app.widget4.SafeLinearLayoutManager;
import ui.AvatarView;

import app.ui.PrivateChatActivity;
import app.im.UserInfo2.CpInfo;
import kotlin.Unit;
import app.bottle.ReportManager;

public class ProfileDialog extends BaseFragment2
        implements View.OnClickListener, EventBus3.EventListener {
    /**
     * Profile being shown. onResume first sets it to a fresh object that holds only the uid, and a
     * cache or network result replaces it. bindProfile also replaces it and returns early when
     * given null, and the click handlers read it after that.
     */
    public UserInfo3 profile;
    /**
     * Cover height kept at a 1220:750 ratio to the screen width, computed once in integer math
     * with the multiply first so precision is kept; e.g. a 1080 px wide screen gives 1080 * 1220 /
     * 750 = 1756 px.
     */
    public static final int coverHeight = DimenUtils.getScreenWidth() * 1220 / 750;
    /**
     * Typed as an empty interface, so the click handlers cast it to RoomProfileHelper.Listener
     * before calling it. A listener of another type throws, and the catch in onClick then closes
     * the dialog.
     */
    public ProfileActionListener listener;
    /**
     * Cover background as decorated in onViewCreated, kept so bindProfile can put it back when the
     * user has no background image.
     */
    public Drawable defaultBackground;
    //标题
    public TextView2 nicknameView;
    public AvatarView avatarImage;
    public AnimView coverImage;
    public View closeButton;
    //操作
    public TextView2 giftButton;
    public View mainContent;
    public View subActionBar;
    public TextView2 muteButton;
    public TextView2 micButton;
    public TextView2 lockButton;
    public TextView2 kickButton;
    public TextView2 adminToggleButton;
    public FrameLayout muteContainer;
    public FrameLayout micContainer;
    public FrameLayout lockContainer;
    public FrameLayout kickContainer;
    public FrameLayout adminContainer;
    public View editRow;
    public View bottomBar;
    public UidView headerAvatar;
    public TextView2 reportButton;
    //勋章
    public RecyclerView itemList;
    /**
     * Medal list adapter, filled by bindProfile only when the user has at least one medal.
     */
    public final MedalAdapter itemAdapter = new MedalAdapter();
    //标签
    public final ChipAdapter badgeAdapter = new ChipAdapter();
    public AvatarImageView avatarRingView;
    //等级
    public UserBadgeView statsBar;
    public LevelBadgeView levelBadge;
    public CpTagView tagBadge;

    public View giftWallView;
    public View actionButton;
    public View noteRow;
    public TextView2 countView;
    public TextView2 tertiaryLabel;
    public TextView2 infoLabel;
    public TextView2 userIdLabel;

    /**
     * Makes onResume load the profile only once. Later resumes, such as returning from a launched
     * activity, keep what is already shown.
     */
    public boolean firstResume = true;

    /**
     * Puts the uid in the arguments bundle, where onResume reads it back under the same "uid" key.
     * The listener is set on the instance and is not saved in the bundle.
     */
    public static ProfileDialog newInstance(int uid, ProfileActionListener listener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        ProfileDialog fragment = new ProfileDialog();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Switches every themed control between two looks. bindProfile passes true when the user has a
     * background image and false when not; the gift icon and the two bar colours swap along with
     * the selected state.
     */
    private void setButtonsSelected(boolean selected) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        muteButton.setSelected(selected);
        micButton.setSelected(selected);
        lockButton.setSelected(selected);
        kickButton.setSelected(selected);
        nicknameView.setSelected(selected);
        headerAvatar.setSelectedState(selected);
        giftButton.setSelected(selected);
        reportButton.setSelected(selected);
        adminToggleButton.setSelected(selected);
        userIdLabel.setSelected(selected);
        infoLabel.setSelected(selected);
        tertiaryLabel.setSelected(selected);
        if (selected) {
            giftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.q9), null, null);
        } else {
            giftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.q8), null, null);
        }
        bottomBar.setBackgroundColor(AppRuntime.getColorById(selected ? R.color.fl : R.color.fk));
        subActionBar.setBackgroundColor(AppRuntime.getColorById(selected ? R.color.fl : R.color.fk));

    }

    /**
     * Checks that the host activity is alive and that the fragment is attached and still has its
     * view. refreshProfile uses this check so async results that arrive after the dialog is gone
     * do not touch views.
     */
    @Override
    public boolean isActive() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Activity activity = getActivity();
        return activity != null && !activity.isDestroyed()
                && !activity.isFinishing() && this.isAdded() && getView() != null && !this.isDetached();
    }

    /**
     * Routes each tap by view id; a container and its inner button often share one case, so both
     * act the same. Any exception inside the switch, for example a null profile or a failed
     * listener cast, closes the dialog instead of crashing.
     */
    @Override
    public void onClick(View v) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {

            switch (v.getId()) {
                case R.id.z4:
                case R.id.qk:
                    showKickDialog();
                    new Analytics.AnalyticsEvent("app_half_profile")
                            .put("button", "踢出房间")
                            .build().send();
                    break;
                case R.id.z9:
                case R.id.qy:
                    dismissAllowingStateLoss();
                    // Mic toggle: for the viewer's own profile it always takes them off their mic
                    // seat; for others, position -1 means not on mic, so the tap puts them on mic,
                    // and any other position takes them off.
                    if (profile.getUidAsInt() == AppRuntime.getInstance().getUid()) {
                        RoomOps.removeFromMic(profile.getUidAsInt(), profile.getPosition(), profile.clientMicType);
                        break;
                    }
                    if (profile.getPosition() == -1) {
                        RoomOps.holdOnMic(profile.getUidAsInt(), -1, 0);
                        ReportManager.notifyUid(236);
                        new Analytics.AnalyticsEvent("app_half_profile")
                                .put("button", "抱上麦")
                                .build().send();
                        break;
                    }
                    RoomOps.removeFromMic(profile.getUidAsInt(), profile.getPosition(), profile.clientMicType);
                    new Analytics.AnalyticsEvent("app_half_profile")
                            .put("button", "抱下麦")
                            .build().send();
                    break;
                case R.id.yu:

                    // When the access check fails, the method returns before dismissing and before
                    // sending analytics, so the dialog stays open.
                    if (!RadioRoomPresenter.getInstance().checkAccess(true)) {
                        return;
                    }

                    dismissAllowingStateLoss();
                    if (listener != null)
                        ((RoomProfileHelper.Listener) listener).onMention(new MentionTarget(profile.uid, profile.nick));
                    new Analytics.AnalyticsEvent("app_half_profile")
                            .put("button", "@")
                            .build().send();
                    break;
                case R.id.pl:
                case R.id.yv:
                    showLockDialog();
                    new Analytics.AnalyticsEvent("app_half_profile")
                            .put("button", "封锁")
                            .build().send();
                    break;
                case R.id.zr:
                    if (profile != null) {
                        dismissAllowingStateLoss();
                        Intent intent = new Intent(getActivity(), PrivateChatActivity.class);
                        intent.putExtra("opposite_uid", profile.getUidAsInt());
                        JumpUtils.startActivitySafely(getActivity(), intent);
                    }
                    break;
                case R.id.a05:
                    //关注
                    new Analytics.AnalyticsEvent("app_half_profile")
                            .put("button", "关注")
                            .build().send();
                    // Friend status 0 or 3 counts as not followed, so the tap follows; any other
                    // status unfollows. The codes 3103 and 3203 passed here are the ones onCreate
                    // registers for, and onEvent updates the button when the result arrives.
                    if (profile.getFriendStatusAsInt() == 0 || profile.getFriendStatusAsInt() == 3) {
                        UserRelationManager.getInstance().subscribeDefault(profile.getUidAsInt(), 3103);
                        ReportManager.notifyUid(230);
                    } else {
                        UserRelationManager.getInstance().unsubscribeDefault(profile.getUidAsInt(), 3203);
                    }

                    break;
                case R.id.a07:
                case R.id.ak4:
                    dismissAllowingStateLoss();
                    if (listener != null)
                        ((RoomProfileHelper.Listener) listener).onSendGift(profile);
                    new Analytics.AnalyticsEvent("app_half_profile")
                            .put("button", "送礼")
                            .build().send();
                    break;
                case R.id.a9e:
                    dismissAllowingStateLoss();
                    break;
                case R.id.h2:
                    JumpUtils.startActivitySafely(getActivity(), new Intent(getActivity(), WebViewActivity.class).putExtra("base_webview_url", ApiConfig.INFO_PAGE_URL));
                    break;
                case R.id.r0:
                case R.id.z_:
                    dismissAllowingStateLoss();
                    if (profile != null) {
                        //  麦位提示

                        if (profile.nobleLevel >= 6 && profile.getUidAsInt() != AppRuntime.getInstance().getUid()) {
                            if (getActivity() instanceof Activity) {
                                TipDialog dialog = new TipDialog(getActivity());
                                dialog.setTitle(AppRuntime.getStringById(R.string.profile_noble_title));
                                dialog.setMessage(AppRuntime.getStringById(R.string.profile_noble_mute));
                                dialog.setMessageGravity(Gravity.CENTER);
                                dialog.hideNegativeButton();
                                dialog.setPositiveButton(AppRuntime.getStringById(R.string.versionb_ok), new OnSelectionListener() {
                                    @Override
                                    public void onSelected(Dialog3 dialog, int which) {
                                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                                        dialog.dismiss();
                                        dismissAllowingStateLoss();
                                    }
                                });
                                dialog.show();
                            }
                        } else {

                            // Toggles the admin mic ban: a current muteOpAdmin of 1 sends 0 to
                            // lift it, and any other value sends 1 to set it. notifyUid(238) runs
                            // on both the noble and the toggle paths.
                            if (profile.muteOpAdmin == 1) {
                                RoomOps.setMicForbidden(profile.getUidAsInt(), 0);
                                new Analytics.AnalyticsEvent("app_half_profile")
                                        .put("button", "开麦")
                                        .build().send();
                            } else {
                                RoomOps.setMicForbidden(profile.getUidAsInt(), 1);
                                new Analytics.AnalyticsEvent("app_half_profile")
                                        .put("button", "禁麦")
                                        .build().send();
                            }
                        }
                        ReportManager.notifyUid(238);
                    }

                    break;
                case R.id.zo:
                case R.id.sk:
                    dismissAllowingStateLoss();
                    if (profile != null) {
                        //  设置管理
                        if (profile.getRole() == 200) {
                            RoomOps.removeAdmin(profile.getUidAsInt());
                            new Analytics.AnalyticsEvent("app_half_profile")
                                    .put("button", "取消管理员")
                                    .build().send();
                        } else {
                            RoomOps.setAdmin(profile.getUidAsInt());
                            new Analytics.AnalyticsEvent("app_half_profile")
                                    .put("button", "设为管理员")
                                    .build().send();
                        }

                    }

                    break;
                case R.id.axk:
                    if (profile != null) {
                        dismissAllowingStateLoss();
                        JumpUtils.startActivitySafely(getActivity(), new Intent(getActivity(), app.profile.UserProfileActivity.class).putExtra("extra_uid", profile.getUidAsInt()));
                        new Analytics.AnalyticsEvent("app_half_profile").put("button", "礼物墙").build().send();
                    }
                    break;
                // Opens the full profile page through the application context instead of the
                // activity, then closes the dialog.
                case R.id.eo:
                    if (profile != null) {
                        Intent intent = new Intent(AppRuntime.getInstance(), UserProfileActivity.class);
                        intent.putExtra("key_uid", profile.getUidAsInt());
                        JumpUtils.startActivitySafely(AppRuntime.getInstance(), intent);
                        dismissAllowingStateLoss();
                        new Analytics.AnalyticsEvent("app_half_profile")
                                .put("button", "个人头像")
                                .build().send();

                    }
                    break;
                // This case only sends two analytics events and closes the dialog; it starts no
                // screen.
                case R.id.gs:
                    if (profile != null) {
                        new Analytics.AnalyticsEvent("app_couple_homepage")
                                .put("homepage_entrance", "房间资料卡戒指")
                                .build().send();
                        dismissAllowingStateLoss();
                        new Analytics.AnalyticsEvent("app_half_profile")
                                .put("button", "cp")
                                .build().send();
                    }

                    break;
                case R.id.ajt:
                    if (profile != null) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("actionbar_title", R.string.profile_report);
                        // The report page URL is the base report URL followed by the uid and a
                        // fixed "&source=2" parameter.
                        intent.putExtra("base_webview_url", ApiConfig.REPORT_URL + profile.getUidAsInt() + "&source=2");
                        JumpUtils.startActivitySafely(getActivity(), intent);
                        new Analytics.AnalyticsEvent("app_half_profile")
                                .put("button", "举报")
                                .build().send();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Registers for the follow (3103) and unfollow (3203) event codes. Registration happens once
     * per fragment creation, while onDestroyView unregisters, so events only arrive between these
     * two calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        EventBus3.getInstance().register(this, 3203, 3103);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return inflater.inflate(R.layout.profile_sheet, container, false);
    }

    @Override
    public void onDestroyView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        EventBus3.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs the load only on the first resume. A missing arguments bundle closes the dialog, and a
     * missing "uid" key becomes uid 0.
     */
    @Override
    public void onResume() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            return;
        }

        profile = new UserInfo3();
        if (getArguments() != null) {
            int uid = getArguments().getInt("uid", 0);
            profile.setUid(uid);

            // Asks for the user's gift wall; the entry stays visible only when at least one gift
            // comes back. A failure leaves the visibility as the layout set it.
            HttpClient.enqueue(ApiRequests.getGiftWall(uid), new GameCallback() {
                @Override
                public void onFailure(int requestType, String e, int errorCode, Object response) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                }

                @Override
                public void onSuccess(int requestType, Object response, int errorCode, Object error) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // The raw response is cast to ApiResponse without a type check. onResult then
                    // reads its data as a GiftBundle.
                    onResult(requestType, (ApiResponse) response, errorCode, error);
                }

                public void onResult(int requestType, ApiResponse<GiftBundle> response, int errorCode, Object error) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    GiftBundle result = response.data;
                    if (result != null && result.gifts != null && result.gifts.size() >= 1) {
                        giftWallView.setVisibility(View.VISIBLE);
                    } else {
                        giftWallView.setVisibility(View.GONE);
                    }
                }
            });

            // fetchUser may return a cached user at once and also call back later. The cached or
            // bare profile is drawn right away, and a later successful callback replaces it and
            // draws again. A failed or null callback keeps what is shown.
            UserInfo3 userInfo = UserInfoCache.getInstance().fetchUser(uid, new UserInfoCache.Callback() {
                @Override
                public void onUserInfo(boolean success, UserInfo3 info, Object object) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (success && info != null) {
                        profile = info;
                        refreshProfile(info);
                    }
                }
            }, "is_user_home_page");
            if (userInfo != null) {
                profile = userInfo;
            }
            refreshProfile(profile);
        } else {
            this.dismissAllowingStateLoss();
        }
    }

    /**
     * Binds every view and click listener, so it must run before onResume's refreshProfile calls
     * bindProfile, which uses these fields without null checks.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.a9e).setOnClickListener(this);
        closeButton = view.findViewById(R.id.a_3);
        closeButton.setOnClickListener(this);
        coverImage = (AnimView) view.findViewById(R.id.q9);
        // Draws a 1 dp stroke with 1 dp rounding on the first two corners, insets it by 123.33 dp
        // on one edge, and captures the result as defaultBackground next.
        BackgroundDecorator.from(coverImage)
                .stroke(AppRuntime.getColorById(R.color.ie), DimenUtils.density)
                .corners(DimenUtils.density, DimenUtils.density, 0.0f, 0.0f)
                .build()
                .apply()
                .inset(0, 0, DimenUtils.dp2px(123.33f), 0, 0);
        defaultBackground = coverImage.getBackground();
        coverImage.getState().setHeight(coverHeight);

        headerAvatar = (UidView) view.findViewById(R.id.arp);
        mainContent = view.findViewById(R.id.lm);
        giftButton = (TextView2) view.findViewById(R.id.ak4);
        giftButton.setOnClickListener(this);
        editRow = ViewFinder.bindLabel(R.string.a74, giftButton, view, R.id.et);
        reportButton = (TextView2) view.findViewById(R.id.ajt);
        reportButton.setOnClickListener(this);
        bottomBar = ViewFinder.bindLabel(R.string.profile_report, reportButton, view, R.id.viewBottomGap);
        nicknameView = (TextView2) view.findViewById(R.id.al1);
        avatarImage = (AvatarView) view.findViewById(R.id.eo);
        avatarImage.setOnClickListener(this);
        avatarImage.setScale(1.0f);
        muteButton = (TextView2) view.findViewById(R.id.qy);
        muteButton.setOnClickListener(this);
        micButton = (TextView2) view.findViewById(R.id.r0);
        micButton.setOnClickListener(this);
        adminToggleButton = (TextView2) view.findViewById(R.id.sk);
        adminToggleButton.setOnClickListener(this);
        lockButton = (TextView2) view.findViewById(R.id.pl);
        lockButton.setOnClickListener(this);
        kickButton = (TextView2) view.findViewById(R.id.qk);
        kickButton.setOnClickListener(this);
        muteContainer = (FrameLayout) view.findViewById(R.id.z9);
        muteContainer.setOnClickListener(this);
        micContainer = (FrameLayout) view.findViewById(R.id.z_);
        micContainer.setOnClickListener(this);
        adminContainer = (FrameLayout) view.findViewById(R.id.zo);
        adminContainer.setOnClickListener(this);
        lockContainer = (FrameLayout) view.findViewById(R.id.yv);
        lockContainer.setOnClickListener(this);
        kickContainer = (FrameLayout) view.findViewById(R.id.z4);
        kickContainer.setOnClickListener(this);

        itemList = (RecyclerView) view.findViewById(R.id.a7j);
        itemList.setAdapter(itemAdapter);
        itemList.setLayoutManager(new SafeLinearLayoutManager(itemList.getContext(), false));
        // Adds a 15 dp gap before every medal except the first, on the left in left-to-right
        // layouts and on the right in right-to-left ones; e.g. with three medals, items 1 and 2
        // get the gap and item 0 sits flush.
        itemList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                boolean rtl = LocaleUtils.isRtl();
                super.getItemOffsets(outRect, view, parent, state);
                int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                if (pos > 0 && pos < state.getItemCount()) {
                    outRect.set(rtl ? 0 : DimenUtils.dp2px(15.0f), 0, rtl ? DimenUtils.dp2px(15.0f) : 0, 0);
                }
            }
        });

        RecyclerView tagList = (RecyclerView) view.findViewById(R.id.profile_tags);
        tagList.setAdapter(badgeAdapter);
        tagList.setLayoutManager(new SafeLinearLayoutManager(tagList.getContext(), false));

        //礼物墙
        giftWallView = view.findViewById(R.id.axk);
        giftWallView.setOnClickListener(this);
        TextView2 reminderText = (TextView2) view.findViewById(R.id.anl);
        noteRow = ViewFinder.bindLabel(R.string.o_, reminderText, view, R.id.ys);
        subActionBar = view.findViewById(R.id.awg);
        view.findViewById(R.id.yu).setOnClickListener(this);
        view.findViewById(R.id.zr).setOnClickListener(this);
        view.findViewById(R.id.a07).setOnClickListener(this);
        actionButton = view.findViewById(R.id.a05);
        actionButton.setOnClickListener(this);
        userIdLabel = (TextView2) view.findViewById(R.id.alf);
        infoLabel = (TextView2) view.findViewById(R.id.am5);
        tertiaryLabel = (TextView2) view.findViewById(R.id.ank);
        countView = (TextView2) view.findViewById(R.id.an8);
        avatarRingView = (AvatarImageView) view.findViewById(R.id.tz);

        // Fixed labels are set once here; updateRoleState later rewrites countView, and
        // bindProfile swaps icons but keeps these texts.
        userIdLabel.setText("@" + AppRuntime.getStringById(R.string.fd));
        infoLabel.setText(AppRuntime.getStringById(R.string.profile_chat));
        tertiaryLabel.setText(AppRuntime.getStringById(R.string.profile_gift));
        UserBadgeView countText = (UserBadgeView) ViewFinder.bindLabel(R.string.aat, countView, view, R.id.aa7);
        statsBar = countText;
        levelBadge = (LevelBadgeView) view.findViewById(R.id.aca);
        tagBadge = (CpTagView) view.findViewById(R.id.ib);
    }

    /**
     * 是否展示 个人信息
     *
     * @param self
     */
    public void setInfoVisible(boolean self) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (self) {
            noteRow.setVisibility(View.GONE);
            subActionBar.setVisibility(View.GONE);
            editRow.setVisibility(View.VISIBLE);
            mainContent.setVisibility(View.GONE);
        } else {
            mainContent.setVisibility(View.GONE);
            if (editRow.getVisibility() == View.VISIBLE) {
                subActionBar.setVisibility(View.GONE);
                // When editRow is visible, the note row also loses its background.
                noteRow.setBackground(null);
            } else {
                subActionBar.setVisibility(View.VISIBLE);
            }
            noteRow.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Asks for confirmation before blocking. The confirm button closes the dialog, closes the card
     * with dismiss() rather than dismissAllowingStateLoss(), then blocks the user with flag 1.
     * When there is no activity, the block runs at once without asking.
     */
    public void showLockDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (getActivity() instanceof Activity) {
            TipDialog dialog = new TipDialog(getActivity());
            dialog.setTitle(AppRuntime.getStringById(R.string.s1));
            dialog.setMessage(AppRuntime.getStringById(R.string.profile_block_message));
            dialog.setMessageGravity(Gravity.CENTER);
            dialog.setNegativeButton(AppRuntime.getStringById(R.string.versionb_cancel), new OnSelectionListener() {
                @Override
                public void onSelected(Dialog3 dialog, int which) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    dialog.dismiss();
                }
            });

            dialog.setPositiveButton(AppRuntime.getStringById(R.string.profile_block), new OnSelectionListener() {
                @Override
                public void onSelected(Dialog3 dialog, int which) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    dialog.dismiss();
                    dismiss();
                    if (profile != null) {
                        RoomOps.block(profile.getUidAsInt(), 1);
                        ReportManager.notifyUid(240);
                    }
                }
            });
            dialog.show();
        } else {
            dismissAllowingStateLoss();
            if (profile != null) {
                RoomOps.block(profile.getUidAsInt(), 1);
                ReportManager.notifyUid(240);
            }
        }
    }

    /**
     * Users with noble level 6 or higher cannot be kicked: they get an OK-only notice, and when
     * there is no activity nothing happens at all. For others, kicking needs confirmation when an
     * activity exists and runs directly when it does not.
     */
    public void showKickDialog() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (profile.nobleLevel >= 6) {
            if (getActivity() instanceof Activity) {
                TipDialog dialog = new TipDialog(getActivity());
                dialog.setTitle(AppRuntime.getStringById(R.string.sl));
                dialog.setMessage(AppRuntime.getStringById(R.string.profile_noble_kick));
                dialog.setMessageGravity(Gravity.CENTER);
                dialog.hideNegativeButton();
                dialog.setPositiveButton(AppRuntime.getStringById(R.string.versionb_ok), new OnSelectionListener() {
                    @Override
                    public void onSelected(Dialog3 dialog, int which) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        dialog.dismiss();
                        dismissAllowingStateLoss();
                    }
                });
                dialog.show();
            }
        } else {
            if (getActivity() instanceof Activity) {
                TipDialog dialog = new TipDialog(getActivity());
                dialog.setTitle(AppRuntime.getStringById(R.string.sk));
                dialog.setMessage(AppRuntime.getStringById(R.string.si));
                dialog.setMessageGravity(Gravity.CENTER);
                dialog.setNegativeButton(AppRuntime.getStringById(R.string.versionb_cancel), new OnSelectionListener() {
                    @Override
                    public void onSelected(Dialog3 dialog, int which) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        dialog.dismiss();
                    }
                });

                dialog.setPositiveButton(AppRuntime.getStringById(R.string.profile_kick), new OnSelectionListener() {
                    @Override
                    public void onSelected(Dialog3 dialog, int which) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        dialog.dismiss();
                        dismissAllowingStateLoss();
                        if (profile != null) {
                            RoomOps.kick(profile.getUidAsInt());
                            ReportManager.notifyUid(239);
                        }
                    }
                });
                dialog.show();
            } else {
                dismissAllowingStateLoss();
                if (profile != null) {
                    RoomOps.kick(profile.getUidAsInt());
                    ReportManager.notifyUid(239);
                }
            }
        }

    }

    /**
     * Reacts only to events without errors that report success. 3103 redraws the follow control as
     * followed and 3203 as not followed, styled by whether the current profile has a background
     * image.
     */
    @Override
    public void onEvent(EventBus3.Event event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        switch (event.code) {
            case 3103:
                if (event.hasError()) {
                    return;
                }
                if (event.success) {
                    updateRoleState(true, !TextUtils.isEmpty(profile.infoBgImage));
                }
                return;
            case 3203:
                if (event.hasError()) {
                    return;
                }
                if (event.success) {
                    updateRoleState(false, !TextUtils.isEmpty(profile.infoBgImage));
                }
                return;
            default:
        }
    }

    public void setListener(ProfileActionListener listener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.listener = listener;
    }

    /**
     * Draws the full card for a profile. mode is the viewer's role from refreshProfile: 500 shows
     * every control, 200 shows a reduced set, and any other value hides editRow. The target's
     * position decides the mic icons, where -1 means not on mic. A null profile is stored and
     * nothing is drawn.
     */
    public void bindProfile(UserInfo3 format, int mode) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        profile = format;
        if (profile == null) {
            return;
        }
        // A background image loads into the cover, and its default background is cleared only once
        // the first frame shows. Without an image, the old image and its callback are removed so a
        // late load cannot draw over the default background.
        if (!TextUtils.isEmpty(profile.infoBgImage)) {
            coverImage.setData(profile.infoBgImage);
            coverImage.setCallback(new LoadCallback() {
                @Override
                public void onError() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                }

                @Override
                public void onFirstFrame() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    coverImage.setBackground(null);
                }

                @Override
                public void onStart() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                }

                @Override
                public void onLoad(String s) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                }
            });
            setButtonsSelected(true);
        } else {
            coverImage.setCallback(null);
            coverImage.clear();
            coverImage.setBackground(defaultBackground);
            setButtonsSelected(false);
        }

        // A special display uid, when present, replaces the plain numeric uid in the header; the
        // numeric form uses label 2.
        if (format.prettyUidInfo != null) {
            headerAvatar.bindUid(format.prettyUidInfo.uid, format.prettyUidInfo.label, true);
        } else {
            headerAvatar.bindUid("" + format.getUidAsInt(), 2, true);
        }
        //头像
        avatarImage.setAvatar(format.avatar);
        avatarImage.setFrame(profile.avatarFrame);
        //昵称
        nicknameView.setText(format.getNick());
        //vip
        ThemeApplier.applyStyleForLevel(format.nobleLevel, levelBadge);
        //粉丝数
        countView.setText(String.valueOf(format.getFansNumAsInt()));
        //cp信息 标签
        CpInfo cpInfo = format.cpInfo;
        if (cpInfo != null && cpInfo.isValid()) {
            tagBadge.setVisibility(View.VISIBLE);
            tagBadge.setCpInfo(cpInfo);
        } else {
            tagBadge.setVisibility(View.GONE);
        }
        //标签
        List<ChipItem> tagsList = new ArrayList<>();
        if (RadioRoomPresenter.getInstance().ownerUid == format.getUidAsInt())
            tagsList.add(new ChipItem(R.drawable.rq, R.drawable.fv, AppRuntime.getStringById(R.string.profile_owner)));
        if (format.rookie) {
            tagsList.add(new ChipItem(R.drawable.ad8, AppRuntime.getStringById(R.string.profile_rookie), 3));
        }
        //标题
        List<String> actTitles = format.actTitles;
        if (actTitles != null) {
            for (int i = 0; i < actTitles.size(); i++) {
                tagsList.add(new ChipItem(4, actTitles.get(i)));
            }
        }
        if (!tagsList.isEmpty())
            badgeAdapter.setItems(tagsList);
        //勋章
        List<MedalItem> medals = format.getMedalItems();
        if (medals != null && medals.size() > 0) {
            itemList.setVisibility(View.VISIBLE);
            itemAdapter.setItems(medals);
        } else {
            itemList.setVisibility(
                    View.GONE
            );
        }

        //房管关注状态
        updateRoleState(format.getFriendStatusAsInt() == 1 || format.getFriendStatusAsInt() == 2, !TextUtils.isEmpty(format.infoBgImage));

        // On your own card, report and every moderation control are hidden; the mic button appears
        // only while you hold a mic seat.
        if (format.getUidAsInt() == AppRuntime.getInstance().getUid()) {
            reportButton.setVisibility(View.GONE);
            editRow.setVisibility(View.VISIBLE);
            micContainer.setVisibility(View.GONE);
            lockContainer.setVisibility(View.GONE);
            kickContainer.setVisibility(View.GONE);
            adminContainer.setVisibility(View.GONE);
            if (format.getPosition() != -1) {
                muteContainer.setVisibility(View.VISIBLE);
                muteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.a5n), null, null);
            } else {
                muteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.tq), null, null);
                muteContainer.setVisibility(View.GONE);
            }
            setInfoVisible(true);
        } else {
            reportButton.setVisibility(View.VISIBLE);
            if (mode == 500) {
                editRow.setVisibility(View.VISIBLE);
                muteContainer.setVisibility(View.VISIBLE);
                lockContainer.setVisibility(View.VISIBLE);
                kickContainer.setVisibility(View.VISIBLE);
                adminToggleButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                        format.getRole() == 200 ? DecryptedDrawables.getDrawable(getContext(), R.drawable.v5) : DecryptedDrawables.getDrawable(getContext(), R.drawable.v4), null, null);
                adminContainer.setVisibility(View.VISIBLE);
                if (format.getPosition() == -1) {
                    muteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.tq), null, null);
                    micContainer.setVisibility(View.GONE);
                } else {
                    muteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.a5n), null, null);
                    //是否被管理禁麦
                    if (format.muteOpAdmin == 1) {
                        micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.v8), null, null);
                    } else if (format.muteOp == 1) {
                        micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.v9), null, null);
                    } else {
                        micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.v_), null, null);
                    }
                    micContainer.setVisibility(View.VISIBLE);
                }
            } else if (mode == 200) {
                adminContainer.setVisibility(View.GONE);
                //管理员开放权限
                if (format.getRole() == 200 || format.getRole() == 500) {
                    micContainer.setVisibility(View.GONE);
                    lockContainer.setVisibility(View.GONE);
                    kickContainer.setVisibility(View.GONE);
                    if (format.getPosition() == -1) {
                        editRow.setVisibility(View.VISIBLE);
                        muteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.tq), null, null);
                    } else {
                        editRow.setVisibility(View.GONE);
                        muteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.a5n), null, null);
                    }

                } else {
                    editRow.setVisibility(View.VISIBLE);
                    muteContainer.setVisibility(View.VISIBLE);
                    lockContainer.setVisibility(View.VISIBLE);
                    kickContainer.setVisibility(View.VISIBLE);


                    if (format.getPosition() == -1) {
                        micContainer.setVisibility(View.GONE);
                        muteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.tq), null, null);
                    } else {
                        muteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.a5n), null, null);
                        //是否被管理禁麦
                        if (format.muteOpAdmin == 1) {
                            micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.v8), null, null);
                        } else if (format.muteOp == 1) {
                            micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.v9), null, null);
                        } else {
                            micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, DecryptedDrawables.getDrawable(getContext(), R.drawable.v_), null, null);
                        }
                        micContainer.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                editRow.setVisibility(View.GONE);
            }
            setInfoVisible(false);
        }


        //统计条
        statsBar.setCharmLevel(format.charmLevel);
        statsBar.setWealthLevel(format.wealthLevel);
        statsBar.setVipLevel(format.nobleLevel);
        statsBar.activeLevel = format.activeLevel;
        statsBar.refresh();
        statsBar.bindSlotClicks(true, true, ProfileDialog::parseUid);
        if (RadioRoomPresenter.getInstance().isMicHidden()) {
            muteContainer.setVisibility(View.GONE);
            micContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Used as the stats bar's slot click handler. A non-empty uid goes through Integer.parseInt,
     * which throws NumberFormatException on non-numeric text, and the parsed value is discarded.
     * It returns null where a Unit is expected.
     */
    private static Unit parseUid(View v, String uid, Boolean isLevelParam) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (uid != null && !uid.isEmpty()) {
            Integer.parseInt(uid);
        }
        return null;
    }

    /**
     * Merges the live room state into the profile before drawing. A user found in the room cache
     * brings role, mic position and the two mute flags, each 0 when there is no summary; a user
     * not found is marked off mic with -1. The viewer's own cached role becomes bindProfile's
     * mode, or 10 when none is cached.
     */
    public void refreshProfile(UserInfo3 result) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (!isActive()) {
            return;
        }
        AccountState user = RoomOps.getCachedUser(result.getUidAsInt());
        if (user != null) {
            result.setRole(user.getRole());
            result.setPosition(user.getMicState());
            result.muteOp = user.getSummary() != null ? user.getSummary().getMuteState() : 0;
            result.muteOpAdmin = user.getSummary() != null ? user.getSummary().micBanned : 0;
            result.clientMicType = user.getSummary() != null ? user.getSummary().clientMicType : 0;
        } else {
            result.setPosition(-1);
        }

        AccountState mine = RadioRoomPresenter.getInstance().getMyCachedUser();
        bindProfile(result, mine != null ? mine.getRole() : 10);
    }

    /**
     * Three looks, chosen by the flags: followed with a background image (white text), followed
     * without one (grey text), and not followed (white text), each with its own ring image and
     * button background. bindProfile passes true for friend status 1 or 2, and onEvent passes true
     * after 3103 and false after 3203.
     */
    public void updateRoleState(boolean isAdmin, boolean hasBgImage) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (isAdmin) {
            if (hasBgImage) {
                countView.setText(AppRuntime.getStringById(R.string.aau));
                countView.setTextColor(Color.parseColor("#ffffff"));
                ImageLoader.getInstance().loadInto(R.drawable.a_2, avatarRingView);
                actionButton.setBackgroundResource(R.drawable.fs);
            } else {
                countView.setText(AppRuntime.getStringById(R.string.aau));
                countView.setTextColor(Color.parseColor("#999999"));
                ImageLoader.getInstance().loadInto(R.drawable.z9, avatarRingView);
                actionButton.setBackgroundResource(R.drawable.fr);
            }
        } else {
            countView.setText(AppRuntime.getStringById(R.string.aat));
            countView.setTextColor(Color.parseColor("#ffffff"));
            ImageLoader.getInstance().loadInto(R.drawable.z8, avatarRingView);
            actionButton.setBackgroundResource(R.drawable.fq);
        }
    }

    /**
     * Kept empty; callers cast it to RoomProfileHelper.Listener to reach the mention and gift
     * callbacks.
     */
    public interface ProfileActionListener {
    }

}
