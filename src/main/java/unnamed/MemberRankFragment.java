/*
 * Fragment that shows a target user's supporter ranking and CP info. newInstance stores the uid in
 * the arguments. onCreateView inflates the binding and wires the click handlers. onViewCreated
 * then copies the uid into RideViewModel, starts observing UserInfo2 from the activity-scoped
 * UserProfileViewModel, and builds a three-page pager. Each UserInfo2 update fills up to three
 * supporter slots and rebinds the CP widget. setupViewPager runs after the uid is stored, so every
 * page receives the argument's uid.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.account.bind.HelSupporterActivity;
import app.im.UserInfo2;
import app.im.UserInfo2.CpInfo;
import app.im.UserInfo2.CpInfo.CpLevelInfo;
import app.visitor.UserProfileActivity;
import app.badge.AvatarImageView;
import app.badge.TextView2;
import cp.CpInfoView;
import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.ui.WebViewActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 成员/榜单 Fragment
 */
public final class MemberRankFragment extends BaseFragment4 {

    public static final Companion Companion = new Companion(null);

    /**
     * Assigned in onCreateView; every reader, including the lazy lists and the getters, must run
     * after inflation or it gets null.
     */
    public MemberRankBinding viewBinding;

    /**
     * Resolved on first getViewModel call; the store comes from ViewModelStoreProducer, which
     * wraps FragmentProvider(this).
     */
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(RideViewModel.class),
            new ViewModelStoreProducer(new FragmentProvider(this)),
            null);

    /**
     * The store owner is requireActivity(), so this instance is shared with anything else in the
     * same activity that asks for UserProfileViewModel; first access before the fragment is
     * attached throws IllegalStateException.
     */
    public final Lazy sharedViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(UserProfileViewModel.class),
            new ViewModelStoreProducerTwo(new Function0<ViewModelStoreOwner>() {
                @Override
                public ViewModelStoreOwner invoke() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    return requireOwner();
                }

                private ViewModelStoreOwner requireOwner() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    FragmentActivity activity = MemberRankFragment.this.requireActivity();
                    return activity;
                }
            }),
            null);

    /**
     * On first access the list captures the three avatar views of the binding at that moment and
     * keeps returning those same views afterwards.
     */
    public final Lazy supporterAvatars$delegate = LazyKt.lazy(new Function0<List<AvatarImageView>>() {
        @Override
        public List<AvatarImageView> invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return collect();
        }

        private List<AvatarImageView> collect() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return CollectionsKt.listOf(
                    viewBinding.avatar1,
                    viewBinding.avatar2,
                    viewBinding.avatar3
            );
        }
    });

    {
        LazyKt.lazy(new Function0<List<ConstraintLayout>>() {
            @Override
            public List<ConstraintLayout> invoke() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return collect();
            }

            private List<ConstraintLayout> collect() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return CollectionsKt.listOf(
                        viewBinding.rankLayout1,
                        viewBinding.rankLayout2,
                        viewBinding.rankLayout3
                );
            }
        });
    }

    public final Lazy supporterNames$delegate = LazyKt.lazy(new Function0<List<TextView2>>() {
        @Override
        public List<TextView2> invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return collect();
        }

        private List<TextView2> collect() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return CollectionsKt.listOf(
                    viewBinding.name1,
                    viewBinding.name2,
                    viewBinding.name3
            );
        }
    });

    public final Lazy supporterScores$delegate = LazyKt.lazy(new Function0<List<TextView2>>() {
        @Override
        public List<TextView2> invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return collect();
        }

        private List<TextView2> collect() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return CollectionsKt.listOf(
                    viewBinding.score1,
                    viewBinding.score2,
                    viewBinding.score3
            );
        }
    });

    /**
     * Created on the first CP click and reused for later clicks.
     */
    public CpGuideDialog guideDialog;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The uid goes under "key_uid"; onViewCreated reads it back with a default of 0.
         */
        public final MemberRankFragment newInstance(int uid) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Bundle b = new Bundle();
            b.putInt("key_uid", uid);
            MemberRankFragment f = new MemberRankFragment();
            f.setArguments(b);
            return f;
        }

        private Companion() {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        viewBinding = MemberRankBinding.inflate(getLayoutInflater(), container, false);

        setupViews();

        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, the view model keeps whatever target uid it already had.
        if (getArguments() != null) {
            getViewModel().setTargetUserId(getArguments().getInt("key_uid", 0));
        }

        // Observation starts before the pager is built; both depend on the target uid set just
        // above.
        observeSupporters();
        setupViewPager();
    }

    private final void observeSupporters() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Bound to the view lifecycle, so updates stop when the view is destroyed and restart with
        // a new view.
        getSharedViewModel().getUserInfoData().observe(getViewLifecycleOwner(), new ObserverWrapper(new HelperHomeActivity(this)));
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    private final UserProfileViewModel getSharedViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (UserProfileViewModel) sharedViewModel$delegate.getValue();
    }

    /**
     * Builds a new list from the current binding on every call; index 0 to 2 maps to slots 1 to 3,
     * matching the names and scores lists.
     */
    private final List<AvatarImageView> getSupporterAvatars() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return CollectionsKt.listOf(viewBinding.avatar1, viewBinding.avatar2, viewBinding.avatar3);
    }

    private final List<TextView2> getSupporterNames() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return CollectionsKt.listOf(viewBinding.name1, viewBinding.name2, viewBinding.name3);
    }

    private final List<TextView2> getSupporterScores() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return CollectionsKt.listOf(viewBinding.score1, viewBinding.score2, viewBinding.score3);
    }

    private final RideViewModel getViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (RideViewModel) viewModel$delegate.getValue();
    }

    private final void setupViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        viewBinding.actionText.setText(AppRuntime.getStringById(com.ysl.talk.R.string.member_rank_action));
        viewBinding.actionText.setOnClickListener(new MemberRankClickListener(this, 0));

        viewBinding.secondActionText.setText(AppRuntime.getStringById(com.ysl.talk.R.string.member_rank_second_action));
        viewBinding.secondActionText.setOnClickListener(new MemberRankClickListener(this, 1));

        viewBinding.actionView.setOnClickListener(new MemberRankClickListener(this, 2));

        viewBinding.labelText.setText(AppRuntime.getStringById(com.ysl.talk.R.string.member_rank_label));

        // CP widget click handling
        viewBinding.cpView.setOnCpClickListener(new CpInfoView.OnCpClickListener() {
                @Override
                public final void onClick() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // CP clicks are ignored until the shared user info has loaded.
                    if (getSharedViewModel().getUserInfo() == null) {
                        return;
                    }
                    if (guideDialog == null) {
                        guideDialog = new CpGuideDialog();
                    }
                    CpGuideDialog dialog = guideDialog;
                    if (dialog != null) {
                        dialog.show(getParentFragmentManager(), "cpGuideDialog");
                    }
                    CpGuideDialog target = guideDialog;
                    if (target != null) {
                        UserProfileViewModel sharedViewModel = getSharedViewModel();
                        UserInfo2 userInfo;
                        CpInfo cpInfo;
                        CpLevelInfo cpData;
                        // cpData becomes null when the view model, the user info or its CP info is
                        // missing; the dialog still receives the target uid.
                        if (sharedViewModel != null && (userInfo = sharedViewModel.getUserInfo()) != null && (cpInfo = userInfo.cpInfo) != null) {
                            cpData = cpInfo.getData();
                        } else {
                            cpData = null;
                        }
                        target.bind(cpData, getViewModel().getTargetUserId());
                    }
                }
            });
        viewBinding.cpView.setOnItemClickListener(new CpInfoView.OnItemClickListener() {
                @Override
                public final void onItemClick(int index) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // Item clicks open the profile only when the shown user is the logged-in user.
                    if (getViewModel().getTargetUserId() != AppRuntime.getInstance().getUid()) {
                        return;
                    }
                    UserProfileActivity.openProfile(getActivity(), index);
                }
            });

        // Content height: screen height minus 75dp
        ViewGroup.LayoutParams layoutParams = viewBinding.contentLayout.getLayoutParams();
        // If getScreenHeight returns 2000 and dp2px(75f) returns 225, the content height is 1775
        // pixels.
        layoutParams.height = DimenUtils.getScreenHeight() - DimenUtils.dp2px(75f);
        viewBinding.contentLayout.setLayoutParams(layoutParams);
    }

    private final void setupViewPager() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // All three pages are created here once, and the adapter returns these same instances by
        // position instead of building new ones.
        ArrayList fragments = new ArrayList();
        fragments.add(FirstTabRankFragment.companion.newInstance(getViewModel().getTargetUserId()));
        fragments.add(UserListFragment.companion.newInstance(getViewModel().getTargetUserId()));
        fragments.add(LastTabRankFragment.companion.newInstance(getViewModel().getTargetUserId()));
        viewBinding.viewPager.setAdapter(
            new FragmentStateAdapter(this) {
                @Override
                public Fragment createFragment(int position) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // The position ranges over 0 to 2 because getItemCount returns the list size
                    // of 3.
                    final Object fragment = fragments.get(position);
                    return (Fragment) fragment;
                }

                @Override
                public int getItemCount() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    return fragments.size();
                }
            }
        );

        // Title order must match the fragment order above, because bindTitles pairs them with the
        // pager pages.
        ArrayList titles = new ArrayList();
        titles.add(AppRuntime.getStringById(com.ysl.talk.R.string.rank_tab_first));
        titles.add(AppRuntime.getStringById(com.ysl.talk.R.string.rank_tab_second));
        titles.add(AppRuntime.getStringById(com.ysl.talk.R.string.rank_tab_third));
        viewBinding.tabLayout.bindTitles(viewBinding.viewPager, titles);
    }

    /**
     * The open and invite handlers both lead to the same support web page.
     */
    private static final void handleOpenClick(MemberRankFragment memberRankFragment, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        memberRankFragment.openRoomPage();
    }

    private static final void handleInviteClick(MemberRankFragment memberRankFragment, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        memberRankFragment.openRoomPage();
    }

    /**
     * Does nothing when the fragment is detached and getActivity returns null.
     */
    private static final void handleShareClick(MemberRankFragment memberRankFragment, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        FragmentActivity activity = memberRankFragment.getActivity();
        if (activity != null) {
            HelSupporterActivity.Companion.start(activity, memberRankFragment.getViewModel().getTargetUserId());
        }
    }

    /**
     * Public static entry points that forward to the private handlers above.
     */
    public static void onOpenClick(MemberRankFragment memberRankFragment, View view) {
        handleOpenClick(memberRankFragment, view);
    }

    public static void onInviteClick(MemberRankFragment memberRankFragment, View view) {
        handleInviteClick(memberRankFragment, view);
    }

    public static void onShareClick(MemberRankFragment memberRankFragment, View view) {
        handleShareClick(memberRankFragment, view);
    }

    /**
     * Function1 adapter used as the user-info observer; invoke casts its argument to UserInfo2 and
     * returns Unit.
     */
    final class HelperHomeActivity extends Lambda implements Function1 {
        private final MemberRankFragment host;
        HelperHomeActivity(MemberRankFragment memberRankFragment) {
            super(1);
            this.host = memberRankFragment;
        }

        @Override
        public Object invoke(Object obj) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            onUserInfo((UserInfo2) obj);
            return Unit.INSTANCE;
        }

        public final void onUserInfo(UserInfo2 userInfo3) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            MemberRankFragment fragment = this.host;
            int num = userInfo3.supportersNum;
            // The total count is shown in parentheses, so 12 supporters display as "(12)".
            fragment.viewBinding.supporterCount.setText("(" + num + ")");
            // A null or empty supporter list leaves all three slots unchanged, so values from an
            // earlier update stay on screen.
            if (userInfo3.supporters != null && userInfo3.supporters.size() != 0) {
                Iterator it = userInfo3.supporters.iterator();
                int i = 0;
                while (it.hasNext()) {
                    UserInfo2.Supporter supporter = (UserInfo2.Supporter) it.next();
                    // Only the first three supporters fill slots. With five supporters, i still
                    // counts to 4, but the extra entries are skipped; with one supporter, slots 2
                    // and 3 keep their earlier contents.
                    if (i < fragment.getSupporterAvatars().size()) {
                        ImageLoader loader = ImageLoader.getInstance();
                        String avatar = supporter.getAvatar();
                        ImageView avatarImageView = (ImageView) fragment.getSupporterAvatars().get(i);
                        loader.loadWithOptions(avatar, avatarImageView, ImageOptions.AVATAR);
                        fragment.getSupporterNames().get(i).setText(supporter.getNick());
                        fragment.getSupporterScores().get(i).setText(String.valueOf(supporter.getScore()));
                        fragment.getSupporterScores().get(i).setVisibility(View.VISIBLE);
                    }
                    i++;
                }
            }
            // The CP widget is rebound on every update, even when there are no supporters.
            fragment.viewBinding.cpView.bind(userInfo3.cpInfo);
        }
    }

    private final void openRoomPage() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // The target uid is appended as an extra parameter; for uid 42 the URL gets "&to_uid=42"
        // added to supportUrl.
        intent.putExtra("base_webview_url", UrlConfig.supportUrl + "&to_uid=" + getViewModel().getTargetUserId());
        JumpUtils.safeStartActivity(getActivity(), intent);
    }

}
