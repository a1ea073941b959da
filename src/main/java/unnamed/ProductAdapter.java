/*
 * Binds product rows in a RecyclerView list: createHolder inflates the k4 row layout into a
 * ProductViewHolder, and bindHolder fills that holder from the ProductQuota.ProductItem at each
 * position. Each row's state comes from comparing the item's expiry time with the current clock.
 * Expired rows get an action button that opens the fragment's secondDialog. Live rows show the
 * days or hours left and a button that sends a mall.useProduct request. The click handlers reach
 * back into the ProductListFragment held in listener, reading its type, pageLoader and
 * secondDialog, and because holders are recycled, bindHolder resets the button's shared state on
 * every bind.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;
import app.bottle.ReportManager;

import com.ysl.talk.R;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.widget4.RoundImageView;

/**
 * RecyclerView adapter for product rows; getItem must return a ProductQuota.ProductItem for
 * every position, and listener must be a ProductListFragment before any row is clicked, since
 * every click handler casts it.
 */
public final class ProductAdapter extends BaseItemAdapter {

    /**
     * Declares no methods; nothing is ever called through this type, and the handlers work on the
     * object only after casting it to ProductListFragment.
     */
    public interface ItemActionListener {
    }

    /**
     * Stored from the activity given to the constructor; its only use is getting a LayoutInflater
     * for new rows.
     */
    public final Context context;
    /**
     * Not set by the constructor, so it must be assigned from outside after construction and
     * before any row is clicked.
     */
    public ItemActionListener listener;

    public ProductAdapter(FragmentActivity activity) {
        this.context = activity;
    }

    @Override
    public final RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // attachToRoot is false so that RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.k4, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public final void bindHolder(RecyclerView.ViewHolder holder, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        // Cast without a check, so any other object type at this position throws
        // ClassCastException; item is final because the click listeners created below capture it.
        final ProductQuota.ProductItem item = (ProductQuota.ProductItem) getItem(position);
        ImageLoader.getInstance().loadInto(item.getUrlFront(), productViewHolder.progressView);
        // Re-enabling the button and restoring the saved colors undoes what an expired row may
        // have left on a recycled holder; the live branch never sets enabled or text color itself,
        // so it relies on this reset.
        productViewHolder.actionButton.setEnabled(true);
        productViewHolder.actionButton.setTextColor(productViewHolder.defaultTextColors);
        // The row shows selection only through the container's selected state; the container's
        // click handler below leaves the item's selection unchanged.
        productViewHolder.container.setSelected(item.isSelected());
        productViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        View.OnClickListener actionClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ProductListFragment fragment = (ProductListFragment) listener;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (item != null) {
                    // The dialog is created lazily and kept on the fragment, so later clicks from
                    // any row reuse the same PromoDialog instance.
                    if (fragment.pageLoader == null) {
                        fragment.pageLoader = new PromoDialog();
                    }
                    // fragment.type picks the dialog style: the values 0, 1, 4, 5, 6 and 8 each
                    // call one style method with the item's name, info and resource URL; any other
                    // value makes no style call, but the dialog is still shown below.
                    switch (fragment.type) {
                        case 0:
                            fragment.pageLoader.showInfo(item.getName(), item.getInfo(), item.getUrlResource());
                            break;
                        case 1:
                            fragment.pageLoader.showImageStyle(item.getName(), item.getInfo(), item.getUrlResource());
                            break;
                        case 4:
                            fragment.pageLoader.showBlurStyle(item.getName(), item.getInfo(), item.getUrlResource());
                            break;
                        case 5:
                            fragment.pageLoader.showSvgStyle(item.getName(), item.getInfo(), item.getUrlResource());
                            break;
                        case 6:
                            fragment.pageLoader.showTextStyle(item.getName(), item.getInfo(), item.getUrlResource());
                            break;
                        case 8:
                            fragment.pageLoader.showRankStyle(item.getName(), item.getInfo(), item.getUrlResource());
                            break;
                        default:
                            break;
                    }
                    fragment.pageLoader.show(fragment.getChildFragmentManager(), "");
                }
            }
        };
        // Only the icon opens the info dialog; the action button gets its own handler in each
        // branch below.
        productViewHolder.icon.setOnClickListener(actionClick);
        // The test is a strict less-than, so an expiry one millisecond before now takes the
        // expired branch, while an expiry exactly equal to now counts as live.
        long endTime = item.getExpireTimeMillis();
        if (endTime < System.currentTimeMillis()) { // expired item
            productViewHolder.statusText.setText(RcApplication.getStringRes(R.string.w5));
            productViewHolder.statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            // For an expired item, status 0 means the button is actionable, with background aal,
            // enabled, text abi and color #FFFFFFFF; any other status clears the background,
            // disables the button, and uses text hy with color #FFBCBBC7.
            productViewHolder.actionButton.setBackgroundResource(item.getStatus() == 0 ? R.drawable.aal : 0);
            productViewHolder.actionButton.setEnabled(item.getStatus() == 0);
            productViewHolder.actionButton.setTextColor(Color.parseColor(item.getStatus() == 0 ? "#FFFFFFFF" : "#FFBCBBC7"));
            productViewHolder.actionButton.setText(RcApplication.getStringRes(item.getStatus() == 0 ? R.string.abi : R.string.hy));
            // The listener is attached even when the button has just been disabled; a disabled
            // view does not deliver clicks, so it fires only for status 0.
            productViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ProductListFragment fragment = (ProductListFragment) listener;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReportManager.noop();
                    // The positive button is rebound on each click because secondDialog belongs to
                    // the fragment and is shared by all rows; this way its ItemPurchaseListener
                    // carries the item of the row that was tapped.
                    fragment.secondDialog.setPositiveButton(RcApplication.getStringRes(R.string.to), new ItemPurchaseListener(fragment, item));
                    fragment.secondDialog.show();
                }
            });
        } else {
            // A positive number of days left shows the a78 format; otherwise the a79 format shows
            // the hours left.
            if (item.getLeftDay() > 0) {
                productViewHolder.statusText.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.a78), item.getLeftDay()));
            } else {
                productViewHolder.statusText.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.a79), item.getLeftHour()));
            }
            // useStatus 1 clears the background and uses text alk; any other value uses background
            // aal and text ald.
            productViewHolder.actionButton.setBackgroundResource(item.getUseStatus() == 1 ? 0 : R.drawable.aal);
            productViewHolder.actionButton.setText(RcApplication.getStringRes(item.getUseStatus() == 1 ? R.string.alk : R.string.ald));
            productViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // useStatus is read again at click time rather than taken from the bound
                    // state. Value 1 sends used=0 and passes a null image URL to the callback; any
                    // other value sends used=1 and passes the item's image URL. Both paths send
                    // the same action, id and token.
                    if (item.getUseStatus() == 1) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ProductListFragment fragment = (ProductListFragment) listener;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        String id = item.getGid();
                        // The callback receives only whether the fragment's type is 0, not the
                        // type itself.
                        boolean typeIsDefault = fragment.type == 0;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReportManager.noop();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("action", "mall.useProduct");
                        params.put("id", id);
                        params.put("token", RcApplication.getInstance().getToken());
                        params.put("used", 0);
                        // Sent as a GET to UrlConfig.indexUrl, with the action name given both in
                        // params and as the second argument to request.
                        HttpClient.request(UrlConfig.indexUrl, "mall.useProduct", HttpClient.HttpMethod.GET, params, new UseProductCallback(fragment, typeIsDefault, null), 0, null);
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ProductListFragment fragment = (ProductListFragment) listener;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        String id = item.getGid();
                        // Read only in this branch, because only the used=1 request hands an image
                        // URL to UseProductCallback.
                        String imageUrl = item.getImageUrl();
                        boolean typeIsDefault = fragment.type == 0;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReportManager.noop();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("action", "mall.useProduct");
                        params.put("id", id);
                        params.put("token", RcApplication.getInstance().getToken());
                        params.put("used", 1);
                        HttpClient.request(UrlConfig.indexUrl, "mall.useProduct", HttpClient.HttpMethod.GET, params, new UseProductCallback(fragment, typeIsDefault, imageUrl), 0, null);
                    }
                }
            });
        }
    }

    /**
     * Declared as an inner (non-static) class, so each holder keeps a reference to its enclosing
     * adapter.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final ImageView icon;
        public final TextView statusText;
        public final RoundImageView progressView;
        public final TextView actionButton;
        /**
         * Captured from the button before any binding changes it, so bindHolder can restore the
         * layout's original colors on a recycled row.
         */
        public final ColorStateList defaultTextColors;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.a3x);
            this.icon = itemView.findViewById(R.id.xw);
            this.statusText = itemView.findViewById(R.id.b3d);
            this.progressView = itemView.findViewById(R.id.w4);
            this.actionButton = itemView.findViewById(R.id.au0);
            this.defaultTextColors = actionButton.getTextColors();
            // The round image's shape and its 7dp corner radius (converted through Dimens.dp) are
            // set once per holder, not on each bind.
            progressView.shapeType = 1;
            progressView.cornerRadius = Dimens.dp(7.0F);
        }
    }
}
