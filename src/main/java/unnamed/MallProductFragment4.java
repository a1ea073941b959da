/*
 * Mall product screen built on a two-column grid. onViewCreated inflates the grid, wires the buy
 * and exchange buttons, requests the product list from the server and builds the dialogs the
 * handlers use later. Selecting an item stores it in selectedItem and restyles both buttons by its
 * buy mode. Buy mode 1 sends the buy button to the item's web page. Other modes, and the exchange
 * button, go through requestExchange, which asks for a quantity and then shows a balance dialog
 * with the computed total. The EventBus subscriber registered in onViewCreated is removed in
 * onDestroyView, so those two calls must stay paired.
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

import app.common.ReadTracker;
import app.common.RcApplication;

import app.core.HttpClient;

import app.im.UserInfo2;

import app.talk.dialog.GiftUserListDialog;

import app.ui.BaseActivity;
import app.ui.WebViewActivity;

import com.ysl.talk.R;

import java.util.HashMap;

public class MallProductFragment4 extends BaseBindingFragment2 implements ProductAdapter2.Listener {
    public RecyclerView recyclerView;
    public ProductAdapter2 adapter;

    public PromoDialog purchaseSheet;
    public PaymentDialogHelper paymentManager;
    public GiftUserListDialog statsTracker;

    public View rootView;

    public TextView cartText;

    public TextView exchangeButton;
    public TextView buyButton;

    /**
     * Item last picked in onItemSelected. It stays null until the user selects one, and both
     * button handlers check it before acting.
     */
    public MallProduct selectedItem;

    public ExitDialog confirmDialog;
    public TipDialog infoDialog;

    /**
     * True when the current user has cpInfo or family set. Only then can the exchange button
     * appear, and only for buy-mode-0 items.
     */
    public boolean hasSubscription;
    public MallProductSubscriber eventSubscriber;

    public static final int INITIAL_INDEX = 0;

    /** The purchase being picked: the product, and whether it is given to another user. */
    public abstract static class PurchaseCallback implements PaymentDialogHelper.Callback {
        public final MallProductFragment4 fragment;
        public final MallProduct product;
        public final boolean giveAway;

        public PurchaseCallback(MallProductFragment4 fragment, MallProduct product, boolean giveAway) {
            this.fragment = fragment;
            this.product = product;
            this.giveAway = giveAway;
        }
    }

    @Override
    public final void onItemClick(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();

        MallProduct item = adapter.getDataItem(position);
        if (item != null) {
            purchaseSheet.showSvgStyle(item.getPreviewUrl(), item.getPreviewName(), item.getPreviewType());
            purchaseSheet.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public final void onItemSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Walks every item so that only the one at position ends up selected, which keeps the view
        // consistent with the single-selection mode set in onViewCreated.
        for (int i = INITIAL_INDEX; i < adapter.getDataSize(); i++) {
            MallProduct item = adapter.getDataItem(i);
            if (i == position) {
                selectedItem = item;
                // Buy mode 1 gets string sd with no background, grey text and wrap-content height
                // (-2). Every other mode gets hj on drawable aal, with white text and a 28dp
                // height.
                buyButton.setText(RcApplication.getResString(item.getBuyMode() == 1 ? R.string.sd : R.string.hj));
                buyButton.setBackgroundResource(item.getBuyMode() == 1 ? 0 : R.drawable.aal);
                buyButton.setTextColor(Color.parseColor(item.getBuyMode() == 1 ? "#FFBCBBC7" : "#FFFFFFFF"));
                item.setSelected(true);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) buyButton.getLayoutParams();
                lp.height = item.getBuyMode() == 1 ? -2 : Dimens.dp(28f);

                // The exchange button shows only when both conditions hold: the item is in buy
                // mode 0 and hasSubscription is true.
                exchangeButton.setVisibility(hasSubscription && item.getBuyMode() == 0 ? View.VISIBLE : View.GONE);
            } else {
                item.setSelected(false);
            }
        }
        // Refreshes the whole list so that both the previously selected item and the newly
        // selected one redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the quantity dialog for product and passes isDiamond to both the dialog and the
     * callback, where it becomes giveAway. The exchange button passes true and the buy button
     * passes false.
     */
    public final void requestExchange(MallProduct product, boolean isDiamond) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();

        PaymentDialogHelper paymentManager = this.paymentManager;
        FragmentManager childFragmentManager = getChildFragmentManager();
        paymentManager.showBuyDialog(childFragmentManager.beginTransaction(), new PurchaseCallback(this, product, isDiamond) {
            @Override
            public void onQuantitySelected(int quantity) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // For example, price "30" with quantity 2 gives 60, and a discount price of "25"
                // then makes the total 50.
                int amount = StringUtils.parseIntOrZero(product.getPrice()) * quantity;
                // a non-zero discount price replaces the regular price
                if (!TextUtils.isEmpty(product.getDiscountPrice())
                    && StringUtils.parseIntOrZero(product.getDiscountPrice()) != 0) {
                    amount = StringUtils.parseIntOrZero(product.getDiscountPrice()) * quantity;
                }

                // The cast requires the host activity to be a BaseActivity. The anonymous callback
                // and the chosen quantity go to ExchangeBalanceCallback.
                BalanceDialog.showBottomBalanceDialog((BaseActivity) getActivity(), 2, amount,
                    new ExchangeBalanceCallback(this, quantity));

            }
        }, isDiamond, product.getId(), product.getUrl_front());
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The root view is kept so onViewCreated can look up its child views from it.
        rootView = inflater.inflate(R.layout.h1, container, false);
        return rootView;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);

        recyclerView = rootView.findViewById(R.id.aa4);
        // Two columns, single selection, and this fragment receives the adapter's item clicks and
        // selection changes.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new ProductAdapter2(getActivity());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        adapter.itemListener = this;
        adapter.setMultiSelect(false);
        recyclerView.setAdapter(adapter);

        LinearLayout bottomLayout = rootView.findViewById(R.id.ll_bottom);
        bottomLayout.setVisibility(View.VISIBLE);

        cartText = rootView.findViewById(R.id.auu);

        exchangeButton = rootView.findViewById(R.id.ax0);
        exchangeButton.setText(RcApplication.getResString(R.string.t0));
        // Exchange always takes the diamond path (true), and only once an item has been selected.
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (selectedItem != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    requestExchange(selectedItem, true);
                }
            }
        });

        buyButton = rootView.findViewById(R.id.au0);
        buyButton.setText(RcApplication.getResString(R.string.hj));
        // Buy mode 1 opens the selected item's web URL in WebViewActivity, and any other mode
        // starts requestExchange with false.
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (selectedItem != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (selectedItem.getBuyMode() == 1) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReportManager.noop();

                        if (selectedItem != null) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("base_webview_url", selectedItem.getWebUrl());
                            startActivity(intent);
                        }
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (selectedItem != null) {
                            requestExchange(selectedItem, false);
                        }
                    }
                }
            }
        });

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The GET request carries the action name, type 5 and the session token.
        // MallProductListCallback receives the response together with the adapter.
        HashMap<String, Object> params = MapUtil.singletonMap("action", "mall.getMallProductV2");
        params.put("type", 5);
        params.put("token", RcApplication.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "mall.getMallProductV2", HttpClient.HttpMethod.GET, params, new MallProductListCallback(adapter), 0, null);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // onItemClick and requestExchange use purchaseSheet and paymentManager without null
        // checks, so both must be created here in onViewCreated.
        purchaseSheet = new PromoDialog();
        paymentManager = new PaymentDialogHelper();
        statsTracker = new GiftUserListDialog();

        confirmDialog = new ExitDialog(getActivity());
        confirmDialog.setGravity(Gravity.CENTER);
        confirmDialog.setMessage(RcApplication.getResString(R.string.ahv));
        confirmDialog.setPositiveButton(RcApplication.getResString(R.string.am6), new TypefaceActionHelper());

        infoDialog = new TipDialog(getActivity());
        infoDialog.setGravity(Gravity.CENTER);
        infoDialog.setMessage(RcApplication.getResString(R.string.aht));
        infoDialog.setPositiveButton(RcApplication.getStringRes(R.string.am6), DialogDismissAction.INSTANCE);

        // The user is dereferenced directly, so a current user must already be cached when the
        // view is created.
        UserInfo2 user = UserCache.getInstance().getCurrentUser();
        hasSubscription = user.cpInfo != null || user.family != null;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // One subscriber is registered for each view lifetime. onDestroyView unregisters this same
        // instance.
        eventSubscriber = new MallProductSubscriber(this);
        EventBus.getInstance().register(eventSubscriber);
    }

    @Override
    public final void onDestroyView() {
        EventBus.getInstance().unregister(eventSubscriber);
        super.onDestroyView();
    }
}
