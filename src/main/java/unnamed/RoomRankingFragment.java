/*
 * Shows a room ranking list backed by a RoomRankingViewModel, which the fragment keeps in its
 * binding field and casts back at each use. onViewCreated copies the layout direction and rankType
 * into the view model, installs the list adapter on the view model, styles and animates the
 * top-three banners, and observes the view model's rank and room data. The first load runs once,
 * guarded by the view model's loadPending flag: during view creation in a right-to-left layout,
 * otherwise when onVisibilityChanged reports the page visible. Later pages come from the adapter's
 * load-more listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.bottle.StringUtils;

import com.ysl.talk.R;
import kotlin.jvm.internal.Intrinsics;

public final class RoomRankingFragment extends BaseBindingFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set from the inflated view in onViewCreated; each later read in that method checks it for
     * null and throws UninitializedPropertyAccessException naming viewBinding if it is.
     */
    public RankListBinding viewBinding;
    /**
     * Fixed at construction and copied into the view model's rankType during onViewCreated.
     */
    public final int rankType;

    /** The system's restore of the page takes this one: the rank type every caller passes, 0. */
    public RoomRankingFragment() {
        this(DEFAULT_INDEX, 0);
    }

    public RoomRankingFragment(int i, int rankType) {
        this.rankType = rankType;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Like most methods here, it first rewrites the static ReadTracker.readCount.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Right-to-left layouts make their first load during onViewCreated instead, so visibility
        // changes are ignored for them.
        if (StringUtils.isRtlLayout()) {
            return;
        }
        if (visible) {
            RoomRankingViewModel pendingModel = (RoomRankingViewModel) this.binding;
            // Discarded getClass() calls like this one, here and below, only throw
            // NullPointerException when binding is null.
            pendingModel.getClass();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Loads only when the list becomes visible and a load is pending, whatever its rankType,
            // as the right-to-left path does. The flag is cleared first, so a later visibility
            // change does not load again.
            if (pendingModel.loadPending) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                RoomRankingViewModel resetModel = (RoomRankingViewModel) this.binding;
                resetModel.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                resetModel.loadPending = false;
                loadRoomRanking();
                return;
            }
            return;
        }
    }

    @Override
    public final BaseViewModel createBinding() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // ViewModelProvider scoped to this fragment returns the same RoomRankingViewModel instance
        // on repeated calls from the same fragment.
        return new ViewModelProvider(this).get(RoomRankingViewModel.class);
    }

    /**
     * Loads with true, while the load-more listener in onViewCreated passes false; if there is no
     * view model yet, nothing happens.
     */
    public final void loadRoomRanking() {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // binding is read once into a local and checked for null here, unlike the other methods,
        // which cast it directly.
        Object registry = this.binding;
        if (registry != null) {
            RoomRankingViewModel roomRankingViewModel = (RoomRankingViewModel) registry;
            ReadTracker.readCount = ~(count / 13);
            roomRankingViewModel.load(true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates without attaching to the container; the fragment framework adds the returned
        // view.
        return layoutInflater.inflate(R.layout.gd, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.viewBinding = RankListBinding.bind(view);
        RoomRankingViewModel roomRankingViewModel = (RoomRankingViewModel) this.binding;
        // The layout direction is stored on the view model, and the load decision at the end of
        // this method reads it back from there.
        boolean isRtlLayout = StringUtils.isRtlLayout();
        roomRankingViewModel.getClass();
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        roomRankingViewModel.rtl = isRtlLayout;
        ReadTracker.readCount = ~(count / 13);
        ((RoomRankingViewModel) this.binding).getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RoomRankingViewModel typeModel = (RoomRankingViewModel) this.binding;
        typeModel.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // rankType reaches the view model before the observers are attached and before any load
        // starts below.
        typeModel.rankType = this.rankType;
        RankListBinding headerBinding = this.viewBinding;
        if (headerBinding != null) {
            // AppBarOffsetListener receives the app bar's scroll offset changes.
            headerBinding.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());
            RankListBinding listBinding = this.viewBinding;
            if (listBinding != null) {
                // Rows are laid out by a LinearLayoutManager built with the fragment's context,
                // which is vertical by default.
                listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                RoomRankingViewModel adapterModel = (RoomRankingViewModel) this.binding;
                // A new ProductViewBinder is stored on the view model on every view creation. The
                // list, empty view and load-more settings below all read it back through
                // getAdapter(), and each of those steps is skipped if getAdapter() returns null.
                ProductViewBinder productViewBinder = new ProductViewBinder();
                adapterModel.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                adapterModel.adapter = productViewBinder;
                RankListBinding adapterBinding = this.viewBinding;
                if (adapterBinding != null) {
                    // setAdapter receives the view model's adapter, which is the ProductViewBinder
                    // stored just above.
                    adapterBinding.recyclerView.setAdapter(((RoomRankingViewModel) this.binding).getAdapter());
                    RecyclerAdapter headerAdapter = ((RoomRankingViewModel) this.binding).getAdapter();
                    if (headerAdapter != null) {
                        headerAdapter.setEmptyView(createEmptyView());
                    }
                    RecyclerAdapter refreshAdapter = ((RoomRankingViewModel) this.binding).getAdapter();
                    if (refreshAdapter != null) {
                        // Load-more as in the charm ranking (CharmRankingFragment) built over the same layout.
                        refreshAdapter.setLoadMoreEnabled(true);
                    }
                    RecyclerAdapter listenerAdapter = ((RoomRankingViewModel) this.binding).getAdapter();
                    if (listenerAdapter != null) {
                        // The lambda reads binding when it fires, not when it is registered.
                        listenerAdapter.setOnLoadMoreListener(() -> ((RoomRankingViewModel) this.binding).load(false));
                    }
                    RankListBinding firstBannerBinding = this.viewBinding;
                    if (firstBannerBinding != null) {
                        // The three top-rank shimmer frames all get the level-0 style.
                        StyleHelper.applyLevelStyle(0, firstBannerBinding.shimmerTop1);
                        RankListBinding secondBannerBinding = this.viewBinding;
                        if (secondBannerBinding != null) {
                            StyleHelper.applyLevelStyle(0, secondBannerBinding.shimmerTop2);
                            RankListBinding thirdBannerBinding = this.viewBinding;
                            if (thirdBannerBinding != null) {
                                StyleHelper.applyLevelStyle(0, thirdBannerBinding.shimmerTop3);
                                RankListBinding firstSvgaBinding = this.viewBinding;
                                if (firstSvgaBinding != null) {
                                    // Each of the top three places plays its own SVGA animation
                                    // from the app's assets, numbered 1 to 3.
                                    firstSvgaBinding.svgaTop1.setFromAssets("svga/rank/hel_home_room_rank_1.svga");
                                    RankListBinding secondSvgaBinding = this.viewBinding;
                                    if (secondSvgaBinding != null) {
                                        secondSvgaBinding.svgaTop2.setFromAssets("svga/rank/hel_home_room_rank_2.svga");
                                        RankListBinding thirdSvgaBinding = this.viewBinding;
                                        if (thirdSvgaBinding != null) {
                                            thirdSvgaBinding.svgaTop3.setFromAssets("svga/rank/hel_home_room_rank_3.svga");
                                            RankListBinding titleBinding = this.viewBinding;
                                            if (titleBinding != null) {
                                                // The title text comes from a string resource
                                                // through RcApplication.getStringRes.
                                                titleBinding.titleView.setText(RcApplication.getStringRes(R.string.a58));
                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                // Both observers below are registered against
                                                // getViewLifecycleOwner() rather than the fragment
                                                // itself. Each passes its data to a handler built
                                                // with this fragment and wrapped in a
                                                // FunctionObserver.
                                                RoomRankingViewModel rankModel = (RoomRankingViewModel) this.binding;
                                                rankModel.getClass();
                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                ((LiveDataBase) rankModel.rankData.getValue()).observe(getViewLifecycleOwner(), new FunctionObserver(new RankDataHandler(this)));
                                                RoomRankingViewModel roomModel = (RoomRankingViewModel) this.binding;
                                                roomModel.getClass();
                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                ((LiveDataBase) roomModel.roomData.getValue()).observe(getViewLifecycleOwner(), new FunctionObserver(new RoomDataHandler(this)));
                                                RoomRankingViewModel rtlModel = (RoomRankingViewModel) this.binding;
                                                rtlModel.getClass();
                                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                // Right-to-left layouts make their first load here,
                                                // since onVisibilityChanged returns early for them.
                                                // loadPending is cleared before loading, so while
                                                // that flag stays false on the view model, a later
                                                // view creation does not load again.
                                                if (rtlModel.rtl) {
                                                    RoomRankingViewModel pendingModel = (RoomRankingViewModel) this.binding;
                                                    pendingModel.getClass();
                                                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                    if (pendingModel.loadPending) {
                                                        RoomRankingViewModel resetModel = (RoomRankingViewModel) this.binding;
                                                        resetModel.getClass();
                                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                                        resetModel.loadPending = false;
                                                        loadRoomRanking();
                                                        return;
                                                    }
                                                    return;
                                                }
                                                return;
                                            }
                                            // Reached only when viewBinding is null at one of the
                                            // nested checks above; every level ends in the same
                                            // throw.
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
