/*
 * Shows one ranking page: the top three entries fill a podium of fixed views with looping
 * animations, and the rest fill a paged RecyclerView whose adapter lives in the view model.
 * Factory.newInstance stores the type under "TYPE_TIME", onCreate reads it back into typeTime, and
 * onViewCreated binds the views, then wires the list and two LiveData observers. The first data
 * load runs once, guarded by the view model's firstLoad flag, from observeViewModel or from
 * onResume; later pages come through load-more. onResume and onPause start and pause the three
 * podium animations and need viewBinding to be set.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.ysl.talk.R;

import app.badge.AvatarImageView;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.widget3.UserBadgeView;

import app.bottle.StringUtils;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RankListFragment extends BaseFragment {
    /**
     * Shared factory; the null argument only selects the public Factory constructor.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Set in onViewCreated; every read in this class throws UninitializedPropertyAccessException
     * while it is still null.
     */
    public RankListBinding viewBinding;

    /**
     * Ranking type from the "TYPE_TIME" argument, 0 when missing; setupRecyclerView passes it to
     * the view model as the game id.
     */
    public int typeTime;
    /**
     * False until the first onResume loads the three podium animations; afterwards onResume only
     * restarts them.
     */
    public boolean svgaStarted;

    /**
     * Creates fragments with the ranking type already in their arguments, which is where onCreate
     * looks for TYPE_TIME.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The key written here is the one onCreate reads, so both must change together.
         */
        public final RankListFragment newInstance(int i) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            RankListFragment rankListFragment = new RankListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE_TIME", i);
            rankListFragment.setArguments(bundle);
            return rankListFragment;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(bundle);
        // With no arguments i stays null and checkNotNull throws; the catch swallows that and
        // typeTime keeps 0, the same value getInt gives for a missing key.
        try {
            Bundle arguments = getArguments();
            Integer i;
            if (arguments != null) {
                i = arguments.getInt("TYPE_TIME", 0);
            } else {
                i = null;
            }
            Intrinsics.checkNotNull(i);
            this.typeTime = i;
        } catch (Exception unused) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching and without binding; the binding is made in onViewCreated
        // from the returned view.
        View inflate = inflater.inflate(R.layout.fe, container, false);
        return inflate;
    }

    @Override
    public void onResume() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onResume();
        // The first resume loads each asset into its player; later resumes follow onPause, which
        // paused the players, so they call startAnimation instead of loading again.
        if (!this.svgaStarted) {
            RankListBinding viewBinding = this.viewBinding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                viewBinding = null;
            }
            viewBinding.svgaTop1.setFromAssets("svga/rank/hel_home_game_rank_1.svga");
            RankListBinding viewBinding2 = this.viewBinding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                viewBinding2 = null;
            }
            viewBinding2.svgaTop2.setFromAssets("svga/rank/hel_home_game_rank_2.svga");
            RankListBinding viewBinding3 = this.viewBinding;
            if (viewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                viewBinding3 = null;
            }
            viewBinding3.svgaTop3.setFromAssets("svga/rank/hel_home_game_rank_3.svga");
            this.svgaStarted = true;
        } else {
            RankListBinding viewBinding4 = this.viewBinding;
            if (viewBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                viewBinding4 = null;
            }
            viewBinding4.svgaTop1.startAnimation();
            RankListBinding viewBinding5 = this.viewBinding;
            if (viewBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                viewBinding5 = null;
            }
            viewBinding5.svgaTop2.startAnimation();
            RankListBinding viewBinding6 = this.viewBinding;
            if (viewBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                viewBinding6 = null;
            }
            viewBinding6.svgaTop3.startAnimation();
        }
        // The flag is cleared before refreshData so the initial load runs once per view model;
        // observeViewModel may already have cleared it for a page that was visible.
        if (((RankingViewModel2) this.viewModel).getFirstLoad()) {
            ((RankingViewModel2) this.viewModel).setFirstLoad(false);
            refreshData();
        }
    }

    @Override
    public void onPause() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onPause();
        // Pauses the same three players that onResume starts; like onResume, it throws if the view
        // was never bound.
        RankListBinding viewBinding = this.viewBinding;
        RankListBinding viewBinding2 = null;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding = null;
        }
        viewBinding.svgaTop1.pauseAnimation();
        RankListBinding viewBinding3 = this.viewBinding;
        if (viewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            viewBinding3 = null;
        }
        viewBinding3.svgaTop2.pauseAnimation();
        RankListBinding viewBinding4 = this.viewBinding;
        if (viewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        } else {
            // viewBinding2 starts as null, so this branch is what gives the last pauseAnimation
            // call a bound object.
            viewBinding2 = viewBinding4;
        }
        viewBinding2.svgaTop3.pauseAnimation();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because setupRecyclerView and observeViewModel both read
        // viewBinding.
        RankListBinding binding = RankListBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
        this.viewBinding = binding;
        ((RankingViewModel2) this.viewModel).setHasMore(isVisibleToUser());
        setupRecyclerView();
        // observeViewModel reads the hasMore value set just above from isVisibleToUser. A page
        // visible at view creation therefore loads at once, and a hidden one leaves the load to
        // onResume.
        observeViewModel();
    }

    /**
     * Order matters: the adapter is created and stored in the view model before it is set on the
     * RecyclerView. Every later step reads it back from the view model and is skipped if getGame
     * returns null.
     */
    private final void setupRecyclerView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ((RankingViewModel2) this.viewModel).setGameId(this.typeTime);
        RankListBinding binding = this.viewBinding;
        RankListBinding resolved = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        // The offset listener forwards each app bar offset to onOffsetChanged, which posts whether
        // the bar is fully expanded.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> callOnOffsetChanged(appBarLayout, offset));
        RankListBinding binding2 = this.viewBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding2 = null;
        }
        binding2.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((RankingViewModel2) this.viewModel).setGame(new RankAdapter());
        RankListBinding binding3 = this.viewBinding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding3 = null;
        }
        binding3.recyclerView.setAdapter(((RankingViewModel2) this.viewModel).getGame());
        RecyclerAdapter game = ((RankingViewModel2) this.viewModel).getGame();
        if (game != null) {
            game.setEmptyView(createEmptyView());
        }
        RecyclerAdapter game2 = ((RankingViewModel2) this.viewModel).getGame();
        if (game2 != null) {
            game2.setLoadMoreEnabled(true);
        }
        RecyclerAdapter game3 = ((RankingViewModel2) this.viewModel).getGame();
        if (game3 != null) {
            // Load-more goes through disableRefresh, which calls setRankingData(false), whereas
            // refreshData passes true to the same setter.
            game3.setOnLoadMoreListener(() -> callDisableRefresh(this));
        }
        RankListBinding binding4 = this.viewBinding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        } else {
            resolved = binding4;
        }
        resolved.titleView.setText(AppRuntime.getStringById(R.string.y5));
    }

    /**
     * Requests a full reload with setRankingData(true); does nothing while viewModel is null.
     */
    public final void refreshData() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            ((RankingViewModel2) baseViewModel).setRankingData(true);
        }
    }

    private final void observeViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Both observers are bound to the view lifecycle owner, so they stop receiving updates
        // when the view is destroyed and are added again by the next onViewCreated.
        LiveData rankingData = ((RankingViewModel2) this.viewModel).getRankingData();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Top three entries go to the podium, the rest to the list
        final class RankingObserver extends Lambda implements Function1 {
            public RankingObserver() {
                super(1);
            }

            /**
             * Replaces the whole list: an empty result shows emptyView, entries with rank below 4
             * go to bindTopRank, the rest go to the adapter with setNewData, and load-more is
             * marked complete. Example: ranks 1 to 5 fill the three podium slots and leave ranks 4
             * and 5 in the list. A rank of 0 or less also passes rank < 4 and lands in the
             * first-place slot through bindTopRank's default branch.
             */
            public final void onRankingChanged(List<RankItem> list) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                int size = list.size();
                RankListBinding binding = null;
                RankListFragment fragment = RankListFragment.this;
                if (size == 0) {
                    RankListBinding current = RankListFragment.getViewBindingOf(fragment);
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    } else {
                        binding = current;
                    }
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    RankListBinding current = RankListFragment.getViewBindingOf(fragment);
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    } else {
                        binding = current;
                    }
                    binding.emptyView.setVisibility(View.GONE);
                }
                List<RankItem> others = new ArrayList<>();
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Podium entries are bound right away inside the loop; only the others are
                // collected.
                for (RankItem item : list) {
                    if (item.getRank() < 4) {
                        RankListFragment.callBindTopRank(fragment, item.getRank(), item);
                        continue;
                    }
                    others.add(item);
                }
                // With only podium entries, or none at all, the list still gets one RankItem whose
                // nickname is set to the empty string.
                if (others.isEmpty()) {
                    RankItem placeholder = new RankItem();
                    placeholder.setNickname("");
                    others.add(placeholder);
                }
                RecyclerAdapter adapter = ((RankingViewModel2) RankListFragment.getViewModelOf(fragment)).getGame();
                if (adapter != null) {
                    // setNewData replaces the list contents, unlike the addData call in the friend
                    // ranking observer, which appends.
                    adapter.setNewData(others);
                }
                RecyclerAdapter adapter1 = ((RankingViewModel2) RankListFragment.getViewModelOf(fragment)).getGame();
                if (adapter1 != null) {
                    adapter1.loadMoreComplete();
                }
            }

            @Override
            public Object invoke(Object o) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                onRankingChanged((List) o);
                return Unit.INSTANCE;
            }
        }
        RankingObserver rankingObserver = new RankingObserver();
        // FunctionObserver adapts the Function1 to the LiveData observer.
        rankingData.observe(viewLifecycleOwner, new FunctionObserver(rankingObserver));
        LiveData friendRankingData = ((RankingViewModel2) this.viewModel).getRankingData2();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        final class FriendRankingObserver extends Lambda implements Function1 {
            public FriendRankingObserver() {
                super(1);
            }

            /**
             * Appends one more page with addData. An empty page ends load-more with loadMoreEnd;
             * any other page ends this load with loadMoreComplete so another can be requested.
             */
            public final void onFriendRankingChanged(List<RankItem> list) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                RankListFragment fragment = RankListFragment.this;
                RecyclerAdapter adapter = ((RankingViewModel2) RankListFragment.getViewModelOf(fragment)).getGame();
                if (adapter != null) {
                    adapter.addData(list);
                }
                if (list.isEmpty()) {
                    RecyclerAdapter adapter1 = ((RankingViewModel2) RankListFragment.getViewModelOf(fragment)).getGame();
                    if (adapter1 != null) {
                        adapter1.loadMoreEnd();
                    }
                } else {
                    RecyclerAdapter adapter1 = ((RankingViewModel2) RankListFragment.getViewModelOf(fragment)).getGame();
                    if (adapter1 != null) {
                        adapter1.loadMoreComplete();
                    }
                }
            }

            @Override
            public Object invoke(Object o) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                onFriendRankingChanged((List) o);
                return Unit.INSTANCE;
            }
        }
        FriendRankingObserver friendRankingObserver = new FriendRankingObserver();
        friendRankingData.observe(viewLifecycleOwner2, new FunctionObserver(friendRankingObserver));
        // Initial load for a page that was visible when its view was created; the cleared flag
        // keeps onResume from loading a second time.
        if (((RankingViewModel2) this.viewModel).getHasMore() && ((RankingViewModel2) this.viewModel).getFirstLoad()) {
            ((RankingViewModel2) this.viewModel).setFirstLoad(false);
            refreshData();
        }
    }

    /**
     * Fills one podium slot. An i of 2 or 3 picks that slot's views and any other value picks the
     * first-place views, so a second call with the same i overwrites the slot. It sets background,
     * avatar, level style, name, icon, formatted score and badge levels. It then gives all six
     * slot views, together with a RankClickHandler for this item, to a new ClickGroup.
     */
    private final void bindTopRank(int i, RankItem rankItem) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        AvatarImageView avatarImageView;
        TextView textView;
        UserBadgeView userBadgeView;
        View view;
        TextView textView2;
        AvatarImageView avatarImageView2;
        ShimmerFrameLayout shimmer;
        // All slot views come from viewBinding, so this must run after onViewCreated; otherwise it
        // throws UninitializedPropertyAccessException.
        RankListBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        if (i == 2) {
            view = binding.vTop2Bg;
            Intrinsics.checkNotNullExpressionValue(view, "vTop2Bg");
            avatarImageView = binding.ivTop2Portrait;
            Intrinsics.checkNotNullExpressionValue(avatarImageView, "ivTop2Portrait");
            textView = binding.btvTop2Name;
            Intrinsics.checkNotNullExpressionValue(textView, "btvTop2Name");
            userBadgeView = binding.upvTop2;
            Intrinsics.checkNotNullExpressionValue(userBadgeView, "upvTop2");
            textView2 = binding.btvTop2Value;
            Intrinsics.checkNotNullExpressionValue(textView2, "btvTop2Value");
            avatarImageView2 = binding.ivTop2Icon;
            Intrinsics.checkNotNullExpressionValue(avatarImageView2, "ivTop2Icon");
            shimmer = binding.shimmerTop2;
            Intrinsics.checkNotNullExpressionValue(shimmer, "shimmerTop2");
        } else if (i == 3) {
            view = binding.vTop3Bg;
            Intrinsics.checkNotNullExpressionValue(view, "vTop3Bg");
            avatarImageView = binding.ivTop3Portrait;
            Intrinsics.checkNotNullExpressionValue(avatarImageView, "ivTop3Portrait");
            textView = binding.btvTop3Name;
            Intrinsics.checkNotNullExpressionValue(textView, "btvTop3Name");
            userBadgeView = binding.upvTop3;
            Intrinsics.checkNotNullExpressionValue(userBadgeView, "upvTop3");
            textView2 = binding.btvTop3Value;
            Intrinsics.checkNotNullExpressionValue(textView2, "btvTop3Value");
            avatarImageView2 = binding.ivTop3Icon;
            Intrinsics.checkNotNullExpressionValue(avatarImageView2, "ivTop3Icon");
            shimmer = binding.shimmerTop3;
            Intrinsics.checkNotNullExpressionValue(shimmer, "shimmerTop3");
        } else {
            // default to top1
            view = binding.vTop1Bg;
            Intrinsics.checkNotNullExpressionValue(view, "vTop1Bg");
            avatarImageView = binding.ivTop1Portrait;
            Intrinsics.checkNotNullExpressionValue(avatarImageView, "ivTop1Portrait");
            textView = binding.btvTop1Name;
            Intrinsics.checkNotNullExpressionValue(textView, "btvTop1Name");
            userBadgeView = binding.upvTop1;
            Intrinsics.checkNotNullExpressionValue(userBadgeView, "upvTop1");
            textView2 = binding.btvTop1Value;
            Intrinsics.checkNotNullExpressionValue(textView2, "btvTop1Value");
            avatarImageView2 = binding.ivTop1Icon;
            Intrinsics.checkNotNullExpressionValue(avatarImageView2, "ivTop1Icon");
            shimmer = binding.shimmerTop1;
            Intrinsics.checkNotNullExpressionValue(shimmer, "shimmerTop1");
        }

        // Background
        view.setBackgroundResource(R.drawable.afs);

        ImageLoader.getInstance().loadWithOptions(rankItem.getAvatar(), avatarImageView, ImageOptions.AVATAR);
        StyleHelper.applyLevelStyle(rankItem.getVipLevel(), shimmer);

        textView.setText(rankItem.getNickname());
        avatarImageView2.setImageResource(R.drawable.a5z);
        textView2.setText(StringUtils.formatCountK(rankItem.getScore()));

        // Badges
        userBadgeView.setVisibility(View.VISIBLE);
        userBadgeView.setWearIconSize(25f, 25f);
        userBadgeView.setCharmLevel(rankItem.getCharmLevel());
        userBadgeView.setWealthLevel(rankItem.getWealthLevel());
        userBadgeView.setVipLevel(rankItem.getVipLevel());
        userBadgeView.setWearItems(rankItem.getWearUrls());
        userBadgeView.refresh();

        // A click on a badge slot is forwarded to the fragment's root view
        final class SlotClickCallback extends Lambda implements Function3 {
            public SlotClickCallback() {
                super(3);
            }

            /**
             * Ignores its three arguments and performs a click on the fragment's root view, if
             * there is one.
             */
            public final void onSlotClicked(View view, String s, boolean z) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                View view1 = RankListFragment.this.getView();
                if (view1 != null) {
                    view1.performClick();
                }
            }

            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // The Boolean is unboxed for onSlotClicked, so a null third argument throws
                // NullPointerException.
                onSlotClicked((View) o, (String) o1, (Boolean) o2);
                return Unit.INSTANCE;
            }
        }
        userBadgeView
                .setClickListeners(
                        new SlotClickCallback());

        new ClickGroup(
                CollectionsKt.listOf(new View[]{view, avatarImageView, textView, avatarImageView2, textView2, userBadgeView}),
                new RankClickHandler(rankItem, this)
        );
    }

    /**
     * Returns createViewModel's RankingViewModel2 under the base type, matching the casts to
     * RankingViewModel2 used throughout this class.
     */
    public BaseViewModel createViewModelBase() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return createViewModel();
    }

    public RankingViewModel2 createViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // ViewModelProvider scoped to this fragment returns the same RankingViewModel2 for as long
        // as the fragment's ViewModelStore lives. The adapter and firstLoad flag kept in it
        // therefore outlast a recreated view.
        RankingViewModel2 vm = new ViewModelProvider(this).get(RankingViewModel2.class);
        return vm;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        isVisibleToUser();
    }

    // Toolbar offset listener
    private static final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // data is true only at offset 0, where the app bar is fully expanded, since AppBarLayout
        // offsets are 0 or negative; an offset of -40 posts false.
        EventBus.RoomUpdateEvent roomUpdateEvent = new EventBus.RoomUpdateEvent(11111);
        ((EventBus.Event) roomUpdateEvent).data = i >= 0;
        // An event is posted on every offset change, including repeats of the same value.
        EventBus.getInstance().post(roomUpdateEvent);
    }

    // Load-more listener
    private static final void disableRefresh(RankListFragment rankListFragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Load-more handler: calls setRankingData(false), the non-refresh counterpart of
        // refreshData's call.
        Intrinsics.checkNotNullParameter(rankListFragment, "this$0");
        ((RankingViewModel2) rankListFragment.viewModel).setRankingData(false);
    }

    // Accessors used by the observers and listeners
    public static void callDisableRefresh(RankListFragment rankListFragment) {
        disableRefresh(rankListFragment);
    }

    public static void callOnOffsetChanged(AppBarLayout appBarLayout, int i) {
        onOffsetChanged(appBarLayout, i);
    }

    /**
     * Returns the base-typed field; callers cast it to RankingViewModel2, which is what
     * createViewModel produces.
     */
    public static final BaseViewModel getViewModelOf(RankListFragment rankListFragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return rankListFragment.viewModel;
    }

    /**
     * Returns the field as is, null before onViewCreated; the observers check it and throw
     * UninitializedPropertyAccessException on null.
     */
    public static final RankListBinding getViewBindingOf(RankListFragment rankListFragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return rankListFragment.viewBinding;
    }

    /**
     * Lets the local observer class reach the private bindTopRank.
     */
    public static final void callBindTopRank(RankListFragment rankListFragment, int i, RankItem rankItem) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        rankListFragment.bindTopRank(i, rankItem);
    }
}
