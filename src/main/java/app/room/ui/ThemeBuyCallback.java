/*
 * Handles the quantity picked in the theme quantity dialog. If both the product and an active
 * hosting activity exist, it shows a progress dialog, computes the total price and opens
 * BalanceDialog with purchase type 2. The ThemeBuyResultCallback it passes on then continues the
 * purchase or hides the progress dialog. Otherwise it does nothing and returns null.
 */
package app.room.ui;

import app.common.ReadTracker;

import app.bottle.StringUtils;

import app.ui.BaseActivity;

import unnamed.BalanceDialog;
import kotlin.jvm.functions.Function1;
import unnamed.MallProduct;

public class ThemeBuyCallback implements Function1 {
    public final ThemePreviewDialog dialog;
    public final MallProduct product;

    public ThemeBuyCallback(ThemePreviewDialog fragment, MallProduct product) {
        this.dialog = fragment;
        this.product = product;
    }

    @Override
    public final Object invoke(Object quantity2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MallProduct themeInfo = this.product;
        if (themeInfo != null) {
            ThemePreviewDialog dialog = this.dialog;
            BaseActivity activity = (BaseActivity) dialog.getActivity();
            if (activity != null && activity.isActive()) {
                activity.showProgressDialog();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int purchaseType = 2;
                // The quantity arrives as a boxed Integer, so a null or non-Integer value fails
                // here at unboxing or cast.
                int quantity = ((Integer) quantity2).intValue();

                // the sale price wins when it is set, otherwise the regular price
                int price = ThemePreviewDialog.ZERO;
                // The sale price is read from the dialog's current themeInfo, while the regular
                // price comes from the product held by this callback.
                int salePrice = StringUtils.parseIntOrZero(dialog.themeInfo.getSalePrice());
                // A sale price at or below 0, including text that parses to 0, falls back to the
                // regular price. For example, sale "30", regular "50" and quantity 3 give 90,
                // while an empty sale price gives 150.
                if (salePrice <= price) {
                    price = StringUtils.parseIntOrZero(themeInfo.getPrice());
                } else {
                    price = salePrice;
                }
                price *= quantity;
                BalanceDialog.show(activity, purchaseType, price, new ThemeBuyResultCallback(this, (Integer) quantity2));
            }
        }
        return null;
    }
}
