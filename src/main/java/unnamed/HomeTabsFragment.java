/*
 * Shows two pages behind a tab strip and sets listeners on two buttons; its static openers start
 * TabbedActivity or EntryActivity when an activity is attached. onCreateView inflates the binding
 * and keeps it in viewBinding. onViewCreated then calls setupViews, which refills the inherited
 * pages list, sets a pager adapter, styles the tab strip, links it to the pager with titles and
 * sets the click listeners. Each read of viewBinding throws while it is still null, so setupViews
 * relies on onCreateView having run.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.country2.CountryPickerFragment;
import entry.EntryActivity;
import app.ui.TabbedActivity;
import app.ui.TabPagerAdapter;
import app.runtime.AppRuntime;
import kotlin.jvm.internal.Intrinsics;
import widget.BackgroundRelativeLayout;

import com.ysl.talk.R;

import java.util.ArrayList;

public final class HomeTabsFragment extends BaseFragment3 {
	/**
	 * Set in onCreateView; every read checks it and throws UninitializedPropertyAccessException
	 * while it is still null.
	 */
	public HomeTabsBinding viewBinding;

	private final void setupViews() {
		HomeTabsBinding binding = this.viewBinding;
		HomeTabsBinding entryBinding = null;
		// throwUninitializedPropertyAccessException always throws, so the null assignment after it
		// never runs; the same guard precedes every later read of viewBinding.
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			binding = null;
		}
		var viewPager = binding.viewPager;
		final ArrayList<PageFragment> pages = this.pages;
		// Clearing first keeps exactly these two pages if setupViews runs again on a recreated
		// view.
		pages.clear();
		pages.add(new CountryPickerFragment());
		pages.add(new SecondPageFragment());
		HomeTabsBinding adapterBinding = this.viewBinding;
		if (adapterBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			adapterBinding = null;
		}
		adapterBinding.viewPager.setAdapter(new TabPagerAdapter(this.getChildFragmentManager(), pages));
		HomeTabsBinding colorBinding = this.viewBinding;
		if (colorBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			colorBinding = null;
		}
		colorBinding.tabLayout.setSelectedTitleColor(AppRuntime.getColorById(R.color.hw));
		// Titles are listed in the same order as the pages added above.
		final ArrayList<CharSequence> list = new ArrayList<CharSequence>();
		list.add(AppRuntime.getStringById(R.string.live_tab_countries));
		list.add(AppRuntime.getStringById(R.string.na));
		HomeTabsBinding sizeBinding = this.viewBinding;
		if (sizeBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			sizeBinding = null;
		}
		sizeBinding.tabLayout.setTitleSizes(19.33f, 17.33f);
		HomeTabsBinding boldBinding = this.viewBinding;
		if (boldBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			boldBinding = null;
		}
		boldBinding.tabLayout.setSelectedTitleBold(true);
		HomeTabsBinding pagerBinding = this.viewBinding;
		if (pagerBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			pagerBinding = null;
		}
		// toArray copies the CharSequence list into a String array, so every title must be a
		// String at runtime or an ArrayStoreException is thrown.
		pagerBinding.tabLayout.setViewPager(viewPager, list.toArray(new String[0]));
		this.selectTab(0);
		HomeTabsBinding currentBinding = this.viewBinding;
		if (currentBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			currentBinding = null;
		}
		// showTab takes the pager's current item, read after selectTab(0), so the strip shows the
		// page the pager actually holds.
		currentBinding.tabLayout.showTab(viewPager.getCurrentItem());
		HomeTabsBinding tabbedBinding = this.viewBinding;
		if (tabbedBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			tabbedBinding = null;
		}
		tabbedBinding.tabbedButton.setOnClickListener(new HomeTabsClickListener(this, 0));
		final HomeTabsBinding lastBinding = this.viewBinding;
		if (lastBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
		}
		else {
			entryBinding = lastBinding;
		}
		entryBinding.entryButton.setOnClickListener(new HomeTabsClickListener(this, 1));
	}

	/**
	 * Does nothing when the fragment is not attached and getActivity returns null; otherwise
	 * starts TabbedActivity with 0.
	 */
	private static final void openTabbedActivity(final HomeTabsFragment homeTabsFragment, final View view) {
		Intrinsics.checkNotNullParameter(homeTabsFragment, "this$0");
		final androidx.fragment.app.FragmentActivity activity = homeTabsFragment.getActivity();
		if (activity != null) {
			TabbedActivity.Companion.start(activity, 0);
		}
	}

	/**
	 * Same null check as openTabbedActivity, but starts EntryActivity.
	 */
	private static final void openEntryActivity(final HomeTabsFragment homeTabsFragment, final View view) {
		Intrinsics.checkNotNullParameter(homeTabsFragment, "this$0");
		final androidx.fragment.app.FragmentActivity activity = homeTabsFragment.getActivity();
		if (activity != null) {
			EntryActivity.Companion.start(activity, 0);
		}
	}

	public static void onTabbedButtonClick(final HomeTabsFragment homeTabsFragment, final View view) {
		openTabbedActivity(homeTabsFragment, view);
	}

	public static void onEntryButtonClick(final HomeTabsFragment homeTabsFragment, final View view) {
		openEntryActivity(homeTabsFragment, view);
	}

	@Override
	public void onVisibilityChanged(final boolean b) {
	}

	/**
	 * The inflater parameter is only null-checked; inflation uses the fragment's own
	 * getLayoutInflater and passes false, so the fragment framework adds the returned root itself.
	 */
	@Override
	public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
		Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
		HomeTabsBinding binding = HomeTabsBinding.inflate(this.getLayoutInflater(), viewGroup, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, container, false)");
		this.viewBinding = binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
			binding = null;
		}
		final BackgroundRelativeLayout root = binding.getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
		return root;
	}

	@Override
	public void onViewCreated(final View view, final Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		// onCreateView has already stored viewBinding by this point, which setupViews depends on.
		this.setupViews();
	}
}
