/*
 * Shows visitor profiles in a RecyclerView fed by the LiveData of a VisitorViewModel. onCreate
 * inflates the binding, sets up the title bar and list, subscribes to the visitors LiveData, then
 * asks the view model to load. The adapter comes lazily from AdapterFactory, and the view model
 * comes through ViewModelLazy with store, factory and extras providers. A retry on the adapter
 * leads to reloadData, and each delivered list toggles the load-more footer and is handed to the
 * adapter when non-empty.
 */
package app.account.bind;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.ui.BaseActivity;

import unnamed.RecyclerAdapter;
import unnamed.ChatListAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import unnamed.RecyclerBinding2;
import unnamed.ReloadListener;
import unnamed.TitleBarHelper;
import kotlin.Unit;
import unnamed.UserProfile;
import unnamed.VisitorViewModel;

public final class ChatListActivity extends BaseActivity {

    /**
     * Assigned in onCreate; every read checks for null and throws an uninitialized-property
     * exception named viewBinding, so code touching it must run after that assignment.
     */
    public RecyclerBinding2 binding;
    /**
     * AdapterFactory.INSTANCE builds the adapter on the first getValue, and later calls return
     * that same instance.
     */
    public final Lazy adapter;
    public final ViewModelLazy viewModel;

    public ChatListActivity() {
        this.adapter = LazyKt.lazy(AdapterFactory.INSTANCE);
        // A null extras producer makes ExtrasProvider fall back to the activity's default creation
        // extras.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VisitorViewModel.class), new StoreProvider(this), new ViewModelFactoryProvider(this), new ExtrasProvider(null, this));
    }

    private final ChatListAdapter getAdapter() {
        // Methods in these files first replace the shared static CallCounter.readCount with the
        // bitwise complement of its value divided by 13, so 26 becomes ~2, which is -3.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (ChatListAdapter) this.adapter.getValue();
    }

    private final VisitorViewModel getViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (VisitorViewModel) this.viewModel.getValue();
    }

    private final void observeItems() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        LiveData data = getViewModel().getVisitors();
        final class ItemsObserver extends Lambda implements Function1 {
            public ItemsObserver() {
                super(1);
            }

            public final void onItemsChanged(List<UserProfile> list) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // For example, 25 items show the load-more footer and are passed to setItems,
                // while 5 items hide it but are still passed on.
                boolean empty = list.isEmpty();
                ChatListActivity activity = ChatListActivity.this;
                // Load more is offered only when at least 20 items arrived
                if (!empty && list.size() >= 20) {
                    ChatListActivity.adapterOf(activity).showLoadMore();
                } else {
                    ChatListActivity.adapterOf(activity).hideLoadMore();
                }
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // An empty list only hides the footer and leaves whatever items the adapter
                // already holds.
                if (!list.isEmpty()) {
                    ChatListActivity.adapterOf(activity).setItems(list);
                }
            }

            @Override
            public Object invoke(Object p1) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // The raw LiveData value is cast to a List, and Unit is returned to satisfy the
                // Function1 contract.
                onItemsChanged((List) p1);
                return Unit.INSTANCE;
            }
        }
        ItemsObserver itemsObserver = new ItemsObserver();
        // The observation is bound to this activity's lifecycle, so updates arrive only while it
        // is active and stop once it is destroyed.
        data.observe(this, new FunctionObserver(itemsObserver));
    }

    private final void setupRecyclerView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        TitleBarHelper.setLeftButtonText(getTitleBar(), this, AppRuntime.getStringById(com.ysl.talk.R.string.ab3), titleBarConfig);
        RecyclerBinding2 recyclerBinding2 = this.binding;
        if (recyclerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            recyclerBinding2 = null;
        }
        recyclerBinding2.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerBinding2 recyclerBinding22 = this.binding;
        if (recyclerBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            recyclerBinding22 = null;
        }
        recyclerBinding22.recyclerView.setAdapter(getAdapter());
        // Load-more is switched on before any data arrives; the observer then shows or hides the
        // footer for each list.
        getAdapter().setLoadMoreEnabled(true);
        RecyclerAdapter chatListAdapter = getAdapter();
        RecyclerBinding2 recyclerBinding23 = this.binding;
        if (recyclerBinding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            recyclerBinding23 = null;
        }
        chatListAdapter.setEmptyView(com.ysl.talk.R.layout.mf, recyclerBinding23.getRootView());
        // Retry handling is delegated to a ReloadListener built with this activity.
        getAdapter().setOnRetryListener(new ReloadListener(this, 4));
    }

    private static final void reloadData(ChatListActivity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The reload result returns through the LiveData observer registered in observeItems, not
        // through a return value.
        activity.getViewModel().loadVisitors();
    }

    // Entry point used by the retry listener
    public static void onRetry(ChatListActivity activity) {
        reloadData(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        // Inflation must come before setContentView and setupRecyclerView, because both read
        // binding.
        RecyclerBinding2 rb = RecyclerBinding2.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(rb, "inflate(layoutInflater)");
        this.binding = rb;
        if (rb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            rb = null;
        }
        setContentView(rb.getRootView());
        setupRecyclerView();
        observeItems();
        // The initial load comes after the list and observer are set up, and its result is
        // delivered to ItemsObserver.
        getViewModel().loadVisitors();
    }

    /**
     * The static accessor lets the local ItemsObserver class reach the private lazy adapter.
     */
    public static final ChatListAdapter adapterOf(ChatListActivity activity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return activity.getAdapter();
    }
}
