/*
 * Ranking screen built on views. The constructor sets up a view model scoped to this fragment and
 * created lazily. onCreateView binds the layout and wires two banners, a horizontal country list
 * and a recommendation list; their adapters are created there and stored on the view model.
 * onViewCreated then observes five LiveData with the view lifecycle owner before loadHomeData
 * starts four loading coroutines. The view model is the shared state: adapters are written into it
 * and read back from it, and the adapter fields are set only by onCreateView. bindingOf and
 * viewModelOf expose the binding and the view model to other classes.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.ysl.talk.R;

import carousel.BannerView;

import java.util.ArrayList;

import app.ui.widgets.CustomConstraintLayout;

import app.common.ReadTracker;

import app.room4.BannerListCoroutineKt;
import app.room4.CountryListLoaderKt;
import app.room4.RankingListLoaderKt;
import kotlin.jvm.internal.Intrinsics;
import room4.RecommendListLoaderKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.widget3.SvgaPlayerView;
import app.widget3.UserBadgeView;

import app.ui2.AvatarView;
import app.widget4.DotIndicator;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class RankingFragment extends ItemSelector {
    public static final int INITIAL_PAGE = 0;
    /**
     * Resolved on the first getRankingViewModel call; later calls return the same view model.
     */
    public final Lazy viewModel;
    /**
     * Set by onCreateView only after every required view has been found. Until then it is null,
     * which bindingOf may return.
     */
    public RankingBinding viewBinding;
    /**
     * The same Banner as the binding's a_2 view, looked up again from the root in onCreateView.
     */
    public Banner rankingView;
    public PopupPagerController listener;

    public RankingFragment() {
        // The owner chain ends at this fragment: FragmentProvider returns it and OwnerProducer
        // casts it. The view model therefore lives in the fragment's own store, not the
        // activity's.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE skips locking, so the owner must be resolved from one thread. The same Lazy feeds
        // the store, extras and factory providers, so all three see one owner.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(fragmentProvider));
        // Nothing is created here; createViewModelLazy only records the class and the three
        // providers until the value is first read.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RankingViewModel.class), new ViewModelStoreProvider(owner), new CreationExtrasProvider(owner), new ViewModelFactoryProvider(this, owner));
    }

    /**
     * The visible flag is not used; only the shared counter is updated.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    /**
     * The passed inflater is only null-checked. The layout is inflated with getLayoutInflater
     * without attaching it, and the returned root is attached by the caller.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.ga, container, false);
        // each lookup records its id first, so a failed lookup reports the missing view
        int missingId = R.id.ed;
        // Lookups nest, so the first missing view ends the chain. Top-level ids are tracked in
        // missingId and reported at the end. Ids inside the header are tracked in missingHeaderId
        // and resolved against the header view's resources.
        BannerView bannerView = (BannerView) ViewBindings.findChildViewById(view, R.id.ed);
        // Control leaves this block in one of three ways. It returns the root when every view
        // exists. It throws from the header branch when a header child is missing. Otherwise it
        // falls out, directly or through break findViews, to the throw that reports missingId.
        findViews: {
            if (bannerView != null) {
                missingId = R.id.qg;
                View headerView = ViewBindings.findChildViewById(view, R.id.qg);
                if (headerView != null) {
                    int missingHeaderId = R.id.fw;
                    AvatarView firstAvatar = (AvatarView) ViewBindings.findChildViewById(headerView, R.id.fw);
                    if (firstAvatar != null) {
                        missingHeaderId = R.id.fx;
                        AvatarView secondAvatar = (AvatarView) ViewBindings.findChildViewById(headerView, R.id.fx);
                        if (secondAvatar != null) {
                            // The header view itself is cast to CustomConstraintLayout and passed
                            // twice to RankingTopBinding, once as the root and once as a later
                            // field.
                            CustomConstraintLayout headerRoot = (CustomConstraintLayout) headerView;
                            missingHeaderId = R.id.rv;
                            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(headerView, R.id.rv);
                            if (firstImage != null) {
                                missingHeaderId = R.id.v7;
                                ImageView secondImage = (ImageView) ViewBindings.findChildViewById(headerView, R.id.v7);
                                if (secondImage != null) {
                                    missingHeaderId = R.id.aeu;
                                    UserBadgeView badgeView = (UserBadgeView) ViewBindings.findChildViewById(headerView, R.id.aeu);
                                    if (badgeView != null) {
                                        missingHeaderId = R.id.aje;
                                        // The SVGA view only has to exist; it is not kept in the
                                        // header binding.
                                        if ((SvgaPlayerView) ViewBindings.findChildViewById(headerView, R.id.aje) != null) {
                                            missingHeaderId = R.id.apx;
                                            TextView titleView = (TextView) ViewBindings.findChildViewById(headerView, R.id.apx);
                                            if (titleView != null) {
                                                missingHeaderId = R.id.b8j;
                                                View dividerView = ViewBindings.findChildViewById(headerView, R.id.b8j);
                                                if (dividerView != null) {
                                                    // Reached only when every header child exists. Any
                                                    // top-level failure from here on leaves through
                                                    // break findViews with missingId set.
                                                    RankingTopBinding header = new RankingTopBinding(headerRoot, firstAvatar, secondAvatar, headerRoot, firstImage, secondImage, badgeView, titleView, dividerView);
                                                    missingId = R.id.qh;
                                                    View firstItemView = ViewBindings.findChildViewById(view, R.id.qh);
                                                    if (firstItemView != null) {
                                                        // Both item views are bound with
                                                        // RankingItemBinding.bind, and missingId does not
                                                        // track the lookups that bind makes.
                                                        RankingItemBinding firstItem = RankingItemBinding.bind(firstItemView);
                                                        missingId = R.id.qi;
                                                        View secondItemView = ViewBindings.findChildViewById(view, R.id.qi);
                                                        if (secondItemView != null) {
                                                            RankingItemBinding secondItem = RankingItemBinding.bind(secondItemView);
                                                            missingId = R.id.tm;
                                                            ImageView topImage = (ImageView) ViewBindings.findChildViewById(view, R.id.tm);
                                                            if (topImage != null) {
                                                                // Unlike the other lookups, the banner's id is
                                                                // stored in missingId only after the lookup fails;
                                                                // the reported id is the same either way.
                                                                Banner banner = (Banner) ViewBindings.findChildViewById(view, R.id.a_2);
                                                                if (banner == null) {
                                                                    missingId = R.id.a_2;
                                                                } else {
                                                                    missingId = R.id.ael;
                                                                    RecyclerView countryRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.ael);
                                                                    if (countryRecycler != null) {
                                                                        missingId = R.id.aet;
                                                                        RecyclerView recommendRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.aet);
                                                                        if (recommendRecycler != null) {
                                                                            // The inflated root is cast to SwipeRefreshLayout
                                                                            // and passed as two of the binding's arguments.
                                                                            SwipeRefreshLayout root = (SwipeRefreshLayout) view;
                                                                            missingId = R.id.b7c;
                                                                            View moreButton = ViewBindings.findChildViewById(view, R.id.b7c);
                                                                            if (moreButton != null) {
                                                                                this.viewBinding = new RankingBinding(root, bannerView, header, firstItem, secondItem, topImage,
                                                                                        banner, countryRecycler, recommendRecycler, root, moreButton);
                                                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                                // The ranking banner is fetched again by the same
                                                                                // a_2 id from the root. checkNotNullExpressionValue
                                                                                // throws if it is absent, which the lookup above has
                                                                                // already ruled out.
                                                                                View rankingBanner = root.findViewById(R.id.a_2);
                                                                                Intrinsics.checkNotNullExpressionValue(rankingBanner, "root.findViewById(R.id.rankingView)");
                                                                                this.rankingView = (Banner) rankingBanner;
                                                                                // Pull-to-refresh on the root goes to a
                                                                                // RefreshListener that holds this fragment.
                                                                                root.setOnRefreshListener(new RefreshListener(this));
                                                                                int screenWidth = Dimens.getScreenWidth();
                                                                                // The aspect ratio is 100dp in pixels divided by the
                                                                                // screen width. With 300 px for 100dp and a width of
                                                                                // 1080 px, it is about 0.278.
                                                                                bannerView.setAspectRatio(Dimens.dpToPxFloat(100.0F) / screenWidth);
                                                                                // Five dp in pixels becomes the indicator's
                                                                                // itemSize, written straight to the field.
                                                                                int spacing = Dimens.dpToPx(5.0F);
                                                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                                DotIndicator indicator = bannerView.indicator;
                                                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                                indicator.itemSize = spacing;
                                                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                                bannerView.indicator.setIndicatorDrawables(R.drawable.ac6, R.drawable.ac5);
                                                                                RankingViewModel model = getRankingViewModel();
                                                                                // The banner handler is created, stored on the view
                                                                                // model, and then read back from it for bannerView.
                                                                                // Anything that reaches it through the view model
                                                                                // therefore sees the same instance.
                                                                                unnamed.BannerAdapter bannerHandler = new unnamed.BannerAdapter();
                                                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                                model.bannerAdapter = bannerHandler;
                                                                                model = getRankingViewModel();
                                                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                                bannerView.setDataHandler(model.bannerAdapter);
                                                                                // On a click, the item at the tapped position is
                                                                                // cast to BannerInfo, so any other item type throws
                                                                                // ClassCastException. A new BannerClickListener is
                                                                                // built for every click.
                                                                                bannerView.setListener((adapter, view1, position) -> new BannerClickListener(adapter, (BannerInfo) adapter.getItem(position)).onClick(view1));
                                                                                model = getRankingViewModel();
                                                                                // The ranking adapter starts with an empty
                                                                                // ArrayList.
                                                                                BannerImageAdapter rankingAdapter = new BannerImageAdapter(new ArrayList<>());
                                                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                                model.rankingAdapter = rankingAdapter;
                                                                                Banner rankingBannerView = this.rankingView;
                                                                                if (rankingBannerView == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("mRankingView");
                                                                                    throw null;
                                                                                }
                                                                                // addBannerLifecycleObserver registers this fragment
                                                                                // with the banner and returns the banner. That
                                                                                // banner is then given the view model's ranking
                                                                                // adapter and a CircleIndicator.
                                                                                Banner observedBanner = rankingBannerView.addBannerLifecycleObserver(this);
                                                                                model = getRankingViewModel();
                                                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                                observedBanner.setAdapter(model.rankingAdapter)
                                                                                        .setIndicator(new CircleIndicator(getContext()));
                                                                                model = getRankingViewModel();
                                                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                                // The ranking adapter is read back as a
                                                                                // BannerAdapter and gets a RankBannerClickListener
                                                                                // only if it is non-null.
                                                                                BannerAdapter bannerAdapter = model.rankingAdapter;
                                                                                if (bannerAdapter != null) {
                                                                                    bannerAdapter.setOnBannerListener(new RankBannerClickListener(this));
                                                                                }
                                                                                // The country list scrolls horizontally through its
                                                                                // own LinearLayoutManager.
                                                                                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                                                                                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                                                                countryRecycler.setLayoutManager(manager);
                                                                                model = getRankingViewModel();
                                                                                PopupHelperAdapter countryAdapter = new PopupHelperAdapter();
                                                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                                model.countryAdapter = countryAdapter;
                                                                                model = getRankingViewModel();
                                                                                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                                // The country adapter's itemClickListener field is
                                                                                // set directly, again only when the view model
                                                                                // returns a non-null adapter.
                                                                                PopupHelperAdapter adapter = model.countryAdapter;
                                                                                if (adapter != null) {
                                                                                    ItemListeners.FragmentClick click = new ItemListeners.FragmentClick(this);
                                                                                    ReadTracker.readCount = ~(count / 13);
                                                                                    adapter.itemClickListener = click;
                                                                                }
                                                                                model = getRankingViewModel();
                                                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                                countryRecycler.setAdapter(model.countryAdapter);
                                                                                model = getRankingViewModel();
                                                                                // The recommendation adapter is stored on the view
                                                                                // model, but every later use reads it through
                                                                                // getRecommendAdapter. The empty view, the load-more
                                                                                // flag and the load-more listener are each set only
                                                                                // when that getter returns non-null.
                                                                                TalkListAdapter recommendAdapter = new TalkListAdapter();
                                                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                                                model.recommendAdapter = recommendAdapter;
                                                                                recommendRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                                                                                recommendRecycler.setAdapter(getRankingViewModel().getRecommendAdapter());
                                                                                RecyclerAdapter listAdapter = getRankingViewModel().getRecommendAdapter();
                                                                                if (listAdapter != null) {
                                                                                    listAdapter.setEmptyView(createEmptyView());
                                                                                }
                                                                                RecyclerAdapter listAdapter2 = getRankingViewModel().getRecommendAdapter();
                                                                                if (listAdapter2 != null) {
                                                                                    listAdapter2.setLoadMoreEnabled(true);
                                                                                }
                                                                                RecyclerAdapter listAdapter3 = getRankingViewModel().getRecommendAdapter();
                                                                                if (listAdapter3 != null) {
                                                                                    listAdapter3.setOnLoadMoreListener(new LoadMoreCallback(this));
                                                                                }
                                                                                // The more button gets its own LoadMoreCallback, the
                                                                                // same type used for the list's load-more listener.
                                                                                moreButton.setOnClickListener(new LoadMoreCallback(this));
                                                                                // The binding was assigned above, so this check does
                                                                                // not throw on this path.
                                                                                RankingBinding binding = this.viewBinding;
                                                                                if (binding == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                                                                    throw null;
                                                                                }
                                                                                SwipeRefreshLayout bindingRoot = binding.root;
                                                                                Intrinsics.checkNotNullExpressionValue(bindingRoot, "viewBinding.root");
                                                                                return bindingRoot;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    break findViews;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A missing header child is reported by the resource name of its id, taken
                    // from the header view's resources, and thrown as a NullPointerException.
                    String resourceName = headerView.getResources().getResourceName(missingHeaderId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        }
        // Reaching here means bannerView, the header view or a later top-level view was missing.
        // The resource name of its id goes into the NullPointerException.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every observer is tied to getViewLifecycleOwner. Each one is removed when the view is
     * destroyed, so a recreated view registers fresh observers without doubling up.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RankingViewModel model1 = getRankingViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // bannerData, rankingData, countryData and recommendData are Lazy holders. Each LiveData
        // is created on its first getValue and cast to MutableLiveData before it is observed.
        LiveData live1 = (MutableLiveData) model1.bannerData.getValue();
        LifecycleOwner owner1 = getViewLifecycleOwner();
        BannerDataObserver fun1 = new BannerDataObserver(this);
        // Each Kotlin callback is wrapped in an ObserverWrapper, whose equality follows the
        // callback.
        live1.observe(owner1, new ObserverWrapper(fun1));
        RankingViewModel model2 = getRankingViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveData live2 = (MutableLiveData) model2.rankingData.getValue();
        LifecycleOwner owner2 = getViewLifecycleOwner();
        BannerDataHandler fun2 = new BannerDataHandler(this);
        live2.observe(owner2, new ObserverWrapper(fun2));
        RankingViewModel model3 = getRankingViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveData live3 = (MutableLiveData) model3.countryData.getValue();
        LifecycleOwner owner3 = getViewLifecycleOwner();
        CountryDataObserver fun3 = new CountryDataObserver(this);
        live3.observe(owner3, new ObserverWrapper(fun3));
        RankingViewModel model4 = getRankingViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveData live4 = (MutableLiveData) model4.recommendData.getValue();
        LifecycleOwner owner4 = getViewLifecycleOwner();
        RecommendDataObserver fun4 = new RecommendDataObserver(this);
        live4.observe(owner4, new ObserverWrapper(fun4));
        // User info comes from a getter rather than a Lazy field, but it is observed the same way.
        LiveData liveData = getRankingViewModel().getUserInfo();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        UserInfoObserver invoke = new UserInfoObserver(this);
        liveData.observe(viewLifecycleOwner, new ObserverWrapper(invoke));
        // Loading starts only after all five observers are registered.
        loadHomeData();
    }

    /**
     * The first call resolves the view model lazy, which reads the fragment's view model store, so
     * it must not run before the fragment is attached.
     */
    public final RankingViewModel getRankingViewModel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (RankingViewModel) this.viewModel.getValue();
    }

    /**
     * Launches four coroutines in the view model's scope, one each through bannerListCoroutine,
     * loadRankingList, CountryListLoader and getRecommendList. None is awaited; each runs until it
     * finishes or until the scope is cancelled when the view model is cleared.
     */
    public final void loadHomeData() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RankingViewModel this$0 = getRankingViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BannerListCoroutineKt.bannerListCoroutine(this$0, continuation));
        RankingViewModel this$02 = getRankingViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this$02), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RankingListLoaderKt.loadRankingList(this$02, continuation));
        RankingViewModel this$03 = getRankingViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this$03), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CountryListLoaderKt.CountryListLoader(this$03, continuation));
        RankingViewModel this$04 = getRankingViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only the recommendation load takes an extra argument, true.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this$04), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RecommendListLoaderKt.getRecommendList(true, this$04, continuation));
    }

    /**
     * Static accessor for classes that hold this fragment; it returns null before onCreateView has
     * bound the views.
     */
    public static final RankingBinding bindingOf(RankingFragment this$0) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this$0.viewBinding;
    }

    /**
     * Static accessor that resolves the view model through getRankingViewModel, so the same
     * attachment precondition applies.
     */
    public static final RankingViewModel viewModelOf(RankingFragment this$0) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this$0.getRankingViewModel();
    }
}
