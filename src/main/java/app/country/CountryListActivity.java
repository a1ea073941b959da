/*
 * Shows a paged, pull-to-refresh list of rooms keyed by a country name. Callers use
 * Companion.launch, which stores the CountryInfo in the static pendingCountry field and then
 * starts the activity. onCreate reads that field and finishes at once if it or its name is missing
 * or empty; otherwise it sets the view model's keyword and the title, then wires the views and
 * observers. RoomListViewModel sends first-page results on listData, which replace the adapter
 * contents, and later pages on moreData, which are appended. finish clears pendingCountry so a
 * later launch does not see a stale country.
 */
package app.country;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ysl.talk.R;

import java.util.List;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import unnamed.BaseActivity;
import unnamed.RecyclerAdapter;
import unnamed.BaseViewModel;
import unnamed.CountryInfo;
import unnamed.CountryListBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.RoomFilter;
import unnamed.RoomItem;
import unnamed.RoomListViewModel;
import kotlin.Unit;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;

public final class CountryListActivity extends BaseActivity {
    /**
     * Hand-off between launch and onCreate. It is static, so every instance shares it, and finish
     * resets it to null.
     */
    public static CountryInfo pendingCountry;
    public static final Companion Companion = new Companion();
    /**
     * Set in setupViews and read by the observer callbacks through getViewBinding.
     */
    public CountryListBinding viewBinding;

    public static final class Companion {
        private Companion() {}

        public final void setPendingCountry(CountryInfo countryInfo) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            CountryListActivity.storePendingCountry(countryInfo);
        }

        /**
         * Stores the country before starting the activity, so the new instance's onCreate finds
         * it. Passing null for either argument fails the Kotlin null checks.
         */
        public final void launch(Context context, CountryInfo countryInfo) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(countryInfo, "countryInfo");
            setPendingCountry(countryInfo);
            Intent intentObj = new Intent(context, CountryListActivity.class);
            intentObj.setFlags(268435456);
            context.startActivity(intentObj);
        }
    }

    public static final void storePendingCountry(CountryInfo countryInfo) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        pendingCountry = countryInfo;
    }

    /**
     * Static accessor that lets the inner callback classes read the binding. It returns null if
     * setupViews has not run yet.
     */
    public static final CountryListBinding getViewBinding(CountryListActivity countryListActivity) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return countryListActivity.viewBinding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(bundle);
        // If launch was not used, or the name is null or empty, the activity skips the layout and
        // goes straight to finish.
        CountryInfo pendingCountryVal = pendingCountry;
        if (pendingCountryVal != null) {
            CharSequence nameSeq = pendingCountryVal.getName();
            if (nameSeq != null && nameSeq.length() != 0) {
                setContentView(R.layout.bt);
                // The country name becomes the view model's keyword before observeViewModel
                // requests the first load.
                CountryInfo pendingCountryVal1 = pendingCountry;
                if (pendingCountryVal1 != null) {
                    String countryName = pendingCountryVal1.getName();
                    if (countryName != null) {
                        ((RoomListViewModel) viewModel).setKeyword(countryName);
                    }
                }
                String titleText = null;
                CountryInfo pendingCountryVal2 = pendingCountry;
                if (pendingCountryVal2 != null) {
                    titleText = pendingCountryVal2.getTitle();
                }
                // Falls back to a fixed string resource when the country has no title.
                if (titleText == null) {
                    titleText = getStringById(R.string.k1);
                }
                // The title bar's back action calls finish, which also clears pendingCountry.
                setupTitleBar(titleText, 0, view -> {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    finish();
                });
                // setupViews must run before observeViewModel, because the observers read
                // viewBinding and observeViewModel triggers the first load.
                this.setupViews();
                this.observeViewModel();
                return;
            }
        }
        finish();
    }

    @Override
    public void finish() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Cleared before the superclass finish, so the early-exit path in onCreate resets it too.
        pendingCountry = null;
        super.finish();
    }

    @Override
    public BaseViewModel initViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return createViewModel();
    }

    /**
     * A ViewModelProvider scoped to this activity returns the same instance across configuration
     * changes. The rest of the class casts viewModel to RoomListViewModel.
     */
    public RoomListViewModel createViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return new ViewModelProvider(this).get(RoomListViewModel.class);
    }

    private final void setupViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Binds the view already inflated from the layout set in onCreate.
        CountryListBinding bindingObj = CountryListBinding.bind(this.mView);
        Intrinsics.checkNotNullExpressionValue(bindingObj, "bind(mView)");
        this.viewBinding = bindingObj;
        if (bindingObj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            bindingObj = null;
        }
        // Pull to refresh reloads the list from the start
        bindingObj.refreshLayout.setOnRefreshListener(() -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            ((RoomListViewModel) viewModel).loadData(true);
        });

        ((RoomListViewModel) viewModel).setFilter(new RoomFilter());
        // The adapter lives in the view model, so every use re-fetches it and guards against
        // getAdapter returning null.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        bindingObj.recyclerView.setLayoutManager(layoutManager);
        bindingObj.recyclerView.setAdapter(((RoomListViewModel) viewModel).getAdapter());
        RecyclerAdapter adapter = ((RoomListViewModel) viewModel).getAdapter();
        if (adapter != null) {
            adapter.setEmptyView(this.createEmptyView());
        }
        RecyclerAdapter adapter2 = ((RoomListViewModel) viewModel).getAdapter();
        if (adapter2 != null) {
            adapter2.setLoadMoreEnabled(true);
        }
        RecyclerAdapter adapter3 = ((RoomListViewModel) viewModel).getAdapter();
        if (adapter3 != null) {
            // Load-more asks for the next page with loadData(false); that result arrives on
            // moreData.
            adapter3.setOnLoadMoreListener(() -> {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                ((RoomListViewModel) viewModel).loadData(false);
            });
        }
        CountryListBinding bindingObj3 = this.viewBinding;
        if (bindingObj3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            bindingObj3 = null;
        }
        // Sets the text of the layout's own empty block, whose visibility the listData observer
        // toggles.
        bindingObj3.emptyLayout.emptyText.setText(AppRuntime.getStringById(R.string.y5));
    }

    private final void observeViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        LiveData listData = ((RoomListViewModel) viewModel).getListData();
        // Handles a refresh or first-page result. It stops the refresh indicator, completes any
        // load-more in progress, replaces the adapter data and shows the empty block only for an
        // empty list.
        final class RefreshListCallback extends Lambda implements Function1 {
            public RefreshListCallback() {
                super(1);
            }

            public final void apply(List<RoomItem> list) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CountryListActivity countryListActivity = CountryListActivity.this;
                CountryListBinding bindingObj = CountryListActivity.getViewBinding(countryListActivity);
                if (bindingObj == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    bindingObj = null;
                }
                // Both indicators are reset because a full reload can follow either a
                // pull-to-refresh or a load-more.
                bindingObj.refreshLayout.setRefreshing(false);
                RecyclerAdapter adapter = ((RoomListViewModel) countryListActivity.viewModel).getAdapter();
                if (adapter != null) {
                    adapter.loadMoreComplete();
                }
                RecyclerAdapter adapter2 = ((RoomListViewModel) countryListActivity.viewModel).getAdapter();
                if (adapter2 != null) {
                    // list must not be null, because list.isEmpty() is called on it below.
                    adapter2.setNewData(list);
                }
                CountryListBinding bindingObj2 = CountryListActivity.getViewBinding(countryListActivity);
                if (bindingObj2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    bindingObj2 = null;
                }
                // The empty view is only shown when the list has no items
                bindingObj2.emptyLayout.getRoot().setVisibility(!list.isEmpty() ? 8 : 0);
            }

            @Override
            public Object invoke(Object obj) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                apply((List) obj);
                return Unit.INSTANCE;
            }
        }
        // Observers are tied to this activity's lifecycle.
        listData.observe(this, new FunctionObserver(new RefreshListCallback()));

        LiveData moreData = ((RoomListViewModel) viewModel).getMoreData();
        // Handles a next-page result by appending the items. An empty page calls loadMoreEnd; a
        // non-empty one, such as 20 rooms, calls loadMoreComplete.
        final class LoadMoreListCallback extends Lambda implements Function1 {
            public LoadMoreListCallback() {
                super(1);
            }

            public final void apply(List<RoomItem> list) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                BaseActivity activity = CountryListActivity.this;
                RecyclerAdapter adapter = ((RoomListViewModel) activity.viewModel).getAdapter();
                if (adapter != null) {
                    adapter.addData(list);
                }
                if (list.isEmpty()) {
                    RecyclerAdapter adapter3 = ((RoomListViewModel) activity.viewModel).getAdapter();
                    if (adapter3 != null) {
                        adapter3.loadMoreEnd();
                    }
                } else {
                    RecyclerAdapter adapter3 = ((RoomListViewModel) activity.viewModel).getAdapter();
                    if (adapter3 != null) {
                        adapter3.loadMoreComplete();
                    }
                }
            }

            @Override
            public Object invoke(Object obj) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                apply((List) obj);
                return Unit.INSTANCE;
            }
        }
        // Both observers are registered before the first page is requested.
        moreData.observe(this, new FunctionObserver(new LoadMoreListCallback()));

        ((RoomListViewModel) viewModel).loadData(true);
    }

    // Adapts a Kotlin function to a LiveData observer.
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        /**
         * The wrapped callback; equality and hashing both delegate to it.
         */
        public final Function1 function;

        public FunctionObserver(Function1 function1) {
            Intrinsics.checkNotNullParameter(function1, "function");
            this.function = function1;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return this.function;
        }

        @Override
        public final void onChanged(Object obj) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            this.function.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // Two observers are equal when both are FunctionAdapter observers and their wrapped
            // functions are equal.
            return ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
        }

        @Override
        public final int hashCode() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return this.getFunctionDelegate().hashCode();
        }
    }
}
