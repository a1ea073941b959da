/*
 * Full-screen dialog fragment that shows one theme product and lets the user buy it, apply it or
 * open its detail page. setupAndShow stores the owner id, resource id and theme before showing,
 * and initViews and updateVisibility read them when the view is built. Clicks lead down three
 * paths: mall.useTheme applies the theme and finishes the host activity; a balance check followed
 * by mall.buyTheme adds the unit count to the owned count and redraws the buttons; showBuyDialog
 * opens a quantity picker whose choice flows through ThemeBuyCallback and PurchaseTask. The static
 * accessors give those helper classes and the anonymous callbacks access to this dialog's state
 * and private methods.
 */
package unnamed;

import app.core.HttpClient;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.ysl.talk.R;

import java.util.HashMap;

import org.json.JSONObject;

import app.anim.RatioImageView;
import app.radio.RadioRoomPresenter;
import app.svga.ImageLoader;

import app.badge.AvatarImageView;
import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui.BaseActivity;
import app.ui.WebViewActivity;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public class ThemeBuyDialog extends BuyProductDialog implements View.OnClickListener {
    public CardView cardView;
    public TextView2 titleText, priceText;
    public RatioImageView coverImage;
    public TextView2 detailButton;
    public TextView2 statusText, buyButton, rewardButton, useButton;
    public LinearLayout footerLayout;
    public View freeLabelView;
    public TextView2 shareButton, buyConfirmButton, useThemeButton;
    public View bodyView;
    /**
     * Built in initViews with a centered message and one button whose handler only dismisses it.
     */
    public TipDialog alertDialog;

    /**
     * Set by setupAndShow. initViews skips filling the views when it is null, but updateVisibility
     * and onClick dereference it without a check.
     */
    public Mall.Product theme;
    public int ownerId;
    public int resourceId;
    /**
     * The currently open quantity picker, if any. showBuyDialog dismisses it before creating
     * another, so at most one is held at a time.
     */
    public QuantityDialogFragment priceDialog;

    /**
     * Optional. PurchaseResponseCallback calls it after a successful purchase; this class's own
     * onDismiss does not.
     */
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * These static accessors are how ThemeBuyCallback, PurchaseTask, PurchaseResponseCallback and
     * the request callbacks below read this dialog's theme, ids and listener.
     */
    public static Mall.Product getTheme(ThemeBuyDialog dialog) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return dialog.theme;
    }

    public static int getOwnerId(ThemeBuyDialog dialog) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return dialog.ownerId;
    }

    public static int getResourceId(ThemeBuyDialog dialog) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return dialog.resourceId;
    }

    public static DialogInterface.OnDismissListener getDismissListener(ThemeBuyDialog dialog) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return dialog.dismissListener;
    }

    /**
     * Lets the buy-request callback redraw the buttons through the private updateVisibility after
     * the owned count changes.
     */
    public static void refreshVisibility(ThemeBuyDialog dialog) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        dialog.updateVisibility();
    }

    /**
     * Lets the balance-dialog callback start the private mall.buyTheme request for the confirmed
     * product.
     */
    public static void startBuyTheme(ThemeBuyDialog dialog, Mall.Product product) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        dialog.requestBuyTheme(product);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        View root = inflater.inflate(R.layout.fu, container, false);
        // A tap on the root that no child consumes closes the dialog. The window is stretched to
        // full screen in onCreateDialog, so the root covers the whole display.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onDismiss(dialog);
    }

    /**
     * Binds the views, sizes the card, fills the title, subtitle and cover from the theme, and
     * builds the failure alert. Many views come from ViewBinder.labelAndFind, called with a string
     * resource, the previously bound view, the root and a view id. The result is cast to the type
     * this class stores.
     */
    private void initViews(View root) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        bodyView = root.findViewById(R.id.ys);
        cardView = root.findViewById(R.id.fx);
        // The card is the screen width minus a 142.67 dp margin, and its height is 7/4 of that
        // width. On a 1080 px wide screen at 3x density the margin is about 428 px, giving roughly
        // 652 by 1141.
        cardView.getLayoutParams().width = DimenUtils.getScreenWidth() - DimenUtils.dpToPx(142.67F);
        cardView.getLayoutParams().height = (int) (cardView.getLayoutParams().width * (7.0F / 4));
        titleText = root.findViewById(R.id.atg);
        priceText = root.findViewById(R.id.atf);
        coverImage = root.findViewById(R.id.ae8);
        detailButton = root.findViewById(R.id.anw);
        detailButton.setOnClickListener(this);
        statusText = (TextView2) ViewBinder.labelAndFind(R.string.oy, detailButton, root, R.id.alw);
        statusText.setOnClickListener(this);
        buyButton = (TextView2) ViewBinder.labelAndFind(R.string.mall_buy, statusText, root, R.id.aue);
        buyButton.setOnClickListener(this);
        useButton = (TextView2) ViewBinder.labelAndFind(R.string.aaq, buyButton, root, R.id.apw);
        footerLayout = (LinearLayout) ViewBinder.labelAndFind(R.string.yw, useButton, root, R.id.a0r);
        rewardButton = root.findViewById(R.id.arb);
        rewardButton.setOnClickListener(this);
        useThemeButton = (TextView2) ViewBinder.labelAndFind(R.string.mall_buy, rewardButton, root, R.id.auf);
        useThemeButton.setOnClickListener(this);
        // The close image is bound only for its click listener. onClick dismisses when its id
        // arrives.
        AvatarImageView closeImage = (AvatarImageView) ViewBinder.labelAndFind(R.string.aaq, useThemeButton, root, R.id.th);
        closeImage.setOnClickListener(this);
        freeLabelView = root.findViewById(R.id.yz);
        shareButton = root.findViewById(R.id.akx);
        shareButton.setOnClickListener(this);
        buyConfirmButton = (TextView2) ViewBinder.labelAndFind(R.string.theme_custom, shareButton, root, R.id.ajk);
        buyConfirmButton.setOnClickListener(this);
        buyConfirmButton.setText(AppRuntime.getStringById(R.string.mall_buy));
        if (theme != null) {
            titleText.setText(theme.getName());
            priceText.setText(theme.getSubtitle());
            // Id 0 with no image URL shows the room presenter's default theme data. With an image
            // URL it loads that PNG and replaces the subtitle with the custom-name string.
            if (theme.getId() == 0) {
                if (LocaleUtils.isEmpty(theme.getImageUrl())) {
                    coverImage.setData(RadioRoomPresenter.getInstance().getDefaultTheme());

                } else {
                    coverImage.load(theme.getImageUrl(), ImageLoader.ResType.PNG, null);
                    priceText.setText(AppRuntime.getStringById(R.string.theme_custom_name));
                }
            } else {
                coverImage.setData(theme.getCoverData());
            }
            // Called only inside the null check, because updateVisibility reads the theme without
            // one.
            updateVisibility();
        }

        alertDialog = new TipDialog(getActivity());
        alertDialog.setGravity(Gravity.CENTER);
        alertDialog.setMessage(AppRuntime.getStringById(R.string.mall_buy_failed));
        alertDialog.setPositiveButton(AppRuntime.getStringById(R.string.ab5), new OnSelectionListener() {
            @Override
            public void onSelected(Dialog3 dialog, int whichButton) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                dialog.dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Done after the superclass creates the dialog, so the layout applies to the window that
        // is actually shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Resets the action views to hidden, then reveals one group based on the theme's id, kind,
     * mode, counts and status. The subtitle may be replaced by a days caption. It is then hidden
     * if it ends up empty.
     */
    private void updateVisibility() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        detailButton.setVisibility(TextUtils.isEmpty(theme.getDetailUrl()) ? View.GONE : View.VISIBLE);

        // Hiding starts from a known state on every call, which matters because a successful buy
        // calls this again on views already drawn.
        bodyView.setVisibility(View.VISIBLE);
        buyButton.setVisibility(View.GONE);
        useButton.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);

        // Id 0 follows the same image-URL split as initViews: the buy-labelled button when there
        // is no image, the free label otherwise.
        if (theme.getId() == 0) {
            if (LocaleUtils.isEmpty(theme.getImageUrl())) {
                buyButton.setVisibility(View.VISIBLE);
            } else {
                freeLabelView.setVisibility(View.VISIBLE);
            }
        } else {
            // Kind 1 checks held days first. If owned or extra days are above zero, buyButton
            // shows and the subtitle becomes a days caption, preferring owned days. For example,
            // owned 0 and extra 5 gives the free-days caption with 5. Without held days, status
            // "0", "1" and "2" each set their own caption, and any other status leaves every
            // action hidden.
            if (theme.getKind() == 1) {
                if (theme.getOwnedCount() > 0 || theme.getExtraCount() > 0) {
                    buyButton.setVisibility(View.VISIBLE);
                    if (theme.getOwnedCount() > 0) {
                        priceText.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.goods_days), theme.getOwnedCount()));
                    } else {
                        priceText.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.theme_free_days), theme.getExtraCount() > 0 ? theme.getExtraCount() : 1));
                    }
                } else if ("0".equalsIgnoreCase(theme.getStatus())) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(AppRuntime.getStringById(R.string.a_q));
                } else if ("1".equalsIgnoreCase(theme.getStatus())) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(AppRuntime.getStringById(R.string.mall_buy));
                } else if ("2".equalsIgnoreCase(theme.getStatus())) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(AppRuntime.getStringById(R.string.fe));
                }
            } else if (theme.getMode() == 1) {
                if (theme.getOwnedCount() > 0 || theme.getExtraCount() > 0) {
                    buyButton.setVisibility(View.VISIBLE);
                } else {
                    useButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (theme.getOwnedCount() > 0 || theme.getExtraCount() > 0) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(AppRuntime.getStringById(R.string.mall_buy));
                }
            }
        }
        // Runs last, so it also covers a days caption set above. A theme with no subtitle and no
        // caption collapses the row.
        priceText.setVisibility(TextUtils.isEmpty(priceText.getText()) ? View.GONE : View.VISIBLE);
    }


    /**
     * Dispatches clicks by view id. buyButton and useThemeButton both apply the theme through
     * useTheme. The detail button opens the theme's detail URL in a web view with request code 99.
     */
    @Override
    public void onClick(final View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        switch (view.getId()) {
            case R.id.th: {
                dismiss();
                break;
            }
            case R.id.aue:
            case R.id.auf: {
                useTheme(theme.getId());
                break;
            }
            case R.id.anw: {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("base_webview_url", theme.getDetailUrl());
                startActivityForResult(intent, 99);
                break;
            }
            // For statusText and rewardButton, kind 1 themes open the quantity picker only when
            // status is "1" and do nothing otherwise. Other kinds go straight to the balance check
            // at the list price.
            case R.id.alw:
            case R.id.arb: {
                if (theme.getKind() == 1) {
                    if ("1".equalsIgnoreCase(theme.getStatus())) {
                        showBuyDialog(this.theme);
                        return;
                    }
                } else {
                    checkBalanceThenBuy(this.theme);
                    return;
                }
                break;
            }
            case R.id.akx: {
                // Starts the image picker from the host activity and closes this dialog at once,
                // without waiting for the pick.
                ActivityResultHelper.openImagePicker(getActivity(), 1.7777778F, 1001);
                dismiss();
                break;
            }
            // The share-area confirm button always opens the quantity picker, whatever the theme's
            // kind or status.
            case R.id.ajk: {
                showBuyDialog(theme);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Shows the balance dialog for the product's list price with type 2, the same type
     * ThemeBuyCallback passes. Only a true first argument from that dialog starts mall.buyTheme;
     * the balance argument is ignored.
     */
    private void checkBalanceThenBuy(final Mall.Product product) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        BalanceDialogFragment.newInstance((BaseActivity) getActivity(), 2, LocaleUtils.parseInt(product.getPrice()), new Function2() {
            public Unit onConfirmed(Boolean checked, Integer balance) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (checked) {
                    ThemeBuyDialog.startBuyTheme(ThemeBuyDialog.this, product);
                    return null;
                }
                return null;
            }

            @Override
            public Object invoke(Object checked, Object balance) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return onConfirmed((Boolean) checked, (Integer) balance);
            }
        });
    }

    /**
     * Sends mall.useTheme with the owner, resource, token and uid. The used value is 0 for id 0
     * and 1 for any other id. On HTTP 200 with a successful body, it posts a room update event and
     * finishes the host activity. Parse errors are printed, and non-200 replies only hide the
     * progress indicator.
     */
    private void useTheme(int id) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheManager.showProgress(getActivity());
        HashMap<String, Object> params = new HashMap();
        params.put("action", "mall.useTheme");
        params.put("id", id);
        params.put("owner", ownerId);
        params.put("rid", resourceId);
        params.put("token", AppRuntime.getInstance().getToken());
        params.put("uid", AppRuntime.getInstance().getUid());
        params.put("used", id == 0 ? 0 : 1);
        HttpClient.request(UrlConfig.indexUrl, "mall.useTheme", HttpClient.HttpMethod.GET, params, new HttpClient.RequestCallback() {
            public void onSuccess(int statusCode, String body, int encrypt, Object context) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheManager.hideProgress();
                if (statusCode == 200) {
                    try {
                        JSONObject responseJson = new JSONObject(body);
                        if (ResponseChecker.isSuccess(responseJson)) {
                            EventBus3.getDefault().post(new EventBus3.RoomUpdateEvent(-627));
                            ThemeBuyDialog.this.getActivity().finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // onResponse is the overridden entry point. It casts the body to String and delegates
            // to onSuccess, which therefore sees every status code and checks for 200 itself.
            @Override
            public void onResponse(Object body, int statusCode, int encrypt, Object context) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                onSuccess(statusCode, (String) body, encrypt, context);
            }
        }, 0, null);
    }

    /**
     * Sends mall.buyTheme for the given product and logs a theme_type 0 analytics event, where
     * PurchaseTask logs 1. On success it raises the dialog's own theme, not the argument, by the
     * unit count parsed from its string. For example, owned 3 plus unit count "7" gives 10, and
     * then the buttons are redrawn and a success toast is shown.
     */
    private void requestBuyTheme(final Mall.Product product) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheManager.showProgress(getActivity());
        HashMap<String, Object> params = new HashMap();
        params.put("action", "mall.buyTheme");
        params.put("id", Integer.valueOf(product.getId()));
        params.put("owner", Integer.valueOf(ownerId));
        params.put("rid", Integer.valueOf(resourceId));
        params.put("token", AppRuntime.getInstance().getToken());
        params.put("uid", AppRuntime.getInstance().getUid());
        new Analytics.AnalyticsEvent("app_theme_purchase").put("theme_type", String.valueOf(0)).build().send();
        HttpClient.request(UrlConfig.indexUrl, "mall.buyTheme", HttpClient.HttpMethod.GET, params, new HttpClient.RequestCallback() {
            public void onSuccess(int statusCode, String body, int encrypt, Object context) {
                ThemeBuyDialog buyDialog = ThemeBuyDialog.this;
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                CacheManager.hideProgress();
                if (statusCode == 200) {
                    try {
                        JSONObject responseJson = new JSONObject(body);
                        if (ResponseChecker.isSuccess(responseJson)) {
                            getTheme(buyDialog).setOwnedCount(getTheme(buyDialog).getOwnedCount() + Integer.parseInt(getTheme(buyDialog).getUnitCount()));
                            refreshVisibility(buyDialog);
                            ToastUtils.showMessage(buyDialog.getContext(), AppRuntime.getStringById(R.string.h8));
                        }
                    } catch (Exception e) {
                        // Covers both a malformed JSON body and a non-numeric unit count. Either
                        // way the owned count is left unchanged.
                        Logger.d("BIT", e);
                    }

                }
            }

            // Same delegation as in useTheme. The body is cast to String before onSuccess parses
            // it.
            @Override
            public void onResponse(Object body, int statusCode, int encrypt, Object context) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                onSuccess(statusCode, (String) body, encrypt, context);
            }
        }, 0, null);
    }


    /**
     * Replaces any open quantity picker with a new one for this product. Status "1" uses the
     * alternate image URL and any other status uses the main one. If the chosen URL is empty, this
     * whole dialog closes instead. The picker's quantity goes to ThemeBuyCallback.
     */
    public void showBuyDialog(Mall.Product product) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Mall.Product selectProduct = product;
        if (priceDialog != null) {
            priceDialog.dismissAllowingStateLoss();
            priceDialog = null;
        }
        String url = "1".equals(selectProduct.getStatus()) ? selectProduct.getAlternateImageUrl() : selectProduct.getImageUrl();
        if (LocaleUtils.isEmpty(url)) {
            dismissAllowingStateLoss();
            return;
        }
        this.priceDialog = QuantityDialogFragment.newInstance(url, new ThemeBuyCallback(this, selectProduct));
        this.priceDialog.show(getChildFragmentManager(), "ThemBuy");
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.dismissListener = dismissListener;
    }

    /**
     * The fields set here are read when the view is created, so they are assigned before show,
     * which runs with an empty tag.
     */
    public void setupAndShow(int ownerId, int resourceId, Mall.Product theme, FragmentManager fm) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.ownerId = ownerId;
        this.resourceId = resourceId;
        this.theme = theme;
        show(fm, "");
    }
}
