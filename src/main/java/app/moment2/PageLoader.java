/*
 * Handles the product-list reply for a FirstChargeDialog and rebuilds its tabs and pages. On
 * status 200 it parses the JSON, stops if response_status carries a "code" key, and otherwise
 * parses response_data into the dialog's products. It then refills the title list, one entry per
 * product, and the page list, one FirstChargePage per product. Only while the dialog's activity
 * and view are alive does it install the pages in the card view pager and select the first tab.
 * Lists created once are cleared and reused on later replies.
 */
package app.moment2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import app.core.HttpClient;
import unnamed.BaseFragment3;
import unnamed.FirstChargeDialog;
import unnamed.JsonUtils;
import unnamed.RecyclerAdapter;
import unnamed.ResponseItem;
import unnamed.FirstChargePage;
import unnamed.BasePagerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PageLoader implements HttpClient.RequestCallback {
    public final FirstChargeDialog fragment;

    public PageLoader(FirstChargeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj, int statusCode, int arg3, Object obj2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String response = (String) obj;
        FirstChargeDialog fragment = this.fragment;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Any status other than 200 leaves the dialog exactly as it was.
        if (statusCode == 200) {
            try {
                JSONObject joResp = new JSONObject(response);
                JSONObject status = joResp.getJSONObject("response_status");
                // A "code" key returns before products is assigned, so the previous products,
                // titles and pages stay in place.
                if (status.has("code")) {
                    return;
                }

                JSONArray ja = joResp.getJSONArray("response_data");
                // The array is re-serialised and parsed with the generic list type from
                // ResponseItemListTypeToken.
                List products = (List) JsonUtils.parseJsonType(ja.toString(), new ResponseItemListTypeToken().getType());
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                fragment.products = products;

                // The title list is created only once and is then cleared and refilled, so a
                // repeated reply does not append duplicate titles.
                if (FirstChargeDialog.getTitles(fragment) == null) {
                    ArrayList<String> titles = new ArrayList<>();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    fragment.titles = titles;
                }
                FirstChargeDialog.getTitles(fragment).clear();
                for (int i = 0; ; i++) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (i >= fragment.products.size()) {
                        break;
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // String concatenation turns a null name into the text "null". Products named
                    // A and B give the titles [A, B].
                    FirstChargeDialog.getTitles(fragment).add("" + fragment.products.get(i).getName());
                }
                // The tab titles are set before the liveness check below, so they are updated even
                // when the pager is skipped.
                FirstChargeDialog.setTabTitles(fragment, FirstChargeDialog.getTitles(fragment));
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);

                // The page list follows the same pattern as the titles: created lazily, then
                // cleared, so pages match the current products one to one.
                if (fragment.items == null) {
                    ArrayList<BaseFragment3> items = new ArrayList<>();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    fragment.items = items;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                fragment.items.clear();
                for (int i = 0; ; i++) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (i >= fragment.products.size()) {
                        break;
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    FirstChargePage tabItem;

                    // Only index 0 is marked selected. Three products give pages with selected =
                    // true, false, false.
                    if (i == 0) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        tabItem = new FirstChargePage();
                        tabItem.selected = true;
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        tabItem = new FirstChargePage();
                        tabItem.selected = false;
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ResponseItem product = fragment.products.get(i);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    List ejectTypeId = product.getItems();
                    tabItem.items = ejectTypeId;
                    // setNewData runs only when the page already has an adapter; the items field
                    // is assigned either way.
                    RecyclerAdapter ra = tabItem.adapter;
                    if (ra != null) {
                        ra.setNewData(ejectTypeId);
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    fragment.items.add(tabItem);
                }

                Activity activity = fragment.getActivity();
                // The reply can arrive after the dialog has closed. The pager is touched only
                // while the activity is alive, the dialog has a view and the dialog is attached;
                // the lists above are updated regardless.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing() &&
                        fragment.getView() != null && !fragment.isDetached()) {

                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The offscreen limit equals the page count, so with 3 products up to 3 pages
                    // on each side stay created.
                    FirstChargeDialog.getCardView(fragment).setOffscreenPageLimit(fragment.items.size());
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    FirstChargeDialog.getCardView(fragment).setAdapter(
                            new BasePagerAdapter(fragment.getChildFragmentManager(), fragment.items));
                    FirstChargeDialog.getCardView(fragment).setCurrentItem(0);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The tab layout is set to the pager's current item, which is 0 right after
                    // setCurrentItem(0).
                    fragment.tabLayout.setCurrentTab(FirstChargeDialog.getCardView(fragment).getCurrentItem());
                }
            }
            catch (Exception e) {
                // Any parse failure, such as a missing response_data or a wrong field type, is
                // printed and dropped. Fields assigned before the failure keep their new values.
                e.printStackTrace();
            }
        }
    }
}
