/*
 * Fragment showing a swipe-to-refresh list of discover rooms. onCreateView inflates the layout,
 * builds the binding, gets a fragment-scoped DiscoverRoomViewModel and wires the refresh listener,
 * layout manager and adapter. onViewCreated then observes the view model's room and recommend
 * lists, and onVisibilityChanged reloads the list when the fragment becomes visible. onCreateView
 * must run first, since both of the others do nothing while viewModel is null.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.room4.DiscoverRoomViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class TalkListFragment extends BaseFragment3 {
    public static final int missingViewId;
    public TalkListBinding binding;
    /**
     * The shared factory builds the adapter on the first getAdapter call; every later call returns
     * that same instance.
     */
    public final Lazy adapterLazy = LazyKt.lazy(TalkListFragment$AdapterFactory.instance);
    public DiscoverRoomViewModel viewModel;

    static {
        missingViewId = 0;
    }

    @Override // unnamed.BaseFragment3
    public final void onVisibilityChanged(boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DiscoverRoomViewModel roomVM;
        // Only a change to visible triggers a reload, and only after onCreateView has set
        // viewModel; the true argument is passed through to getDiscoverRoomList.
        if (z && (roomVM = this.viewModel) != null) {
            roomVM.getDiscoverRoomList(true);
        }
    }

    public final TalkListAdapter getAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (TalkListAdapter) this.adapterLazy.getValue();
    }

    @Override // unnamed.BaseFragment3, androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.gf, viewGroup, false);
        // i holds the id being looked up, so the exception at the end names whichever required
        // child was missing first.
        int i = R.id.qf;
        View view_qf = ViewBindings.findChildViewById(view, R.id.qf);

        if (view_qf != null) {

            ViewBindingHolder view_holder = ViewBindingHolder.bindItem(view_qf);
            i = R.id.a_i;
            RecyclerView view_ai = (RecyclerView) ViewBindings.findChildViewById(view, R.id.a_i);

            if (view_ai != null) {

                // The inflated root is cast to SwipeRefreshLayout and passed twice, serving as
                // both the binding root and its refresh layout.
                SwipeRefreshLayout root_layout = (SwipeRefreshLayout) view;
                this.binding = new TalkListBinding(root_layout, view_holder, view_ai, root_layout);

                // ViewModelProvider(this) scopes the view model to this fragment rather than to
                // its activity.
                this.viewModel = new ViewModelProvider(this).get(DiscoverRoomViewModel.class);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                TalkListBinding talk_list_binding = this.binding;

                if (talk_list_binding != null) {
                    talk_list_binding.refreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 10));
                    RecyclerView recycler_view = talk_list_binding.recyclerView;
                    recycler_view.setLayoutManager(new LinearLayoutManager(requireContext()));

                    TalkListBinding talk_list_binding_2 = this.binding;

                    if (talk_list_binding_2 != null) {
                        // The adapter is attached first and then set up for load-more, a state
                        // view and item clicks, all on the one lazily built instance.
                        talk_list_binding_2.recyclerView.setAdapter(getAdapter());
                        getAdapter().setLoadMoreEnabled(true);
                        getAdapter().setStateView(createStateView());
                        getAdapter().setOnItemClickListener(new OnItemClickListener(this, 4));

                        TalkListBinding talk_list_binding_3 = this.binding;
                        if (talk_list_binding_3 != null) {
                            SwipeRefreshLayout swipe_refresh_layout = talk_list_binding_3.root;
                            Intrinsics.checkNotNullExpressionValue(swipe_refresh_layout, "viewBinding.root");
                            return swipe_refresh_layout;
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

        // Reached when either required child is missing; the message carries the resource name for
        // i.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DiscoverRoomViewModel discoverRoomViewModel = this.viewModel;
        if (discoverRoomViewModel != null) {
            // The observers are tied to the view lifecycle owner, so they stop with the view.
            // Room-list results go to ResultsHandler and recommend-list results go to
            // ErrorHandler, each wrapped in the function adapter.
            discoverRoomViewModel.getRoomList().observe(getViewLifecycleOwner(), new TalkListFragment$ResultObserver(new ResultsHandler(this)));
            discoverRoomViewModel.getRecommendList().observe(getViewLifecycleOwner(), new TalkListFragment$ResultObserver(new ErrorHandler(this)));
        }
    }
}
