/*
 * Shows a two-column grid of mall products fetched over HTTP and lets the user buy the one
 * selected. onViewCreated wires the grid, the buy and pay buttons, several dialogs and an EventBus
 * subscriber, then requests the product list. onItemSelected records selectedItem and restyles the
 * buttons by its type. The buy button opens a web page for type-1 products and otherwise, like the
 * pay button, goes through showPayDialog, whose quantity callback computes the price and opens the
 * balance dialog. onDestroyView unregisters the subscriber that onViewCreated registered.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.EventBus;
import app.bottle.ReportManager;
import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.im.UserInfo2;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.BaseActivity;
import app.ui.WebViewActivity;

import app.talk.dialog.GiftUserListDialog;

public class ProductListFragment2 extends BaseBindingFragment2 implements ProductAdapter2.Listener {
    public static final int DEFAULT_POSITION = 0;
    public View rootView;
    public RecyclerView recyclerView;
    public ProductAdapter2 adapter;
    /**
     * Product last chosen in onItemSelected; while it is still null both the buy and the pay
     * button do nothing.
     */
    public MallProduct selectedItem;
    public TextView buyButton;
    public TextView payButton;
    public TextView priceView;
    public PromoDialog bottomSheet;
    /**
     * True when the current user has cpInfo or a family set; combined with a type-0 selection it
     * makes the pay button visible.
     */
    public boolean isVip;
    public PaymentDialogHelper payDialog;
    public GiftUserListDialog loader;
    public TipDialog cancelDialog;
    public ExitDialog confirmDialog;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView; the two calls must stay
     * paired so the registration does not outlive the view.
     */
    public ProductUpdateListener eventSubscriber;

    /** The purchase being picked: the product, and whether it is given to another user. */
    public abstract static class BuyDialogCallback implements PaymentDialogHelper.Callback {
        public final ProductListFragment2 fragment;
        public final MallProduct product;
        /**
         * showPayDialog fills this from its isAutoRenew argument, so it is true for the pay button
         * and false for the buy button.
         */
        public final boolean giveAway;

        public BuyDialogCallback(ProductListFragment2 fragment, MallProduct product, boolean giveAway) {
            this.fragment = fragment;
            this.product = product;
            this.giveAway = giveAway;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The root is kept in rootView because onViewCreated looks up every child view through it
        // rather than through its view argument.
        rootView = inflater.inflate(R.layout.h1, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.aa4);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        adapter = new ProductAdapter2(getActivity());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The listener is set before the adapter is attached, so onItemClick and onItemSelected
        // reach this fragment from the first bind.
        adapter.itemListener = this;
        adapter.setSelectable(false);
        recyclerView.setAdapter(adapter);
        rootView.findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        priceView = (TextView) rootView.findViewById(R.id.auu);
        payButton = (TextView) rootView.findViewById(R.id.ax0);
        payButton.setText(RcApplication.getStringRes(R.string.t0));
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Without a selection the click is ignored; with one, the pay button always opens
                // the purchase dialog with isAutoRenew true.
                if (selectedItem != null) {
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(count / 13)) / 13);
                    if (selectedItem != null) {
                        showPayDialog(selectedItem, true);
                    }
                }
            }
        });
        buyButton = (TextView) rootView.findViewById(R.id.au0);
        buyButton.setText(RcApplication.getStringRes(R.string.hj));
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (selectedItem != null) {
                    ReadTracker.readCount = ~(count / 13);
                    // Type-1 products open their URL in WebViewActivity under the extra
                    // base_webview_url instead of the payment dialog; every other type opens the
                    // dialog with isAutoRenew false.
                    if (selectedItem.getType() == 1) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReportManager.noop();
                        if (selectedItem != null) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("base_webview_url", selectedItem.getUrl());
                            startActivity(intent);
                        }
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (selectedItem != null) {
                            showPayDialog(selectedItem, false);
                        }
                    }
                }
            }
        });
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Asks for product list type 6 together with the session token. The result reaches this
        // fragment through MallProductListCallback.
        HashMap params = MapUtil.singletonMap("action", "mall.getMallProductV2");
        params.put("type", 6);
        params.put("token", RcApplication.getInstance().getToken());
        // The callback receives the adapter, not the fragment, so the adapter must already exist
        // when the request is made; the method is GET and the trailing arguments are 0 and null.
        HttpClient.request(UrlConfig.indexUrl, "mall.getMallProductV2", HttpClient.HttpMethod.GET, params, new MallProductListCallback(adapter), 0, null);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        bottomSheet = new PromoDialog();
        payDialog = new PaymentDialogHelper();
        loader = new GiftUserListDialog();
        // Both prompts are built once here with a centred layout, a message and a single dismiss
        // button, and kept in fields; nothing in this file shows them.
        confirmDialog = new ExitDialog(getActivity());
        confirmDialog.setGravity(Gravity.CENTER);
        confirmDialog.setMessage(RcApplication.getStringRes(R.string.ahv));
        confirmDialog.setButton(RcApplication.getStringRes(R.string.am6), new DialogDismissAction());
        cancelDialog = new TipDialog(getActivity());
        cancelDialog.setGravity(Gravity.CENTER);
        cancelDialog.setMessage(RcApplication.getStringRes(R.string.aht));
        cancelDialog.addButton(RcApplication.getStringRes(R.string.am6), DialogDismissAction.INSTANCE);
        // Requires a cached current user, because me is dereferenced without a null check.
        UserInfo2 me = UserCache.getInstance().getCurrentUser();
        isVip = me.cpInfo != null || me.family != null;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The subscriber gets this fragment and is registered only after the views and dialogs
        // above exist.
        eventSubscriber = new ProductUpdateListener(this);
        EventBus.getInstance().register(eventSubscriber);
    }

    @Override
    public final void onDestroyView() {
        // Pairs with the register call in onViewCreated and runs before the superclass tears the
        // view down.
        EventBus.getInstance().unregister(eventSubscriber);
        super.onDestroyView();
    }

    @Override
    public final void onItemClick(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        // A null item shows nothing; otherwise the promo sheet gets the item's title, message and
        // image URL and is shown in the child fragment manager with an empty tag.
        MallProduct item = adapter.getItem(position);
        if (item != null) {
            bottomSheet.showTextStyle(item.getTitle(), item.getMessage(), item.getImageUrl());
            bottomSheet.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public final void onItemSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Walks every loaded item so only the one at position is marked selected and the rest are
        // cleared, then redraws the whole grid; a position outside the data leaves all items
        // unselected and selectedItem unchanged.
        for (int i = 0; i < adapter.getDataSize(); i++) {
            MallProduct item = adapter.getItem(i);
            if (i == position) {
                selectedItem = item;
                // Type 1 gets label sd, no background, grey text and wrap-content height; any
                // other type gets label hj, the aal background, white text and a 28dp height.
                buyButton.setText(RcApplication.getStringRes(item.getType() == 1 ? R.string.sd : R.string.hj));
                buyButton.setBackgroundResource(item.getType() == 1 ? 0 : R.drawable.aal);
                buyButton.setTextColor(Color.parseColor(item.getType() == 1 ? "#FFBCBBC7" : "#FFFFFFFF"));
                item.setSelected(true);
                // The height is written into the button's existing LayoutParams object in place.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buyButton.getLayoutParams();
                params.height = item.getType() == 1 ? LinearLayout.LayoutParams.WRAP_CONTENT : Dimens.dp(28.0F);
                // Shown only for a VIP user on a type-0 product; type 1 and any other type hide it
                // with GONE.
                payButton.setVisibility(isVip && item.getType() == 0 ? View.VISIBLE : View.GONE);
            } else {
                item.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the buy dialog in a new child fragment transaction with the product id and url_front;
     * isAutoRenew goes both to the dialog and to the callback.
     */
    public final void showPayDialog(final MallProduct product, boolean isAutoRenew) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        FragmentManager childFragmentManager = getChildFragmentManager();
        payDialog.showBuyDialog(childFragmentManager.beginTransaction(), new BuyDialogCallback(this, product, isAutoRenew) {
            @Override
            public final void onQuantitySelected(int month) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // orgPrice is the parsed price times the month count; extraPrice replaces price
                // only when it is non-empty and parses to nonzero. For example price 30,
                // extraPrice 25 and 3 months give orgPrice 90 and payPrice 75, while an empty
                // extraPrice or 0 gives 90.
                int orgPrice = StringUtils.parseIntOrZero(product.getPrice()) * month;
                int payPrice = TextUtils.isEmpty(product.getExtraPrice()) || StringUtils.parseIntOrZero(product.getExtraPrice()) == 0 ? orgPrice : StringUtils.parseIntOrZero(product.getExtraPrice()) * month;
                // Requires the host activity to be a BaseActivity; inside this anonymous class
                // this is the BuyDialogCallback, so the confirm listener gets the callback and the
                // chosen month count along with the constant 2 and the final price.
                BalanceDialog.showBottom((BaseActivity) getActivity(), 2, payPrice, new BuyConfirmListener(this, month));
            }
        }, isAutoRenew, product.getId(), product.getUrl_front());
    }
}
