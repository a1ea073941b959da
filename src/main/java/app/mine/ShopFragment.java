/*
 * Shows a two-column grid of shop products for one shop type and lets the user preview, buy, give
 * or use them. A PurchaseState view model, kept in the inherited binding field, holds the shop
 * type, the own-items flag, the adapter, the product LiveData and the current selection. The
 * adapter listeners and the list observer read and write that state through the fragment. Setup
 * runs in a fixed order. onCreateView builds mViewBinding. onViewCreated copies the arguments into
 * the view model, wires the adapter, buttons and dialogs, and subscribes to the products. onResume
 * asks the view model to load once. Buy and use requests are GET calls to UrlConfig.indexUrl with
 * an action name and the session token.
 */
package app.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.EventBus;
import app.common.ReadTracker;
import app.common.RcApplication;
import app.core.HttpClient;
import app.talk.dialog.GiftUserListDialog;
import app.widget3.StyledTextView;
import app.ui.widgets.CustomConstraintLayout;

import com.ysl.talk.R;

import java.util.HashMap;

import unnamed.ClickDispatcher;
import unnamed.DialogClickDispatcher;
import unnamed.BaseBindingFragment;
import unnamed.BuyDialogCallback;
import unnamed.ButtonClickHandler;
import unnamed.CacheManager;
import unnamed.DialogButtonAction;
import unnamed.DualModeHandler;
import unnamed.ExitDialog;
import unnamed.FragmentShopBinding;
import unnamed.GiveAwayCallback2;
import unnamed.MallProduct;
import unnamed.MapUtil;
import unnamed.PaymentDialogHelper;
import unnamed.PromoDialog;
import unnamed.PurchaseCallback;
import unnamed.PurchaseState;
import unnamed.RefreshEvent;
import unnamed.TipDialog;
import unnamed.UrlConfig;
import unnamed.UseProductCallback;
import unnamed.UrlReloadTask;
import unnamed.ViewBindingHolder;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.Function;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

public final class ShopFragment extends BaseBindingFragment<ViewModel> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned in onCreateView. Each access checks it and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public FragmentShopBinding mViewBinding;

    /**
     * The dialog fields are created once per view in onViewCreated and reused for every product,
     * not rebuilt on each tap.
     */
    public PromoDialog mProductPreviewDialogFragment;

    public PaymentDialogHelper buyProductDialogFragment;

    public GiftUserListDialog giveGoodsDialogFragment;

    /**
     * Gets its message and negative button once in onViewCreated. Its positive button is bound
     * again on each call to showBuySuccessDialog.
     */
    public ExitDialog mBuySuccessDialog;

    /**
     * Configured in onViewCreated with a message and a negative button that uses a
     * DualModeHandler.
     */
    public TipDialog mBuyFailDialog;

    /**
     * Puts both values into the fragment's argument Bundle, which Android keeps across fragment
     * recreation. onViewCreated reads them back under the same two key strings, so the keys must
     * stay identical in both places.
     */
    public static final class Factory {
        public static ShopFragment newInstance(int shopType, boolean isMine) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ShopFragment shopFragment = new ShopFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("extra_shop_type", shopType);
            bundle.putBoolean("extra_mine_flag", isMine);
            shopFragment.setArguments(bundle);
            return shopFragment;
        }
    }

    /**
     * Adapts a Kotlin Function1 to a LiveData Observer so ProductListObserver can receive
     * product-list updates. It also implements FunctionAdapter, which exposes the wrapped function
     * for equality.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {

        public final Function1 function;

        public FunctionObserver(ProductListObserver observer) {
            this.function = observer;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return function;
        }

        @Override
        public final void onChanged(Object obj) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Forwards each LiveData value unchanged, which may be null, to the wrapped function.
            function.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Two wrappers are equal only if the other object is both an Observer and a
            // FunctionAdapter and their wrapped functions are equal. Intrinsics.areEqual tolerates
            // nulls.
            return ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate()) : false;
        }

        @Override
        public final int hashCode() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Hashes by the wrapped function, consistent with equals, so wrappers around the same
            // function collide as equal keys.
            return getFunctionDelegate().hashCode();
        }
    }

    /**
     * Result of the buy dialog: a confirmed product is either given to someone or bought directly.
     */
    public static final class BuyConfirmCallback extends Lambda implements Function2 {

        public final boolean giveGoods;

        public final ShopFragment fragment;

        public final int count;

        public final MallProduct product;

        public BuyConfirmCallback(boolean giveGoods, ShopFragment shopFragment, int count, MallProduct product) {
            super(2);
            this.giveGoods = giveGoods;
            this.fragment = shopFragment;
            this.count = count;
            this.product = product;
        }

        /**
         * The first argument decides the outcome. True continues with giving or buying; false only
         * dismisses the buy dialog.
         */
        @Override
        public final Object invoke(Object obj, Object obj2) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            boolean booleanValue = ((Boolean) obj).booleanValue();
            Integer integer = (Integer) obj2;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ShopFragment shopFragment = this.fragment;
            if (booleanValue) {
                boolean z = this.giveGoods;
                // count and product come from the constructor, so the gift or purchase uses the
                // quantity and product captured when this callback was built.
                int amount = this.count;
                MallProduct product = this.product;
                if (z) {
                    int defaultValue = ShopFragment.DEFAULT_VALUE;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    PaymentDialogHelper paymentDialogHelper = shopFragment.buyProductDialogFragment;
                    if (paymentDialogHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buyProductDialogFragment");
                        throw null;
                    }
                    // The buy dialog is dismissed before the gift dialog opens, so the two never
                    // show at the same time.
                    paymentDialogHelper.dismiss();
                    int productId = product.getId();
                    String urlFront = product.getUrl_front();
                    Intrinsics.checkNotNullExpressionValue(urlFront, "product.url_front");
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    GiftUserListDialog giftUserListDialog = shopFragment.giveGoodsDialogFragment;
                    if (giftUserListDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("giveGoodsDialogFragment");
                        throw null;
                    }
                    // The gift dialog gets the front URL and a GiveAwayCallback2 that carries the
                    // fragment, the quantity and the product id.
                    giftUserListDialog.showDialog(shopFragment.getChildFragmentManager(), new GiveAwayCallback2(shopFragment, amount, productId), urlFront);
                } else {
                    int productId = product.getId();
                    String urlResource = product.getUrl_resource();
                    Intrinsics.checkNotNullExpressionValue(urlResource, "product.url_resource");
                    int defaultValue = ShopFragment.DEFAULT_VALUE;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Builds the GET query for a purchase. For example, buying 3 of product 17
                    // sends action=mall.buyProduct, id=17, num=3, plus the app's current token and
                    // uid.
                    HashMap params = MapUtil.newMap("action", "mall.buyProduct");
                    params.put("id", productId);
                    String token = RcApplication.getInstance().getToken();
                    Intrinsics.checkNotNullExpressionValue(token, "getContext().token");
                    params.put("token", token);
                    params.put("uid", RcApplication.getInstance().getUid());
                    params.put("num", amount);
                    // A loading indicator appears before the request is sent. PurchaseCallback
                    // receives the product id and resource URL for handling the reply.
                    CacheManager.showLoading(shopFragment.getActivity());
                    HttpClient.request(UrlConfig.indexUrl, "mall.buyProduct", HttpClient.HttpMethod.GET, params, new PurchaseCallback(shopFragment, productId, urlResource), 0, null);
                }
            } else {
                int defaultValue = ShopFragment.DEFAULT_VALUE;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                PaymentDialogHelper paymentDialogHelper2 = shopFragment.buyProductDialogFragment;
                if (paymentDialogHelper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buyProductDialogFragment");
                    throw null;
                }
                paymentDialogHelper2.dismiss();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Static accessor that lets the listener classes in this package reach the preview dialog
     * field.
     */
    public static final PromoDialog getProductPreviewDialog(ShopFragment shopFragment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return shopFragment.mProductPreviewDialogFragment;
    }

    /**
     * Returns the inherited binding field. That field holds the view model from createBinding, not
     * a view binding, which is why callers cast it to PurchaseState.
     */
    public static final ViewModel getShopViewModel(ShopFragment shopFragment) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return shopFragment.binding;
    }

    @Override
    public final ViewModel createBinding() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // ViewModelProvider(this) scopes the PurchaseState to this fragment. The same instance
        // survives configuration changes and is shared by the observer and both listeners.
        return new ViewModelProvider(this).get(PurchaseState.class);
    }

    /**
     * Hides the action bar when the list shows the user's own items and reports whether it does.
     */
    public final boolean hideIfMine() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PurchaseState viewModel = (PurchaseState) this.binding;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (viewModel.mineFlag) {
            FragmentShopBinding viewBinding = this.mViewBinding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                throw null;
            }
            viewBinding.actionBar.setVisibility(View.GONE);
        }
        PurchaseState viewModel2 = (PurchaseState) this.binding;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returns the flag whether or not the bar was just hidden, so callers can skip showing the
        // bar again.
        return viewModel2.mineFlag;
    }

    /**
     * Forwards to showBuySuccessDialog with the same figure id and name.
     */
    public final void onPurchased(int figureId, String figureName) { showBuySuccessDialog(figureId, figureName); }

    public final void showBuySuccessDialog(int figureId, String figureName) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ExitDialog exitDialog = this.mBuySuccessDialog;
        if (exitDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuySuccessDialog");
            throw null;
        }
        // The positive button is rebound each time with a UrlReloadTask for this figure, so the
        // single dialog built in onViewCreated acts on the latest purchase.
        exitDialog.setPositiveButton(RcApplication.getStringRes(R.string.to), new UrlReloadTask(this, figureId, figureName));
        ExitDialog exitDialog2 = this.mBuySuccessDialog;
        if (exitDialog2 != null) {
            exitDialog2.show();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBuySuccessDialog");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Builds the view binding by hand. id is updated before each lookup, so when a required
        // child is missing, the exception below names the first absent view. The image child is
        // checked for presence but not kept.
        View viewInflate = layoutInflater.inflate(R.layout.gx, viewGroup, false);
        int id = R.id.hz;
        CustomConstraintLayout actionBar = (CustomConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.hz);
        if (actionBar != null) {
            id = R.id.qf;
            View emptyView = ViewBindings.findChildViewById(viewInflate, R.id.qf);
            if (emptyView != null) {
                ViewBindingHolder emptyBinding = ViewBindingHolder.bindItem(emptyView);
                id = R.id.s4;
                if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.s4)) != null) {
                    id = R.id.aen;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, R.id.aen);
                    if (recyclerView != null) {
                        id = R.id.amm;
                        StyledTextView buyButton = (StyledTextView) ViewBindings.findChildViewById(viewInflate, R.id.amm);
                        if (buyButton != null) {
                            id = R.id.aow;
                            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.aow);
                            if (textView != null) {
                                id = R.id.ara;
                                StyledTextView otherButton = (StyledTextView) ViewBindings.findChildViewById(viewInflate, R.id.ara);
                                if (otherButton != null) {
                                    id = R.id.arb;
                                    StyledTextView giveButton = (StyledTextView) ViewBindings.findChildViewById(viewInflate, R.id.arb);
                                    if (giveButton != null) {
                                        this.mViewBinding = new FragmentShopBinding((CustomConstraintLayout) viewInflate, actionBar, emptyBinding, recyclerView, buyButton, textView, otherButton, giveButton);
                                        return viewInflate;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. getResourceName turns the
        // stored id into a readable resource name for the message.
        String resourceName = viewInflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        PurchaseState viewModel = (PurchaseState) this.binding;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // loaded lives in the view model and is set before load(), so later resumes skip loading.
        // This includes resumes after the view or the fragment is recreated while the view model
        // survives.
        if (viewModel.loaded) {
            return;
        }
        PurchaseState viewModel2 = (PurchaseState) this.binding;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewModel2.loaded = true;
        ((PurchaseState) this.binding).load();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null argument Bundle leaves the view model's shopType and mineFlag as they were. A
        // Bundle without the key gives -1 and false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            int shopType = arguments.getInt("extra_shop_type", -1);
            PurchaseState purchaseState = (PurchaseState) this.binding;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            purchaseState.shopType = shopType;
        }
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            boolean z = arguments2.getBoolean("extra_mine_flag", false);
            PurchaseState purchaseState2 = (PurchaseState) this.binding;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            purchaseState2.mineFlag = z;
        }
        PurchaseState purchaseState3 = (PurchaseState) this.binding;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Each onViewCreated creates a new adapter and stores it on the view model, replacing any
        // earlier one. The adapter takes mineFlag, so the flag must be copied from the arguments
        // before this line.
        RecordAdapter recordAdapter = new RecordAdapter(purchaseState3.mineFlag);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        purchaseState3.adapter = recordAdapter;
        FragmentShopBinding viewBinding = this.mViewBinding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }
        // Two columns per row.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        FragmentShopBinding viewBinding2 = this.mViewBinding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }
        PurchaseState purchaseState4 = (PurchaseState) this.binding;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewBinding2.recyclerView.setAdapter(purchaseState4.adapter);
        PurchaseState purchaseState5 = (PurchaseState) this.binding;
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecordAdapter recordAdapter2 = purchaseState5.adapter;
        if (recordAdapter2 != null) {
            // Both listeners keep a reference to this fragment and reach the view model and views
            // through it when the adapter reports an event.
            ProductPreviewListener productPreviewListener = new ProductPreviewListener(this);
            ReadTracker.readCount = ~(counter / 13);
            recordAdapter2.actionListener = productPreviewListener;
        }
        PurchaseState purchaseState6 = (PurchaseState) this.binding;
        int counter2 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RecordAdapter recordAdapter3 = purchaseState6.adapter;
        if (recordAdapter3 != null) {
            ProductSelectListener productSelectListener = new ProductSelectListener(this);
            ReadTracker.readCount = ~(counter2 / 13);
            recordAdapter3.itemListener = productSelectListener;
        }
        FragmentShopBinding viewBinding3 = this.mViewBinding;
        if (viewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }
        viewBinding3.buyButton.setText(RcApplication.getStringRes(R.string.hj));
        FragmentShopBinding viewBinding4 = this.mViewBinding;
        if (viewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }
        // The buy, give and use buttons each get a fixed label and a dispatcher object that
        // receives this fragment and an integer code.
        viewBinding4.buyButton.setOnClickListener(new DialogClickDispatcher(this, 11));
        FragmentShopBinding viewBinding5 = this.mViewBinding;
        if (viewBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }
        viewBinding5.giveButton.setText(RcApplication.getStringRes(R.string.af3));
        FragmentShopBinding viewBinding6 = this.mViewBinding;
        if (viewBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }
        viewBinding6.giveButton.setOnClickListener(new ClickDispatcher(this, 13));
        FragmentShopBinding viewBinding7 = this.mViewBinding;
        if (viewBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }
        viewBinding7.useButton.setText(RcApplication.getStringRes(R.string.sd));
        FragmentShopBinding viewBinding8 = this.mViewBinding;
        if (viewBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
            throw null;
        }
        viewBinding8.useButton.setOnClickListener(new ButtonClickHandler(this, 16));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Posts a RefreshEvent carrying this fragment on the default EventBus after the buttons
        // are wired.
        EventBus.getDefault().post(new RefreshEvent(this));
        // Runs before any list arrives, so the action bar already starts hidden in own-items mode.
        hideIfMine();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // New dialog instances are created for each view, replacing any from an earlier view. They
        // must exist before any click reaches the listeners, which would otherwise throw on the
        // null checks.
        this.mProductPreviewDialogFragment = new PromoDialog();
        this.buyProductDialogFragment = new PaymentDialogHelper();
        this.giveGoodsDialogFragment = new GiftUserListDialog();
        // Both alert dialogs are centered and built on the hosting activity.
        ExitDialog dialog = new ExitDialog(getActivity());
        this.mBuySuccessDialog = dialog;
        dialog.setGravity(Gravity.CENTER);
        ExitDialog exitDialog = this.mBuySuccessDialog;
        if (exitDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuySuccessDialog");
            throw null;
        }
        exitDialog.setMessage(RcApplication.getStringRes(R.string.ahv));
        ExitDialog exitDialog2 = this.mBuySuccessDialog;
        if (exitDialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuySuccessDialog");
            throw null;
        }
        // The success dialog's negative button gets a DialogButtonAction. Its positive button is
        // set later, per purchase.
        exitDialog2.setNegativeButton(RcApplication.getStringRes(R.string.am6), new DialogButtonAction(3));
        TipDialog tipDialog = new TipDialog(getActivity());
        this.mBuyFailDialog = tipDialog;
        tipDialog.setGravity(Gravity.CENTER);
        TipDialog tipDialog2 = this.mBuyFailDialog;
        if (tipDialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuyFailDialog");
            throw null;
        }
        tipDialog2.setMessage(RcApplication.getStringRes(R.string.aht));
        TipDialog tipDialog3 = this.mBuyFailDialog;
        if (tipDialog3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBuyFailDialog");
            throw null;
        }
        tipDialog3.setNegativeButton(RcApplication.getStringRes(R.string.am6), new DualModeHandler(1));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PurchaseState purchaseState7 = (PurchaseState) this.binding;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveData liveData = purchaseState7.products;
        // If the view model exposes no products LiveData, nothing is observed and the grid stays
        // as created.
        if (liveData != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            ProductListObserver productListObserver = new ProductListObserver(this);
            // Observing with the view lifecycle owner delivers values only while the view is at
            // least started. It removes the observer when the view is destroyed, so each new view
            // subscribes exactly once here.
            liveData.observe(viewLifecycleOwner, new FunctionObserver(productListObserver));
        }
    }

    /**
     * Forwards to showBuyProductDialog with the same arguments.
     */
    public final void showPurchase(MallProduct product, boolean giveGoods) { showBuyProductDialog(product, giveGoods); }

    public final void showBuyProductDialog(MallProduct product, boolean giveGoods) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PaymentDialogHelper paymentDialogHelper = this.buyProductDialogFragment;
        if (paymentDialogHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buyProductDialogFragment");
            throw null;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The dialog receives a fresh transaction from the child fragment manager, the gift-mode
        // flag, the product's id and front URL, and a BuyDialogCallback. That callback holds the
        // product, this fragment and the flag for handling the outcome.
        paymentDialogHelper.showBuyDialog(childFragmentManager.beginTransaction(), new BuyDialogCallback(product, this, giveGoods), giveGoods, product.getId(), product.getUrl_front());
    }

    /**
     * Sends a use request. For example, switching product 42 on sends action=mall.useProduct,
     * id=42, used=1 and the current token as a GET to UrlConfig.indexUrl. url and dualMode are not
     * sent; they go only to UseProductCallback along with checked and this fragment.
     */
    public final void useProduct(String url, boolean checked, boolean dualMode, int productId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap params = MapUtil.newMap("action", "mall.useProduct");
        params.put("id", productId);
        String token = RcApplication.getInstance().getToken();
        Intrinsics.checkNotNullExpressionValue(token, "getContext().token");
        params.put("token", token);
        params.put("used", checked ? 1 : 0);
        UseProductCallback callback = new UseProductCallback(dualMode, checked, url, this);
        String str = UrlConfig.indexUrl;
        HttpClient.HttpMethod httpMethod = HttpClient.HttpMethod.GET;
        HttpClient.request(str, "mall.useProduct", httpMethod, params, callback, 0, null);
    }
}
