/*
 * Country picker screen: a horizontal strip of hot countries above a paged, pull-to-refresh grid
 * of countries. onCreateView inflates the binding. onViewCreated then wires the views, attaches
 * three observers to the fragment's CountryViewModel and starts the first loads. Hot countries
 * fill the strip and hide or show its list, more button and header together. The countries stream
 * replaces the grid's data, while the search-results stream appends pages and ends paging on an
 * empty one. Tapping a hot country opens CountryListActivity for it, and showPicker opens a
 * PickerDialog that is created once and fed from the view model's pending state.
 */
package app.country2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.widget2.ColorSwipeRefreshLayout;

import unnamed.CountryPickerBinding;
import app.radio.RadioRoomPresenter;
import unnamed.HotCountryAdapter;
import unnamed.PickerDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.BaseFragment3;
import unnamed.ViewClickListener;
import unnamed.IdClickListener;
import unnamed.PageListener;
import unnamed.SpacingItemDecoration;
import unnamed.RecyclerAdapter;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import unnamed.ListItem;
import unnamed.CountryInfo;
import unnamed.CountryListAdapter;
import unnamed.CountryViewModel;
import unnamed.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Reflection;

import footer.LoadingFooter;

import app.widget4.SpanGridLayoutManager;
import app.account.bind.FunctionObserver;

public final class CountryPickerFragment extends BaseFragment3 {

	/**
	 * The view model lives in this fragment's own ViewModelStore: FragmentOwnerProvider returns
	 * this fragment and ViewModelStoreProvider asks it for its store. It is resolved on the first
	 * getViewModel call.
	 */
	public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CountryViewModel.class), new ViewModelStoreProvider(new FragmentOwnerProvider(this)), null);
	public CountryPickerBinding binding;
	/**
	 * Stays null until a showPicker call finds an attached activity, then is reused for later
	 * calls.
	 */
	public PickerDialog dialog;
	/**
	 * Both adapters are built once, on first access, by their shared singleton factories.
	 */
	public final Lazy hotAdapter$delegate = LazyKt.lazy(HotCountryAdapterFactory.INSTANCE);
	public final Lazy countryAdapter$delegate = LazyKt.lazy(CountryAdapterFactory.INSTANCE);

	private final HotCountryAdapter getHotAdapter() {
		return (HotCountryAdapter) hotAdapter$delegate.getValue();
	}

	private final CountryListAdapter getCountryAdapter() {
		return (CountryListAdapter) countryAdapter$delegate.getValue();
	}

	private final CountryViewModel getViewModel() {
		return (CountryViewModel) viewModel$delegate.getValue();
	}

	private final void observeViewModel() {
		// Hot countries; the hot section is hidden while the list is empty
		final class HotCountriesCallback extends Lambda implements Function1 {
			public HotCountriesCallback() {
				super(1);
			}

			/**
			 * Updates the strip's data first, then toggles the list, the more button and the
			 * header together. An empty list hides all three; any non-empty list, even a single
			 * country, shows them.
			 */
			public final void onChanged(List<CountryInfo> list) {
				HotCountryAdapter hotCountryAdapter = getHotAdapter();
				if (hotCountryAdapter != null) {
					List countries = list;
					Intrinsics.checkNotNullExpressionValue(countries, "it");
					hotCountryAdapter.setCountries(countries);
				}
				CountryPickerBinding binding = null;
				if (list.isEmpty()) {
					CountryPickerBinding listBinding = CountryPickerFragment.this.binding;
					if (listBinding == null) {
						// This helper throws, so the null assigned after it is never used and the
						// dereference below only runs with a binding.
						Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
						listBinding = null;
					}
					listBinding.hotList.setVisibility(View.GONE);
					CountryPickerBinding moreBinding = CountryPickerFragment.this.binding;
					if (moreBinding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
						moreBinding = null;
					}
					moreBinding.hotMore.setVisibility(View.GONE);
					CountryPickerBinding headerBinding = CountryPickerFragment.this.binding;
					if (headerBinding == null) {
						// Throws when the field is unset; otherwise binding takes the field, so
						// the dereference below never sees the initial null.
						Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
					} else {
						binding = headerBinding;
					}
					binding.hotHeader.setVisibility(View.GONE);
				} else {
					CountryPickerBinding listBinding = CountryPickerFragment.this.binding;
					if (listBinding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
						listBinding = null;
					}
					listBinding.hotList.setVisibility(View.VISIBLE);
					CountryPickerBinding moreBinding = CountryPickerFragment.this.binding;
					if (moreBinding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
						moreBinding = null;
					}
					moreBinding.hotMore.setVisibility(View.VISIBLE);
					CountryPickerBinding headerBinding = CountryPickerFragment.this.binding;
					if (headerBinding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
					} else {
						binding = headerBinding;
					}
					binding.hotHeader.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public Object invoke(Object p1) {
				onChanged((List<CountryInfo>) p1);
				return Unit.INSTANCE;
			}
		}
		// Observed with the view's lifecycle owner, the same lifetime as the binding these
		// callbacks touch.
		getViewModel().getHotCountries().observe(getViewLifecycleOwner(), new FunctionObserver(new HotCountriesCallback()));

		// First page: replaces the adapter's data
		final class CountriesCallback extends Lambda implements Function1 {
			public CountriesCallback() {
				super(1);
			}

			public final void onChanged(List<ListItem> list) {
				CountryPickerBinding binding = CountryPickerFragment.this.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
					binding = null;
				}
				// Ends the swipe-refresh spinner, then replaces all items and resets load-more so
				// paging can continue after this first page.
				binding.refreshLayout.setRefreshing(false);
				getCountryAdapter().setNewData(list);
				getCountryAdapter().loadMoreComplete();
			}

			@Override
			public Object invoke(Object p1) {
				onChanged((List<ListItem>) p1);
				return Unit.INSTANCE;
			}
		}
		getViewModel().getCountries().observe(getViewLifecycleOwner(), new FunctionObserver(new CountriesCallback()));

		// Further pages: appended to the adapter's data
		final class SearchResultsCallback extends Lambda implements Function1 {
			public SearchResultsCallback() {
				super(1);
			}

			public final void onChanged(List<ListItem> list) {
				CountryPickerBinding binding = CountryPickerFragment.this.binding;
				if (binding == null) {
					Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
					binding = null;
				}
				// Also stops the spinner, so it ends whichever way this stream was triggered.
				binding.refreshLayout.setRefreshing(false);
				// Appends even an empty page. An empty page then calls loadMoreEnd to mark the end
				// of paging, and a non-empty one calls loadMoreComplete.
				getCountryAdapter().addData(list);
				if (list.isEmpty()) {
					getCountryAdapter().loadMoreEnd();
				} else {
					getCountryAdapter().loadMoreComplete();
				}
			}

			@Override
			public Object invoke(Object p1) {
				onChanged((List<ListItem>) p1);
				return Unit.INSTANCE;
			}
		}
		getViewModel().getSearchResults().observe(getViewLifecycleOwner(), new FunctionObserver(new SearchResultsCallback()));
	}

	private final void setupViews() {
		HotCountryAdapter hotCountryAdapter = getHotAdapter();
		if (hotCountryAdapter != null) {
			hotCountryAdapter.setOnItemClickListener(new HotCountryAdapter.OnItemClickListener() {

				@Override
				public void onItemClick(CountryInfo country, int position) {
					Intrinsics.checkNotNullParameter(country, "country");
					Context context = CountryPickerFragment.this.getContext();
					if (context != null) {
						CountryListActivity.companion.show(context, country);
					}
				}
			});
		}
		CountryPickerBinding countryPickerBinding = this.binding;
		CountryPickerBinding lastBinding = null;
		if (countryPickerBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			countryPickerBinding = null;
		}
		countryPickerBinding.hotMore.setOnClickListener(new ViewClickListener(this, 10));
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		// Hot countries are laid out in one sideways-scrolling row.
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		CountryPickerBinding countryPickerBinding1 = this.binding;
		if (countryPickerBinding1 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			countryPickerBinding1 = null;
		}
		countryPickerBinding1.hotList.setLayoutManager(linearLayoutManager);
		CountryPickerBinding countryPickerBinding2 = this.binding;
		if (countryPickerBinding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			countryPickerBinding2 = null;
		}
		countryPickerBinding2.hotList.setAdapter(getHotAdapter());
		CountryPickerBinding countryPickerBinding3 = this.binding;
		if (countryPickerBinding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			countryPickerBinding3 = null;
		}
		countryPickerBinding3.countryList.setLayoutManager(new SpanGridLayoutManager(getContext(), 2));
		CountryPickerBinding countryPickerBinding4 = this.binding;
		if (countryPickerBinding4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			countryPickerBinding4 = null;
		}
		countryPickerBinding4.countryList.setAdapter(getCountryAdapter());
		// PageListener built with this fragment handles load-more here and pull-to-refresh further
		// down.
		getCountryAdapter().setOnLoadMoreListener(new PageListener(this));
		CountryPickerBinding countryPickerBinding5 = this.binding;
		if (countryPickerBinding5 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			countryPickerBinding5 = null;
		}
		countryPickerBinding5.countryList.addItemDecoration(new SpacingItemDecoration());
		RecyclerAdapter countryAdapter = getCountryAdapter();
		Context context = getContext();
		// The loading footer needs a context; without one the adapter gets null.
		countryAdapter.setLoadMoreView(context != null ? new LoadingFooter(context) : null);
		CountryPickerBinding countryPickerBinding6 = this.binding;
		if (countryPickerBinding6 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			countryPickerBinding6 = null;
		}
		countryPickerBinding6.refreshLayout.setOnRefreshListener(new PageListener(this));
		CountryPickerBinding countryPickerBinding7 = this.binding;
		if (countryPickerBinding7 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
		} else {
			lastBinding = countryPickerBinding7;
		}
		// The action button's listener is built from the number alone and holds no reference to
		// this fragment.
		lastBinding.actionButton.setOnClickListener(new IdClickListener(11));
	}

	private static final void setupViews$lambda$0(View view) {
		// Opens page 0 with true through the RadioRoomPresenter singleton.
		RadioRoomPresenter.getInstance().openPage(0, true);
	}

	private static final void setupViews$lambda$1(CountryPickerFragment this$0, View it) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// The dialog needs an activity. If the first call finds none, nothing is created and
		// nothing is shown, and a later call tries again.
		PickerDialog pickerDialog = this$0.dialog;
		if (pickerDialog == null) {
			FragmentActivity activity = this$0.getActivity();
			if (activity != null) {
				this$0.dialog = new PickerDialog(activity);
			}
		}
		PickerDialog pickerDialog2 = this$0.dialog;
		if (pickerDialog2 != null) {
			// Passes the view model's pending state with 2, and shows the dialog only when
			// setCountries returns one.
			PickerDialog countries = pickerDialog2.setCountries(this$0.getViewModel().getPendingState(), 2);
			if (countries != null) {
				countries.show();
			}
		}
	}

	private static final void setupViews$lambda$2(CountryPickerFragment this$0) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// Refresh: setLoading(true), the same call onViewCreated makes for the first load.
		this$0.getViewModel().setLoading(true);
	}

	private static final void setupViews$lambda$3(CountryPickerFragment this$0) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// Load-more: setLoading(false).
		this$0.getViewModel().setLoading(false);
	}

	/**
	 * Public static bridges that let listener classes run the private lambda bodies above.
	 */
	public static void showPicker(CountryPickerFragment fragment, View view) {
		setupViews$lambda$1(fragment, view);
	}

	public static void onActionClick(View view) {
		setupViews$lambda$0(view);
	}

	public static void onLoadMore(CountryPickerFragment fragment) {
		setupViews$lambda$3(fragment);
	}

	public static void onRefresh(CountryPickerFragment fragment) {
		setupViews$lambda$2(fragment);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// attachToRoot is false because the fragment manager adds the returned root to container
		// itself.
		CountryPickerBinding countryPickerBinding = CountryPickerBinding.inflate(getLayoutInflater(), container, false);
		Intrinsics.checkNotNullExpressionValue(countryPickerBinding, "inflate(layoutInflater, container, false)");
		this.binding = countryPickerBinding;
		if (countryPickerBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			countryPickerBinding = null;
		}
		ColorSwipeRefreshLayout root = countryPickerBinding.getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
		return root;
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// Views are wired first because the observers read binding and both adapters. Loading
		// starts only after all three observers are attached, so they receive its results.
		setupViews();
		observeViewModel();
		// loadCountries runs before setLoading(true); the latter is also what a pull-to-refresh
		// calls.
		getViewModel().loadCountries();
		getViewModel().setLoading(true);
	}
}
