/*
 * Shows a profile screen for the uid passed in the launch intent. onCreate inflates the layout,
 * finds every required child view and builds a UserProfileBinding, then stores the uid in the
 * ProfileViewModel. It also fills a ViewPager2 with two fragment pages and titled tabs, attaches
 * click listeners and observes the view model's user data. onStart reloads the user on every
 * start, from the cache for the signed-in user or through loadUser for anyone else, and pushes any
 * non-null result into that observed data. Follow-state events from the EventBus reach
 * updateFollowState through onEvent; registration happens at the end of onCreate and removal in
 * onDestroy.
 */
package app.visitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import app.account.bind.ExtrasProvider;
import app.account.bind.StoreProvider;
import app.account.bind.ViewModelFactoryProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ysl.talk.R;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.anim.RatioImageView;

import app.ui.BaseActivity;

import app.widget3.ScrollableTabLayout;
import app.widget3.SvgaPlayerView;
import app.widget3.UserBadgeView;

import unnamed.ActionClickListener;
import unnamed.AppBarOffsetListener;
import unnamed.CallbackObserver;
import unnamed.BadgeRideFragment;
import unnamed.BundleUtils;
import unnamed.ButtonClickHandler;
import unnamed.ClickListener;
import unnamed.Dimens;
import unnamed.EventBus;
import unnamed.FragmentListAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JumpUtils;
import unnamed.OptionClickListener;
import unnamed.PageChangeListener3;
import unnamed.ProfileViewModel;
import kotlin.jvm.internal.Reflection;
import unnamed.StateFunction;
import unnamed.DismissListener;
import unnamed.TipDialog;
import unnamed.UserCache;
import unnamed.UserPostsFragment;
import unnamed.UserProfileBinding;
import unnamed.ViewClickHandler;
import androidx.viewbinding.ViewBindings;

import app.ui.widgets.CustomLinearLayout;
import app.ui.widgets.CustomRelativeLayout;

import app.widget4.DotIndicator;
import app.widget4.ProfileLayout;

public final class UserProfileActivity extends BaseActivity implements EventBus.EventSubscriber {
    public static final int STATE_DEFAULT = 0;
    /**
     * Null until onCreate builds it. Each access inside the instance methods checks for null and
     * throws UninitializedPropertyAccessException with the name viewBinding, so no view-touching
     * method may run before onCreate.
     */
    public UserProfileBinding binding;
    public final ArrayList fragments;
    public boolean followFlag;
    public TipDialog menuDialog;
    /**
     * Final and set to 1 in the constructor, so it never changes after construction.
     */
    public final int pageCount;
    public TipDialog secondTipDialog;
    public TipDialog tipDialog;
    /**
     * The ProfileViewModel is not created when the activity is constructed. ViewModelLazy resolves
     * it on the first getValue, which happens in getViewModel, and returns that same instance on
     * every later call.
     */
    public final ViewModelLazy viewModel;

    public UserProfileActivity() {
        ViewModelFactoryProvider defaultViewModelFactoryGetter = new ViewModelFactoryProvider(this);
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new StoreProvider(this), defaultViewModelFactoryGetter, new ExtrasProvider(null, this));
        this.pageCount = 1;
        this.fragments = new ArrayList();
    }

    /**
     * Static accessor that returns another instance's binding field unchecked. Unlike the checked
     * reads in the instance methods, it can return null before that instance's onCreate.
     */
    public static final UserProfileBinding getBinding(UserProfileActivity userProfileActivity) {
        // Folds the shared counter as ~(readCount / 13), where Java integer division truncates
        // toward zero. For example, 26 gives ~2 = -3. Any value from -12 to 12 has quotient 0 and
        // becomes -1, and -1 maps back to itself, so repeated folds settle at -1.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return userProfileActivity.binding;
    }

    /**
     * Goes through getViewModel, so calling it creates the view model on first use.
     */
    public static final ProfileViewModel getViewModelOf(UserProfileActivity userProfileActivity) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return userProfileActivity.getViewModel();
    }

    /**
     * Opens the profile through Launcher, whose intent carries only key_uid.
     */
    public static final void openProfile(Context context, int uid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserProfileActivity.Launcher.launch(context, uid);
    }

    /**
     * Delegates to openProfile and adds no counter fold of its own.
     */
    public static final void start(Context context, int uid) {
        openProfile(context, uid);
    }

    public static final void startProfile(Context context, int uid) {
        int salt2 = 13;
        int salt = 13;
        // Folds the counter twice in a row. Starting from 26, v2 = ~(26 / 13) = -3, then v1 = ~(-3
        // / 13) = ~0 = -1.
        int v2 = ~(ReadTracker.readCount / salt);
        int v1 = ~(v2 / salt2);
        ReadTracker.readCount = v1;
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("key_uid", uid);
        // Unlike Launcher, this path also puts key_page_index = 1 in the intent; onCreate in this
        // class reads only key_uid.
        intent.putExtra("key_page_index", 1);
        JumpUtils.safeStartActivity(context, intent);
    }

    /**
     * Maps the two subscribed codes to follow states: 3103 calls updateFollowState(1) and 3203
     * calls updateFollowState(0); any other code is ignored. It touches the views, so it needs
     * binding to be set. Registration in this class happens only at the end of onCreate, after the
     * binding exists.
     */
    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null event fails here with a NullPointerException naming the parameter, before its
        // code is read.
        Intrinsics.checkNotNullParameter(event, "event");
        int code = event.code;
        if (code == 3103) {
            this.updateFollowState(1);
            return;
        }
        // Example: code 3203 gives state 0, so rlContent and tvOtherClub become selected and
        // tvOtherClub shows R.drawable.my with the text of R.string.eo.
        if (code == 3203) {
            this.updateFollowState(0);
        }
    }

    /**
     * Each call reads the same lazily created instance. The userId written in onCreate is
     * therefore what the fragment setup, the visibility checks and onStart all see.
     */
    public final ProfileViewModel getViewModel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (ProfileViewModel) this.viewModel.getValue();
    }

    /**
     * Applies one of two looks to the follow controls. States 1 and 2 clear the selected flag on
     * rlContent and tvOtherClub and set R.drawable.du with R.string.fb. States 0 and 3 set the
     * selected flag and use R.drawable.my with R.string.eo. The switch has no default, so any
     * other value leaves the views unchanged. Example: event 3103 gives state 1, so both views end
     * up unselected.
     */
    public final void updateFollowState(int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String label;
        switch (state) {
            // State 2 shares state 1's branch and state 3 shares state 0's. onEvent only ever
            // passes 1 or 0, so 2 and 3 can come only from other callers.
            case 1:
            case 2: {
                UserProfileBinding binding = this.binding;
                if (binding == null) {
                    // The Intrinsics call always throws UninitializedPropertyAccessException, so
                    // the throw null after it is never reached and only ends the branch for Java's
                    // flow rules. The same check repeats before every later access because the
                    // field is reread each time.
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                binding.rlContent.setSelected(false);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                binding.tvOtherClub.setSelected(false);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                // Sets only the start drawable; the three zeros clear any top, end and bottom
                // drawable.
                binding.tvOtherClub.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.du, 0, 0, 0);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                // The label is read through RcApplication.getStringRes and set last, after the
                // selected state and the drawable.
                label = RcApplication.getStringRes(R.string.fb);
                binding.tvOtherClub.setText(label);
                return;
            }
            // The mirror case: both views become selected, with R.drawable.my and R.string.eo.
            // onEvent passes 0 here for code 3203.
            case 0:
            case 3: {
                UserProfileBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                binding.rlContent.setSelected(true);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                binding.tvOtherClub.setSelected(true);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                binding.tvOtherClub.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.my, 0, 0, 0);
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                label = RcApplication.getStringRes(R.string.eo);
                binding.tvOtherClub.setText(label);
                return;
            }
        }
    }

    /**
     * Builds the screen in a fixed order: binding first, then the uid from the intent and the
     * content view. Listeners, pages, texts, visibility and the observer follow, and the last step
     * registers for events or finishes. Every lookup below must succeed; the first null leaves the
     * nested ifs and reaches the NullPointerException at the end.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(bundle);
        // Inflated with no parent and without attaching, so the root is a detached view that
        // setContentView takes over further down.
        Object oView = this.getLayoutInflater().inflate(R.layout.ck, null, false);
        // id2 is set to each id just before its lookup. When a lookup returns null, id2 still
        // holds that id, and the final exception names the first missing view. For example, if
        // R.id.m_ is absent, the search stops there and the message names R.id.m_.
        int id2 = R.id.e3;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById((View)oView, R.id.e3);
        if (appBarLayout != null) {
            id2 = R.id.id;
            // Some views are only tested for presence and never kept: this
            // CollapsingToolbarLayout, and the later CustomLinearLayout, RelativeLayout and
            // CustomRelativeLayout checks. Removing any of them from the layout still makes
            // onCreate throw.
            if (((CollapsingToolbarLayout) ViewBindings.findChildViewById((View)oView, R.id.id)) != null) {
                id2 = R.id.m_;
                ImageView ivSearch = (ImageView) ViewBindings.findChildViewById((View)oView, R.id.m_);
                if (ivSearch != null) {
                    id2 = R.id.p9;
                    ImageView ivUserInfo = (ImageView) ViewBindings.findChildViewById((View)oView, R.id.p9);
                    if (ivUserInfo != null) {
                        id2 = R.id.qn;
                        DotIndicator indicator = (DotIndicator) ViewBindings.findChildViewById((View)oView, R.id.qn);
                        if (indicator != null) {
                            id2 = R.id.vs;
                            ProfileLayout llContainInfo = (ProfileLayout) ViewBindings.findChildViewById((View)oView, R.id.vs);
                            if (llContainInfo != null) {
                                id2 = R.id.xe;
                                ImageView leftAvatar = (ImageView) ViewBindings.findChildViewById((View)oView, R.id.xe);
                                if (leftAvatar != null) {
                                    id2 = R.id.xf;
                                    ImageView ivLeftAvatar = (ImageView) ViewBindings.findChildViewById((View)oView, R.id.xf);
                                    if (ivLeftAvatar != null) {
                                        id2 = R.id.xg;
                                        ImageView ivLeftAvatarBefore = (ImageView) ViewBindings.findChildViewById((View)oView, R.id.xg);
                                        if (ivLeftAvatarBefore != null) {
                                            id2 = R.id.xk;
                                            ImageView ivLeftAvatarRight = (ImageView) ViewBindings.findChildViewById((View)oView, R.id.xk);
                                            if (ivLeftAvatarRight != null) {
                                                id2 = R.id.ts;
                                                SvgaPlayerView vipAvatar = (SvgaPlayerView) ViewBindings.findChildViewById((View)oView, R.id.ts);
                                                if (vipAvatar != null) {
                                                    id2 = R.id.z6;
                                                    ImageView currentAvatar = (ImageView) ViewBindings.findChildViewById((View)oView, R.id.z6);
                                                    if (currentAvatar != null) {
                                                        id2 = R.id.a2g;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById((View)oView, R.id.a2g);
                                                        if (toolbar != null) {
                                                            id2 = R.id.a2i;
                                                            CustomLinearLayout llAction = (CustomLinearLayout) ViewBindings.findChildViewById((View)oView, R.id.a2i);
                                                            if (llAction != null) {
                                                                id2 = R.id.a3f;
                                                                if (((CustomLinearLayout) ViewBindings.findChildViewById((View)oView, R.id.a3f)) != null) {
                                                                    id2 = R.id.a3i;
                                                                    if (((CustomLinearLayout) ViewBindings.findChildViewById((View)oView, R.id.a3i)) != null) {
                                                                        id2 = R.id.a3k;
                                                                        if (((CustomLinearLayout) ViewBindings.findChildViewById((View)oView, R.id.a3k)) != null) {
                                                                            id2 = R.id.a91;
                                                                            if (((RelativeLayout) ViewBindings.findChildViewById((View)oView, R.id.a91)) != null) {
                                                                                id2 = R.id.abo;
                                                                                CustomRelativeLayout rlContent = (CustomRelativeLayout) ViewBindings.findChildViewById((View)oView, R.id.abo);
                                                                                if (rlContent != null) {
                                                                                    id2 = R.id.aeu;
                                                                                    UserBadgeView badgeView = (UserBadgeView) ViewBindings.findChildViewById((View)oView, R.id.aeu);
                                                                                    if (badgeView != null) {
                                                                                        id2 = R.id.ah7;
                                                                                        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById((View)oView, R.id.ah7);
                                                                                        if (shimmerLayout != null) {
                                                                                            id2 = R.id.ais;
                                                                                            RatioImageView themeIv = (RatioImageView) ViewBindings.findChildViewById((View)oView, R.id.ais);
                                                                                            if (themeIv != null) {
                                                                                                id2 = R.id.ak7;
                                                                                                ScrollableTabLayout tabLayout = (ScrollableTabLayout) ViewBindings.findChildViewById((View)oView, R.id.ak7);
                                                                                                if (tabLayout != null) {
                                                                                                    id2 = R.id.title;
                                                                                                    TextView title = (TextView) ViewBindings.findChildViewById((View)oView, R.id.title);
                                                                                                    if (title != null) {
                                                                                                        id2 = R.id.aua;
                                                                                                        TextView timeGift = (TextView) ViewBindings.findChildViewById((View)oView, R.id.aua);
                                                                                                        if (timeGift != null) {
                                                                                                            id2 = R.id.aw4;
                                                                                                            TextView tvFans = (TextView) ViewBindings.findChildViewById((View)oView, R.id.aw4);
                                                                                                            if (tvFans != null) {
                                                                                                                id2 = R.id.aw_;
                                                                                                                TextView tvFollow = (TextView) ViewBindings.findChildViewById((View)oView, R.id.aw_);
                                                                                                                if (tvFollow != null) {
                                                                                                                    id2 = R.id.ant;
                                                                                                                    TextView tvOtherClub = (TextView) ViewBindings.findChildViewById((View)oView, R.id.ant);
                                                                                                                    if (tvOtherClub != null) {
                                                                                                                        id2 = R.id.awg;
                                                                                                                        TextView tvFansCount = (TextView) ViewBindings.findChildViewById((View)oView, R.id.awg);
                                                                                                                        if (tvFansCount != null) {
                                                                                                                            id2 = R.id.asr;
                                                                                                                            TextView tvFollowCount = (TextView) ViewBindings.findChildViewById((View)oView, R.id.asr);
                                                                                                                            if (tvFollowCount != null) {
                                                                                                                                id2 = R.id.awy;
                                                                                                                                TextView tvFriendCount = (TextView) ViewBindings.findChildViewById((View)oView, R.id.awy);
                                                                                                                                if (tvFriendCount != null) {
                                                                                                                                    id2 = R.id.b0f;
                                                                                                                                    TextView tvGiftCount = (TextView) ViewBindings.findChildViewById((View)oView, R.id.b0f);
                                                                                                                                    if (tvGiftCount != null) {
                                                                                                                                        id2 = R.id.b2m;
                                                                                                                                        TextView tvInfoTitle = (TextView) ViewBindings.findChildViewById((View)oView, R.id.b2m);
                                                                                                                                        if (tvInfoTitle != null) {
                                                                                                                                            id2 = R.id.b4n;
                                                                                                                                            TextView tvPostCount = (TextView) ViewBindings.findChildViewById((View)oView, R.id.b4n);
                                                                                                                                            if (tvPostCount != null) {
                                                                                                                                                id2 = R.id.b4o;
                                                                                                                                                TextView tvPostTitle = (TextView) ViewBindings.findChildViewById((View)oView, R.id.b4o);
                                                                                                                                                if (tvPostTitle != null) {
                                                                                                                                                    id2 = R.id.b5e;
                                                                                                                                                    TextView tvSignContent = (TextView) ViewBindings.findChildViewById((View)oView, R.id.b5e);
                                                                                                                                                    if (tvSignContent != null) {
                                                                                                                                                        id2 = R.id.aso;
                                                                                                                                                        TextView tvOptionFollow = (TextView) ViewBindings.findChildViewById((View)oView, R.id.aso);
                                                                                                                                                        if (tvOptionFollow != null) {
                                                                                                                                                            id2 = R.id.b5q;
                                                                                                                                                            TextView tvStatus = (TextView) ViewBindings.findChildViewById((View)oView, R.id.b5q);
                                                                                                                                                            if (tvStatus != null) {
                                                                                                                                                                id2 = R.id.b8k;
                                                                                                                                                                if (((CustomRelativeLayout) ViewBindings.findChildViewById((View)oView, R.id.b8k)) != null) {
                                                                                                                                                                    id2 = R.id.b8n;
                                                                                                                                                                    if (((CustomRelativeLayout) ViewBindings.findChildViewById((View)oView, R.id.b8n)) != null) {
                                                                                                                                                                        id2 = R.id.b8p;
                                                                                                                                                                        if (((CustomRelativeLayout) ViewBindings.findChildViewById((View)oView, R.id.b8p)) != null) {
                                                                                                                                                                            id2 = R.id.b8u;
                                                                                                                                                                            // rlFriend is fetched as a plain View because it
                                                                                                                                                                            // must also contain its own child R.id.b4v.
                                                                                                                                                                            View rlFriend = ViewBindings.findChildViewById((View)oView, R.id.b8u);
                                                                                                                                                                            if (rlFriend != null) {
                                                                                                                                                                                // This nested check throws at once with the resource
                                                                                                                                                                                // name of R.id.b4v rather than going through id2, so
                                                                                                                                                                                // its message names the inner id.
                                                                                                                                                                                if (((TextView) ViewBindings.findChildViewById(rlFriend, R.id.b4v)) == null) {
                                                                                                                                                                                    throw new NullPointerException("Missing required view with ID: " + rlFriend.getResources().getResourceName(R.id.b4v));
                                                                                                                                                                                }
                                                                                                                                                                                // The cast requires rlFriend to be a
                                                                                                                                                                                // CustomRelativeLayout; any other view type throws
                                                                                                                                                                                // ClassCastException here.
                                                                                                                                                                                CustomRelativeLayout rlFriendContainer = (CustomRelativeLayout)rlFriend;
                                                                                                                                                                                id2 = R.id.b7w;
                                                                                                                                                                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById((View)oView, R.id.b7w);
                                                                                                                                                                                if (viewPager != null) {
                                                                                                                                                                                    id2 = R.id.b95;
                                                                                                                                                                                    if (((CustomRelativeLayout) ViewBindings.findChildViewById((View)oView, R.id.b95)) != null) {
                                                                                                                                                                                        id2 = R.id.b9m;
                                                                                                                                                                                        ViewPager2 viewpagerSecond = (ViewPager2) ViewBindings.findChildViewById((View)oView, R.id.b9m);
                                                                                                                                                                                        if (viewpagerSecond != null) {
        // The root must be a CustomRelativeLayout. The arguments must stay in the order the
        // UserProfileBinding constructor expects, and the presence-only views are not passed.
        this.binding = new UserProfileBinding(((CustomRelativeLayout)oView), appBarLayout, ivSearch, ivUserInfo, indicator, llContainInfo, leftAvatar, ivLeftAvatar, ivLeftAvatarBefore, ivLeftAvatarRight, vipAvatar, currentAvatar, toolbar, llAction, rlContent, badgeView, shimmerLayout, themeIv, tabLayout, title, timeGift, tvFans, tvFollow, tvOtherClub, tvFansCount, tvFollowCount, tvFriendCount, tvGiftCount, tvInfoTitle, tvPostCount, tvPostTitle, tvSignContent, tvOptionFollow, tvStatus, viewPager, viewpagerSecond);
        ProfileViewModel viewModel = this.getViewModel();
        // A missing key_uid extra yields 0. Uid 0 makes the end of onCreate call finish instead of
        // registering for events.
        int param = this.getIntent().getIntExtra("key_uid", 0);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // userId is written straight into the view model before anything reads getUserId. The
        // fragment arguments, the visibility checks and onStart all depend on it, and moving this
        // line later would let them read whatever the view model held before.
        viewModel.userId = param;

        UserProfileBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // The content view comes from the freshly built binding root, so every view exists before
        // any listener is attached.
        this.setContentView(binding.root);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        AppBarOffsetListener listener = new AppBarOffsetListener();
        // The app bar gets its offset listener before any pages exist. The listener is created
        // without a reference to the activity.
        binding.appBarLayout.addOnOffsetChangedListener(listener);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // ivUserInfo and the other click targets below get listener objects built with this
        // activity and an int argument; ButtonClickHandler uses 3 here.
        binding.ivUserInfo.setOnClickListener(new ButtonClickHandler(this, 3));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // ActionClickListener is built with 1 here and with 0 for currentAvatar below, so one
        // class serves both views.
        binding.ivLeftAvatarRight.setOnClickListener(new ActionClickListener(this, 1));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // 准备 Fragment 列表
        ArrayList fragmentList = new ArrayList();

        // 配置 BadgeRideFragment
        int defaultUid = BadgeRideFragment.DEFAULT_UID;
        // The uid is read back through getUserId rather than the field set above. Each fragment
        // gets a fresh Bundle holding only that uid.
        int uid = this.getViewModel().getUserId();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The two fragments get the uid under different keys: key_uid for BadgeRideFragment here
        // and uid for UserPostsFragment below. Keep each key with its own fragment when editing.
        Bundle bundle2 = BundleUtils.ofInt("key_uid", uid);
        Fragment fragment = new BadgeRideFragment();
        fragment.setArguments(bundle2);
        fragmentList.add(fragment);

        // 配置 UserPostsFragment
        int uid2 = this.getViewModel().getUserId();
        int initialPosition = UserPostsFragment.INITIAL_POSITION;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bundle bundle4 = BundleUtils.ofInt("uid", uid2);
        Fragment fragment2 = new UserPostsFragment();
        fragment2.setArguments(bundle4);
        fragmentList.add(fragment2);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // The adapter pages over the local two-item list: page 0 is BadgeRideFragment and page 1
        // is UserPostsFragment, in the order they were added.
        FragmentListAdapter adapter = new FragmentListAdapter(this, fragmentList);
        binding.viewPager.setAdapter(adapter);
        // Titles are added in the same order as the pages, R.string.a_h for page 0 and
        // R.string.a3c for page 1. Both lists are handed together to the tab layout below.
        ArrayList titles = new ArrayList();
        titles.add(RcApplication.getStringRes(R.string.a_h));
        titles.add(RcApplication.getStringRes(R.string.a3c));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        ViewPager2 pager = binding.viewPager;
        // Throws NullPointerException naming viewBinding.viewPager if the pager is null, before
        // the tab layout is set up with it.
        Intrinsics.checkNotNullExpressionValue(pager, "viewBinding.viewPager");
        binding.tabLayout.setupWithViewPagerTitles(pager, titles);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // The page-change callback is built with the activity and added to the same pager after
        // the adapter and tab setup.
        binding.viewPager.registerOnPageChangeCallback(
                new PageChangeListener3(this)
        );

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // currentAvatar shares the ActionClickListener class with ivLeftAvatarRight; only the int
        // differs, 0 here.
        binding.currentAvatar.setOnClickListener(new ActionClickListener(this, 0));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding.tvPostTitle.setOnClickListener(new ViewClickHandler(this, 1));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // The count and status texts start from fixed string resources: R.string.a2w, a2x, a2y and
        // a35, plus a_3 for tvGiftCount below. No other method of this class sets them.
        binding.tvFansCount.setText(RcApplication.getStringRes(R.string.a2w));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding.tvFollowCount.setText(RcApplication.getStringRes(R.string.a2x));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding.tvFriendCount.setText(RcApplication.getStringRes(R.string.a2y));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding.tvStatus.setText(RcApplication.getStringRes(R.string.a35));

        // 根据是否是自己调整可见性
        if (RcApplication.getInstance().getUid() == this.getViewModel().getUserId()) {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            // When the signed-in uid equals the viewed uid, this is the user's own profile and
            // llAction is hidden; for any other uid it is shown. ivSearch below uses the same test
            // with the opposite result.
            binding.llAction.setVisibility(View.GONE);
        } else {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            binding.llAction.setVisibility(View.VISIBLE);
        }

        // 设置各种监听器
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // rlContent, whose selected state updateFollowState toggles, is itself clickable through
        // OptionClickListener.
        binding.rlContent.setOnClickListener(new OptionClickListener(this, 1));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // tvGiftCount gets its fixed text first and then DismissListener, built with this activity
        // and 1, as its click handler.
        binding.tvGiftCount.setText(RcApplication.getStringRes(R.string.a_3));

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding.tvGiftCount.setOnClickListener(new DismissListener(this, 1));

        // 根据用户身份显示/隐藏
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // ivSearch is visible only on one's own profile and gone otherwise.
        binding.ivSearch.setVisibility(
                RcApplication.getInstance().getUid() == this.getViewModel().getUserId()
                        ? View.VISIBLE : View.GONE
        );

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // The listener is attached whether or not ivSearch is visible; while the view is gone it
        // receives no taps.
        binding.ivSearch.setOnClickListener(new ClickListener(this, 1));

        // 配置提示点 (Dot Indicator)
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding.indicator.setDrawables(R.drawable.aca, R.drawable.ac_);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        // The value from Dimens.dp(6.0F) is computed first and then written straight to the
        // indicator's itemSize field, after setDrawables has run.
        int dpSize = Dimens.dp(6.0F);
        DotIndicator dotIndicator = binding.indicator;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dotIndicator.itemSize = dpSize;
        // Next, the user data is observed with this activity as lifecycle owner.
        // StateFunction(this), wrapped in CallbackObserver, receives the values that onStart sets.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // 监听 ViewModel 数据
        this.getViewModel().getUserData().observe(this, new CallbackObserver(new StateFunction(this)));

        // 根据用户 ID 判断行为：10000、10001 与 0 不注册事件，直接关闭页面
        if (this.getViewModel().getUserId() != 10000 &&
                this.getViewModel().getUserId() != 10001 &&
                this.getViewModel().getUserId() != 0) {
            // Registers for exactly the two codes onEvent handles. Because this is the last step,
            // events can only arrive once the views and listeners are in place; onDestroy removes
            // the registration.
            EventBus.getInstance().register(this, 3203, 3103);
        } else {
            // Uid 0, which a missing key_uid extra produces, and the ids 10000 and 10001 skip
            // registration and close the screen. Calling finish inside onCreate makes Android skip
            // onStart and go on to onDestroy, which still calls unregister.
            this.finish();
        }

        // This return keeps the successful path from falling through to the missing-view exception
        // below.
        return;
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and id2 then holds the id of that lookup. For
        // example, a layout without R.id.b9m fails here with that resource name.
        throw new NullPointerException("Missing required view with ID: " + ((View)oView).getResources().getResourceName(id2));
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
        // Unregisters after the superclass teardown. This also runs when onCreate ended with
        // finish and never registered.
        EventBus.getInstance().unregister(this);
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStart();
        ProfileViewModel viewModel = this.getViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Runs on every start, not only the first, so returning to the screen reloads the user.
        // The stored userId picks the source. The signed-in user's own id uses UserCache's cached
        // user. Any other id goes through UserCache.loadUser with the view model and the string
        // is_user_home_page, and its return value becomes the user.
        if (viewModel.userId == RcApplication.getInstance().getUid()) {
            // 自己主页
            viewModel.user = UserCache.getInstance().getCachedUser();
            // The cached user, possibly null, is taken first; only then is UserCache.refresh
            // handed the view model.
            UserCache.getInstance().refresh(viewModel);
        } else {
            // 获取他人主页
            viewModel.user = UserCache.getInstance().loadUser(viewModel.userId, viewModel, "is_user_home_page");
        }
        // A null result leaves the observed data unchanged. A non-null one is set again on each
        // start, even when it is the same object as before.
        if (viewModel.user != null) {
            viewModel.getUserData().setValue(viewModel.user);
        }
    }

    /**
     * Builds an intent with only key_uid, so a profile opened this way has no key_page_index
     * extra, unlike startProfile.
     */
    public static final class Launcher {
        public static void launch(Context context, int uid) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intent intent = new Intent(context, UserProfileActivity.class);
            intent.putExtra("key_uid", uid);
            JumpUtils.safeStartActivity(context, intent);
        }
    }
}
