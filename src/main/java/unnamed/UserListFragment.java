/*
 * Shows a four-column grid of medal items for the user whose ID arrives under "key_uid". The
 * constructor sets up lazy holders for a BadgeViewModel and a MedalListAdapter. onCreateView
 * inflates the binding and configures the list, and onViewCreated hands the ID to the view model
 * and subscribes to its badge LiveData. onVisibilityChanged requests a reload each time the
 * fragment becomes visible. Updates flow through ObserverWrapper into BadgeObserver, which writes
 * the count and the medals into the views. Every non-constructor method first rewrites the shared
 * static CallCounter.readCount.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.badge.TextView2;
import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.widget4.SpanGridLayoutManager;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

public final class UserListFragment extends BaseFragment4 {

    public static final UserListFragment.Companion companion = new UserListFragment.Companion((DefaultConstructorMarker)null);
    public final Lazy viewModel;
    public final Lazy adapter;
    /**
     * Null until onCreateView assigns it; readers throw an uninitialized-property exception if
     * they run before that.
     */
    public SessionListBinding viewBinding;

    /**
     * The first call creates the adapter through AdapterFactory; later calls return the same
     * instance from the Lazy.
     */
    private final MedalListAdapter getAdapter() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (MedalListAdapter)this.adapter.getValue();
    }

    /**
     * Created on first access in this fragment's own ViewModelStore, so it lives as long as that
     * store.
     */
    private final BadgeViewModel getViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (BadgeViewModel)this.viewModel.getValue();
    }

    private final void observeData() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        LiveData badgeLiveData = this.getViewModel().getBadgeLiveData();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        // Observing with the view lifecycle owner ties the subscription to the fragment's view, so
        // a new subscription is made on each onViewCreated.
        Observer observer = new UserListFragment.ObserverWrapper(new BadgeObserver());
        badgeLiveData.observe(viewLifecycleOwner, observer);
    }

    private final void setupViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        SessionListBinding bindingOf = this.viewBinding;
        if (bindingOf == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            bindingOf = null;
        }
        bindingOf.titleView.setText(AppRuntime.getStringById(com.ysl.talk.R.string.badges_title));

        SpanGridLayoutManager layoutManager = new SpanGridLayoutManager(getContext(), 4);

        bindingOf.list.setAdapter(this.getAdapter());
        bindingOf.list.setLayoutManager(layoutManager);

        RecyclerAdapter adapter = this.getAdapter();
        // Passes the empty-view layout and the binding root to the adapter. The header title is
        // set only when the adapter already has a header view containing that ID.
        adapter.setEmptyView(com.ysl.talk.R.layout.ic, bindingOf.getRoot());
        View headerView = this.getAdapter().getHeaderView();
        if (headerView != null) {
            TextView headerTitle = (TextView2)headerView.findViewById(com.ysl.talk.R.id.aps);
            if (headerTitle != null) {
                headerTitle.setText(AppRuntime.getStringById(com.ysl.talk.R.string.y5));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates from the fragment's own getLayoutInflater; the passed inflater is only
        // null-checked. The binding is stored before setupViews runs, because setupViews reads
        // viewBinding and would throw if it were still null.
        SessionListBinding binding = SessionListBinding.inflate(this.getLayoutInflater(), container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, container, false)");
        this.viewBinding = binding;
        this.setupViews();
        SessionListBinding bindingOf = this.viewBinding;
        if (bindingOf == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            bindingOf = null;
        }
        return bindingOf.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the view model gets no ID. A bundle without "key_uid" passes the
        // default 0, boxed, so the null check passes here.
        if (this.getArguments() != null) {
            BadgeViewModel badgeViewModel = this.getViewModel();
            BaseBundle bundle = this.getArguments();

            Integer integer = null;
            if (bundle != null) {
                integer = bundle.getInt("key_uid", 0);
            }

            Intrinsics.checkNotNull(integer);
            badgeViewModel.setBadgeCount(integer);
        }

        this.observeData();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Loads only on becoming visible; hiding does nothing, so each show triggers a fresh load.
        if (isVisible) {
            this.getViewModel().loadBadge();
        }
    }

    /**
     * The view model lazy resolves its store through FragmentProvider, so the store is this
     * fragment's own; the adapter lazy uses the shared AdapterFactory singleton.
     */
    public UserListFragment() {
        // 自定义懒加载属性委托
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BadgeViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);

        adapter = LazyKt.lazy(UserListFragment.AdapterFactory.INSTANCE);
    }

    /**
     * These static accessors let the inner BadgeObserver reach the private adapter getter and
     * binding field; the binding one returns null before onCreateView.
     */
    public static final MedalListAdapter access$getAdapter(UserListFragment uf) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return uf.getAdapter();
    }

    public static final SessionListBinding access$getViewBinding$p(UserListFragment uf) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return uf.viewBinding;
    }

    /**
     * Each invoke calls the producer, casts its result to a ViewModelStoreOwner and returns that
     * owner's store; a producer returning a non-owner fails the cast.
     */
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final Function0 producer;

        public ViewModelStoreProvider(Function0 producer) {
            super(0);
            this.producer = producer;
        }

        public final ViewModelStore getViewModelStore3() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.producer.invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }

        @Override
        public Object invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return getViewModelStore3();
        }
    }

    /**
     * Returns the same fragment on every invoke and serves as the owner producer for
     * ViewModelStoreProvider.
     */
    public static final class FragmentProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        public final Fragment getFragment() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return this.fragment;
        }

        @Override
        public Object invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return getFragment();
        }
    }

    /**
     * Each invoke builds a new MedalListAdapter. The single INSTANCE is shared, and the Lazy calls
     * it at most once per fragment.
     */
    public static final class AdapterFactory extends Lambda implements Function0 {
        public static final AdapterFactory INSTANCE = new AdapterFactory();

        public AdapterFactory() {
            super(0);
        }

        public final MedalListAdapter create() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return new MedalListAdapter();
        }

        @Override
        public Object invoke() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return create();
        }
    }

    private final class BadgeObserver extends Lambda implements Function1 {
        public BadgeObserver() {
            super(1);
        }

        /**
         * The count is written even when the list is empty, but the adapter's data is replaced
         * only for a non-null, non-empty medal list. So an update with count 3 and no medals shows
         * "3" and keeps the items shown before.
         */
        public final void onBadgeChanged(MedalInfo2 badge) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            int count = badge.count;
            SessionListBinding bindingOf = UserListFragment.access$getViewBinding$p(UserListFragment.this);
            if (bindingOf == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                bindingOf = null;
            }

            // 展示设置数量
            bindingOf.emptyView.setText(String.valueOf(count));

            List<MedalItem> medals = badge.medals;
            if (medals != null && medals.size() != 0) {
                MedalListAdapter adapter = UserListFragment.access$getAdapter(UserListFragment.this);
                adapter.setData(badge.medals);
            }
        }

        @Override
        public Object invoke(Object o) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            onBadgeChanged((MedalInfo2) o);
            // Returns Unit because the Kotlin function type expects a value.
            return Unit.INSTANCE;
        }
    }

    /**
     * Adapts a Kotlin Function1 to a LiveData Observer. Equality and hash follow the wrapped
     * function, so two wrappers around the same function are equal.
     */
    public static final class ObserverWrapper implements Observer, FunctionAdapter {
        public final Function1 function;

        public ObserverWrapper(Function1 function) {
            super();
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return function;
        }

        @Override
        public final void onChanged(Object obj) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            function.invoke(obj);
        }

        @Override
        public final boolean equals(Object object) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return object instanceof Observer && object instanceof FunctionAdapter ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)object).getFunctionDelegate()) : false;
        }

        @Override
        public final int hashCode() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return getFunctionDelegate().hashCode();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores uid under "key_uid", the key onViewCreated reads back; only a fragment built this
         * way carries that ID.
         */
        public final UserListFragment newInstance(int uid) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Bundle bundle = new Bundle();
            bundle.putInt("key_uid", uid);

            UserListFragment fragment = new UserListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }
    }
}
