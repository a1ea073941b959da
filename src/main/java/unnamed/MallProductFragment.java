/*
 * Shows mall products in a two-column grid, fetched from mall.getMallProductV2 each time the
 * fragment becomes visible, and selects the first product after each non-empty load.
 * onItemSelected sets selectedProduct and restyles the buy button. A click on that button opens
 * the product's link in WebViewActivity for type 1, and otherwise opens PaymentDialogHelper, whose
 * PurchaseCallback prices the chosen quantity and hands the total to BalanceDialog. Hosting by
 * CpActivity switches to alternate backgrounds and colours. A MallEventListener stays registered
 * on the EventBus from onViewCreated until onDestroyView.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.EventBus;
import app.bottle.ReportManager;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.core.HttpClient;

import app.im.UserInfo2;

import app.bottle.StringUtils;
import app.ui.BaseActivity;
import app.ui.CpActivity;
import app.ui.WebViewActivity;

import app.widget4.SpanGridLayoutManager;

import app.moment2.FollowCallback;
import app.ui.ConfirmCancelListener;

import com.ysl.talk.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MallProductFragment extends BaseFragment3 implements ProductAdapter2.Listener {
    public View rootView;
    public RecyclerView productList;
    public ProductAdapter2 adapter;
    public LinearLayout bottomBar;
    public TextView titleText;
    /**
     * Taken from the extra_cp_uid argument; stays 0 when the fragment has no arguments.
     */
    public int cpUid;
    public String cpAvatar;
    public boolean isCpUser;
    /**
     * Remains null until the first onItemSelected; while it is null, a buy click does nothing.
     */
    public MallProduct selectedProduct;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned later in onViewCreated than the click listener that uses it, but the listener reads
     * it only on a click, which comes after onViewCreated has returned.
     */
    public PaymentDialogHelper payer;
    public TextView buyButton;
    public TextView hintText;
    public UserInfo2 userInfo;
    public ExitDialog hintDialog;
    public TipDialog loginDialog;

    /**
     * Replaced by a new dialog on every showBuyConfirmDialog call.
     */
    public TipDialog confirmDialog;

    public ProductDialog mallHelper;
    public MallEventListener eventSubscriber;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.gj, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        hintText = rootView.findViewById(R.id.b14);
        SpannableStringBuilder s = new SpannableStringBuilder();

        // The single space is the character the ScaledDrawableSpan draws over, so the hint text
        // starts with an icon.
        SpannableString imageSpan = new SpannableString(" ");
        imageSpan.setSpan(
                new ScaledDrawableSpan(RcApplication.getInstance(), R.drawable.a3p),
                0, imageSpan.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        s.append(imageSpan);
        s.append(RcApplication.getStringRes(R.string.ac_));

        hintText.setText(s);
        // Without arguments, cpUid stays 0 and cpAvatar stays null; with arguments but no avatar
        // key, cpAvatar becomes an empty string.
        if (getArguments() != null) {
            cpUid = getArguments().getInt("extra_cp_uid", 0);
            cpAvatar = getArguments().getString("extra_cp_avatar", "");
        }
        userInfo = UserCache.getInstance().getCurrentUser();
        // The hint appears only when the current user has cpInfo with a nonzero cpUid.
        hintText.setVisibility(userInfo.cpInfo != null && userInfo.cpInfo.cpUid != 0 ? View.VISIBLE : View.GONE);
        // The type of the host activity decides CP mode, which picks the drawables and text
        // colours below and is passed on to the adapter.
        isCpUser = getActivity() instanceof CpActivity;
        productList = rootView.findViewById(R.id.aa4);
        productList.setLayoutManager(new SpanGridLayoutManager(getActivity(), 2));
        adapter = new ProductAdapter2(getActivity());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        adapter.itemListener = this;
        // loadProducts sends no page parameter and replaces the whole data set, so the adapter's
        // load-more is turned off.
        adapter.setLoadMoreEnabled(false);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        adapter.cpMode = isCpUser;
        productList.setAdapter(adapter);

        bottomBar = rootView.findViewById(R.id.ll_bottom);
        bottomBar.setBackgroundResource(isCpUser ? R.drawable.a3o : R.drawable.aj0);
        bottomBar.setVisibility(View.VISIBLE);
        titleText = rootView.findViewById(R.id.auu);
        titleText.setTextColor(isCpUser ? KroomHelperKt.getColor(R.color.hs) : KroomHelperKt.getColor(R.color.h5));
        buyButton = rootView.findViewById(R.id.au0);
        buyButton.setBackgroundResource(isCpUser ? R.drawable.aam : R.drawable.aal);
        buyButton.setText(RcApplication.getStringRes(R.string.hj));
        buyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // A type 1 product opens its link URL in WebViewActivity and returns. Any other
                // selected product falls through to the payment dialog below.
                if (selectedProduct != null) {
                    ReadTracker.readCount = ~(count / 13);
                    if (selectedProduct.getType() == 1) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReportManager.noop();
                        if (selectedProduct != null) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("base_webview_url", selectedProduct.getLinkUrl());
                            startActivity(intent);
                        }
                        return;
                    }
                }
                int nextCount = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (selectedProduct != null) {
                    ReadTracker.readCount = ~(nextCount / 13);
                    ReportManager.noop();

                    FragmentManager childFragmentManager = getChildFragmentManager();
                    // PurchaseCallback captures the product selected at click time, so selecting
                    // another item later does not change what an open payment dialog buys.
                    payer.show(
                            FragmentHelper.prepare(childFragmentManager, childFragmentManager),
                            new PurchaseCallback(MallProductFragment.this, selectedProduct),
                            selectedProduct.getProductId(),
                            selectedProduct.getPrice()
                    );


                }
            }
        });

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        payer = new PaymentDialogHelper();

        hintDialog = new ExitDialog(getActivity());
        hintDialog.setGravity(Gravity.CENTER);
        hintDialog.setMessage(RcApplication.getStringRes(R.string.ahr));
        // Both dialogs bind their negative button to the shared DialogDismissAction.INSTANCE.
        hintDialog.setNegativeButton(RcApplication.getStringRes(R.string.aiw), DialogDismissAction.INSTANCE);

        loginDialog = new TipDialog(getActivity());
        loginDialog.setGravity(Gravity.CENTER);
        loginDialog.setMessage(RcApplication.getStringRes(R.string.aht));
        loginDialog.setNegativeButton(RcApplication.getStringRes(R.string.am6), DialogDismissAction.INSTANCE);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A new listener is registered on every view creation and removed with the view.
        eventSubscriber = new MallEventListener(this);
        EventBus.getInstance().register(eventSubscriber);

    }

    @Override
    public final void onDestroyView() {
        EventBus.getInstance().unregister(eventSubscriber);
        super.onDestroyView();
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Products are reloaded every time the fragment becomes visible; becoming hidden triggers
        // nothing.
        if (visible) {
            loadProducts();
        }
    }

    public final void loadProducts() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The request always carries type 2 and the current login token, and the same action name
        // is also passed to HttpClient.request.
        HashMap<String, Object> params = MapUtil.singletonMap("action", "mall.getMallProductV2");
        params.put("type", 2);
        params.put("token", RcApplication.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "mall.getMallProductV2", HttpClient.HttpMethod.GET, params, new HttpClient.RequestCallback() {
            @Override
            public final void onResponse(final Object obj, final int code, final int extra, final Object tag) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String response = (String) obj;
                ReadTracker.readCount = ~(count / 13);
                // Only HTTP 200 is parsed. Other codes, an unsuccessful response, a null product
                // list, or an exception during parsing (caught and printed) all leave the grid as
                // it was.
                if (code == 200) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (ResponseChecker.isSuccess(json)) {
                            // The response's data part is turned back into a string and parsed
                            // into MallProductList.
                            List<MallProduct> products = ((MallProductList) JsonUtils.parseJsonClass(MallProductList.class, ResponseChecker.getResponseData(json).toString())).getProducts();
                            if (products != null) {
                                // Marking item 0 before setNewData means the first bind already
                                // shows it highlighted. onItemSelected(DEFAULT_INDEX) then syncs
                                // selectedProduct and the button.
                                if (products.size() > 0) {
                                    products.get(0).setSelected(true);
                                }
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                adapter.setNewData(products);
                                if (products.size() > 0) {
                                    onItemSelected(DEFAULT_INDEX);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0, null);
    }

    /**
     * Visits every item so that only the one at position is flagged selected. A position outside 0
     * to count-1 clears every flag and leaves selectedProduct and the button unchanged.
     */
    @Override
    public final void onItemSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        for (int i = 0; i < adapter.getDataCount(); i++) {
            MallProduct mallProduct = adapter.getItem(i);
            if (i == position) {
                selectedProduct = mallProduct;
                // For type 1: text sd, no background, grey text, height wrap_content. For any
                // other type: text hj, white text, height 28dp, and background aam in CP mode or
                // aal otherwise. For example, a type 2 item in CP mode gives aam, white text and
                // 28dp.
                buyButton.setText(RcApplication.getStringRes(mallProduct.getType() == 1 ? R.string.sd : R.string.hj));
                buyButton.setBackgroundResource(mallProduct.getType() == 1 ? 0 : (isCpUser ? R.drawable.aam : R.drawable.aal));
                buyButton.setTextColor(Color.parseColor(mallProduct.getType() == 1 ? "#FFBCBBC7" : "#FFFFFFFF"));
                mallProduct.setSelected(true);
                ((LinearLayout.LayoutParams) buyButton.getLayoutParams()).height = mallProduct.getType() == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : Dimens.dpToPx(28f);
            } else {
                mallProduct.setSelected(false);
            }
        }
        // Every item is rebound, because both the old and the new selection flags may have
        // changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * onViewCreated reads extra_cp_uid as an int and extra_cp_avatar as a String from these
     * arguments.
     */
    public static MallProductFragment newInstance(Bundle args) {
        MallProductFragment fragment = new MallProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fresh centred dialog on each call. Cancel goes to ConfirmCancelListener, and
     * confirm passes all six purchase values unchanged to FollowCallback.
     */
    public static void showBuyConfirmDialog(MallProductFragment fragment, int productId, String productName, String extra, int price, int quantity, int payType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        fragment.confirmDialog = new TipDialog(fragment.getActivity());
        fragment.confirmDialog.setGravity(Gravity.CENTER);
        fragment.confirmDialog.setMessage(RcApplication.getStringRes(R.string.ahu));
        fragment.confirmDialog.setNegativeButton(RcApplication.getStringRes(R.string.am6), new ConfirmCancelListener());
        fragment.confirmDialog.setPositiveButton(RcApplication.getStringRes(R.string.a6y), new FollowCallback(fragment, productId, productName, extra, price, quantity, payType));
        fragment.confirmDialog.show();
    }

    /**
     * The buyer already has a partner: the bought ring is offered to them; on confirm
     * FollowCallback gives it and sends the ring message.
     */
    public static void openCourting(MallProductFragment fragment, int ringId, int ringValue, String ringUrl, int charmValue, int loveValue, int ringFlash) {
        // Maps the ring fields onto the generic slots: ringValue becomes the name as text, ringUrl
        // the extra, and charmValue, loveValue and ringFlash become price, quantity and payType.
        showBuyConfirmDialog(fragment, ringId, String.valueOf(ringValue), ringUrl, charmValue, loveValue, ringFlash);
    }


    /**
     * Takes the quantity chosen in the buy dialog and asks for the balance check of the total;
     * BuyProductHandler then buys.
     */
    public static final class PurchaseCallback implements PaymentDialogHelper.Callback {
        public final MallProductFragment fragment;
        public final MallProduct product;

        public PurchaseCallback(MallProductFragment fragment, MallProduct product) {
            this.fragment = fragment;
            this.product = product;
        }

        @Override
        public void onQuantitySelected(int count) {
            // Example: a price of "100" with count 3 gives 300.
            int price = StringUtils.parseIntOrZero(product.getPrice()) * count;
            // A discount price that is non-empty and parses to nonzero replaces the base price.
            // For example, "80" with count 3 gives 240; an empty discount, or one that parses to
            // 0, keeps the base total.
            int total = !TextUtils.isEmpty(product.getDiscountPrice()) && StringUtils.parseIntOrZero(product.getDiscountPrice()) != 0 ? StringUtils.parseIntOrZero(product.getDiscountPrice()) * count : price;
            // The host activity must be a BaseActivity for this cast. BuyProductHandler receives
            // this callback and the chosen count to carry out the purchase.
            BalanceDialog.showBottom((BaseActivity) fragment.getActivity(), 2, total, new BuyProductHandler(this, count));
        }
    }
}
