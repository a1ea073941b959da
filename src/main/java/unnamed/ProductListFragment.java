/*
 * Fragment that lists the user's mall products of one type in a two-column grid and reloads them
 * each time it becomes visible. newInstance stores the type in the arguments, and onViewCreated
 * reads it back and builds the adapter, the empty view, the count view and two tip dialogs.
 * loadProducts then fetches "mall.getMyProduct" for that type and fills the adapter. onCreateView
 * must run first because onViewCreated finds its grid and empty view through rootView, and type 4
 * also shows a used/limit counter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ProductListFragment extends BaseFragment3 implements ProductAdapter.ItemActionListener {
    public static final int TYPE_ALL = 0;
    public ProductAdapter adapter;
    public TextView countView;
    public TipDialog dialog;
    public TextView emptyView;
    public PromoDialog pageLoader;
    public RecyclerView recyclerView;
    public TipDialog secondDialog;
    public int type;
    public View rootView;

    /**
     * Create instances through this method so the type reaches onViewCreated in the "bundle_type"
     * argument; without it getArguments returns null there.
     */
    public static ProductListFragment newInstance(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ProductListFragment productListFragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_type", i);
        productListFragment.setArguments(bundle);
        return productListFragment;
    }

    /**
     * Sends a GET request with the action, the type and the app's session token. The callback runs
     * later and touches adapter, countView and emptyView, so it relies on onViewCreated having set
     * them.
     */
    public final void loadProducts() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap params = MapUtil.singletonMap("action", "mall.getMyProduct");
        params.put("type", Integer.valueOf(this.type));
        params.put("token", RcApplication.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "mall.getMyProduct", HttpClient.HttpMethod.GET, params, new HttpClient.RequestCallback() {
            @Override
            public final void onResponse(Object obj, int i, int i2, Object extra) {
                int read = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                String str = (String) obj;
                ReadTracker.readCount = ~(read / 13);
                // Only a response code of 200 is parsed; any other code, or a body that
                // ResponseChecker rejects, leaves the list unchanged.
                if (i == 200) {
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        if (ResponseChecker.isSuccess(jSONObject)) {
                            // The response's data object is parsed into a ProductQuota, which
                            // carries the product list and the used and limit counts.
                            ProductQuota result = (ProductQuota) JsonUtils.parseJsonClass(ProductQuota.class, ResponseChecker.getResponseData(jSONObject).toString());
                            List<ProductQuota.ProductItem> items = result.getProducts();
                            // A null product list keeps the adapter's previous items, and the
                            // empty check below sees those items.
                            if (items != null) {
                                int typeAll = ProductListFragment.TYPE_ALL;
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ProductListFragment.this.adapter.setItems(items);
                            }
                            int typeAll = ProductListFragment.TYPE_ALL;
                            int read2 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // For type 4 the count view is shown with the used count and the limit
                            // formatted into a string resource; for example, used 3 and limit 10
                            // fill its two placeholders with 3 and 10.
                            if (ProductListFragment.this.type == 4) {
                                ReadTracker.readCount = ~(read2 / 13);
                                ProductListFragment.this.countView.setVisibility(View.VISIBLE);
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ProductListFragment.this.countView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.e4), Integer.valueOf(result.getUsedCount()), Integer.valueOf(result.getUsedLimit())));
                            }
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            // The empty view follows the adapter's item count after the update: it
                            // is visible at zero and gone otherwise.
                            if (ProductListFragment.this.adapter.getItems().size() == 0) {
                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                ProductListFragment.this.emptyView.setVisibility(View.VISIBLE);
                                return;
                            }
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ProductListFragment.this.emptyView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any exception, such as a JSON parse error or a null field, is printed,
                        // and the views keep their prior state.
                        e.printStackTrace();
                    }
                }
            }
        }, 0, null);
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A load happens on every change to visible, so each return to the page refetches;
        // becoming hidden does nothing.
        if (z) {
            loadProducts();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // rootView is kept because onViewCreated looks up its children through it.
        this.rootView = layoutInflater.inflate(R.layout.h1, viewGroup, false);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.aa4);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.adapter = new ProductAdapter(getActivity());
        // Load-more is turned off; loadProducts sends no page number.
        this.adapter.setLoadMoreEnabled(false);
        ProductAdapter productAdapter = this.adapter;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        productAdapter.listener = this;
        this.recyclerView.setAdapter(this.adapter);
        this.emptyView = (TextView) this.rootView.findViewById(R.id.azc);
        this.emptyView.setVisibility(View.GONE);
        this.emptyView.setText(RcApplication.getStringRes(R.string.a45));
        // type defaults to 0 when the argument is missing, and both the request and the count view
        // depend on it.
        this.type = getArguments().getInt("bundle_type");
        // countView is found through the view parameter rather than rootView; both are the same
        // view when onCreateView returned rootView.
        this.countView = (TextView) view.findViewById(R.id.at2);
        this.countView.setVisibility(this.type == 4 ? View.VISIBLE : View.GONE);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Two tip dialogs are prepared in advance, each with a centered message (gravity 17 is
        // Gravity.CENTER) and one secondary button; neither is shown here.
        this.dialog = new TipDialog(getActivity());
        this.dialog.setMessageGravity(17);
        this.dialog.setMessage(RcApplication.getStringRes(R.string.ahy));
        this.dialog.setSecondaryButton(RcApplication.getStringRes(R.string.am6), new DismissConfirmListener());
        this.secondDialog = new TipDialog(getActivity());
        this.secondDialog.setMessageGravity(17);
        this.secondDialog.setMessage(RcApplication.getStringRes(R.string.aht));
        this.secondDialog.setSecondaryButton(RcApplication.getStringRes(R.string.a7c), new HtmlSpanHelper());
    }

}
