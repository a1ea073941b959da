/*
 * Shows one ranking list page. The view is inflated and bound, and the rank type and the
 * right-to-left flag are copied into a fragment-scoped CharmRankingViewModel, which also keeps the
 * list adapter and the pendingLoad flag. onViewCreated sets up a vertical RecyclerView with an
 * empty view, a load-more hook that calls the view model's loadRanking(false), an item click
 * handler, three top-place SVGA animations and a title. It then observes topRankData and
 * hotRankData. The first fetch, loadRanking(true), happens once per pendingLoad: from
 * onVisibilityChanged in left-to-right layouts, or at the end of onViewCreated in right-to-left
 * ones.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class CharmRankingFragment extends BaseBindingFragment {

    /**
     * Fixed at 0 by the static block; the no-argument constructor passes it as the rank type.
     */
    public static final int DEFAULT_RANK_TYPE;

    /**
     * Null until onViewCreated binds the inflated view, and bound again each time onViewCreated
     * runs.
     */
    public RankListBinding viewBinding;

    /**
     * Set once by the constructor and copied into the view model's rankType on every
     * onViewCreated, so the view model matches this fragment's value for each new view.
     */
    public final int rankType;

    static {
        DEFAULT_RANK_TYPE = 0;
    }

    /**
     * The system's restore of the page (a turned phone, a process started again) takes this one:
     * the default rank type, which is the one every caller passes.
     */
    public CharmRankingFragment() {
        this(0, DEFAULT_RANK_TYPE);
    }

    public CharmRankingFragment(int index, int rankType) {
        this.rankType = rankType;
    }

    /**
     * Loads lazily on becoming visible, only for non-RTL layouts, only while pendingLoad is set,
     * whatever the view model's rankType. pendingLoad is cleared before loading, so later
     * visibility changes do not load again. RTL layouts load from onViewCreated instead.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (StringUtils.isRtlLayout()) {
            return;
        }
        if (visible) {
            CharmRankingViewModel viewModel = (CharmRankingViewModel) this.binding;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (viewModel.pendingLoad) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewModel.pendingLoad = false;
                loadRanking();
            }
        }
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment. Later calls and
     * configuration changes get the same instance back, with its adapter and pendingLoad flag,
     * rather than a new one.
     */
    @Override
    public final BaseViewModel createBinding() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new ViewModelProvider(this).get(CharmRankingViewModel.class);
    }

    /**
     * Does nothing when binding is null; otherwise calls the view model with true, while the
     * load-more listener set in onViewCreated passes false.
     */
    public final void loadRanking() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CharmRankingViewModel charmRankingViewModel = (CharmRankingViewModel) this.binding;
        if (charmRankingViewModel != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            charmRankingViewModel.loadRanking(true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Throws with the name "inflater" when the inflater is null, before any inflation.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself; passing true would attach it twice.
        return layoutInflater.inflate(R.layout.gd, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Must be set before the checks below. Each null branch calls Intrinsics.throwUninitializedPropertyAccessException with the field
        // name, then throws NullPointerException through throw null.
        this.viewBinding = RankListBinding.bind(view);
        CharmRankingViewModel charmRankingViewModel = (CharmRankingViewModel) this.binding;
        boolean rtlLayout = StringUtils.isRtlLayout();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Stored so the check near the end of this method can choose the right-to-left loading
        // path; onVisibilityChanged asks StringUtils directly instead.
        charmRankingViewModel.rtlLayout = rtlLayout;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CharmRankingViewModel charmRankingViewModel2 = (CharmRankingViewModel) this.binding;
        int type = this.rankType;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Copied on every view creation, so a recreated view keeps the rank type given to the
        // constructor.
        charmRankingViewModel2.rankType = type;
        RankListBinding rankingLayoutBinding = this.viewBinding;
        if (rankingLayoutBinding != null) {
            rankingLayoutBinding.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());
            RankListBinding rankingLayoutBinding2 = this.viewBinding;
            if (rankingLayoutBinding2 != null) {
                // LinearLayoutManager with only a context gives a vertical, top-to-bottom list.
                rankingLayoutBinding2.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                CharmRankingViewModel charmRankingViewModel3 = (CharmRankingViewModel) this.binding;
                // A new adapter is made for every view and stored on the view model, replacing any
                // adapter from an earlier view, so getAdapter below returns this one.
                RankAdapter rankingAdapter = new RankAdapter();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                charmRankingViewModel3.adapter = rankingAdapter;
                RankListBinding rankingLayoutBinding3 = this.viewBinding;
                if (rankingLayoutBinding3 != null) {
                    rankingLayoutBinding3.recyclerView.setAdapter(((CharmRankingViewModel) this.binding).getAdapter());
                    // Each adapter step reads getAdapter again and skips itself when it returns
                    // null.
                    RecyclerAdapter adapter1 = ((CharmRankingViewModel) this.binding).getAdapter();
                    if (adapter1 != null) {
                        adapter1.setEmptyView(createEmptyView());
                    }
                    RecyclerAdapter adapter2 = ((CharmRankingViewModel) this.binding).getAdapter();
                    if (adapter2 != null) {
                        adapter2.setLoadMoreEnabled(true);
                        // The callback reads this.binding when it fires, not when it is set, and
                        // always passes false.
                        adapter2.setOnLoadMoreListener(() -> ((CharmRankingViewModel) this.binding).loadRanking(false));
                    }
                    RecyclerAdapter adapter3 = ((CharmRankingViewModel) this.binding).getAdapter();
                    if (adapter3 != null) {
                        adapter3.setOnItemClickListener(new ItemClickHandler(this, 9));
                    }
                    RankListBinding rankingLayoutBinding4 = this.viewBinding;
                    if (rankingLayoutBinding4 != null) {
                        // Each of the top three places gets its own SVGA animation, loaded from
                        // the app's assets by path.
                        rankingLayoutBinding4.svgaTop1.setFromAssets("svga/rank/hel_home_rank_top_1.svga");
                        RankListBinding rankingLayoutBinding5 = this.viewBinding;
                        if (rankingLayoutBinding5 != null) {
                            rankingLayoutBinding5.svgaTop2.setFromAssets("svga/rank/hel_home_rank_top_2.svga");
                            RankListBinding rankingLayoutBinding6 = this.viewBinding;
                            if (rankingLayoutBinding6 != null) {
                                rankingLayoutBinding6.svgaTop3.setFromAssets("svga/rank/hel_home_rank_top_3.svga");
                                RankListBinding rankingLayoutBinding7 = this.viewBinding;
                                if (rankingLayoutBinding7 != null) {
                                    String title = RcApplication.getStringRes(R.string.a58);
                                    rankingLayoutBinding7.titleView.setText(title);
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    CharmRankingViewModel charmRankingViewModel4 = (CharmRankingViewModel) this.binding;
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    // Both observers are passed getViewLifecycleOwner, the view's
                                    // lifecycle rather than the fragment's, and each callback
                                    // object is wrapped in a FunctionObserver.
                                    charmRankingViewModel4.topRankData.getValue().observe(getViewLifecycleOwner(), new FunctionObserver(new TopRankObserver(this)));
                                    CharmRankingViewModel charmRankingViewModel5 = (CharmRankingViewModel) this.binding;
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    charmRankingViewModel5.hotRankData.getValue().observe(getViewLifecycleOwner(), new FunctionObserver(new HotRankObserver(this)));
                                    CharmRankingViewModel charmRankingViewModel6 = (CharmRankingViewModel) this.binding;
                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                    // This is the right-to-left path for the first load. If
                                    // pendingLoad is set, it is cleared and loadRanking runs. If
                                    // it is already clear, as for a view rebuilt after the first
                                    // load, the method just returns, so no second load starts from
                                    // here.
                                    if (charmRankingViewModel6.rtlLayout) {
                                        CharmRankingViewModel charmRankingViewModel7 = (CharmRankingViewModel) this.binding;
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        if (charmRankingViewModel7.pendingLoad) {
                                            CharmRankingViewModel charmRankingViewModel8 = (CharmRankingViewModel) this.binding;
                                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                            charmRankingViewModel8.pendingLoad = false;
                                            loadRanking();
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        throw null;
    }
}
