/*
 * Handles the adapter's action events on a single product. A click fills the preview dialog with
 * the product's preview title, preview info and resource URL. It chooses the preview method by the
 * view model's shopType and then shows the dialog. A long click stores the product as the view
 * model's selection and switches the bottom buttons. Status 1 gets only a use button; any other
 * status gets buy and give. Both callbacks ignore a null product. Both rely on dialog and binding
 * fields that ShopFragment creates in onCreateView and onViewCreated, and they throw
 * UninitializedPropertyAccessException if called before then.
 */
package app.mine;

import android.view.View;
import app.common.ReadTracker;

import unnamed.FragmentShopBinding;
import unnamed.MallProduct;
import unnamed.PromoDialog;
import unnamed.PurchaseState;
import kotlin.jvm.internal.Intrinsics;

public final class ProductPreviewListener implements RecordAdapter.ActionListener {

    /**
     * The owning fragment, used to reach its view model, its preview dialog, its view binding and
     * its child fragment manager.
     */
    public final ShopFragment fragment;

    public ProductPreviewListener(ShopFragment shopFragment) {
        this.fragment = shopFragment;
    }

    /**
     * Nothing happens for a null product, so neither the fill step nor the show step runs.
     */
    @Override
    public final void onActionClick(MallProduct data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (data != null) {
            ShopFragment shopFragment = this.fragment;
            PurchaseState purchaseState = (PurchaseState) ShopFragment.getShopViewModel(shopFragment);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int shopType = purchaseState.shopType;
            // Nested tests give one branch each to shopType 0, 1, 5, 6 and 8. For example,
            // shopType 5 fails the tests for 0 and 1, then matches 5 and calls previewShopType5.
            // Any other value, such as -1, fills nothing but still reaches the show step below.
            if (shopType != 0) {
                if (shopType != 1) {
                    if (shopType != 5) {
                        if (shopType != 6) {
                            if (shopType == 8) {
                                PromoDialog productPreviewDialog = ShopFragment.getProductPreviewDialog(shopFragment);
                                if (productPreviewDialog == null) {
                                    // The preview dialog field is created in
                                    // ShopFragment.onViewCreated. Before that, this intrinsic
                                    // throws UninitializedPropertyAccessException.
                                    Intrinsics.throwUninitializedPropertyAccessException("mProductPreviewDialogFragment");
                                    throw null;
                                }
                                productPreviewDialog.previewShopType8(data.getPreviewTitle(), data.getPreviewInfo(), data.getUrl_resource());
                            }
                        } else {
                            PromoDialog productPreviewDialog2 = ShopFragment.getProductPreviewDialog(shopFragment);
                            if (productPreviewDialog2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mProductPreviewDialogFragment");
                                throw null;
                            }
                            productPreviewDialog2.previewShopType6(data.getPreviewTitle(), data.getPreviewInfo(), data.getUrl_resource());
                        }
                    } else {
                        PromoDialog productPreviewDialog3 = ShopFragment.getProductPreviewDialog(shopFragment);
                        if (productPreviewDialog3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mProductPreviewDialogFragment");
                            throw null;
                        }
                        productPreviewDialog3.previewShopType5(data.getPreviewTitle(), data.getPreviewInfo(), data.getUrl_resource());
                    }
                } else {
                    PromoDialog productPreviewDialog4 = ShopFragment.getProductPreviewDialog(shopFragment);
                    if (productPreviewDialog4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mProductPreviewDialogFragment");
                        throw null;
                    }
                    productPreviewDialog4.previewShopType1(data.getPreviewTitle(), data.getPreviewInfo(), data.getUrl_resource());
                }
            } else {
                PromoDialog productPreviewDialog5 = ShopFragment.getProductPreviewDialog(shopFragment);
                if (productPreviewDialog5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mProductPreviewDialogFragment");
                    throw null;
                }
                productPreviewDialog5.previewShopType0(data.getPreviewTitle(), data.getPreviewInfo(), data.getUrl_resource());
            }
            // Shows the dialog on the child fragment manager whichever branch ran, including when
            // no shopType matched. The empty string is passed as the fragment tag.
            PromoDialog productPreviewDialog6 = ShopFragment.getProductPreviewDialog(shopFragment);
            if (productPreviewDialog6 != null) {
                productPreviewDialog6.show(shopFragment.getChildFragmentManager(), "");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mProductPreviewDialogFragment");
                throw null;
            }
        }
    }

    /**
     * Also called directly by ProductListObserver with the first product of each non-empty list,
     * so the buttons reflect that product before the user touches anything.
     */
    @Override
    public final void onActionLongClick(MallProduct data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int defaultValue = ShopFragment.DEFAULT_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ShopFragment shopFragment = this.fragment;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (data != null) {
            // Reads the inherited binding field directly. It holds the same PurchaseState that
            // getShopViewModel returns.
            PurchaseState purchaseState = (PurchaseState) shopFragment.binding;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The selection is stored before any visibility change, so it stays recorded even if a
            // binding check below throws.
            purchaseState.selectedProduct = data;
            // Status 1 shows only the use button. Every other status, 0 included, hides use and
            // shows buy and give. For example, status 2 skips this block and goes to the
            // buy-and-give steps below.
            if (data.getStatus() == 1) {
                FragmentShopBinding viewBinding = shopFragment.mViewBinding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                }
                viewBinding.useButton.setVisibility(View.VISIBLE);
                FragmentShopBinding viewBinding2 = shopFragment.mViewBinding;
                if (viewBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                }
                viewBinding2.buyButton.setVisibility(View.GONE);
                FragmentShopBinding viewBinding3 = shopFragment.mViewBinding;
                if (viewBinding3 != null) {
                    viewBinding3.giveButton.setVisibility(View.GONE);
                    // Returns early so the buy-and-give steps below do not undo this
                    // configuration.
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                }
            }
            FragmentShopBinding viewBinding4 = shopFragment.mViewBinding;
            if (viewBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
            viewBinding4.useButton.setVisibility(View.GONE);
            FragmentShopBinding viewBinding5 = shopFragment.mViewBinding;
            if (viewBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
            viewBinding5.buyButton.setVisibility(View.VISIBLE);
            FragmentShopBinding viewBinding6 = shopFragment.mViewBinding;
            if (viewBinding6 != null) {
                viewBinding6.giveButton.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
        }
    }
}
