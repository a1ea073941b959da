/*
 * List page backed by MedalAdapter and GiftListViewModel that also drives the options menu from
 * view model state. onCreate stores the user id on the view model and requests an options menu.
 * onViewCreated observes pageState and loading. A non-null pageState updates shareVisible and
 * invalidates the menu, which brings onPrepareOptionsMenu back to rebuild the items. Most methods
 * first rewrite the shared static ReadTracker.readCount.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.ReadTracker;

import app.widget4.SpanGridLayoutManager;
import kotlin.jvm.internal.Intrinsics;

public final class PageOneFragment extends BaseListFragment2 {
    /**
     * Constant 0, read by ShareMenuAction when the share is confirmed.
     */
    public static final int INITIAL_POSITION = 0;
    public ActionMenuView actionMenuView;
    /**
     * Takes the latest GiftBundle.canShare, and stays false until the first non-null page state
     * arrives.
     */
    public boolean shareVisible;

    @Override
    public final GiftListViewModel createBinding() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return ViewModels.of(this, GiftListViewModel.class);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The grid layout manager is built with the count 3.
        return new SpanGridLayoutManager(getContext(), 3);
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        RecyclerAdapter medalAdapter = new MedalAdapter();
        medalAdapter.setOnItemClickListener(new BlueSeatClickListener(this, 3));
        return medalAdapter;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The binding is written right after this call, so it must be set by the time
        // super.onCreate returns, or that cast line throws NullPointerException.
        super.onCreate(bundle);
        // The user of its only host, the gift wall screen, which put it into its ChatViewModel before building the pager.
        ((GiftListViewModel) this.binding).userId = ViewModels.get(requireActivity(), ChatViewModel.class).uid;
        // With this set, the menu callbacks, including onPrepareOptionsMenu, are invoked for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(menu, "menu");
        super.onPrepareOptionsMenu(menu);
        // The ActionMenuView is looked up once from the activity and cached. If the activity is
        // missing, the field stays null and the next prepare tries again.
        if (this.actionMenuView == null) {
            Activity activity = getActivity();
            this.actionMenuView = activity != null ? (ActionMenuView) activity.findViewById(R.id.b5) : null;
        }
        ActionMenuView menuView = this.actionMenuView;
        if (menuView != null) {
            android.view.Menu menuBuilder = menuView.getMenu();
            if (menuBuilder != null) {
                // Clearing first keeps repeated prepares, one per invalidateOptionsMenu, from
                // piling up duplicate items.
                menuBuilder.clear();
                if (this.shareVisible) {
                    // The share item goes first when allowed. Both items use item id 1 and an
                    // empty title, so they differ only in icon and click listener, and
                    // showAsAction 2 is MenuItem.SHOW_AS_ACTION_ALWAYS.
                    android.view.MenuItem shareItem = menuBuilder.add(0, 1, 0, "");
                    shareItem.setOnMenuItemClickListener(new ShareMenuItemListener(this));
                    shareItem.setIcon(R.drawable.df);
                    shareItem.setShowAsAction(2);
                }
                // This item is added on every prepare, whatever shareVisible holds.
                android.view.MenuItem item = menuBuilder.add(0, 1, 0, "");
                item.setOnMenuItemClickListener(new DefaultMenuItemListener(this));
                item.setIcon(R.drawable.db);
                item.setShowAsAction(2);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Only the top and bottom padding come from Dimens, and the start and end padding are
        // zero.
        this.recyclerView.setPaddingRelative(0, Dimens.topPadding, 0, Dimens.bottomPadding);
        GiftListViewModel giftListViewModel = (GiftListViewModel) this.binding;
        giftListViewModel.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        giftListViewModel.pageState.observe(this, new ResultCallback3() {
            @Override
            public final void onResult(Object obj) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                GiftBundle giftBundle = (GiftBundle) obj;
                ReadTracker.readCount = ~(count / 13);
                // A null page state leaves shareVisible and the menu as they were.
                if (giftBundle != null) {
                    boolean canShare = giftBundle.canShare;
                    PageOneFragment pageOneFragment = PageOneFragment.this;
                    pageOneFragment.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    pageOneFragment.shareVisible = canShare;
                    Activity activity = pageOneFragment.getActivity();
                    if (activity != null) {
                        // Makes the activity prepare its menu again, which reruns
                        // onPrepareOptionsMenu with the new shareVisible.
                        activity.invalidateOptionsMenu();
                    }
                }
            }
        });
        GiftListViewModel giftListViewModel2 = (GiftListViewModel) this.binding;
        giftListViewModel2.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        giftListViewModel2.loading.observe(this, new ResultCallback3() {
            @Override
            public final void onResult(Object obj) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Boolean it = (Boolean) obj;
                ReadTracker.readCount = ~(count / 13);
                // A null loading value throws here instead of picking a message, while true and
                // false each show their own string resource.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                BaseFragment fragment = PageOneFragment.this;
                if (it.booleanValue()) {
                    fragment.showMessage(R.string.agb);
                } else {
                    fragment.showMessage(R.string.ag4);
                }
            }
        });
    }
}
