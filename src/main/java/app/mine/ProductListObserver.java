/*
 * Reacts to each product list that the shop's view model publishes, switching the fragment between
 * an empty-state layout and the product grid. For a null or empty list it shows the empty layout
 * with a message and hides the action bar. For a non-empty list it hides the empty layout and
 * shows the action bar, unless the fragment's own-items mode hides it. It then preselects the
 * first product through the adapter's action listener. In both cases the list goes on to the
 * adapter last. ShopFragment wraps it in FunctionObserver in onViewCreated, after mViewBinding and
 * the adapter already exist.
 */
package app.mine;

import android.view.View;
import android.widget.TextView;

import app.common.ReadTracker;
import app.common.RcApplication;

import com.ysl.talk.R;

import java.util.List;

import unnamed.FragmentShopBinding;
import unnamed.MallProduct;
import unnamed.PurchaseState;
import unnamed.RecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * A Kotlin Lambda of arity one, so LiveData values can be passed to invoke as a Function1 that
 * returns Unit.
 */
public final class ProductListObserver extends Lambda implements Function1 {

    public final ShopFragment fragment;

    public ProductListObserver(ShopFragment shopFragment) {
        super(1);
        this.fragment = shopFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List list = (List) obj;
        ReadTracker.readCount = ~(counter / 13);
        // Null and empty lists take the same branch, so both show the empty state.
        boolean z = list == null || list.isEmpty();
        ShopFragment shopFragment = this.fragment;
        if (z) {
            int defaultValue = ShopFragment.DEFAULT_VALUE;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            FragmentShopBinding viewBinding = shopFragment.mViewBinding;
            if (viewBinding == null) {
                // mViewBinding is assigned in onCreateView. Reading it earlier makes this Kotlin
                // intrinsic throw UninitializedPropertyAccessException, so the throw null after it
                // is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
            viewBinding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            FragmentShopBinding viewBinding2 = shopFragment.mViewBinding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
            ((TextView) viewBinding2.emptyLayout.type).setText(RcApplication.getStringRes(R.string.a58));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            FragmentShopBinding viewBinding3 = shopFragment.mViewBinding;
            if (viewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
            viewBinding3.actionBar.setVisibility(View.GONE);
        } else {
            int defaultValue = ShopFragment.DEFAULT_VALUE;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            FragmentShopBinding viewBinding4 = shopFragment.mViewBinding;
            if (viewBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
            viewBinding4.emptyLayout.getRoot().setVisibility(View.GONE);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // hideIfMine itself hides the bar when mineFlag is set and returns true. The bar is
            // made visible here only when the fragment is not in own-items mode.
            if (!shopFragment.hideIfMine()) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                FragmentShopBinding viewBinding5 = shopFragment.mViewBinding;
                if (viewBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                }
                viewBinding5.actionBar.setVisibility(View.VISIBLE);
            }
            PurchaseState purchaseState = (PurchaseState) ShopFragment.getShopViewModel(shopFragment);
            int counter2 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RecordAdapter recordAdapter = purchaseState.adapter;
            if (recordAdapter != null) {
                ReadTracker.readCount = ~(counter2 / 13);
                RecordAdapter.ActionListener actionListener = recordAdapter.actionListener;
                if (actionListener != null) {
                    // Preselects the first product. In onViewCreated the listener is a
                    // ProductPreviewListener, whose long-click handler stores the product as
                    // selectedProduct and sets the use, buy and give buttons from its status.
                    // get(0) cannot fail here because this branch runs only for a non-empty list.
                    actionListener.onActionLongClick((MallProduct) list.get(0));
                }
            }
        }
        // Runs after either branch, so the adapter gets every value, an empty or null list
        // included, after the empty-state views are updated.
        PurchaseState purchaseState2 = (PurchaseState) ShopFragment.getShopViewModel(shopFragment);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecyclerAdapter recyclerAdapter = purchaseState2.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.setList(list);
        }
        return Unit.INSTANCE;
    }
}
