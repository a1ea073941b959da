/*
 * Shows mall products in a two-column grid and lets the user buy the selected one.
 * onActivityCreated binds views, the adapter and dialogs, requests the product list, loads wallet
 * info and registers a wallet subscriber on the EventBus; onDestroyView unregisters that
 * subscriber. onItemSelected records selectedProduct and restyles the bottom buttons by product
 * type. The pay button always starts purchaseProduct. The recharge button either opens a web page
 * for type 1 products or starts purchaseProduct. purchaseProduct asks for a quantity and opens a
 * balance dialog with the total price.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;
import bottle.WalletInfoLoader;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import app.talk.dialog.GiftUserListDialog;

import app.im.UserInfo2;

import java.util.HashMap;

import app.ui.BaseActivity;
import app.ui.WebViewActivity;

public class MallProductFragment2 extends Fragment implements ProductAdapter2.Listener {
    public ExitDialog actionDialog;
    public TipDialog confirmDialog;
    /**
     * Set once in onActivityCreated. It decides whether the pay button appears for type 0
     * products.
     */
    public boolean isVip;
    public TextView payButton;
    /**
     * Stays null until onItemSelected runs. While it is null, both bottom buttons do nothing.
     */
    public MallProduct selectedProduct;
    public GiftUserListDialog loadingDialog;
    public PaymentDialogHelper paymentManager;
    public PromoDialog purchaseDialog;
    public TextView rechargeButton;
    public RecyclerView recyclerView;
    public View rootView;
    public ProductAdapter2 productAdapter;
    public TextView titleView;
    /**
     * The same instance is registered in onActivityCreated and unregistered in onDestroyView.
     * Keeping it in a field lets the unregister call find it.
     */
    public MallWalletCallback walletSubscriber;
    public static final int DEFAULT_INDEX = 0;

    /** The purchase being picked: the product, and whether it is sent to another user (showBalance). */
    public abstract static class PurchaseCallback implements PaymentDialogHelper.Callback {
        public final MallProductFragment2 fragment;
        public final MallProduct product;
        public final boolean showBalance;

        public PurchaseCallback(MallProductFragment2 fragment, MallProduct product, boolean showBalance) {
            this.fragment = fragment;
            this.product = product;
            this.showBalance = showBalance;
        }
    }

    /**
     * Returns true when the current user has either cpInfo or family set.
     */
    private boolean checkIsVip() {
        UserInfo2 user = UserCache.getInstance().getCurrentUser();
        if (user.cpInfo != null || user.family != null) {
            return true;
        }
        return false;
    }

    /**
     * Opens the payment dialog through the child fragment manager, passing isSelectedFromBottom to
     * both the callback and showPayment, together with the product's label and id. The callback
     * receives the chosen quantity.
     */
    public final void purchaseProduct(MallProduct product, boolean isSelectedFromBottom) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        PaymentDialogHelper paymentDialogHelper = this.paymentManager;
        FragmentManager childFragmentManager = getChildFragmentManager();
        paymentDialogHelper.showPayment(FragmentUtil.checkManager(childFragmentManager, childFragmentManager), new PurchaseCallback(this, product, isSelectedFromBottom) {
            @Override
            public final void onQuantitySelected(int i) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                MallProduct mallProduct = product;
                // Example: price "30", discount price "20" and quantity 2 give a total of 40; an
                // empty or "0" discount price gives 60.
                int price = StringUtils.parseIntOrZero(mallProduct.getPrice()) * i;
                // a non-zero discount price replaces the regular price
                int total = !TextUtils.isEmpty(mallProduct.getDiscountPrice()) && StringUtils.parseIntOrZero(mallProduct.getDiscountPrice()) != 0 ? StringUtils.parseIntOrZero(mallProduct.getDiscountPrice()) * i : price;
                // Casts the host activity to BaseActivity, so this fragment must be hosted by one.
                // BuyProductCallback2 receives this callback and the quantity.
                BalanceDialog.showBottomBalanceDialog((BaseActivity) MallProductFragment2.this.getActivity(), 2, total, new BuyProductCallback2(this, i));
            }
        }, isSelectedFromBottom, product.getLabel(), product.getProductId());
    }

    /**
     * Sends a GET for mall products of type 0 along with the session token. The response goes to
     * MallProductListCallback.
     */
    private void queryGoodsList() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = MapUtil.singletonMap("action", "mall.getMallProductV2");
        params.put("type", 0);
        params.put("token", RcApplication.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "mall.getMallProductV2", HttpClient.HttpMethod.GET, params, new MallProductListCallback(this), 0, null);
    }

    /**
     * Buys the selected product whatever its type, passing isSelectedFromBottom as true.
     */
    private void onPayClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MallProduct mallProduct = this.selectedProduct;
        // Nothing happens until onItemSelected has picked a product.
        if (mallProduct != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            purchaseProduct(mallProduct, true);
        }
    }

    /**
     * Type 1 products open their URL in a WebViewActivity. Other types go to purchaseProduct with
     * isSelectedFromBottom false.
     */
    private void onRechargeClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MallProduct mallProduct = this.selectedProduct;
        if (mallProduct != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (mallProduct.getType() == 1) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReportManager.noop();
                if (this.selectedProduct != null) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("base_webview_url", this.selectedProduct.getUrl());
                    startActivity(intent);
                    return;
                }
                return;
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            MallProduct mallProduct2 = this.selectedProduct;
            if (mallProduct2 != null) {
                purchaseProduct(mallProduct2, false);
            }
        }
    }

    @Override
    public final void onItemClick(int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        MallProduct product = this.productAdapter.getItem(index);
        if (product != null) {
            this.purchaseDialog.setProductInfo(product.getCover(), product.getTitle(), product.getDetail());
            this.purchaseDialog.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public final void onItemSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Walks every item, so only the one at position stays selected. The adapter is then
        // redrawn in full.
        for (int i = 0; i < this.productAdapter.getDataCount(); i++) {
            MallProduct product = this.productAdapter.getItem(i);
            if (i == position) {
                this.selectedProduct = product;
                // Type 1 gets the sd label, no background, grey text and wrap-content height (-2).
                // Other types get the hj label, the aal background, white text and a 28dp height.
                this.rechargeButton.setText(RcApplication.getStringRes(product.getType() == 1 ? R.string.sd : R.string.hj));
                this.rechargeButton.setBackgroundResource(product.getType() == 1 ? 0 : R.drawable.aal);
                this.rechargeButton.setTextColor(Color.parseColor(product.getType() == 1 ? "#FFBCBBC7" : "#FFFFFFFF"));
                ((LinearLayout.LayoutParams) this.rechargeButton.getLayoutParams()).height = product.getType() == 1 ? -2 : Dimens.dpToPx(28.0f);
                product.setSelected(true);
                // The pay button shows only for VIP users on type 0 products.
                this.payButton.setVisibility(this.isVip && product.getType() == 0 ? View.VISIBLE : View.GONE);
            } else {
                product.setSelected(false);
            }
        }
        this.productAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityCreated(savedInstanceState);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.aa4);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.productAdapter = new ProductAdapter2(getActivity());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Set before the adapter is attached, so item clicks and selections come back to this
        // fragment's onItemClick and onItemSelected.
        this.productAdapter.itemListener = this;
        this.productAdapter.setMultiSelect(false);
        this.recyclerView.setAdapter(this.productAdapter);
        ((LinearLayout) this.rootView.findViewById(R.id.ll_bottom)).setVisibility(View.VISIBLE);
        this.titleView = (TextView) this.rootView.findViewById(R.id.auu);
        this.payButton = (TextView) this.rootView.findViewById(R.id.ax0);
        this.payButton.setText(RcApplication.getStringRes(R.string.t0));
        this.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                MallProductFragment2.this.onPayClick(view);
            }
        });
        this.rechargeButton = (TextView) this.rootView.findViewById(R.id.au0);
        this.rechargeButton.setText(RcApplication.getStringRes(R.string.hj));
        this.rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                MallProductFragment2.this.onRechargeClick(view);
            }
        });
        this.queryGoodsList();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.purchaseDialog = new PromoDialog();
        this.paymentManager = new PaymentDialogHelper();
        this.loadingDialog = new GiftUserListDialog();
        this.actionDialog = new ExitDialog(getActivity());
        this.actionDialog.setGravity(Gravity.CENTER);
        this.actionDialog.setMessage(RcApplication.getStringRes(R.string.ahv));
        // Each notice dialog gets a single button that only dismisses it.
        this.actionDialog.addButton(RcApplication.getStringRes(R.string.am6), DialogDismissAction.INSTANCE);
        this.confirmDialog = new TipDialog(getActivity());
        this.confirmDialog.setGravity(Gravity.CENTER);
        this.confirmDialog.setMessage(RcApplication.getStringRes(R.string.aht));
        this.confirmDialog.addButton(RcApplication.getStringRes(R.string.am6), DialogDismissAction.INSTANCE);
        this.isVip = checkIsVip();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Loads wallet info once now. A second MallWalletCallback is then registered on the
        // EventBus for events posted later.
        WalletInfoLoader.getInstance().load(new MallWalletCallback(this));
        walletSubscriber = new MallWalletCallback(this);
        EventBus.getInstance().register(walletSubscriber);
    }

    @Override
    public final void onDestroyView() {
        // Unregisters before the view goes away, so the bus stops calling back into a destroyed
        // view.
        EventBus.getInstance().unregister(walletSubscriber);
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.rootView = inflater.inflate(R.layout.h1, container, false);
        return this.rootView;
    }
}
