/*
 * Binds Product entries to list cells in one of two modes fixed at construction. In editable mode
 * a cell shows owned counts, a use toggle and a buy button. In the other mode it shows the price
 * or discount and highlights the selected item. Each cell's clicks go to GoodsClickListener
 * objects built with the adapter, the item's index, the product and a number, plus a lambda for
 * buying. The public static entry points forward to private handlers, which check mode or state
 * and then call ItemActionListener or ItemListener when set. Selection lives on the products
 * themselves; in this class only updateSelection changes it.
 */
package app.gift;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.badge.TextView2;
import app.badge.AvatarImageView;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import unnamed.ToastUtils;
import unnamed.LocaleUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ImageLoader;
import unnamed.MathUtils;
import unnamed.ResourceUtils;
import unnamed.ItemViewHolder;
import unnamed.MallData.Product;
import unnamed.RecyclerAdapter;
import unnamed.GoodsClickListener;

import app.ui2.CountryNameView;

public final class GoodsAdapter extends RecyclerAdapter {
    /**
     * Receives select and action events, which are dropped while it is null. setListener and
     * setOnItemActionListener both write it, so the last call wins.
     */
    public ItemActionListener listener;
    /**
     * Receives purchase and use-toggle events. setItemListener and setOnItemListener both write
     * it.
     */
    public ItemListener itemListener;
    /**
     * Final, so one adapter never switches modes. It steers bindItem's layout and turns select
     * clicks into no-ops when true.
     */
    public final boolean editable;

    public GoodsAdapter(boolean editable) {
        this.editable = editable;
    }

    /**
     * Each of these static entry points passes the adapter, index, product and clicked view on to
     * its matching private handler.
     */
    public static void onEditClickListener(GoodsAdapter adapter, int i, Product goods, View view) {
        onEditClick(adapter, i, goods, view);
    }

    public static void onSelectItemClick(GoodsAdapter adapter, int i, Product goods, View view) {
        onSelectedClick(adapter, i, goods, view);
    }

    public static void onActionClick(GoodsAdapter adapter, int i, Product goods, View view) {
        onActionTriggered(adapter, i, goods, view);
    }

    /**
     * Forwards to onAction with no mode check.
     */
    private static final void onActionTriggered(GoodsAdapter adapter, int position, Product goods, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ItemActionListener itemActionListener = adapter.listener;
        if (itemActionListener != null) {
            itemActionListener.onAction(position, goods);
        }
    }

    /**
     * Works only in non-editable mode. The listener hears of the choice first, then
     * updateSelection marks this index alone as selected and redraws.
     */
    private static final void onSelectedClick(GoodsAdapter adapter, int position, Product goods, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        if (!adapter.editable) {
            ItemActionListener itemActionListener = adapter.listener;
            if (itemActionListener != null) {
                itemActionListener.onSelect(position, goods);
            }
            adapter.updateSelection(position);
        }
    }

    /**
     * Requests the opposite of the current state: useStatus 1 sends false, and any other value
     * sends true.
     */
    private static final void onEditClick(GoodsAdapter adapter, int position, Product goods, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ItemListener itemListener = adapter.itemListener;
        if (itemListener != null) {
            itemListener.onToggleUse(position, goods, !(goods.getUseStatus() == 1));
        }
    }

    /**
     * canBuy is fixed when the cell is bound. When it is false, a toast appears and the listener
     * is not called, so a change in buy state takes effect only after a rebind.
     */
    private static final void onBuyClick(boolean canBuy, GoodsAdapter adapter, int i, Product goods, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        if (!canBuy) {
            ToastUtils.show(view.getContext(), ResourceUtils.getString(R.string.hg));
            return;
        }
        ItemListener itemListener = adapter.itemListener;
        if (itemListener != null) {
            itemListener.onPurchase(i, goods);
        }
    }

    public final ItemActionListener getListener() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return listener;
    }

    public void bindItem(ItemViewHolder giftViewHolder, Product goods) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(giftViewHolder, "holder");
        ConstraintLayout constraintLayout = (ConstraintLayout) giftViewHolder.findView(R.id.gt);
        AvatarImageView ivSelected = (AvatarImageView) giftViewHolder.findView(R.id.rf);
        CountryNameView tvGoodsCount = (CountryNameView) giftViewHolder.findView(R.id.ah2);
        AvatarImageView ivGoods = (AvatarImageView) giftViewHolder.findView(R.id.rh);
        CountryNameView tvGood = (CountryNameView) giftViewHolder.findView(R.id.ajh);
        LinearLayout pricePanel = (LinearLayout) giftViewHolder.findView(R.id.yx);
        TextView tvName = (CountryNameView) giftViewHolder.findView(R.id.ajg);
        ConstraintLayout clPrice = (ConstraintLayout) giftViewHolder.findView(R.id.gv);
        TextView2 tvPrice = (TextView2) giftViewHolder.findView(R.id.aj5);
        CountryNameView tvGoodsCountTip = (CountryNameView) giftViewHolder.findView(R.id.akw);
        // A null product hides the cell and returns before any listener is set. The views keep the
        // listeners from their previous binding.
        if (goods == null) {
            constraintLayout.setVisibility(View.GONE);
            return;
        }
        constraintLayout.setVisibility(View.VISIBLE);
        // The selected background is used only in non-editable mode.
        if (this.editable) {
            constraintLayout.setBackgroundResource(R.drawable.aew);
        } else if (goods.isSelected()) {
            constraintLayout.setBackgroundResource(R.drawable.ado);
        } else {
            constraintLayout.setBackgroundResource(R.drawable.aew);
        }
        int type = goods.getType();
        boolean noCount = true;
        boolean isTypeOne = type == 1;
        // The count label is hidden only for type 1 in non-editable mode.
        if (!isTypeOne || this.editable) {
            tvGoodsCount.setVisibility(View.VISIBLE);
        } else {
            tvGoodsCount.setVisibility(View.GONE);
        }
        if (this.editable) {
            // The primary count wins. Primary 2 with secondary 5 shows format zb with 2, and
            // primary 0 with secondary 5 shows zc with 5. When both are 0 or below, the label
            // shows string rc.
            if (goods.getPrimaryCount() > 0 || goods.getSecondaryCount() > 0) {
                noCount = false;
            }
            if (noCount) {
                tvGoodsCount.setText(ResourceUtils.getString(R.string.rc));
            } else if (goods.getPrimaryCount() > 0) {
                tvGoodsCount.setText(LocaleUtils.format(AppRuntime.getStringById(R.string.zb), Integer.valueOf(goods.getPrimaryCount())));
            } else {
                tvGoodsCount.setText(LocaleUtils.format(AppRuntime.getStringById(R.string.zc), Integer.valueOf(goods.getSecondaryCount())));
            }
        } else {
            // The amount is joined directly to the coins string with no separator.
            tvGoodsCount.setText(goods.getAmount() + ResourceUtils.getString(R.string.goods_coins));
        }
        ImageLoader.getInstance().load(goods.getImageUrl(), ivGoods);
        tvGood.setText(goods.getName());
        // Type 1 hides the price panel, and its name shows only in editable mode and only when
        // non-empty. The count tip set visible here is hidden again below for editable cells.
        if (isTypeOne) {
            pricePanel.setVisibility(View.GONE);
            tvGoodsCountTip.setVisibility(View.VISIBLE);
            if (this.editable) {
                tvGood.setText(goods.getName());
                CountryNameView countryNameView = tvGood;
                CharSequence name = goods.getName();
                countryNameView.setVisibility((name == null || name.length() == 0) ? View.GONE : View.VISIBLE);
            } else {
                tvGood.setVisibility(View.GONE);
            }
        } else {
            pricePanel.setVisibility(View.VISIBLE);
            tvGoodsCountTip.setVisibility(View.GONE);
            tvGood.setVisibility(View.VISIBLE);
            // A discount applies only when it is non-empty and parseIntOrZero gives a non-zero
            // result. Then tvName shows the discount and clPrice shows the regular price.
            // Otherwise tvName shows the regular price and clPrice is hidden.
            if (!TextUtils.isEmpty(goods.getDiscountPrice()) && LocaleUtils.parseIntOrZero(goods.getDiscountPrice()) != 0) {
                tvName.setText(goods.getDiscountPrice());
                clPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(goods.getPrice());
            } else {
                tvName.setText(goods.getPrice());
                tvPrice.setText((CharSequence) null);
                clPrice.setVisibility(View.GONE);
            }
        }
        if (this.editable) {
            tvGoodsCountTip.setVisibility(View.GONE);
        }

        // The index comes from lastIndexOf on the data, not from the holder. A product present
        // twice reports its last index, and one not found reports -1, which updateSelection turns
        // into clearing every selection.
        int lastIndexOf = getData().lastIndexOf(goods);
        ivSelected.setOnClickListener(new GoodsClickListener(this, lastIndexOf, goods, 0));
        giftViewHolder.itemView.setOnClickListener(new GoodsClickListener(this, lastIndexOf, goods, 1));
        CountryNameView tvWillUse = (CountryNameView) giftViewHolder.findView(R.id.agy);
        ConstraintLayout clAction = (ConstraintLayout) giftViewHolder.findView(R.id.gu);
        CountryNameView tvOwnGive = (CountryNameView) giftViewHolder.findView(R.id.aky);
        CountryNameView tvPriceBuy = (CountryNameView) giftViewHolder.findView(R.id.ajs);
        tvPriceBuy.setText(AppRuntime.getStringById(R.string.mall_buy));
        if (this.editable) {
            tvWillUse.setVisibility(View.VISIBLE);
            clAction.setVisibility(View.VISIBLE);
            // The quantity badge shows only above 1; a quantity of 3 reads x3.
            tvWillUse.setVisibility(goods.getQuantity() > 1 ? View.VISIBLE : View.GONE);
            tvWillUse.setText("x" + goods.getQuantity());
            // useStatus 1 gets the in-use style and text, and any other value gets the dn style
            // and text.
            if (goods.getUseStatus() == 1) {
                tvOwnGive.setBackgroundResource(R.drawable.ad3);
                tvOwnGive.setTextColor(ResourceUtils.getColor(R.color.ej));
                tvOwnGive.setText(ResourceUtils.getString(R.string.goods_in_use));
            } else {
                tvOwnGive.setBackgroundResource(R.drawable.adq);
                tvOwnGive.setTextColor(ResourceUtils.getColor(R.color.ie));
                tvOwnGive.setText(ResourceUtils.getString(R.string.dn));
            }
            // Only buyState 0 allows buying. The lambda captures this value together with
            // lastIndexOf.
            boolean canBuy = goods.getBuyState() == 0;
            tvOwnGive.setOnClickListener(new GoodsClickListener(this, lastIndexOf, goods, 2));
            tvPriceBuy.setOnClickListener(v -> onBuyClick(canBuy, this, lastIndexOf, goods, v));
            return;
        }
        // Non-editable cells hide the action area and clear the toggle's and buy view's listeners,
        // plus the toggle's text and background.
        tvWillUse.setVisibility(View.GONE);
        clAction.setVisibility(View.GONE);
        tvOwnGive.setOnClickListener(null);
        tvOwnGive.setText(null);
        tvOwnGive.setBackground(null);
        tvPriceBuy.setOnClickListener(null);
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return MathUtils.inflateHolder(parent, "parent", parent, R.layout.iw);
    }

    public final void setItemListener(ItemListener itemListener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.itemListener = itemListener;
    }

    /** Version B's names of the listeners' accessors. */
    public final void setOnItemActionListener(ItemActionListener itemActionListener) {
        this.listener = itemActionListener;
    }

    public final ItemActionListener getOnItemActionListener() {
        return listener;
    }

    public final void setOnItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public final void setListener(ItemActionListener itemActionListener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.listener = itemActionListener;
    }

    /**
     * Marks only index i as selected and every other item as unselected, then redraws the whole
     * list. For size 3 and i 1 the flags become false, true, false. An i at or beyond the size is
     * ignored, while a negative i passes the check and leaves nothing selected.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void updateSelection(int i) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (i < getData().size()) {
            Iterable iterable = getData();
            Intrinsics.checkNotNullExpressionValue(iterable, "data");
            int index = 0;
            for (Product goods : (Iterable<Product>) iterable) {
                goods.setSelected(index == i);
                index++;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        bindItem((ItemViewHolder) holder, (Product) item);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return createItemHolder(parent,  type);
    }

    /**
     * onPurchase follows a buy tap that passed the buy-state check. onToggleUse carries the
     * requested new use state as z.
     */
    public interface ItemListener {
        void onPurchase(int i, Product goods);

        void onToggleUse(int i, Product goods, boolean z);
    }

    /**
     * onSelect fires from non-editable taps before the selection is redrawn.
     */
    public interface ItemActionListener {
        void onSelect(int i, Product goods);

        void onAction(int i, Product goods);
    }
}
