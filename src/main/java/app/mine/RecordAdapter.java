/*
 * Binds MallProduct items to RecyclerView rows in one of two modes fixed at construction. Outside
 * mine mode a row shows price and discount details and may use a highlighted background. In mine
 * mode it shows a remaining duration, a count badge and two action controls. bindItem collapses
 * the row for a null item; otherwise it sets visibility, text and click handlers on the row's
 * child views, mostly in both branches of each condition. The click handler objects receive this
 * adapter along with the product.
 */
package app.mine;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import unnamed.ConfirmClickListener;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemActionListener;
import unnamed.ItemClickListener3;
import unnamed.ItemViewHolder;
import unnamed.MallProduct;
import unnamed.RecyclerAdapter;
import unnamed.ResourceHelper;

import app.bottle.StringUtils;

import widget.ActionTextView;

public final class RecordAdapter extends RecyclerAdapter {
    public ActionListener actionListener;
    public ItemListener itemListener;
    /**
     * Fixed for the adapter's lifetime; chooses which display rules bindItem applies.
     */
    public final boolean mineMode;

    public interface ItemListener {
        void onItemClick(MallProduct mallProduct);

        void onItemToggle(MallProduct mallProduct, boolean selected);
    }

    public interface ActionListener {
        void onActionClick(MallProduct mallProduct);

        void onActionLongClick(MallProduct mallProduct);
    }

    public RecordAdapter(boolean mineMode) {
        this.mineMode = mineMode;
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup group, int viewType) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Every row uses the same layout whatever the viewType.
        return new ItemViewHolder(group, R.layout.kr);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object data) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        MallProduct mallProduct = (MallProduct) data;
        ReadTracker.readCount = ~(count / 13);
        Intrinsics.checkNotNullParameter(holder, "holder");
        ConstraintLayout itemLayout = (ConstraintLayout) holder.getView(R.id.hs);
        ImageView actionImage = (ImageView) holder.getView(R.id.u0);
        ActionTextView priceText = (ActionTextView) holder.getView(R.id.an5);
        ImageView productImage = (ImageView) holder.getView(R.id.u3);
        ActionTextView nameText = (ActionTextView) holder.getView(R.id.aqg);
        LinearLayout priceLayout = (LinearLayout) holder.getView(R.id.a13);
        ActionTextView currentPriceText = (ActionTextView) holder.getView(R.id.aqf);
        ConstraintLayout originalPriceLayout = (ConstraintLayout) holder.getView(R.id.hu);
        TextView originalPriceText = (TextView) holder.getView(R.id.aq0);
        ActionTextView tagText = (ActionTextView) holder.getView(R.id.asg);
        // A null product only collapses the row; no other view in it is bound.
        if (mallProduct == null) {
            itemLayout.setVisibility(View.GONE);
        } else {
            itemLayout.setVisibility(View.VISIBLE);
            // Mine mode always uses the plain background; the highlighted one is possible only
            // outside mine mode.
            if (this.mineMode) {
                itemLayout.setBackgroundResource(R.drawable.abc);
            } else if (mallProduct.isHighlighted()) {
                itemLayout.setBackgroundResource(R.drawable.a_r);
            } else {
                itemLayout.setBackgroundResource(R.drawable.abc);
            }
            // Type 1 hides the price text and, further down, the price block, showing the tag text
            // instead.
            boolean hidePrice = mallProduct.getType() == 1;
            if (hidePrice) {
                priceText.setVisibility(View.GONE);
            } else {
                priceText.setVisibility(View.VISIBLE);
            }
            if (this.mineMode) {
                // Days take precedence over hours. With days 3 and hours 5 the days format is
                // used; with days 0 and hours 5 the hours format; with both 0 or negative, the
                // fixed string.
                if (mallProduct.getDays() <= 0 && mallProduct.getHours() <= 0) {
                    priceText.setText(ResourceHelper.getString(R.string.w5));
                } else if (mallProduct.getDays() > 0) {
                    priceText.setText(StringUtils.format(RcApplication.getStringRes(R.string.a78), mallProduct.getDays()));
                } else {
                    priceText.setText(StringUtils.format(RcApplication.getStringRes(R.string.a79), mallProduct.getHours()));
                }
            } else {
                // Outside mine mode the raw price is joined with a suffix string.
                priceText.setText(mallProduct.getPrice() + ResourceHelper.getString(R.string.da));
            }
            ImageLoader.getInstance().loadInto(mallProduct.getIconUrl(), productImage);
            nameText.setText(mallProduct.getName());
            if (hidePrice) {
                priceLayout.setVisibility(View.GONE);
                tagText.setVisibility(View.VISIBLE);
                // In mine mode a type-1 row still shows its name, unless the name is null or
                // empty.
                if (this.mineMode) {
                    nameText.setText(mallProduct.getName());
                    String name = mallProduct.getName();
                    nameText.setVisibility(name == null || name.length() == 0 ? View.GONE : View.VISIBLE);
                } else {
                    nameText.setVisibility(View.GONE);
                }
            } else {
                priceLayout.setVisibility(View.VISIBLE);
                tagText.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
                // A discount counts only if the string is non-empty and StringUtils.toInt gives a
                // non-zero value. A discount of "0" therefore shows the original price alone and
                // hides the original-price block.
                if (!TextUtils.isEmpty(mallProduct.getDiscountPrice()) && StringUtils.toInt(mallProduct.getDiscountPrice()) != 0) {
                    currentPriceText.setText(mallProduct.getDiscountPrice());
                    originalPriceLayout.setVisibility(View.VISIBLE);
                    originalPriceText.setText(mallProduct.getOriginalPrice());
                } else {
                    currentPriceText.setText(mallProduct.getOriginalPrice());
                    // Clearing the text keeps a recycled row from showing an earlier item's
                    // original price.
                    originalPriceText.setText(null);
                    originalPriceLayout.setVisibility(View.GONE);
                }
            }
            // This overrides the tag shown for type-1 items above, so in mine mode the tag is
            // never visible.
            if (mineMode) {
                tagText.setVisibility(View.GONE);
            }
            // The index is found by equality in the current items: -1 if the product is absent,
            // the last match if equal duplicates exist.
            final int lastIndexOf = getItems().lastIndexOf(mallProduct);
            actionImage.setOnClickListener(new ItemClickListener3(this, lastIndexOf, mallProduct));
            holder.itemView.setOnClickListener(new RecordItemClickListener(this, mallProduct));

            ActionTextView countText = (ActionTextView) holder.getView(R.id.an0);
            ConstraintLayout actionLayout = (ConstraintLayout) holder.getView(R.id.ht);
            ActionTextView giveText = (ActionTextView) holder.getView(R.id.aqt);
            ActionTextView actionText = (ActionTextView) holder.getView(R.id.asi);
            // The give label is set in both modes, but it only gets a listener in mine mode.
            giveText.setText(RcApplication.getStringRes(R.string.dg));
            if (this.mineMode) {
                countText.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                // The badge appears only for counts above 1: a count of 2 shows "x2", and a count
                // of 1 is hidden.
                countText.setVisibility(mallProduct.getCount() > 1 ? View.VISIBLE : View.GONE);
                countText.setText("x" + mallProduct.getCount());
                // Status 1 selects the first background, colour and label; any other status
                // selects the second.
                boolean free = mallProduct.getStatus() == 1;
                if (free) {
                    actionText.setBackgroundResource(R.drawable.a_4);
                    actionText.setTextColor(ResourceHelper.getColor(R.color.ee));
                    actionText.setText(ResourceHelper.getString(R.string.dj));
                } else {
                    actionText.setBackgroundResource(R.drawable.a_t);
                    actionText.setTextColor(ResourceHelper.getColor(R.color.hs));
                    actionText.setText(ResourceHelper.getString(R.string.di));
                }
                // Whether the gift flag equals 0 is passed to the confirm listener as its first
                // argument.
                boolean remove = mallProduct.getGiftFlag() == 0;
                actionText.setOnClickListener(new RecordToggleListener(this, mallProduct));
                giveText.setOnClickListener(new ConfirmClickListener(remove, this, lastIndexOf, mallProduct));
            } else {
                // Outside mine mode the action controls are hidden, and their listeners, text and
                // background are cleared.
                countText.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
                actionText.setOnClickListener(null);
                actionText.setText(null);
                actionText.setBackground(null);
                giveText.setOnClickListener(null);
            }
        }
    }
}
