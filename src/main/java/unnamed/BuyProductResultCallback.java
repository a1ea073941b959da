package unnamed;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.core.HttpClient;

/**
 * Handles a mall tab's "mall.buyProduct" answer: the loading indicator goes; on success the
 * quantity picker closes, the balance is loaded again (WalletManager tells the page's subscriber)
 * and the tab's dialog offers the bought product for use at once (Use, or Cancel); otherwise the server's message is shown.
 */
public final class BuyProductResultCallback implements HttpClient.RequestCallback {
    public final Fragment fragment;
    public final PaymentDialogHelper payer;
    public final Dialog3 useDialog;
    public final int productId;
    public final String name;

    public BuyProductResultCallback(MallProductFragment2 fragment, int productId, String name) {
        this(fragment, fragment.paymentManager, fragment.actionDialog, productId, name);
    }

    public BuyProductResultCallback(MallProductFragment3 fragment, int productId) {
        this(fragment, fragment.paymentDialogHelper, fragment.productDialog, productId, null);
    }

    public BuyProductResultCallback(MallProductFragment4 fragment, int productId) {
        this(fragment, fragment.paymentManager, fragment.confirmDialog, productId, null);
    }

    public BuyProductResultCallback(ProductListFragment2 fragment, int productId) {
        this(fragment, fragment.payDialog, fragment.confirmDialog, productId, null);
    }

    private BuyProductResultCallback(Fragment fragment, PaymentDialogHelper payer, Dialog3 useDialog, int productId, String name) {
        this.fragment = fragment;
        this.payer = payer;
        this.useDialog = useDialog;
        this.productId = productId;
        this.name = name;
    }

    @Override
    public void onResponse(Object result, int code, int requestCode, Object tag) {
        CacheManager.hideLoading();
        if (code != 200) {
            return;
        }
        try {
            JSONObject json = new JSONObject((String) result);
            if (ResponseChecker.getResponseCode(json) == 0) {
                payer.dismiss();
                // the coins paid: the balance is loaded again for the wallet's listeners (the page's balance line)
                bottle.WalletInfoLoader.getInstance().load(WalletManager.getInstance());
                if (name != null) {
                    useDialog.setTitle(name);
                }
                useDialog.setNegativeButton(RcApplication.getStringRes(R.string.am6), DialogDismissAction.INSTANCE);
                useDialog.setPositiveButton(RcApplication.getStringRes(R.string.sd), new UseProductAction(fragment, productId));
                useDialog.show();
            } else {
                ToastUtil.show(fragment.getActivity(), ResponseChecker.getErrorMessage(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
