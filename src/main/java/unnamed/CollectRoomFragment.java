/*
 * Shows the user's collected rooms in a vertical RecyclerView, using a DiscoverRoomViewModel and a
 * lazily built TalkListAdapter. The view model comes from a chain of suppliers:
 * FragmentOwnerProvider gives the store owner, OwnerSupplier wraps it in a Lazy, and the store,
 * creation-extras and factory suppliers all read that one Lazy. onAttach registers with EventBus
 * for code -503 and onDetach unregisters. A matching event clears CacheManager and, on success,
 * scrolls to the top. The view model's first flag links onVisibilityChanged and onResume so that
 * the resume right after a visibility change does not scroll.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ReadTracker;

import app.room4.DiscoverRoomViewModel;

import app.ui.widgets.CustomConstraintLayout;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class CollectRoomFragment extends BaseFragment3 implements EventBus.EventSubscriber {
    public static final int EVENT_NONE = 0;
    /**
     * Assigned in onCreateView. scrollToTop dereferences it, so calling that method before the
     * view exists fails with a NullPointerException.
     */
    public ViewBindingHolder binding;
    /**
     * Resolved on the first getViewModel call and scoped to the owner that FragmentOwnerProvider
     * supplies.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Built once through AdapterHolder, so each recreated view reattaches the same adapter
     * instance and keeps its data.
     */
    public final Lazy adapterLazy;
    public TipDialog pendingTask;
    
    public CollectRoomFragment() {
        FragmentOwnerProvider fragment = new FragmentOwnerProvider(this);
        Lazy roomVm = LazyKt.lazy(new OwnerSupplier(fragment));
        // All three suppliers share the roomVm Lazy, so the store, the extras and the factory are
        // read from the same owner.
        this.viewModelLazy = (ViewModelLazy) androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DiscoverRoomViewModel.class), new ViewModelStoreSupplier(roomVm), new CreationExtrasSupplier(roomVm), new FactorySupplier(this, roomVm));
        this.adapterLazy = LazyKt.lazy(AdapterHolder.INSTANCE);
    }
    
    @Override
    public final void onEvent(EventBus.Event event) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Null events and any other code are ignored. The cache is cleared whether or not the
        // event succeeded, but the scroll happens only on success.
        if (event != null && event.code == -503) {
            CacheManager.clearCache();
            if (event.success) {
                this.scrollToTop();
            }
        }
        
    }
    
    @Override
    public final void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DiscoverRoomViewModel viewModel = getViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Setting first makes the next onResume skip its scroll. The collected-room list is
        // reloaded only when the fragment becomes visible.
        viewModel.first = true;
        if (visible) {
            DiscoverRoomViewModel roomVm = this.getViewModel();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            roomVm.getMyCollectRoomList();
        }
        
    }
    
    public final void scrollToTop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View root = this.binding.getRoot();
        // The scroll work runs 100 ms later on the root view's message queue instead of
        // immediately.
        root.postDelayed(new TaskRunnable5(this, 5), 100L);
    }
    
    public final TalkListAdapter getAdapter() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (TalkListAdapter)this.adapterLazy.getValue();
    }
    
    public final DiscoverRoomViewModel getViewModel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (DiscoverRoomViewModel)this.viewModelLazy.getValue();
    }
    
    @Override
    public final void onAttach(Context context) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Registration here pairs with unregister in onDetach, so events arrive only while the
        // fragment is attached.
        EventBus.getDefault().register(this, -503);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // binding.type is the list that takes the adapter and a LinearLayoutManager, and
        // binding.rootLayout is the view this method returns.
        this.binding = ViewBindingHolder.inflate(this.getLayoutInflater(), container);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((RecyclerView) this.binding.type).setAdapter(this.getAdapter());
        ((RecyclerView) this.binding.type).setLayoutManager(new LinearLayoutManager(this.requireContext()));
        // The listener is set again on the shared adapter each time a view is created.
        this.getAdapter().setOnItemClickListener(new ItemClickHandler(this, 7));
        CustomConstraintLayout root = this.binding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
        return root;
    }
    
    @Override
    public final void onDetach() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        DiscoverRoomViewModel viewModel = getViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Example: after onVisibilityChanged(true), first is true, so this resume skips the
        // scroll. It is then set to false, so any later resume scrolls to the top.
        if (!viewModel.first) {
            this.scrollToTop();
        }
        
        DiscoverRoomViewModel roomVm = getViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        roomVm.first = false;
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DiscoverRoomViewModel viewModel = getViewModel();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Observes with the view lifecycle owner so updates stop when the view is destroyed. Each
        // new value goes to ListUpdateFunction.
        LiveData follows = (LiveDataBase) viewModel.getFollows();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        ListUpdateFunction callback = new ListUpdateFunction(this);
        follows.observe(owner, new FunctionObserver(callback));
    }
}
