/*
 * Hosts a web store page and connects it to a BillingManager. onAttach creates the manager and
 * registers this fragment as its purchase listener. onDestroyView unregisters it, ends the billing
 * connection and dismisses the manager's dialogs. Script on the page calls WebJSInterface to ask
 * for the product list or to buy a product by id. Product lists that come back through
 * onProductListLoaded or onProductsLoaded are turned into JSON and passed to the page's
 * finishProductList. Permission and activity results with request code 1 retry the purchase of the
 * manager's stored product id.
 */
package purchase.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import app.bottle.ReportManager;
import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.core.HttpClient;

import app.evrovia.GiftBagChecker;

import app.ui.WebViewActivity;

import app.widget3.WebContainerView;

import com.android.billingclient.api.BillingClient;
import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityDialogAction;
import unnamed.BillingManager;
import unnamed.CartItem;
import unnamed.DialogButtonAction;
import unnamed.HideLoadingRunnable;
import unnamed.ProductInfo;
import unnamed.ProductListCallback;
import unnamed.ResourceHelper;
import unnamed.TipDialog;
import unnamed.UrlConfig;
import unnamed.WebPageFragment;

public class PurchaseFragment extends WebPageFragment implements BillingManager.PurchaseCallback {
    /**
     * Default for the "param_from" argument, so a missing argument counts as no source.
     */
    public static final int NO_VALUE = 0;

    /**
     * Replaced with a new manager in every onAttach. Callbacks that use it without a null check
     * rely on onAttach having run first.
     */
    public BillingManager purchaseHelper;

    @Override
    public final void onPageReady() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Calls the page's refreshBean function, and is skipped while no container is set.
        if (webContainer != null) {
            webContainer.runScript("javascript:refreshBean()");
        }
        if (getArguments() != null) {
            int pageSource = getArguments().getInt("param_from", NO_VALUE);
            // Only a positive source reaches the report call.
            if (pageSource > 0) {
                ReportManager.noop();
            }
        }
    }

    @Override
    public final void onPageShown() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onProductListLoaded(ArrayList<ProductInfo> productList) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        WebContainerView container = webContainer;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Hiding is posted to the container's queue instead of being run inline.
        container.post(new HideLoadingRunnable(container));
        // For two products the page gets one array of two objects, each with productId,
        // productName and price keys. A null list still sends an empty array "[]".
        JSONArray jsonArray = new JSONArray();
        if (productList != null) {
            for (ProductInfo info : productList) {
                JSONObject jsonObject = new JSONObject();
                // A JSONException is only printed. The partly filled object is still added, so the
                // array keeps one entry per product.
                try {
                    jsonObject.put("productId", info.productId);
                    jsonObject.put("productName", info.productName);
                    jsonObject.put("price", info.price);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        }
        if (webContainer != null) {
            // the list is handed to the page as a quoted JS string literal
            webContainer.runScript("javascript:finishProductList(" + JSONObject.quote(jsonArray.toString()) + ")");
        }
    }

    /** Play billing's own pack list (its sku details) reaches the page as the server's list does. */
    @Override
    public final void onProductsLoaded(ArrayList<CartItem> products) {
        // A null input stays null and becomes an empty array downstream. Each CartItem maps its
        // productId, productName and productPrice onto a ProductInfo in that order.
        ArrayList<ProductInfo> productList = null;
        if (products != null) {
            productList = new ArrayList<>();
            for (CartItem item : products) {
                productList.add(new ProductInfo(item.productId, item.productName, item.productPrice));
            }
        }
        onProductListLoaded(productList);
    }

    /**
     * Connection changes need no action on this page.
     */
    @Override
    public final void onConnected() {
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onPurchaseFailed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A failed purchase is only reported and shows nothing to the page.
        ReportManager.noop();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BillingManager manager = purchaseHelper;
        FragmentActivity activity = getActivity();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // request code 1 retries the pending purchase once the result is OK
        if (requestCode == 1) {
            // -1 is Activity.RESULT_OK. Other results for code 1 are dropped here and not passed
            // to the superclass, while other codes go to super unchanged.
            if (resultCode == -1) {
                manager.launchPurchase(activity, manager.mProductId);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onAttach(Context context) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttach(context);
        // The contains check keeps the fragment from being registered twice in the listener list.
        BillingManager manager = purchaseHelper = new BillingManager();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList<BillingManager.PurchaseCallback> listeners = manager.listeners;
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        // When recreated with saved state, the fragment calls finish() right away instead of
        // restoring the page.
        if (savedInstanceState != null) {
            finish();
        }
    }

    @Override
    public final void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroyView();
        BillingManager manager = purchaseHelper;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Unregistering first means later manager callbacks no longer reach this fragment once its
        // view is gone.
        manager.listeners.remove(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The client and both dialogs may never have been created, so each is checked before it is
        // closed.
        BillingClient billingClient = manager.billingClient;
        if (billingClient != null) {
            billingClient.endConnection();
        }
        TipDialog messageDialog = manager.messageDialog;
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        TipDialog permissionDialog = manager.permissionDialog;
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        GiftBagChecker.refresh(true);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled here, and everything else is left to the superclass.
        if (requestCode == 1) {
            BillingManager manager = purchaseHelper;
            FragmentActivity activity = getActivity();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // 0 is PackageManager.PERMISSION_GRANTED. An empty result array, as after a cancelled
            // request, goes to the dialog branch.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                manager.launchPurchase(activity, manager.mProductId);
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // the explanation dialog is built once and reused
                if (manager.permissionDialog == null) {
                    manager.permissionDialog = new TipDialog(activity);
                    // Back presses and outside touches are turned off, so the dialog closes only
                    // through its buttons.
                    manager.permissionDialog.setCancelable(false);
                    manager.permissionDialog.setCanceledOnTouchOutside(false);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    manager.permissionDialog.autoDismiss = false;
                    manager.permissionDialog.setTitle(ResourceHelper.getInstance().getString(R.string.aj2));
                    manager.permissionDialog.setMessage(ResourceHelper.getInstance().getString(R.string.ab6));
                    manager.permissionDialog.setPositiveButton(ResourceHelper.getInstance().getString(R.string.f_), new ActivityDialogAction(activity, 1));
                    manager.permissionDialog.setNegativeButton(ResourceHelper.getInstance().getString(R.string.i0), new DialogButtonAction(1));
                }
                manager.permissionDialog.show();
            }
        }
    }

    @Override
    public final WebContainerView.WebJSInterface createJsInterface(WebContainerView view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Each call builds a new bridge bound to the given view.
        return new WebJSInterface(view);
    }


    public class WebJSInterface extends WebContainerView.WebJSInterface {

        public WebJSInterface(WebContainerView view) {
            super(view);
        }

        @Override
        @JavascriptInterface
        public int getStatusBarHeight() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Returns 0 when the fragment is inactive or has no activity. The cast assumes the
            // host is a WebViewActivity.
            if (!isActive()) {
                return 0;
            }
            WebViewActivity activity = (WebViewActivity) getActivity();
            if (activity != null) {
                // The height depends on whether the container is currently full screen.
                return activity.getStatusBarHeight2(containerView.isFullScreen());
            }
            return 0;
        }

        @JavascriptInterface
        public int getStatusBarHeightNoToolbar() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (!isActive()) {
                return 0;
            }
            WebViewActivity activity = (WebViewActivity) getActivity();
            if (activity != null) {
                return activity.getStatusBarHeightNoToolbar2(containerView.isFullScreen());
            }
            return 0;
        }

        @JavascriptInterface
        public void onGetProductList() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (isActive()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        BillingManager manager = purchaseHelper;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The product list request sends uid, token, the app's package name and
                        // newApp "1". Its reply goes to a ProductListCallback that holds the
                        // current manager.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("uid", RcApplication.getInstance().getUid());
                        params.put("token", RcApplication.getInstance().getToken());
                        params.put("app", RcApplication.getInstance().getPackageName());
                        params.put("newApp", "1");
                        HttpClient.request(UrlConfig.apiHost, "URL_PRODUCT_LIST", HttpClient.HttpMethod.POST, params, new ProductListCallback(manager), 0, null);
                    }
                });
            }
        }

        @JavascriptInterface
        public void onPayProduct(final String productId) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The report is sent before the active check, so it fires even when the purchase is
            // not started.
            ReportManager.noop();
            if (isActive()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // The product id is taken as given by the page script.
                        purchaseHelper.launchPurchase(getActivity(), productId);
                    }
                });
            }
        }

        @Override
        @JavascriptInterface
        public void setFullScreen(boolean full) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The superclass is updated before the active check, so the container's own state
            // changes even when the activity is left alone.
            super.setFullScreen(full);
            if (!isActive()) {
                return;
            }
            WebViewActivity activity = (WebViewActivity) getActivity();
            if (activity != null) {
                activity.setFullScreen2(null, full);
            }
        }

        @Override
        @JavascriptInterface
        public void setFullScreenWithBack(String params) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (!isActive()) {
                return;
            }
            WebViewActivity activity = (WebViewActivity) getActivity();
            if (activity != null) {
                try {
                    // Empty params do nothing. "isFull" defaults to 1, so {"isFull":0} gives
                    // setFullScreen2(params, false), while {} turns full screen on. Malformed JSON
                    // is swallowed silently.
                    if (!StringUtils.isEmpty(params)) {
                        JSONObject object = new JSONObject(params);
                        int full = object.optInt("isFull", 1);
                        activity.setFullScreen2(params, full == 1);
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        @JavascriptInterface
        public void setStatusBarStyle(String style) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (!isActive()) {
                return;
            }
            WebViewActivity activity = (WebViewActivity) getActivity();
            if (activity != null) {
                // The style string is passed to the activity unchanged.
                activity.setStatusBarStyle2(style);
            }
        }

    }

}
