/*
 * Shows a paged, pull-to-refresh grid of rooms for one country. A caller stores the country in the
 * static pendingCountry through Companion.show and then starts the activity. onCreate reads the
 * country, gives its id to the view model as keyword, sets the toolbar title, wires the views and
 * starts observing. The first-page observer replaces the adapter's data, and the next-page
 * observer appends to it and ends paging on an empty page. finish clears pendingCountry, so a
 * start without a fresh show finds null and finishes at once.
 */
package app.country2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.CountryInfo;
import unnamed.CountryListBinding;
import unnamed.RoomGridAdapter;
import unnamed.ToolbarHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.ListHolder;
import unnamed.ListItem;
import unnamed.RecyclerAdapter;
import unnamed.RoomListViewModel3;
import kotlin.Unit;
import unnamed.ViewListener;
import unnamed.ViewClickListener;
import unnamed.SpacingItemDecoration;

import footer.LoadingFooter;

import app.widget4.SpanGridLayoutManager;
import app.account.bind.FunctionObserver;

public final class CountryListActivity extends BaseActivity<RoomListViewModel3> {
	public static final Companion companion = new Companion(null);
	// Country handed over to the next started instance; cleared again in finish()
	public static CountryInfo pendingCountry;

	/**
	 * Assigned in setupViews and read by the first-page callback, so observeData must run after
	 * setupViews.
	 */
	public CountryListBinding binding;

	/**
	 * Built on the first getAdapter call from the shared factory, then the same adapter for this
	 * activity's lifetime.
	 */
	public final Lazy adapter$delegate = LazyKt.lazy(ActivityAdapterFactory.INSTANCE);

	private final RoomGridAdapter getAdapter() {
		return (RoomGridAdapter) adapter$delegate.getValue();
	}

	private final void observeData() {
		// First page: replaces the adapter's data
		final class FirstPageCallback extends Lambda implements Function1 {
			public FirstPageCallback() {
				super(1);
			}

			/**
			 * Stops the pull-to-refresh indicator and resets load-more before replacing all items,
			 * so a refresh shows only the new first page.
			 */
			public final void onChanged(List<ListItem> list) {
				CountryListBinding binding = CountryListActivity.this.binding;
				if (binding == null) {
					// This Kotlin helper throws, so the dereference below only runs with an
					// assigned binding.
					Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
					binding = null;
				}
				binding.refreshLayout.refreshComplete();
				getAdapter().loadMoreComplete();
				getAdapter().setNewData(list);
			}

			@Override
			public Object invoke(Object p1) {
				onChanged((List<ListItem>) p1);
				return Unit.INSTANCE;
			}
		}
		viewModel.getRoomList().observe(this, new FunctionObserver(new FirstPageCallback()));

		// Further pages: appended to the adapter's data
		final class NextPageCallback extends Lambda implements Function1 {
			public NextPageCallback() {
				super(1);
			}

			public final void onChanged(List<ListItem> list) {
				// Appends even an empty page. An empty page then calls loadMoreEnd to end paging,
				// while a page of, say, 10 items calls loadMoreComplete so another page can be
				// requested.
				getAdapter().addData(list);
				if (list.isEmpty()) {
					getAdapter().loadMoreEnd();
				} else {
					getAdapter().loadMoreComplete();
				}
			}

			@Override
			public Object invoke(Object p1) {
				onChanged((List<ListItem>) p1);
				return Unit.INSTANCE;
			}
		}
		viewModel.getHistoryRoomList().observe(this, new FunctionObserver(new NextPageCallback()));

		// Requests the first page with true; the refresh action also passes true, and load-more
		// passes false.
		viewModel.loadRooms(true);
	}

	private final void setupViews() {
		CountryListBinding countryListBinding = CountryListBinding.bind(contentView);
		Intrinsics.checkNotNullExpressionValue(countryListBinding, "bind(mView)");
		this.binding = countryListBinding;
		if (countryListBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			countryListBinding = null;
		}
		// The same listener class, built with this activity, serves pull-to-refresh here and
		// load-more further down.
		countryListBinding.refreshLayout.setPtrHandler(new ViewListener(this));
		SpanGridLayoutManager gridLayoutManager2 = new SpanGridLayoutManager(this, 2);
		RecyclerView recyclerView = countryListBinding.recyclerView;
		recyclerView.setLayoutManager(gridLayoutManager2);
		recyclerView.setAdapter(getAdapter());
		// The click holder is built from the list that the adapter's getItems returns at this
		// point.
		getAdapter().clickListener = new ListHolder((java.util.ArrayList) getAdapter().getItems());
		getAdapter().setOnLoadMoreListener(new ViewListener(this));
		recyclerView.addItemDecoration(new SpacingItemDecoration());
		RecyclerAdapter adapter = getAdapter();
		FragmentActivity activity = getActivity();
		Intrinsics.checkNotNullExpressionValue(activity, "activity");
		// Footer view for the adapter's load-more state.
		adapter.setLoadMoreView(new LoadingFooter(activity));
	}

	/**
	 * Pull-to-refresh action: reload from the first page.
	 */
	private static final void setupViews$lambda$0(CountryListActivity this$0) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.viewModel.loadRooms(true);
	}

	/**
	 * Load-more action: request the next page with false.
	 */
	private static final void setupViews$lambda$1(CountryListActivity this$0) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.viewModel.loadRooms(false);
	}

	/**
	 * Closes the activity, which also clears pendingCountry through finish.
	 */
	private static final void setupViews$lambda$2(CountryListActivity this$0, View view) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.finish();
	}

	/**
	 * Public static bridges that let listener objects outside this class run the private lambda
	 * bodies above.
	 */
	public static void onRefresh(CountryListActivity activity) {
		setupViews$lambda$0(activity);
	}

	public static void onLoadMore(CountryListActivity activity) {
		setupViews$lambda$1(activity);
	}

	public static void onBackClick(CountryListActivity activity, View view) {
		setupViews$lambda$2(activity, view);
	}

	@Override
	public RoomListViewModel3 createViewModel() {
		// Provider scoped to this activity, so the same view model instance is returned across its
		// configuration changes.
		return new ViewModelProvider(this).get(RoomListViewModel3.class);
	}

	@Override
	public void finish() {
		// Cleared before finishing, so a later launch without a new show finds null in onCreate
		// and finishes straight away.
		pendingCountry = null;
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null pendingCountry, or one whose id is null or empty, skips the setup and falls
		// through to finish without any layout.
		CountryInfo pending = pendingCountry;
		if (pending != null) {
			CharSequence b;
			if (pending != null) {
				b = pending.getCountryId();
			} else {
				b = null;
			}
			if (!(b == null || b.length() == 0)) {
				// The layout is set before setupViews, which binds the views of the content.
				setContentView(R.layout.bt);
				CountryInfo countryInfo = pendingCountry;
				if (countryInfo != null) {
					String code = countryInfo.getCountryId();
					if (code != null) {
						viewModel.setKeyword(code);
					}
				}
				CountryInfo titleInfo = pendingCountry;
				String string;
				// The title is the country's name, or the k1 string resource when the name is
				// null.
				if (titleInfo == null || (string = titleInfo.getName()) == null) {
					string = getResString(R.string.k1);
				}
				ToolbarHelper.setup(getToolbar(), this, string, new ViewClickListener(this, 9));
				// setupViews runs before observeData because the callbacks need binding, and
				// loadRooms(true) at the end of observeData can deliver data.
				setupViews();
				observeData();
				return;
			}
		}
		finish();
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}

		/**
		 * Only stores the country; the activity reads it in its next onCreate.
		 */
		public final void callStatic(CountryInfo countryInfo) {
			CountryListActivity.pendingCountry = countryInfo;
		}

		public final void show(Context context, CountryInfo countryInfo) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(countryInfo, "countryInfo");
			callStatic(countryInfo);
			Intent intent = new Intent(context, CountryListActivity.class);
			// Needed when context is not an Activity, because such a context can only start an
			// activity in a new task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
