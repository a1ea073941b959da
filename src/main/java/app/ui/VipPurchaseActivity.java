/*
 * Sells VIP subscriptions: it loads the product list, lets the user pick one from a horizontal
 * row, and starts a purchase either through the store account flow or by paying from a balance.
 * State is shared through the SubscriptionManager view model, whose billingStatus and
 * purchasesLiveData are observed from onCreate. selectedProduct stays null until onItemClick runs,
 * and both purchase paths in onClick do nothing while it is null. The store path needs an account
 * and sends the order to UrlConfig.purchaseUrl; the balance path confirms through a dialog and
 * sends the "Action/UserVip.purchaseVip" action.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carousel.BannerView;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import device.EmulatorDetector;

import java.util.HashMap;

import shop.ProductLoadCallback;
import shop.VipPurchaseCallback;

import app.widget3.RatioRelativeLayout;

import unnamed.ApiParams;
import unnamed.BalanceDialog;
import unnamed.BannerClickListener;
import unnamed.BannerInfo;
import unnamed.BillingStatusObserver;
import unnamed.CacheManager;
import unnamed.Dimens;
import unnamed.ImageSpanHelper;
import unnamed.PkRecyclerAdapter;
import unnamed.Product;
import unnamed.ProductItemDecoration;
import unnamed.PurchaseRequestCallback;
import unnamed.PurchasesObserver;
import unnamed.SingleEventLiveData;
import unnamed.SubscriptionManager;
import kotlin.jvm.functions.Function2;
import unnamed.UrlConfig;
import unnamed.ViewModels;

/**
 * Serves as click listener for the close icon, the price text and the purchase button, and as item
 * listener for the product row.
 */
public class VipPurchaseActivity extends BaseActivity implements View.OnClickListener, PkRecyclerAdapter.ItemClickListener {
    public static final int DEFAULT_INDEX = 0;
    public BannerView banner;
    public TextView priceText;
    public ProductAdapter productAdapter;
    public RecyclerView productList;
    public TextView purchaseButton;
    /**
     * Set by onItemClick from the adapter's items; null until the first tap.
     */
    public Product selectedProduct;
    public SubscriptionManager viewModel;
    public RatioRelativeLayout titleBar;

    /**
     * Finds the card's icon, title and price views once for each inflated card; the static getters
     * return those same fields.
     */
    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView price;

        public static ImageView getIcon(ProductViewHolder holder) { return holder.icon; }
        public static TextView getTitle(ProductViewHolder holder) { return holder.title; }
        public static TextView getPrice(ProductViewHolder holder) { return holder.price; }

        public ProductViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.tw);
            this.title = (TextView) view.findViewById(R.id.aqd);
            this.price = (TextView) view.findViewById(R.id.aqe);
        }
    }

    /** The store's subscriptions in a row: each card names its plan (its months) and shows the price per unit. */
    public final class ProductAdapter extends PkRecyclerAdapter<Product, ProductViewHolder> {
        @Override
        public ProductViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_product, parent, false));
        }

        /**
         * months serves both to pick the plural form and as its format argument, so 1 month and 12
         * months can use different wording.
         */
        @Override
        public void bindItem(ProductViewHolder holder, Product item) {
            holder.title.setText(holder.itemView.getResources().getQuantityString(R.plurals.vip_plan_months, item.months, item.months));
            holder.price.setText(item.pricePerUnit);
        }
    }

    @Override
    public final void onItemClick(PkRecyclerAdapter adapter, View view, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // i is the tapped position and must lie within the adapter's current items.
        this.selectedProduct = this.productAdapter.getItems().get(i);
        SubscriptionManager viewModel = this.viewModel;
        String productId = this.selectedProduct.productId;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The button is enabled only when the store has returned details for this product id;
        // otherwise it stays disabled until another product is picked.
        this.purchaseButton.setEnabled(viewModel.skuDetailsMap.containsKey(productId));
        // Builds the label as the base string, then "(" with the amount, a 15.34dp icon and ")":
        // amount 30 gives the base text, "(30", the icon, ")".
        SpannableStringBuilder spannableStringBuilderValueOf = SpannableStringBuilder.valueOf(RcApplication.getStringRes(R.string.k3));
        spannableStringBuilderValueOf.append((CharSequence) ("(" + this.selectedProduct.amount));
        spannableStringBuilderValueOf.append(ImageSpanHelper.createImageSpanWithSize(Integer.valueOf(R.drawable.nm), Dimens.dp(15.34f), Dimens.dp(15.34f), R.drawable.nm));
        spannableStringBuilderValueOf.append((CharSequence) ")");
        this.priceText.setText(spannableStringBuilderValueOf);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bv);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.titleBar = (RatioRelativeLayout) findViewById(R.id.ac_);
        ((TextView) findViewById(R.id.b5p)).setText(RcApplication.getStringRes(R.string.am0));
        ((ImageView) findViewById(R.id.vz)).setOnClickListener(this);
        BannerView bannerView = (BannerView) findViewById(R.id.g8);
        this.banner = bannerView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((FrameLayout.LayoutParams) bannerView.container.getLayoutParams()).bottomMargin = Dimens.dp(17.34f);
        this.banner.container.setLayoutParams(this.banner.container.getLayoutParams());
        BannerView bannerView2 = this.banner;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ((FrameLayout.LayoutParams) bannerView2.indicator.getLayoutParams()).bottomMargin = Dimens.dp(0.0f);
        this.banner.indicator.setLayoutParams(this.banner.indicator.getLayoutParams());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.banner.indicator.setIndicatorDrawables(R.drawable.adq, R.drawable.adr);
        // Each banner tap builds a BannerClickListener for the tapped item and runs it at once.
        this.banner.setListener((adapter, view, position) -> new BannerClickListener(adapter, (BannerInfo) adapter.getItem(position)).onClick(view));
        this.productList = (RecyclerView) findViewById(R.id.afn);
        ProductAdapter productAdapter = new ProductAdapter();
        this.productAdapter = productAdapter;
        productAdapter.setOnItemClickListener(this);
        this.productList.setAdapter(this.productAdapter);
        this.productList.addItemDecoration(new ProductItemDecoration(this));
        // Products scroll in one horizontal row.
        this.productList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        TextView textView = (TextView) findViewById(R.id.axd);
        this.purchaseButton = textView;
        textView.setText(RcApplication.getStringRes(R.string.tx));
        this.purchaseButton.setOnClickListener(this);
        TextView textView2 = (TextView) findViewById(R.id.aup);
        this.priceText = textView2;
        // priceText starts with the base string alone; onItemClick adds the amount once a product
        // is chosen.
        textView2.setText(RcApplication.getStringRes(R.string.k3));
        this.priceText.setOnClickListener(this);
        ((TextView) findViewById(R.id.b44)).setText(RcApplication.getStringRes(R.string.hp));
        ((TextView) findViewById(R.id.b45)).setText(RcApplication.getStringRes(R.string.hq));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SubscriptionManager manager = ViewModels.get(this, SubscriptionManager.class);
        this.viewModel = manager;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        manager.billingStatus.observeEvent(this, new BillingStatusObserver(this));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.viewModel.purchasesLiveData.observe(this, new PurchasesObserver(this));
        SubscriptionManager productManager = this.viewModel;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both collections are emptied before the request, so ProductLoadCallback fills them from
        // empty rather than after entries from an earlier load.
        productManager.productItems.clear();
        productManager.productDetails.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", RcApplication.getInstance().getUid());
        map.put("token", RcApplication.getInstance().getToken());
        map.put("app", RcApplication.getInstance().getPackageName());
        map.put("newApp", "1");
        String url = UrlConfig.productListUrl;
        HttpClient.HttpMethod method = HttpClient.HttpMethod.GET;
        // The request carries uid, token, package name and newApp "1"; the reply goes to
        // ProductLoadCallback with the view model.
        HttpClient.requestUrl(url, map, new ProductLoadCallback(productManager));
    }

    /** The wait for the store order: not cancelable while the request runs; BillingStatusObserver ends it. */
    private void beforePurchaseRequest() {
        CacheManager.showLoading(this, false);
    }

    @Override
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int id = view.getId();
        // Three ids are handled: vz closes the screen, aup opens the balance dialog, and axd
        // starts the store purchase; the last two need a selected product.
        if (id != R.id.vz) {
            if (id != R.id.aup) {
                if (id == R.id.axd && this.selectedProduct != null) {
                    CacheManager.track(this);
                    SubscriptionManager viewModel = this.viewModel;
                    String productId = this.selectedProduct.productId;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int sdkInt = Build.VERSION.SDK_INT;
                    Integer status = 2;
                    SingleEventLiveData<Integer> billingStatus = viewModel.billingStatus;
                    // Without an account the purchase cannot start, so ask for one first
                    if (sdkInt >= 26) {
                        if (TextUtils.isEmpty(viewModel.getAccount())) {
                            viewModel.chooseAccount(this);
                            billingStatus.postValue(status);
                            return;
                        }
                    } else if (ContextCompat.checkSelfPermission(this, "android.permission.GET_ACCOUNTS") != 0) {
                        viewModel.chooseAccount(this);
                        billingStatus.postValue(status);
                        return;
                    }
                    String account = viewModel.getAccount();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The wait starts only after the account checks pass, just before the order
                    // request.
                    beforePurchaseRequest();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", RcApplication.getInstance().getUid());
                    map.put("token", RcApplication.getInstance().getToken());
                    map.put("product_id", productId);
                    map.put("account", account);
                    map.put("app", RcApplication.getInstance().getPackageName());
                    map.put("appname", UrlConfig.appName);
                    // The emulator flag is sent as 1 or 0 from EmulatorDetector.isEmulator.
                    map.put("emulator", EmulatorDetector.isEmulator ? 1 : 0);
                    map.put("newApp", "1");
                    String url = UrlConfig.purchaseUrl;
                    HttpClient.HttpMethod method = HttpClient.HttpMethod.GET;
                    // The callback gets the product id and account captured here; it does not read
                    // them again later.
                    HttpClient.requestUrl(url, map, new PurchaseRequestCallback(this, viewModel, productId, account));
                }
            } else if (this.selectedProduct != null) {
                getActivity();
                // The dialog gets type 2 and the selected amount; its callback receives whether
                // the user confirmed and a value that is not used here.
                BalanceDialog.showBalanceDialog(this, 2, this.selectedProduct.amount, new Function2<Object, Object, Object>() {
                    @Override
                    public final Object invoke(Object first, Object second) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        Boolean confirmed = (Boolean) first;
                        Integer value = (Integer) second;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        if (confirmed) {
                            VipPurchaseActivity activity = VipPurchaseActivity.this;
                            CacheManager.track(activity);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            SubscriptionManager viewModel = activity.viewModel;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // The product id is read when the user confirms, from whichever
                            // product is selected at that moment.
                            String productId = activity.selectedProduct.productId;
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            HashMap<String, Object> map = ApiParams.buildActionParams("Action/UserVip.purchaseVip");
                            map.put("product_id", productId);
                            // The reply goes to VipPurchaseCallback with the view model.
                            HttpClient.requestApi(map, new VipPurchaseCallback(viewModel));
                        }
                        return null;
                    }
                });
            }
        } else {
            // Close icon: clears CacheManager, then finishes the activity.
            CacheManager.clear();
            finish();
        }
    }
}
