/*
 * Shows mall products in a two-column grid and drives buying them. onViewCreated wires the views
 * and requests the list with mall.getMallProductV2 for MallProductListCallback to fill. It also
 * builds the dialogs and registers an event subscriber, which onDestroyView removes. Selecting an
 * item stores it in selectedProduct and restyles the bottom button. For buy type 1 that button
 * opens the item's link in a WebViewActivity. For any other type it calls purchaseProduct, which
 * asks for a quantity, prices it and opens the balance dialog.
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

import androidx.recyclerview.widget.RecyclerView;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.core.HttpClient;
import app.talk.dialog.GiftUserListDialog;
import app.im.UserInfo2;
import app.ui.BaseActivity;
import app.ui.WebViewActivity;
import app.bottle.ReportManager;
import app.bottle.StringUtils;
import app.widget4.SpanGridLayoutManager;

import com.ysl.talk.R;

import java.util.HashMap;

public class MallProductFragment3 extends BaseBindingFragment2 implements ProductAdapter2.Listener {

    public TipDialog confirmDialog;
    public ExitDialog productDialog;
    public ProductAdapter2 adapter;
    public final static int DEFAULT_POSITION = 0;
    /**
     * Null until an item is selected, and both buttons do nothing while it is null.
     */
    public MallProduct selectedProduct;
    public TextView bottomButton;
    public PaymentDialogHelper paymentDialogHelper;
    public GiftUserListDialog repository;
    public TextView detailButton;
    public PromoDialog detailDialog;

    public TextView titleView;
    /**
     * Set in onViewCreated to whether the current user has cpInfo or family data. The detail
     * button is shown only when this holds and the selected item has buy type 0.
     */
    public boolean showDetailButton;

    public RecyclerView recyclerView;
    public View rootView;
    public MallEventSubscriber eventSubscriber;

    /** The purchase being picked: the product, and whether it is given to another user. */
    public abstract static class PurchaseCallback implements PaymentDialogHelper.Callback {
        public final MallProductFragment3 fragment;
        public final MallProduct product;
        public final boolean giveAway;

        public PurchaseCallback(MallProductFragment3 fragment, MallProduct product, boolean giveAway) {
            this.fragment = fragment;
            this.product = product;
            this.giveAway = giveAway;
        }
    }

    @Override
    public void onItemSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MallProduct item;
        // Every item is visited so that only the item at position is marked selected and all
        // others are cleared. A position outside the list clears every mark but keeps the previous
        // selectedProduct.
        for (int i = 0; i < adapter.getDataCount(); i++) {
            item = adapter.getItem(i);
            if (i == position) { //选中

                selectedProduct = item;

                // Buy type 1 gets its own label, no background, grey text and wrap_content height.
                // Any other type gets the other label, the drawable background, white text and a
                // 28 dp height.
                bottomButton.setText(RcApplication.getStringRes(item.getBuyType() == 1 ? R.string.sd : R.string.hj));
                bottomButton.setBackgroundResource(item.getBuyType() == 1 ? 0 : R.drawable.aal);
                bottomButton.setTextColor(Color.parseColor(item.getBuyType() == 1 ? "#FFBCBBC7" : "#FFFFFFFF"));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomButton.getLayoutParams();
                params.height = item.getBuyType() == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : Dimens.dp2px(28.0F);

                detailButton.setVisibility(showDetailButton && item.getBuyType() == 0 ? View.VISIBLE : View.GONE);
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }

        // A full refresh redraws both the old and the new selection.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        MallProduct item = adapter.getItem(position);
        // If there is no item at that position, no dialog is shown.
        if (item != null) {
            detailDialog.setData(item.getImageUrl(), item.getTitle(), item.getName());
            detailDialog.show(getChildFragmentManager(), "");
        }
    }

    public void purchaseProduct(MallProduct item, boolean isFromDetail) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        // isFromDetail serves as the callback's giveAway flag and is also passed to showPayment,
        // along with the product id and remark.
        paymentDialogHelper.showPayment(getChildFragmentManager(), new PurchaseCallback(this, item, isFromDetail) {
            @Override
            public void onQuantitySelected(int amount) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The sale price is used whenever it parses to non-zero; otherwise the original
                // price is used when present and non-zero. For example, sale 80, original 100 and
                // amount 3 charge 240.
                final int salePrice = StringUtils.parseInt(item.getSalePrice());
                int needCoinNum = salePrice;
                if (!TextUtils.isEmpty(item.getOriginalPrice())) {
                    final int originalPrice = StringUtils.parseInt(item.getOriginalPrice());
                    if (originalPrice != 0 && salePrice == 0) {
                        needCoinNum = originalPrice;
                    }
                }

                needCoinNum *= amount;
                BaseActivity baseActivity = (BaseActivity) getActivity();
                // The host activity must be a BaseActivity. The total coin cost goes to the
                // balance dialog, and the chosen amount goes to ResultHandler with this callback.
                BalanceDialog.showBottom(baseActivity, 2, needCoinNum, new ResultHandler(this, amount));
            }
        }, isFromDetail, item.getId(), item.getRemark());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The root is kept so onViewCreated can find the child views inside it.
        rootView = inflater.inflate(R.layout.h1, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.aa4);
        recyclerView.setLayoutManager(new SpanGridLayoutManager(getActivity(), 2));
        adapter = new ProductAdapter2(getActivity());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The listener is set before the adapter is attached, so selection and click events reach
        // this fragment from the first bind.
        adapter.itemListener = this;
        adapter.setCheckable(false);
        recyclerView.setAdapter(adapter);

        rootView.findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        titleView = rootView.findViewById(R.id.auu);

        detailButton = rootView.findViewById(R.id.ax0);
        detailButton.setText(RcApplication.getStringRes(R.string.t0));
        // The detail button buys the selected product with isFromDetail true, which
        // PurchaseCallback records as giveAway.
        detailButton.setOnClickListener(v -> {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            MallProduct product = selectedProduct;
            if (product != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                purchaseProduct(product, true);
            }
        });
        bottomButton = rootView.findViewById(R.id.au0);
        bottomButton.setText(RcApplication.getStringRes(R.string.hj));
        bottomButton.setOnClickListener(v -> {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (selectedProduct != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Buy type 1 opens the product's link in a WebViewActivity under the
                // base_webview_url extra. Any other type goes through purchaseProduct with
                // isFromDetail false.
                if (selectedProduct.getBuyType() == 1) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReportManager.noop();
                    if (selectedProduct != null) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("base_webview_url", selectedProduct.getLinkUrl());
                        startActivity(intent);
                    }
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    MallProduct product = selectedProduct;
                    if (product != null) {
                        purchaseProduct(product, false);
                    }
                }
            }
        });

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Asks for the type 1 product list with the session token, and MallProductListCallback
        // handles the reply.
        HashMap<String, Object> map = MapUtil.singletonMap("action", "mall.getMallProductV2");
        map.put("type", 1);

        map.put("token", RcApplication.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "mall.getMallProductV2", HttpClient.HttpMethod.GET, map, new MallProductListCallback(this), 0, null);

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        detailDialog = new PromoDialog();
        repository = new GiftUserListDialog();
        paymentDialogHelper = new PaymentDialogHelper();

        productDialog = new ExitDialog(getActivity());
        productDialog.setGravity(Gravity.CENTER);
        productDialog.setMessage(RcApplication.getStringRes(R.string.ahv));
        productDialog.addButton(RcApplication.getStringRes(R.string.am6), DialogDismissAction.INSTANCE);

        confirmDialog = new TipDialog(getActivity());
        confirmDialog.setGravity(Gravity.CENTER);
        confirmDialog.setMessage(RcApplication.getStringRes(R.string.aht));
        confirmDialog.setButton(RcApplication.getStringRes(R.string.am6), new KeyboardUtils());
        // A current user must be cached at this point, because the field reads below throw on a
        // null user.
        final UserInfo2 selfInfo = UserCache.getInstance().getCurrentUser();
        showDetailButton = selfInfo.cpInfo != null || selfInfo.family != null;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // The subscriber registered here is removed in onDestroyView, so events stop reaching this
        // fragment once its views are gone.
        eventSubscriber = new MallEventSubscriber(this);
        EventBus.getInstance().register(eventSubscriber);
    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregister(eventSubscriber);
        super.onDestroyView();
    }
}
