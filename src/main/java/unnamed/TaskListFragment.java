/*
 * A paged list screen whose list type comes from the "TYPE" argument set by Companion.create and
 * read in onCreate. onCreateView inflates the view binding, then onViewCreated wires the
 * RecyclerView, its lazily created adapter and a header style chosen by type, and subscribes to
 * three LiveData streams from the view model: the list pages, a top entry and a self entry. When
 * the fragment is visible, onResume clears the list and asks for a fresh load; load-more asks for
 * further pages, and the items observer appends each non-empty page or ends paging on an empty
 * one. The nested observers and ItemBinder reach the binding and the adapter through the static
 * access methods.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.runtime.CallCounter;

import app.widget4.SafeLinearLayoutManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.LifecycleOwner;

public final class TaskListFragment extends BaseFragment4 {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Stores typeId under "TYPE" in the arguments, which the fragment framework keeps across
         * re-creation, and onCreate reads it back; ids 0, 1 and 2 select a header style in
         * initList.
         */
        public final TaskListFragment create(int typeId) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            TaskListFragment fragment = new TaskListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", typeId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Set in onCreateView; every read through the instance methods checks for null and throws
     * UninitializedPropertyAccessException, so it must not be read before the view is created.
     */
    public FragmentTaskListBinding viewBinding;
    /**
     * AdapterFactory builds the adapter on the first getAdapter() call, and the same instance is
     * kept for the fragment's life.
     */
    public final Lazy adapter = LazyKt.lazy(AdapterFactory.INSTANCE);
    public final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TaskListViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);
    /**
     * Stays 0 unless onCreate reads another value from the arguments.
     */
    public int type;

    private final void initList() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        FragmentTaskListBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        binding.recyclerView.setLayoutManager(new SafeLinearLayoutManager(getActivity()));
        FragmentTaskListBinding binding2 = this.viewBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding2 = null;
        }
        binding2.recyclerView.setAdapter(getAdapter());
        getAdapter().setOnLoadMoreListener(new LoadMoreLambda(this, 10));
        // Types other than 0, 1 and 2 leave the header's style as it is.
        int i = this.type;
        if (i == 0) {
            FragmentTaskListBinding binding3 = this.viewBinding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding3 = null;
            }
            binding3.typeHeader.setStyle(TaskStyles.Companion.styleForType0());
        } else if (i == 1) {
            FragmentTaskListBinding binding4 = this.viewBinding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding4 = null;
            }
            binding4.typeHeader.setStyle(TaskStyles.Companion.styleForType1());
        } else if (i == 2) {
            FragmentTaskListBinding binding5 = this.viewBinding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                binding5 = null;
            }
            binding5.typeHeader.setStyle(TaskStyles.Companion.styleForType2());
        }
    }

    private static final void loadMore(TaskListFragment this$0) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Passes true, while onResume passes false after clearing the list, which is how the view
        // model tells a paged request from a reload.
        this$0.getViewModel().load(this$0.type, true);
    }

    /**
     * Every caller gets the one lazily built adapter, whose data list is shared by onResume,
     * showEmpty and the items observer.
     */
    private final TaskListAdapter getAdapter() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (TaskListAdapter) this.adapter.getValue();
    }

    /**
     * The delegate is built when the fragment is constructed, but the view model is only looked up
     * on first use and then reused.
     */
    private final TaskListViewModel getViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (TaskListViewModel) this.viewModelDelegate.getValue();
    }

    private final void observeData() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The observers are tied to the view lifecycle, so LiveData delivers only while the view
        // is at least started and drops them when the view is destroyed; each new view gets its
        // own set without stacking on the old ones.
        LiveData items = getViewModel().getItems();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        ItemsObserver itemsObserver = new ItemsObserver(this);
        items.observe(viewLifecycleOwner, new ObserverWrapper(itemsObserver));
        LiveData topItem = getViewModel().getTopItem();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        TopItemObserver topItemObserver = new TopItemObserver(this);
        topItem.observe(viewLifecycleOwner2, new ObserverWrapper(topItemObserver));
        LiveData selfItem = getViewModel().getSelfItem();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        ItemBinder itemBinder = new ItemBinder(this);
        selfItem.observe(viewLifecycleOwner3, new ObserverWrapper(itemBinder));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        try {
            Bundle arguments = getArguments();
            // A missing Bundle yields null, which checkNotNull turns into an exception that the
            // catch below absorbs.
            Integer valueOf = arguments == null ? null : Integer.valueOf(arguments.getInt("TYPE", 0));
            Intrinsics.checkNotNull(valueOf);
            this.type = valueOf.intValue();
        } catch (Exception ignored) {
            // without arguments the default type stays
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        FragmentTaskListBinding binding = FragmentTaskListBinding.inflate(getLayoutInflater(), container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, container, false)");
        this.viewBinding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            binding = null;
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onResume();
        // Only a fragment visible to the user reloads: the rows are cleared and redrawn before the
        // request, so the first page lands in an empty list instead of being appended to old rows.
        if (getUserVisibleHint()) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            getViewModel().load(this.type, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // initList runs before observeData so the adapter and header are in place before any
        // LiveData value is delivered.
        initList();
        observeData();
    }

    /** The page's empty notice (its base list's) tells of the task rows: none shown over rows that came. */
    @Override
    public void showEmpty() {
        if (getAdapter().getData().isEmpty()) {
            super.showEmpty();
        }
    }

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        // Only updates the shared counter; a visibility change starts no load here, which is left
        // to onResume.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    private static final class ItemsObserver extends Lambda implements Function1 {
        final TaskListFragment fragment;

        ItemsObserver(TaskListFragment taskListFragment) {
            super(1);
            this.fragment = taskListFragment;
        }

        public final void update(List<TaskListItem> list) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // A null or empty page marks the end of paging; a non-empty one is appended, the
            // load-more state is completed and the header is hidden.
            if (list == null || list.isEmpty()) {
                TaskListFragment.accessAdapter(this.fragment).loadMoreEnd();
            } else {
                TaskListFragment.accessAdapter(this.fragment).addData(list);
                TaskListFragment.accessAdapter(this.fragment).loadMoreComplete();
                this.fragment.header.hide();
            }
        }

        @Override
        public Object invoke(Object obj) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            update((List) obj);
            return Unit.INSTANCE;
        }
    }

    private static final class TopItemObserver extends Lambda implements Function1 {
        final TaskListFragment fragment;

        TopItemObserver(TaskListFragment taskListFragment) {
            super(1);
            this.fragment = taskListFragment;
        }

        /**
         * Fills the top entry's views: count, avatar, name, level style, badge and formatted
         * value.
         */
        public final void bind(TaskListItem task) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // counts above 99 are shown as "99+"
            if (task.getCount() > 99) {
                // A count of 100 shows "99+", while 99 shows "99".
                TaskListFragment.accessBinding(this.fragment).tvTopCount.setText("99+");
            } else {
                TaskListFragment.accessBinding(this.fragment).tvTopCount.setText(String.valueOf(task.getCount()));
            }
            ImageLoader.getInstance().load(task.getAvatar(), TaskListFragment.accessBinding(this.fragment).ivTopAvatar);
            TaskListFragment.accessBinding(this.fragment).tvTopName.setText(task.getName());
            int level = task.getLevel();
            ThemeApplier.applyStyleForLevel(level, TaskListFragment.accessBinding(this.fragment).topLevelView);
            TaskListFragment.accessBinding(this.fragment).topBadge.withSize(30.0f, 30.0f).withSize(30.0f, 30.0f);
            TaskListFragment.accessBinding(this.fragment).topBadge.withFlag(task.badgeFlag).withType(task.badgeType).withValue(task.getBadgeValue()).withLevel(task.getLevel()).apply();
            FragmentTaskListBinding binding = TaskListFragment.accessBinding(this.fragment);
            binding.tvTopValue.setText(TaskStyles.Companion.formatValue(task.getValue()));
        }

        @Override
        public Object invoke(Object obj) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            bind((TaskListItem) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Static accessors let the nested observer classes and ItemBinder reach the private adapter
     * getter and the binding.
     */
    public static final TaskListAdapter accessAdapter(TaskListFragment fragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return fragment.getAdapter();
    }

    public static final FragmentTaskListBinding accessBinding(TaskListFragment fragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Reads the field directly without the uninitialized check, so before onCreateView it
        // returns null.
        return fragment.viewBinding;
    }

    public static void onLoadMoreRequested(TaskListFragment fragment) {
        // Static entry that forwards to loadMore for a paged request.
        loadMore(fragment);
    }
}
