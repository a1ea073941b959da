/*
 * Shows a tabbed screen and sets it up in a fixed order. It stores a boolean intent extra on the
 * view model, finds three required child views by hand, sets up the title-bar menu and action text
 * from the view model's mode, then fills a pager with five ShopFragment tabs and links the tab
 * indicator to it. The inherited viewModel field is cast to MineViewModel throughout. mineFlag is
 * stored before isMineMode is first queried, and mViewBinding must be assigned before setupPager
 * runs.
 */
package app.mine;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import unnamed.BaseActivity;

import com.ysl.talk.R;

import app.common.ReadTracker;

import java.util.ArrayList;

import app.ui.widgets.CustomConstraintLayout;

import unnamed.ClickDispatcher;
import unnamed.DialogClickDispatcher;
import unnamed.BaseFragment;
import unnamed.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MineBinding;
import unnamed.MineViewModel;
import unnamed.ResourceHelper;
import unnamed.BasePagerAdapter;
import androidx.viewbinding.ViewBindings;

import app.pager.PopupListener;

import widget.ActionTextView;
import app.widget4.ScalePagerView;
import app.widget4.TouchClickView;

public final class MineActivity extends BaseActivity {

    public static final int DEFAULT_MODE;

    /**
     * Assigned only after all three required views are found in onCreate; setupPager throws if it
     * is still null.
     */
    public MineBinding mViewBinding;

    /**
     * Pager pages in display order; setupPager clears and rebuilds it, so calling setup again does
     * not add duplicate tabs.
     */
    public final ArrayList<BaseFragment> tabs = new ArrayList<>();

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final BaseViewModel createViewModel() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // A ViewModelProvider scoped to this activity returns the same MineViewModel instance for
        // the activity, including across configuration changes.
        return new ViewModelProvider(this).get(MineViewModel.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d8);
        MineViewModel mineViewModel = (MineViewModel) viewModel;
        // Defaults to false when the launching intent has no such extra.
        boolean mineFlag = getIntent().getBooleanExtra("extra_mine_flag", false);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        mineViewModel.mineFlag = mineFlag;
        View rootView = this.contentView;
        // Tracks the view to report if a required child is missing
        int missingId = R.id.a87;
        TouchClickView pager = (TouchClickView) ViewBindings.findChildViewById(rootView, R.id.a87);
        // missingId is moved to each next id before that view is looked up, so the exception below
        // names the view that failed. For example, if the pager is found but the indicator is not,
        // it reports R.id.ak7.
        if (pager != null) {
            missingId = R.id.ak7;
            ScalePagerView indicator = (ScalePagerView) ViewBindings.findChildViewById(rootView, R.id.ak7);
            if (indicator != null) {
                missingId = R.id.b7d;
                View divider = ViewBindings.findChildViewById(rootView, R.id.b7d);
                if (divider != null) {
                    // The root view is cast to CustomConstraintLayout, so the inflated layout's
                    // root must be of that type.
                    mViewBinding = new MineBinding((CustomConstraintLayout) rootView, pager, indicator, divider);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The menu label depends on the mode; the same R.string.db text is used for
                    // the action view in the non-mine branch below.
                    addMenuItem(((MineViewModel) viewModel).isMineMode() ? ResourceHelper.getString(R.string.db) : ResourceHelper.getString(R.string.ahq), 0, new DialogClickDispatcher(this, 10));
                    if (((MineViewModel) viewModel).isMineMode()) {
                        View titleBar = getTitleBarView();
                        // In mine mode the title-bar action text is hidden; otherwise it gets a
                        // label and a click handler. Both branches tolerate a missing title bar or
                        // action view.
                        ActionTextView actionText = titleBar != null ? (ActionTextView) titleBar.findViewById(R.id.ar0) : null;
                        if (actionText != null) {
                            actionText.setVisibility(View.GONE);
                        }
                    } else {
                        View titleBar = getTitleBarView();
                        if (titleBar != null) {
                            ActionTextView actionText1 = (ActionTextView) titleBar.findViewById(R.id.ar0);
                            if (actionText1 != null) {
                                actionText1.setText(ResourceHelper.getString(R.string.db));
                                actionText1.setOnClickListener(new ClickDispatcher(this, 12));
                            }
                        }
                    }
                    // Runs only after mViewBinding is assigned, because setupPager reads it.
                    setupPager();
                    return;
                }
            }
        }
        // Reached only when a required view was missing; getResourceName turns the id into its
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setupPager() {
        tabs.clear();
        int mode = ShopFragment.DEFAULT_VALUE;
        // Five tabs are created with the fixed arguments 0, 1, 5, 6 and 8, each also receiving the
        // current mode.
        tabs.add(ShopFragment.Factory.newInstance(0, ((MineViewModel) viewModel).isMineMode()));
        tabs.add(ShopFragment.Factory.newInstance(1, ((MineViewModel) viewModel).isMineMode()));
        tabs.add(ShopFragment.Factory.newInstance(5, ((MineViewModel) viewModel).isMineMode()));
        tabs.add(ShopFragment.Factory.newInstance(6, ((MineViewModel) viewModel).isMineMode()));
        tabs.add(ShopFragment.Factory.newInstance(8, ((MineViewModel) viewModel).isMineMode()));
        MineBinding binding = mViewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }
        TouchClickView pager = binding.viewPager;
        // The tabs list is fully populated before the adapter is built from it.
        pager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), tabs));
        PopupListener indicator = binding.tabIndicator;
        indicator.reset();
        MineViewModel mineViewModel = (MineViewModel) viewModel;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Tab titles come from the view model's titles list, converted to an array for the
        // indicator.
        indicator.bindViewPager(pager, mineViewModel.titles.toArray(new String[0]));
        // Opens on the first tab.
        pager.setCurrentItem(0);
    }
}
