/*
 * Shows a two-column grid of mall products fetched from the server and lets the user select one.
 * The selection then becomes a purchase, an exchange, a web page or a detail sheet. onViewCreated
 * wires the grid, the two buttons and the dialogs, starts the product request and registers an
 * event subscriber, which onDestroyView removes. The adapter calls back into onItemSelected and
 * onItemClick. The chosen product is stored in selectedItem, which both buttons read. A purchase
 * goes through showSelectionDialog: the picker reports a quantity, and the computed total is
 * handed to the balance dialog.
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

import app.bottle.ReportManager;
import unnamed.EventBus;
import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import app.talk.dialog.GiftUserListDialog;

import app.im.UserInfo2;

import java.util.HashMap;

import app.ui.BaseActivity;
import app.ui.WebViewActivity;

public class ExhibitionFragment extends BaseBindingFragment2 implements ProductAdapter2.Listener {
    public static final int DEFAULT_INDEX = 0;
    public ProductAdapter2 adapter;
    public ExitDialog confirmDialog;
    public PromoDialog bottomSheet;
    public TextView bottomButton;
    public PaymentDialogHelper picker;
    public GiftUserListDialog helper;
    /**
     * Product last chosen in onItemSelected. It is null until the first selection, and while it is
     * null both button handlers do nothing.
     */
    public MallProduct selectedItem;
    public boolean hasProducts;
    public RecyclerView recyclerView;
    public TipDialog secondDialog;
    public TextView titleText;
    public View rootView;
    public TextView actionButton;
    private ExhibitionEventSubscriber eventSubscriber;

    /** The purchase being picked: the product, and whether it is sent to another user (confirmed). */
    public abstract static class Holder implements PaymentDialogHelper.Callback {
        public final ExhibitionFragment fragment;
        public final MallProduct product;
        public final boolean confirmed;

        public Holder(ExhibitionFragment fragment, MallProduct product, boolean confirmed) {
            this.fragment = fragment;
            this.product = product;
            this.confirmed = confirmed;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        rootView = inflater.inflate(R.layout.h1, container, false);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.aa4);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new ProductAdapter2(getActivity());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The adapter's selection and tap callbacks reach onItemSelected and onItemClick through
        // this field.
        adapter.itemListener = this;
        adapter.setEditMode(false);
        recyclerView.setAdapter(adapter);
        LinearLayout bottomLayout = rootView.findViewById(R.id.ll_bottom);
        bottomLayout.setVisibility(View.VISIBLE);
        titleText = rootView.findViewById(R.id.auu);
        bottomButton = rootView.findViewById(R.id.ax0);
        bottomButton.setText(RcApplication.getStringRes(R.string.t0));
        // Exchange path: with a product selected, opens the buy dialog with isExchange true.
        // onItemSelected shows this button only for type 0 products and only when hasProducts is
        // set.
        bottomButton.setOnClickListener(v -> {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int requestCode = DEFAULT_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (selectedItem != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (selectedItem != null) {
                    showSelectionDialog(selectedItem, true);
                }
            }
        });
        actionButton = rootView.findViewById(R.id.au0);
        actionButton.setText(RcApplication.getStringRes(R.string.hj));
        // Type 1 products open their link URL in WebViewActivity under the extra key
        // base_webview_url. Any other type opens the buy dialog as a normal purchase with
        // isExchange false.
        actionButton.setOnClickListener(v -> {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            int requestCode = DEFAULT_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (selectedItem != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (selectedItem.getType() == 1) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReportManager.noop();
                    if (selectedItem != null) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("base_webview_url", selectedItem.getLinkUrl());
                        startActivity(intent);
                    }
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (selectedItem != null) {
                        showSelectionDialog(selectedItem, false);
                    }
                }
            }
        });
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Loads the product list; MallProductListCallback fills the adapter once it arrives.
        HashMap<String, Object> params = MapUtil.singletonMap("action", "mall.getMallProductV2");
        params.put("type", 8);
        params.put("token", RcApplication.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "mall.getMallProductV2", HttpClient.HttpMethod.GET, params, new MallProductListCallback(adapter), 0, null);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        bottomSheet = new PromoDialog();
        picker = new PaymentDialogHelper();
        helper = new GiftUserListDialog();
        // Both notice dialogs are built once here, each centred, with its own message and a
        // positive button bound to DialogDismissAction.INSTANCE.
        confirmDialog = new ExitDialog(getActivity());
        confirmDialog.setGravity(Gravity.CENTER);
        confirmDialog.setMessage(RcApplication.getStringRes(R.string.ahv));
        confirmDialog.setPositiveButton(RcApplication.getStringRes(R.string.am6), DialogDismissAction.INSTANCE);
        secondDialog = new TipDialog(getActivity());
        secondDialog.setGravity(Gravity.CENTER);
        secondDialog.setMessage(RcApplication.getStringRes(R.string.aht));
        secondDialog.setPositiveButton(RcApplication.getStringRes(R.string.am6), DialogDismissAction.INSTANCE);
        // getCurrentUser must return a user here, because a null result would throw on the next
        // field read.
        UserInfo2 userInfo = UserCache.getInstance().getCurrentUser();
        // The exchange button is offered only when the user has cpInfo or family data;
        // onItemSelected reads this flag.
        hasProducts = userInfo.cpInfo != null || userInfo.family != null;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Registered here and unregistered in onDestroyView, so the subscriber lives as long as
        // the view. The field is nulled there so a repeated onDestroyView does not unregister
        // twice.
        eventSubscriber = new ExhibitionEventSubscriber(this);
        EventBus.getInstance().register(eventSubscriber);
    }

    @Override
    public void onDestroyView() {
        if (eventSubscriber != null) {
            EventBus.getInstance().unregister(eventSubscriber);
            eventSubscriber = null;
        }
        super.onDestroyView();
    }

    /**
     * Opens the picker's buy dialog in a new child-fragment transaction and passes the exchange
     * flag, the product id and the front image URL. The anonymous Holder receives the chosen
     * quantity, prices it, and opens the bottom balance dialog with a BuyProductCallback that gets
     * the Holder and the quantity.
     */
    public final void showSelectionDialog(MallProduct product, boolean isExchange) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        FragmentManager childFragmentManager = getChildFragmentManager();
        picker.showBuyDialog(childFragmentManager.beginTransaction(), new Holder(this, product, isExchange) {
            @Override
            public final void onQuantitySelected(int quantity) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The unit price is the discount price when one is present and parses to non-zero;
                // otherwise the regular price is used. For example, price "10", discount "8" and
                // quantity 3 give 24, while an empty discount gives 30. The multiplication is int
                // arithmetic, so very large totals wrap around.
                int price = quantity * StringUtils.parseInt(product.getPrice());
                if (!TextUtils.isEmpty(product.getDiscountPrice()) && StringUtils.parseInt(product.getDiscountPrice()) != 0) {
                    price = quantity * StringUtils.parseInt(product.getDiscountPrice());
                }

                BalanceDialog.showBottomBalanceDialog((BaseActivity) getActivity(), 2, price, new BuyProductCallback(this, quantity));
            }
        }, isExchange, product.getId(), product.getUrl_front());
    }

    /**
     * Keeps a single selection. It walks every item the adapter holds, marks only the one at
     * position as selected, clears the rest, and then redraws the whole list. A position outside
     * the list clears every item but leaves selectedItem and both buttons unchanged.
     */
    @Override
    public final void onItemSelected(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        for (int i = 0; i < adapter.getDataCount(); ++i) {
            MallProduct product = adapter.getItem(i);

            if (i == position) {
                selectedItem = product;
                // Type 1 gets the sd label, no background, grey text and wrap_content height (-2).
                // Any other type gets the hj label, the aal drawable, white text and a 28dp
                // height.
                actionButton.setText(RcApplication.getStringRes(product.getType() == 1 ? R.string.sd : R.string.hj));
                actionButton.setBackgroundResource(product.getType() == 1 ? 0 : R.drawable.aal);
                actionButton.setTextColor(Color.parseColor(product.getType() == 1 ? "#FFBCBBC7" : "#FFFFFFFF"));
                product.setSelected(true);
                ((LinearLayout.LayoutParams) actionButton.getLayoutParams()).height = product.getType() == 1 ? -2 : Dimens.dpToPx(28.0f);
                // The exchange button shows only for type 0 products when hasProducts is true, so
                // selecting a type 1 product always hides it.
                int visibility = hasProducts && product.getType() == 0 ? View.VISIBLE : View.GONE;
                bottomButton.setVisibility(visibility);
            } else {
                product.setSelected(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Tapping a card, as opposed to selecting it, shows the product's title, intro and animation
     * URL in the bottom sheet. A null item from the adapter is ignored.
     */
    @Override
    public final void onItemClick(int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
        MallProduct product = adapter.getItem(position);

        if (product != null) {
            bottomSheet.showRankStyle(product.getTitle(), product.getIntro(), product.getAnimUrl());
            bottomSheet.show(getChildFragmentManager(), "");
        }
    }
}
