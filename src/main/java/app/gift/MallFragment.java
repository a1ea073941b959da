/*
 * Shows a two-column grid of mall products for one shop type and lets the user select, preview,
 * buy, give away or toggle use of an item, sending the matching requests. Shop type, the mine
 * flag, the selected product, the adapter and the product LiveData all live in the view model. The
 * fragment fills them from its arguments when the view is created, observes the list, and starts
 * the first load on resume. Selecting an item, including the automatic selection of the first one,
 * picks which bottom buttons show. Purchases compute a price, pass through a balance dialog, then
 * open the give dialog or send a buy request.
 */
package app.gift;

import unnamed.CacheManager;
import unnamed.UrlConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ysl.talk.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui.BaseActivity;
import app.ui.WebViewActivity;

import unnamed.AppExecutor;
import unnamed.AppSettings;
import unnamed.BalanceDialogFragment;
import unnamed.BaseDialog;
import unnamed.BaseFragment;
import unnamed.RecyclerAdapter;
import unnamed.BaseViewModel;
import unnamed.BuyCallback;
import unnamed.BuyProductDialog;
import unnamed.TipDialog;
import unnamed.BuySuccessDialog;
import unnamed.ClickListener;
import unnamed.ConfirmListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DismissListener;
import kotlin.jvm.functions.Function1;
import unnamed.GiveAwayCallback;
import unnamed.GiveAwayListener;
import unnamed.GiveGoodsDialog;
import app.core.HttpClient;
import kotlin.jvm.internal.Lambda;
import unnamed.MallData;
import unnamed.MallFragmentBinding;
import unnamed.MallViewModel;
import app.bottle.StringUtils;
import unnamed.ProductPreviewDialog;
import unnamed.RefreshRunnable;
import app.bottle.ReportManager;
import unnamed.RequestParams;
import unnamed.ResourceUtils;
import unnamed.ResponseChecker;
import unnamed.ToastUtils;
import kotlin.Unit;

/**
 * 商城 -> 商品列表
 */
public final class MallFragment extends BaseFragment {
    /**
     * Shared factory instance. It passes null through the marker constructor to the private one,
     * and its newInstance stores shop type and mine flag in the arguments that initViews reads
     * back.
     */
    public static final MallFragmentFactory FACTORY = new MallFragmentFactory(null);
    /**
     * The dialog fields are only assigned in initDialogs, which runs from onViewCreated, so every
     * method that uses them must run after the view has been created.
     */
    public GiveGoodsDialog giveGoodsDialogFragment;
    public ProductPreviewDialog mProductPreviewDialogFragment;//商超/预览弹窗
    public BuyProductDialog buyProductDialogFragment;  //购买礼物/vip/会员弹窗
    public MallFragmentBinding mViewBinding;
    public BuySuccessDialog mBuySuccessDialog; //购买成功提示框
    public TipDialog mBuyFailDialog;   //购买失败提示框

    /**
     * ViewModelProvider(this) scopes the MallViewModel to this fragment, so repeated calls for the
     * same fragment return the same instance and it outlives configuration changes.
     */
    public MallViewModel provideViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return new ViewModelProvider(this).get(MallViewModel.class);
    }

    /**
     * Every cast of viewModel to MallViewModel in this class relies on it holding the instance
     * returned here.
     */
    @Override
    public BaseViewModel createViewModel() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return provideViewModel();
    }

    /**
     * Static bridge that lets outside listener classes reach the private detail handler.
     */
    public static void onDetailClick(MallFragment fragment, View view) {
        fragment.handleDetailClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // attachToRoot is false because the fragment manager attaches the returned view. The
        // binding is kept for later use and stays null until this runs.
        View view = inflater.inflate(R.layout.fy, container, false);
        mViewBinding = MallFragmentBinding.bind(view);
        return view;
    }



    /**
     * Does nothing when no product is selected. A null or empty detail URL shows a toast and
     * returns before any report or navigation happens.
     */
    private void handleDetailClick(View view) {//打开商品详情网页
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        MallData.Product mProduct = ((MallViewModel) viewModel).getSelectedProduct();

        if (mProduct != null) {
            String url = mProduct.getDetailUrl();

            if (url == null || url.length() == 0) {
                ToastUtils.show(getContext(), ResourceUtils.getString(R.string.ed));
                return;
            }


            // The report call happens only for a usable URL and always before the web page is
            // launched.
            ReportManager.notifyUid(465);
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            // The web view activity receives the URL under the key base_webview_url.
            intent.putExtra("base_webview_url", url);
            startActivity(intent);
        }
    }

    public static void onBuyNowClick(MallFragment fragment, View view) {
        fragment.handleBuyNowClick(view);
    }

    @Override
    public void onResume() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onResume();
        // The flag is set before loading, so the fetch runs once per view model rather than on
        // every resume. Because the view model outlives the view, coming back to the fragment does
        // not fetch again, and later reloads go through reloadProducts.
        if (!((MallViewModel) viewModel).isLoaded()) {
            ((MallViewModel) viewModel).setLoaded(true);
            ((MallViewModel) viewModel).loadProducts();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Order matters: initViews puts shop type, mine flag and adapter into the view model,
        // initDialogs creates the dialogs that the click paths need, and only then does
        // observeProducts attach the observer that uses the adapter.
        super.onViewCreated(view, savedInstanceState);

        initViews();

        initDialogs();

        observeProducts();
    }



    /**
     * Passes isVip true to the purchase dialog; handleBuyClick is identical except that it passes
     * false. With no product selected the click is ignored.
     */
    private void handleBuyNowClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        MallData.Product mProduct = ((MallViewModel) viewModel).getSelectedProduct();
        if (mProduct != null) {
            buyProductDialog(mProduct, true);
        }
    }

    private void handleBuyClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        MallData.Product mProduct = ((MallViewModel) viewModel).getSelectedProduct();
        if (mProduct != null) {
            buyProductDialog(mProduct, false);
        }
    }

    /**
     * Static bridge so the confirm listener of the success dialog can reach the private handler.
     */
    public static void onBuySuccessConfirm(MallFragment fragment, int id, String url, BaseDialog baseDialog, int which) {
        fragment.handleBuySuccessConfirm(id, url, baseDialog, which);
    }

    /**
     * Both this and closeDialog only dismiss the dialog, and the which argument is ignored.
     */
    public static void dismissDialog(BaseDialog baseDialog, int which) {
        onDismissClick(baseDialog, which);
    }

    public static void closeDialog(BaseDialog baseDialog, int which) {
        onCloseClick(baseDialog, which);
    }

    private static void onDismissClick(BaseDialog baseDialog, int which) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        baseDialog.dismiss();
    }

    private static void onCloseClick(BaseDialog baseDialog, int which) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        baseDialog.dismiss();
    }

    /**
     * Dismisses the dialog first, then asks the server to start using the bought item. isPrimary
     * is true only for shop type 0, and only then does a successful request store the resource URL
     * in settings.
     */
    private void handleBuySuccessConfirm(int id, String url, BaseDialog baseDialog, int which) {//用于处理购买成功弹窗确认事件
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        baseDialog.dismiss();
        useProductRequest(id, url, true, ((MallViewModel) viewModel).getShopType() == 0);
    }

    public static void onBuyClick(MallFragment fragment, View view) {
        fragment.handleBuyClick(view);
    }

    public static void onGiveAwayClick(MallFragment fragment, int num, int id, int touid) {
        fragment.handleGiveAwayClick(num, id, touid);
    }

    /**
     * Forwards straight to the request that gives the item to another user.
     */
    private void handleGiveAwayClick(int num, int id, int touid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        giveAwayProduct(num, id, touid);
    }

    /**
     * A missing shop type becomes -1, which matches none of the preview cases below, and a missing
     * mine flag becomes false. The adapter is built with the mine flag, so setMine must come
     * first.
     */
    private void initViews() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Bundle args = getArguments();

        if (args != null) {
            int shopType = args.getInt(MallFragmentFactory.PRODUCT_SHOP_TYPE_EXTRA, -1);
            ((MallViewModel) viewModel).setShopType(shopType);
        }

        // The arguments are read a second time, and the null check is repeated for the mine flag.
        args = getArguments();
        if (args != null) {
            boolean mineFlag = args.getBoolean(MallFragmentFactory.PRODUCT_MINE_FLAG_EXTRA,
                    false);
            ((MallViewModel) viewModel).setMine(mineFlag);
        }

        ((MallViewModel) viewModel).setAdapter(new GoodsAdapter(((MallViewModel) viewModel).isMine()));

        // Two-column grid using the adapter that was just stored on the view model.
        mViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mViewBinding.recyclerView.setAdapter(((MallViewModel) viewModel).getAdapter());
        GoodsAdapter adapter = ((MallViewModel) viewModel).getAdapter();
        if (adapter != null) {
            // Select and preview actions: onSelect marks the tapped product as selected and
            // switches the bottom buttons through updateProductState.
            adapter.setOnItemActionListener(new GoodsAdapter.ItemActionListener() {
                @Override
                public void onSelect(int position, MallData.Product product) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    onProductStatusChanged(MallFragment.this, position, product);
                }

                @Override
                public void onAction(int position, MallData.Product product) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // A null product opens no preview.
                    if (product == null) {
                        return;
                    }

                    MallFragment fragment = MallFragment.this;
                    // The shop type chooses which setter fills the shared preview dialog; cases 0,
                    // 1, 5, 6 and 8 each pass name, icon and resource URL. For any other type no
                    // setter runs and the dialog is shown with whatever data it already holds.
                    switch (((MallViewModel) getViewModel(fragment)).getShopType()) {
                        case 0:
                            getProductPreviewDialog(fragment).setVipData(product.getName(), product.getIcon(),
                                    product.getUrl_resource());
                            break;
                        case 1:
                            getProductPreviewDialog(fragment).setGoodsData(product.getName(), product.getIcon(),
                                    product.getUrl_resource());
                            break;
                        case 5:
                            getProductPreviewDialog(fragment).setGiftData(product.getName(), product.getIcon(),
                                    product.getUrl_resource());
                            break;
                        case 6:
                            getProductPreviewDialog(fragment).setGreetData(product.getName(), product.getIcon(),
                                    product.getUrl_resource());
                            break;
                        case 8:
                            getProductPreviewDialog(fragment).setMedalData(product.getName(), product.getIcon(),
                                    product.getUrl_resource());
                            break;
                    }


                    // The same preview dialog instance is reused for every item and shown with an
                    // empty tag.
                    getProductPreviewDialog(fragment).show(fragment.getChildFragmentManager(), "");


                }
            });
        }
        GoodsAdapter mAdapter = ((MallViewModel) viewModel).getAdapter();

        if (mAdapter != null) {
            // Purchase and use actions for each item in the grid.
            mAdapter.setOnItemListener(new GoodsAdapter.ItemListener() {
                @Override
                public void onPurchase(int position, MallData.Product product) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    MallFragment fragment = MallFragment.this;
                    ((MallViewModel) getViewModel(fragment)).setSelectedProduct(product);
                    product = ((MallViewModel) getViewModel(fragment)).getSelectedProduct();
                    if (product != null) {

                        buyProduct(fragment, product, false);
                    }
                }

                @Override
                public void onToggleUse(int position, MallData.Product product, boolean used) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (product != null) {
                        MallFragment fragment = MallFragment.this;
                        // The gid string goes through Integer.parseInt, so a non-numeric gid
                        // throws NumberFormatException here. Only shop type 0 counts as primary.
                        useProduct(fragment, Integer.parseInt(product.getGid()),
                                product.getUrl_resource(), used,
                                ((MallViewModel) getViewModel(fragment)).getShopType() == 0);
                    }
                }
            });
        }

        // Each bottom button gets its label and a ClickListener built with this fragment and an
        // index from 0 to 2, one per button.
        mViewBinding.buyButton.setText(AppRuntime.getStringById(R.string.mall_buy));
        mViewBinding.buyButton.setOnClickListener(new ClickListener(this, 0));

        mViewBinding.giveButton.setText(AppRuntime.getStringById(R.string.mall_give));
        mViewBinding.giveButton.setOnClickListener(new ClickListener(this, 1));

        mViewBinding.actionButton.setText(AppRuntime.getStringById(R.string.o3));
        mViewBinding.actionButton.setOnClickListener(new ClickListener(this, 2));
        // Posts the refresh task and hides the bottom bar when the view lists the user's own
        // items.
        scheduleRefresh();
        updateLoginState();
    }

    /**
     * Uses RequestParams to build the parameter map, adds target user, item and count, and shows a
     * loading indicator that handleGiveAwayResponse hides.
     */
    private void giveAwayProduct(int num, int id, final int touid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = RequestParams.buildRequest("mall.giveAwayProduct");

        params.put("id", id);
        params.put("touid", touid);
        params.put("num", num);

        CacheManager.showLoading(getActivity());
        HttpClient.request(UrlConfig.indexUrl, "mall.giveAwayProduct",
                HttpClient.HttpMethod.GET, params, new GiveAwayCallback(this, 1), 0, null);
    }

    /**
     * The confirm listener is rebuilt on each call, so confirming always uses the id and URL of
     * the latest purchase.
     */
    private void showBuySuccessDialog(int id, String url) {//显示购买成功弹窗
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        mBuySuccessDialog.setConfirmButton(AppRuntime.getStringById(R.string.p7),
                new ConfirmListener(id,
                        this, url, 1));
        mBuySuccessDialog.show();
    }

    /**
     * The purchase dialog receives the callback together with the product title and description.
     */
    private void buyProductDialog(final MallData.Product data, final boolean isVip) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The first argument is a transaction of the child manager, not the manager itself,
        // unlike startGiveAway.
        buyProductDialogFragment.showDialog(getChildFragmentManager().beginTransaction(), new BuyCallback(
                        this, data, isVip),
                isVip, data.getTitle(), data.getDescription());
    }

    /**
     * Fresh dialog instances are created each time the view is created. The success and failure
     * dialogs are both centered and get a cancel button.
     */
    private void initDialogs() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        mProductPreviewDialogFragment = new ProductPreviewDialog();
        buyProductDialogFragment = new BuyProductDialog();
        giveGoodsDialogFragment = new GiveGoodsDialog();


        mBuySuccessDialog = new BuySuccessDialog(getActivity());
        mBuySuccessDialog.setGravity(Gravity.CENTER);
        mBuySuccessDialog.setMessage(AppRuntime.getStringById(R.string.mall_bought));
        mBuySuccessDialog.setCancelButton(AppRuntime.getStringById(R.string.ab5), new DismissListener(14));


        mBuyFailDialog = new TipDialog(getActivity());
        mBuyFailDialog.setGravity(Gravity.CENTER);
        mBuyFailDialog.setMessage(AppRuntime.getStringById(R.string.mall_buy_failed));
        mBuyFailDialog.setCancelButton(AppRuntime.getStringById(R.string.ab5), new DismissListener(15));
    }

    /**
     * Builds the parameter map by hand, including the session token, and encodes the used flag as
     * 1 or 0. No loading indicator is shown for this request.
     */
    private void useProductRequest(final int id, final String url, final boolean used,
                                   final boolean isPrimary) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "mall.useProduct");
        params.put("id", id);
        params.put("token", AppRuntime.getContext().getToken());
        params.put("used", used ? 1 : 0);

        HttpClient.request(UrlConfig.indexUrl, "mall.useProduct",
                HttpClient.HttpMethod.GET, params, (HttpClient.ResponseCallback<String>) (result, code, data, extra) -> {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // Only HTTP 200 is parsed. A JSON parse error is printed and shows no toast.
                    if (code == 200) {
                        try {
                            JSONObject object = new JSONObject(result);
                            if (ResponseChecker.isSuccess(object)) {
                                // For the primary shop type the stored resource URL becomes the
                                // item's URL on use and an empty string on unuse.
                                if (isPrimary) {
                                    AppSettings.getInstance()
                                            .setUsedResourceUrl(used ? url : "");
                                }
                                ToastUtils.show(getActivity(), used ?
                                        ResourceUtils.getString(R.string.aap) :
                                        ResourceUtils.getString(R.string.mall_unused));
                                // Reloads the list so the changed status and the button state
                                // reflect the server.
                                reloadProducts();
                            } else if (used) {
                                ToastUtils.show(getActivity(), isPrimary ?
                                        ResourceUtils.getString(R.string.aan) :
                                        ResourceUtils.getString(R.string.aao)
                                );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (used) {
                        ToastUtils.show(getActivity(), isPrimary ?
                                ResourceUtils.getString(R.string.aan) :
                                ResourceUtils.getString(R.string.aao));
                    }
                }, 0, null);
    }


    /**
     * Posts a RefreshRunnable bound to this fragment onto the shared executor.
     */
    private void scheduleRefresh() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        AppExecutor.getInstance().post(new RefreshRunnable(this, 22));
    }

    /**
     * When the view model returns no LiveData, no observer is attached and the grid never fills.
     */
    private void observeProducts() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        LiveData<List<MallData.Product>> mData =
                ((MallViewModel) viewModel).getProducts();
        if (mData != null) {
            // Local Function1 wrapper whose invoke casts the value to a list and passes it to
            // onChanged, returning Unit.
            final class ProductsCallback extends Lambda implements Function1 {
                public ProductsCallback() {
                    super(1);
                }

                public final void onChanged(List<MallData.Product> list) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    MallFragment fragment = MallFragment.this;
                    // A null or empty list shows the empty view and hides the bottom bar, yet the
                    // adapter below still receives that list.
                    if (list == null || list.isEmpty()) {
                        getViewBinding(fragment).emptyView.getRoot().setVisibility(View.VISIBLE);
                        getViewBinding(fragment).emptyView.emptyText
                                .setText(AppRuntime.getStringById(R.string.y5));
                        getViewBinding(fragment).bottomLayout.setVisibility(View.GONE);
                    } else {
                        getViewBinding(fragment).emptyView.getRoot().setVisibility(View.GONE);
                        // isLoginRequired returns the mine flag (and hides the bar when it is
                        // set), so the bar only becomes visible in the normal shop view.
                        if (!isLoginRequired(fragment)) {
                            getViewBinding(fragment).bottomLayout.setVisibility(View.VISIBLE);
                        }

                        // 默认选中第一个商品
                        GoodsAdapter adapter = ((MallViewModel) getViewModel(fragment)).getAdapter();
                        if (adapter != null) {
                            GoodsAdapter.ItemActionListener itemActionListener =
                                    adapter.getOnItemActionListener();
                            if (itemActionListener != null) {
                                // Selects the first item through the same listener a user tap
                                // uses, so the selected product and the buttons follow it. This
                                // happens on every new list, which replaces any earlier selection.
                                itemActionListener.onSelect(0, list.get(0));
                            }
                        }
                    }
                    // The list goes to the adapter after the selection has been made.
                    RecyclerAdapter adapter = ((MallViewModel) getViewModel(fragment)).getAdapter();
                    if (adapter != null) {
                        adapter.setList(list);
                    }
                }

                @Override
                public Object invoke(Object p1) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    onChanged((List) p1);
                    return Unit.INSTANCE;
                }
            }
            ProductsCallback callback = new ProductsCallback();
            // Observing with the view lifecycle owner removes the observer when the view is
            // destroyed; the next onViewCreated registers a new one.
            mData.observe(getViewLifecycleOwner(), callback::invoke);
        }
    }

    /**
     * Status 1 shows only the action button, and any other status shows buy and give. The position
     * is not used, and a null product changes nothing.
     */
    private void updateProductState(final int position, final MallData.Product product) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (product != null) {
            ((MallViewModel) viewModel).setSelectedProduct(product);
            boolean isChecked = product.getStatus() == 1;

            if (isChecked) {
                mViewBinding.actionButton.setVisibility(View.VISIBLE);
                mViewBinding.buyButton.setVisibility(View.GONE);
                mViewBinding.giveButton.setVisibility(View.GONE);
            } else {
                mViewBinding.actionButton.setVisibility(View.GONE);
                mViewBinding.buyButton.setVisibility(View.VISIBLE);
                mViewBinding.giveButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike buyProductDialog, this passes the child fragment manager itself along with a listener
     * carrying count and item id.
     */
    private void startGiveAway(int num, int id, String url) {//礼物弹窗开始赠送事件
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        giveGoodsDialogFragment.showGiveDialog(getChildFragmentManager(),
                new GiveAwayListener(this, num, id), url);
    }

    /**
     * Of the arguments, only the count is used; it is stored on the view model and shown in the
     * count text.
     */
    private void onGiveAwayCountChanged(int position, int count, int price, int total, String text) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ((MallViewModel) viewModel).setGiveCount(count);
        mViewBinding.countText.setText(String.valueOf(count));
    }

    /**
     * The give dialog is dismissed and loading hidden whatever the result. A toast appears only
     * for HTTP 200 with a successful body; every other outcome is silent.
     */
    private void handleGiveAwayResponse(int code, String result, int data, Object extra) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        giveGoodsDialogFragment.dismiss();
        CacheManager.hideLoading();
        if (code == 200) {
            try {
                JSONObject object = new JSONObject(result);
                if (ResponseChecker.isSuccess(object)) {
                    ToastUtils.show(getActivity(),
                            AppRuntime.getStringById(R.string.p9));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static bridge that passes the give-away response to the private handler.
     */
    public static void onGiveAwayResult(MallFragment fragment, int code, String result, int data, Object extra) {
        fragment.handleGiveAwayResponse(code, result, data, extra);
    }

    /**
     * Example: price "30" with count 3 gives 90; a discount of "20" turns the charge into 60,
     * while an empty discount, or one that parses to 0, keeps 90. The coins argument is not used.
     */
    private void startPayment(boolean isVip, int count, int coins, final MallData.Product product) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final int price = StringUtils.parseIntOrZero(product.getPrice()) * count;

        // 有折扣价时按折扣价计算
        int money = 0;
        if (TextUtils.isEmpty(product.getDiscountPrice()) || StringUtils.parseIntOrZero(product.getDiscountPrice()) == 0) {
            money = price;
        } else {
            money = StringUtils.parseIntOrZero(product.getDiscountPrice()) * count;
        }
        // The lambda given to the balance dialog factory decides the next step: a VIP purchase
        // opens the give dialog, and any other purchase sends the buy request. Both paths parse
        // gid with Integer.parseInt.
        BalanceDialogFragment.FACTORY.onResult(true, (BaseActivity) getActivity(), 2, money, () -> {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            if (isVip) {
                showGiveAwayDialog(this, count, Integer.parseInt(product.getGid()), product.getUrl_resource());
            } else {
                onBuyProductRequested(this, count, Integer.parseInt(product.getGid()), product.getUrl_resource());
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Loading is hidden first. On success the purchase dialog closes: the mine view just reloads,
     * while the shop view refreshes and offers to use the item. A non-200 response or an
     * unsuccessful body shows the failure dialog; a parse exception is only printed.
     */
    private void handleBuyResponse(final int id, final String url,
                                   int code,
                                   String result, int data, Object extra) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheManager.hideLoading();
        if (code == 200) {
            try {
                JSONObject object = new JSONObject(result);
                if (ResponseChecker.isSuccess(object)) {
                    buyProductDialogFragment.dismiss();
                    if (((MallViewModel) viewModel).isMine()) {
                        reloadProducts();
                    } else {
                        scheduleRefresh();
                        showBuySuccessDialog(id, url);
                    }

                } else {
                    mBuyFailDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mBuyFailDialog.show();
        }
    }

    /**
     * Fetches the product list again through the view model, with no check of the loaded flag.
     */
    private void reloadProducts() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ((MallViewModel) viewModel).loadProducts();
    }

    /**
     * Returns the mine flag and hides the bottom bar when it is set. It never makes the bar
     * visible.
     */
    private boolean updateLoginState() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (((MallViewModel) viewModel).isMine()) {
            mViewBinding.bottomLayout.setVisibility(View.GONE);
        }

        return ((MallViewModel) viewModel).isMine();
    }

    /**
     * Static accessor used by the listeners and the observer to reach the fragment's view model.
     */
    public static BaseViewModel getViewModel(MallFragment fragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return fragment.viewModel;
    }

    /**
     * Besides returning the mine flag, this call hides the bottom bar as a side effect whenever
     * the flag is set.
     */
    public static boolean isLoginRequired(MallFragment fragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return fragment.updateLoginState();
    }

    public static BuyProductDialog getBuyProductDialogFragment(MallFragment fragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return fragment.buyProductDialogFragment;
    }

    /**
     * Returns the binding, which is null before onCreateView has run.
     */
    public static MallFragmentBinding getViewBinding(MallFragment fragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return fragment.mViewBinding;
    }

    /**
     * Static entry to startPayment; note that the product argument comes first here and last in
     * startPayment.
     */
    public static void requestPayment(MallData.Product product, MallFragment fragment, boolean isVip, int count, int coins) {
        fragment.startPayment(isVip, count, coins, product);
    }

    public static ProductPreviewDialog getProductPreviewDialog(MallFragment fragment) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return fragment.mProductPreviewDialogFragment;
    }

    /**
     * Static bridge to the buy request, reached from the balance-dialog lambda for non-VIP
     * purchases.
     */
    public static void onBuyProductRequested(MallFragment fragment, int num, int id, String url) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        fragment.requestBuyProduct(num, id, url);
    }

    /**
     * Static bridge called by the adapter's onSelect and by the automatic first-item selection.
     */
    public static void onProductStatusChanged(MallFragment fragment, int position, MallData.Product product) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        fragment.updateProductState(position, product);
    }

    /**
     * Static bridge that opens the purchase dialog for the given product.
     */
    public static void buyProduct(MallFragment fragment, MallData.Product product, boolean isVip) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        fragment.buyProductDialog(product, isVip);
    }

    /**
     * Static bridge that opens the give dialog with count, item id and resource URL.
     */
    public static void showGiveAwayDialog(MallFragment fragment, int num, int id, String url) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        fragment.startGiveAway(num, id, url);
    }

    /**
     * Static bridge that forwards all the dialog's values, of which only the count is used.
     */
    public static void updateGiveAwayCount(MallFragment fragment, int position, int count, int price, int total, String text) {
        fragment.onGiveAwayCountChanged(position, count, price, total, text);
    }

    /**
     * Static bridge for the adapter's use toggle.
     */
    public static void useProduct(MallFragment fragment, int id, String url, boolean used, boolean isPrimary) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        fragment.useProductRequest(id, url, used, isPrimary);
    }

    /**
     * Besides the token, this request sends the user id and the count. The loading indicator shown
     * here is hidden in handleBuyResponse, which also receives the item id and URL for the success
     * dialog.
     */
    private void requestBuyProduct(int num, int id, String url) {//购买商品
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "mall.buyProduct");
        params.put("id", id);
        params.put("token", AppRuntime.getContext().getToken());
        params.put("uid", AppRuntime.getContext().getUid());
        params.put("num", num);

        CacheManager.showLoading(getActivity());

        HttpClient.request(UrlConfig.indexUrl, "mall.buyProduct",
                HttpClient.HttpMethod.GET, params, (HttpClient.ResponseCallback<String>) (result, code, data, extra) -> {
                    handleBuyResponse(id, url, code, result, data, extra);
                }, 0, null);
    }

    /**
     * Builds fragments whose arguments carry the shop type and mine flag under the two keys below.
     */
    public static final class MallFragmentFactory {
        public static final String PRODUCT_SHOP_TYPE_EXTRA = "extra_shop_type";
        public static final String PRODUCT_MINE_FLAG_EXTRA = "extra_mine_flag";

        /**
         * A fragment must be created through this method, or the arguments are missing and
         * initViews falls back to -1 and false.
         */
        public MallFragment newInstance(int shopType, boolean mineFlag) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            MallFragment fragment = new MallFragment();
            Bundle args = new Bundle();
            args.putInt(PRODUCT_SHOP_TYPE_EXTRA, shopType);
            args.putBoolean(PRODUCT_MINE_FLAG_EXTRA, mineFlag);
            fragment.setArguments(args);
            return fragment;
        }

        private MallFragmentFactory() {
        }

        /**
         * The marker argument is ignored and only delegates to the private constructor.
         */
        public MallFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
