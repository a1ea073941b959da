/*
 * Dialog fragment for a first-charge offer. It widens the dialog to the screen, inflates a layout
 * with a paging card view, a tab strip, a title and an action button, wires click, tab and page
 * listeners, and requests the first-charge config with a PageLoader as callback. The static
 * helpers take the dialog as an argument: two read its card view and titles, selectTab marks one
 * page selected, and setTabTitles fills the heading and rebuilds every tab in the strip.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.moment2.PageLoader;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tabs.TabStrip;


import app.widget4.SafeTouchLayout;

public class FirstChargeDialog extends BaseDialogFragment {
    public static final int DEFAULT_POSITION = 0;
    public SafeTouchLayout cardView;
    public TabStrip tabLayout;
    public TextView titleView;
    public TextView actionView;
    public ArrayList<BaseFragment3> items;
    public List<ResponseItem> products;
    public ArrayList<String> titles;
    public View.OnClickListener onClickListener;
    public View.OnClickListener closeClickListener;

    public static SafeTouchLayout getCardView(FirstChargeDialog firstChargeDialog) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return firstChargeDialog.cardView;
    }

    /**
     * Walks every page, setting selected true only at position and false on the rest, so at most
     * one root view is selected; a position outside 0..size-1 clears all. Each item must be a
     * FirstChargePage or the cast throws; pages without a root view are skipped, and nothing
     * happens while items is null.
     */
    public static void selectTab(FirstChargeDialog firstChargeDialog, int position) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (firstChargeDialog.items == null) {
            return;
        }
        for (int index = 0; index < firstChargeDialog.items.size(); index++) {
            if (index == position) {
                FirstChargePage page = (FirstChargePage) firstChargeDialog.items.get(index);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                View rootView = page.rootView;
                if (rootView != null) {
                    rootView.setSelected(true);
                }
            } else {
                FirstChargePage page = (FirstChargePage) firstChargeDialog.items.get(index);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                View rootView = page.rootView;
                if (rootView != null) {
                    rootView.setSelected(false);
                }
            }
        }
    }

    public static ArrayList getTitles(FirstChargeDialog firstChargeDialog) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return firstChargeDialog.titles;
    }

    /**
     * Expects a non-empty list of strings: with titleView set, an empty list throws
     * IndexOutOfBoundsException at get(0), and the strip rejects an empty array with
     * IllegalStateException.
     */
    public static void setTabTitles(FirstChargeDialog firstChargeDialog, ArrayList arrayList) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView titleView = firstChargeDialog.titleView;
        if (titleView != null) {
            // The string resource is used as a format pattern whose only argument is the first
            // title, e.g. titles [A, B] put A into the heading.
            titleView.setText(String.format(RcApplication.getStringRes(R.string.rd), arrayList.get(0)));
        }
        if (firstChargeDialog.tabLayout == null) {
            return;
        }
        // One icon id per title, all the same drawable, so icons.length equals titles.length and
        // every tab passes the icon length check below.
        int size = arrayList.size();
        int[] icons = new int[size];
        for (int i = 0; i < size; i++) {
            icons[i] = R.drawable.a5z;
        }
        TabStrip tabStrip = firstChargeDialog.tabLayout;
        String[] tabTitles = (String[]) arrayList.toArray(new String[arrayList.size()]);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Throws before titles or icons are assigned, so an empty list leaves the strip's previous
        // tabs in place.
        if (tabTitles == null || tabTitles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        tabStrip.titles = tabTitles;
        tabStrip.icons = icons;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Rebuild the tab views for the new titles
        ViewGroup tabsContainer = tabStrip.tabsContainer;
        // Old tab views are removed so tabs are not duplicated when titles are set again; tabCount
        // then follows the new array.
        tabsContainer.removeAllViews();
        tabStrip.tabCount = tabStrip.titles.length;
        for (int i = 0; i < tabStrip.tabCount; i++) {
            View tabView = View.inflate(tabStrip.context, R.layout.ov, null);
            tabView.setTag(Integer.valueOf(i));
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            TextView tabTitle = (TextView) tabView.findViewById(R.id.b3m);
            // Title and icon are looked up through mapIndex(i), not i directly.
            tabTitle.setText(tabStrip.titles[tabStrip.mapIndex(i)]);
            tabTitle.setSelected(false);
            int[] tabIcons = tabStrip.icons;
            if (tabIcons != null && tabIcons.length > i) {
                tabTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(tabIcons[tabStrip.mapIndex(i)], 0, 0, 0);
                tabTitle.setCompoundDrawablePadding(Dimens.dpToPx(2.67F));
                if (tabStrip.mapIndex(i) == tabStrip.currentTab) {
                    tabTitle.setSelected(true);
                }
            }
            tabView.setOnClickListener(new TabClickListener(tabStrip));
            // Equal spacing gives each tab zero width and weight 1, sharing the row evenly;
            // otherwise tabs wrap their content. A positive tabWidth replaces both with a fixed
            // pixel width, e.g. 120.0 gives every tab 120 px.
            LinearLayout.LayoutParams params = tabStrip.tabSpaceEqual ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (tabStrip.tabWidth > 0.0F) {
                params = new LinearLayout.LayoutParams((int) tabStrip.tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            tabsContainer.addView(tabView, i, params);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Apply padding, colors and text style to each tab
        for (int i = 0; i < tabStrip.tabCount; i++) {
            View childAt = tabsContainer.getChildAt(i);
            int padding = (int) tabStrip.tabPadding;
            childAt.setPadding(padding, 0, padding, 0);
            TextView tabTitle = (TextView) childAt.findViewById(R.id.b3m);
            boolean selected;
            if (tabStrip.mapIndex(i) == tabStrip.currentTab) {
                selected = true;
            } else {
                selected = false;
            }
            tabTitle.setTextColor(selected ? tabStrip.textSelectColor : tabStrip.textUnselectColor);
            tabTitle.setSelected(selected);
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabStrip.textSize);
            if (tabStrip.textAllCaps) {
                // toUpperCase() uses the default locale.
                tabTitle.setText(tabTitle.getText().toString().toUpperCase());
            }
            int textBold = tabStrip.textBold;
            // textBold 2 forces fake bold and 0 clears it; any other value leaves the paint
            // unchanged.
            if (textBold == 2) {
                tabTitle.getPaint().setFakeBoldText(true);
            } else if (textBold == 0) {
                tabTitle.getPaint().setFakeBoldText(false);
            }
            if (tabStrip.textSelectColor == tabStrip.textUnselectColor) {
                tabTitle.invalidate();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is the screen width in pixels, applied after the base dialog is built; height is
        // left as the window has it.
        attributes.width = Dimens.screenWidth();
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // attachToRoot is false because the fragment adds the returned view itself.
        return layoutInflater.inflate(R.layout.fu, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SafeTouchLayout safeTouchLayout = (SafeTouchLayout) view.findViewById(R.id.b9o);
        this.cardView = safeTouchLayout;
        int pageMargin = Dimens.dpToPx(18.67f);
        safeTouchLayout.setPageMargin(pageMargin);
        this.cardView.setPageTransformer(false, new CardPageTransformer());
        this.tabLayout = (TabStrip) view.findViewById(R.id.ak7);
        ((ImageView) view.findViewById(R.id.y0)).setOnClickListener(new FirstChargeImageClick(this));
        this.titleView = (TextView) view.findViewById(R.id.aw9);
        TabStrip tabStrip = this.tabLayout;
        // Tab taps go to FirstChargeTabSelect and page changes to FirstChargePageChange, both
        // holding this dialog.
        FirstChargeTabSelect tabSelectListener = new FirstChargeTabSelect(this);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        tabStrip.onTabSelectListener = tabSelectListener;
        this.cardView.addOnPageChangeListener(new FirstChargePageChange(this));
        this.actionView = (TextView) view.findViewById(R.id.aw8);
        this.actionView.setText(RcApplication.getStringRes(R.string.ra));
        this.actionView.setOnClickListener(new FirstChargeActionClick(this));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // GET to the index URL with action wallet.getFirstChargeCfg, answered through PageLoader;
        // this runs on every view creation, so a recreated view fetches the config again.
        HashMap<String, Object> params = ApiParams.buildActionParams("wallet.getFirstChargeCfg");
        HttpClient.request(UrlConfig.indexUrl, "wallet.getFirstChargeCfg", HttpClient.HttpMethod.GET, params, new PageLoader(this), 0, null);
    }
}
