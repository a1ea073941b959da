/*
 * Fills the profile screen of a MineFragment when UserCache delivers user info. While the fragment
 * has a view, the received UserInfo2 is stored in fragment.presenter. If the activity is not
 * finishing and the fragment is attached, each shown value is then read back from presenter into
 * the view binding: avatar and frame, nickname, ID, counters, sign, item visibility, the badge
 * view and noble-level styling. Without a view, the callback asks UserCache to refresh again with
 * itself as the listener, up to a retry limit counted in fragment.pendingState, and then shows an
 * error toast.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.im.UserInfo2;

import app.ui.widgets.CustomRelativeLayout;

import app.widget3.UserBadgeView;
import kotlin.jvm.internal.Intrinsics;

public final class ChatInfoLoadCallback implements UserCache.UserInfoListener {
    public final MineFragment fragment;

    public ChatInfoLoadCallback(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    /**
     * The success flag is not read. A null userInfo is still stored in presenter, and each text
     * view below then receives null, except the sign, which falls back to a string resource.
     */
    @Override
    public final void onUserInfo(boolean success, UserInfo2 userInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MineFragment fragment = this.fragment;
        // getView is null before the fragment's view is created or after it is destroyed; only in
        // that case does the retry branch run.
        if (fragment.getView() != null) {
            int flag = MineFragment.DEFAULT_FLAG;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // presenter is written before the activity check, so the data is kept even when the
            // views are not updated.
            fragment.presenter = userInfo;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (fragment.getActivity() != null) {
                Activity activity_ = fragment.getActivity();
                boolean fragmentFinished = false;
                if (activity_ != null) {
                    fragmentFinished = activity_.isFinishing();
                }
                // Views are left untouched while the activity is finishing or the fragment is
                // detached, because their state no longer matters to the user.
                if (!fragmentFinished && !fragment.isDetached()) {
                    MineFragmentBinding binding = fragment.viewBinding;
                    // Each binding access fails loudly through Intrinsics.throwUninitializedPropertyAccessException if the binding is null, and
                    // nothing below it runs.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    // Every value is re-read from fragment.presenter instead of the userInfo
                    // parameter; both hold the same object here because presenter was assigned
                    // just above.
                    UserInfo2 portraitUserInfo = fragment.presenter;
                    String portraitUrl;
                    if (portraitUserInfo != null) {
                        portraitUrl = portraitUserInfo.avatar;
                    } else {
                        portraitUrl = null;
                    }
                    binding.profile.loadAvatar(portraitUrl);
                    MineFragmentBinding binding2 = fragment.viewBinding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    UserInfo2 photoFrameUserInfo = fragment.presenter;
                    String photoFrameUrl = null;
                    if (photoFrameUserInfo != null) {
                        photoFrameUrl = photoFrameUserInfo.avatarFrame;
                    }
                    // The avatar frame value goes to profile.showText after loadAvatar has
                    // received the avatar.
                    binding2.profile.showText(photoFrameUrl);
                    MineFragmentBinding binding3 = fragment.viewBinding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    UserInfo2 nickUserInfo = fragment.presenter;
                    String nickName = null;
                    if (nickUserInfo != null) {
                        nickName = nickUserInfo.nick;
                    }
                    binding3.nicknameText.setText(nickName);
                    MineFragmentBinding binding4 = fragment.viewBinding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("ID:");
                    UserInfo2 uidUserInfo = fragment.presenter;
                    String uid = null;
                    if (uidUserInfo != null) {
                        uid = uidUserInfo.uid;
                    }
                    // StringBuilder appends a null String as the text "null", so a missing uid
                    // shows as "ID:null" and a uid of 1024 shows as "ID:1024".
                    String idText = sb.append(uid).toString();
                    binding4.idText.setText(idText);
                    MineFragmentBinding binding5 = fragment.viewBinding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    // Follow, fans and gift counts are set as strings straight from the model, and
                    // a null count clears the text.
                    UserInfo2 followUserInfo = fragment.presenter;
                    String followCount = null;
                    if (followUserInfo != null) {
                        followCount = followUserInfo.focusNum;
                    }
                    binding5.followCountText.setText(followCount);
                    MineFragmentBinding binding6 = fragment.viewBinding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    UserInfo2 fansUserInfo = fragment.presenter;
                    String fansCount = null;
                    if (fansUserInfo != null) {
                        fansCount = fansUserInfo.fansNum;
                    }
                    binding6.fansCountText.setText(fansCount);
                    MineFragmentBinding binding7 = fragment.viewBinding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    UserInfo2 giftsUserInfo = fragment.presenter;
                    String giftsCount = null;
                    if (giftsUserInfo != null) {
                        giftsCount = giftsUserInfo.gifts;
                    }
                    binding7.giftCountText.setText(giftsCount);
                    UserInfo2 viewCountUserInfo = fragment.presenter;
                    // The view count is written only when viewMe is present; with viewMe null,
                    // viewCountText keeps whatever text it had before.
                    if ((viewCountUserInfo != null ? viewCountUserInfo.viewMe : null) != null) {
                        MineFragmentBinding binding8 = fragment.viewBinding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                        String vip = null;
                        if (viewCountUserInfo != null) {
                            UserInfo2.ViewCount vipViewCount = viewCountUserInfo.viewMe;
                            if (vipViewCount != null) {
                                vip = vipViewCount.totalViewNum;
                            }
                        }
                        binding8.viewCountText.setText(vip);
                    }
                    UserInfo2 hobbyUserInfo = fragment.presenter;
                    // TextUtils.isEmpty is true for both null and "", so a missing or blank sign
                    // shows the a5u resource string instead.
                    if (TextUtils.isEmpty(hobbyUserInfo != null ? hobbyUserInfo.sign : null)) {
                        MineFragmentBinding binding8 = fragment.viewBinding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                        String string = RcApplication.getStringRes(R.string.a5u);
                        binding8.hobbyText.setText(string);
                    } else {
                        MineFragmentBinding binding8 = fragment.viewBinding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                        UserInfo2 userInfo2Hobby = fragment.presenter;
                        String hobby = null;
                        if (userInfo2Hobby != null) {
                            hobby = userInfo2Hobby.sign;
                        }
                        binding8.hobbyText.setText(hobby);
                    }
                    UserInfo2 needVipUserInfo = fragment.presenter;
                    // A missing presenter counts as false, so itemC is hidden when there is no
                    // data, and itemD is handled the same way below.
                    boolean z = needVipUserInfo != null && needVipUserInfo.needVip;
                    if (z) {
                        MineFragmentBinding binding8 = fragment.viewBinding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                        binding8.itemC.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        MineFragmentBinding binding8 = fragment.viewBinding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                        binding8.itemC.getRoot().setVisibility(View.GONE);
                    }
                    UserInfo2 vipOnlyUserInfo = fragment.presenter;
                    boolean z2 = vipOnlyUserInfo != null && vipOnlyUserInfo.vipOnly;
                    if (z2) {
                        MineFragmentBinding binding8 = fragment.viewBinding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                        binding8.itemD.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        MineFragmentBinding binding8 = fragment.viewBinding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                        binding8.itemD.getRoot().setVisibility(View.GONE);
                    }
                    MineFragmentBinding binding8 = fragment.viewBinding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    UserBadgeView badgeView = binding8.badgeView;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // hideWhenEmpty and the fields below are assigned directly, before refresh()
                    // is called at the end of the badge setup.
                    badgeView.hideWhenEmpty = false;
                    MineFragmentBinding binding9 = fragment.viewBinding;
                    if (binding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    UserInfo2 countryCodeUserInfo = fragment.presenter;
                    String countryCode = null;
                    if (countryCodeUserInfo != null) {
                        countryCode = countryCodeUserInfo.nationalFlag;
                    }
                    UserBadgeView userBadgeView = binding9.badgeView;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    userBadgeView.countryCode = countryCode;
                    UserInfo2 charmUserInfo = fragment.presenter;
                    // Each level is boxed with Integer.valueOf, or passed as null when presenter
                    // is null, so the badge view receives null rather than 0 for missing data.
                    userBadgeView.setCharmLevel(charmUserInfo != null ? Integer.valueOf(charmUserInfo.charmLv) : null);
                    UserInfo2 wealthUserInfo = fragment.presenter;
                    userBadgeView.setWealthLevel(wealthUserInfo != null ? Integer.valueOf(wealthUserInfo.wealthLv) : null);
                    UserInfo2 vipUserInfo = fragment.presenter;
                    userBadgeView.setVipLevel(vipUserInfo != null ? Integer.valueOf(vipUserInfo.nobleLevel) : null);
                    UserInfo2 wearUserInfo = fragment.presenter;
                    userBadgeView.setWearItems(wearUserInfo != null ? wearUserInfo.medals : null);
                    // num is the constant 0, so activeLevel is set to 0 on every update.
                    Number num = 0;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (num != null) {
                        userBadgeView.activeLevel = num.intValue();
                    }
                    MineFragmentBinding binding10 = fragment.viewBinding;
                    if (binding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    UserBadgeView uiController = binding10.badgeView;
                    // Sizes are applied after the data setters: 21 by 15 for the country icon and
                    // 15 for the icon, wealth and wear icons, with applySmallStyle called between
                    // them.
                    uiController.setCountryIconSize(21.0f, 15.0f);
                    uiController.setIconSize(15.0f);
                    uiController.setWealthSize(15.0f);
                    uiController.applySmallStyle();
                    uiController.setWearIconSize(15.0f, 15.0f);
                    MineFragmentBinding binding11 = fragment.viewBinding;
                    if (binding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    // refresh runs after every badge field and size has been set, so it sees the
                    // complete state.
                    binding11.badgeView.refresh();
                    UserInfo2 nobleLevelUserInfo = fragment.presenter;
                    if (nobleLevelUserInfo != null) {
                        int nobleLevel = nobleLevelUserInfo.nobleLevel;
                        MineFragmentBinding binding12 = fragment.viewBinding;
                        if (binding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                        // menuEntry is styled for every noble level, including 0 and negative
                        // values; only the block below depends on the level being positive.
                        StyleHelper.applyLevelStyle(nobleLevel, binding12.menuEntry);
                        // For level 3, statusText is hidden and hiddenIcon shows
                        // StringUtils.getVipIcon(3). For level 0 or less, both views keep their
                        // previous visibility and image.
                        if (nobleLevel > 0) {
                            MineFragmentBinding binding13 = fragment.viewBinding;
                            if (binding13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                throw null;
                            }
                            binding13.statusText.setVisibility(View.GONE);
                            MineFragmentBinding binding14 = fragment.viewBinding;
                            if (binding14 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                throw null;
                            }
                            binding14.hiddenIcon.setVisibility(View.VISIBLE);
                            MineFragmentBinding binding15 = fragment.viewBinding;
                            if (binding15 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                throw null;
                            }
                            binding15.hiddenIcon.setImageResource(StringUtils.getVipIcon(nobleLevel));
                        }
                    }
                }
            }
        } else {
            // When the device is offline, no retry happens and the counter is reset and the toast
            // shown at once.
            if (NetworkUtil.isNetworkConnected()) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Trace from pendingState 0: the values 0, 1 and 2 each increment the counter and
                // trigger a refresh, which is three refreshes in total. When the count is 3, the
                // call falls through to the reset and toast.
                int retryCount = fragment.pendingState;
                // Maximum network retries 3
                if (retryCount < 3) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    fragment.pendingState = retryCount + 1;
                    // The return keeps a scheduled retry from also reaching the reset and error
                    // toast below.
                    UserCache.getInstance().refresh(this);
                    return;
                }
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The counter goes back to 0 before the toast, so a later load starts with a full set
            // of retries.
            fragment.pendingState = 0;
            fragment.showToast(RcApplication.getStringRes(R.string.a4h));
        }
    }
}
