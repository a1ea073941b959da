/*
 * Holds the picker's views, each found once by id under a root that is itself the swipe-refresh
 * layout; getRoot returns that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import app.widget2.ColorSwipeRefreshLayout;

/**
 * Binds the views of layout R.layout.country_picker (app.country2.CountryPickerFragment).
 */
public final class CountryPickerBinding {
    public final ColorSwipeRefreshLayout refreshLayout;
    public final View hotHeader;
    public final View hotMore;
    public final RecyclerView hotList;
    public final RecyclerView countryList;
    public final View actionButton;

    private CountryPickerBinding(ColorSwipeRefreshLayout root) {
        this.refreshLayout = root;
        // findViewById results are not checked here, so a view missing from the layout leaves its
        // field null instead of failing at bind time.
        this.hotHeader = root.findViewById(R.id.hot_header);
        this.hotMore = root.findViewById(R.id.hot_more);
        this.hotList = root.findViewById(R.id.hot_list);
        this.countryList = root.findViewById(R.id.country_list);
        this.actionButton = root.findViewById(R.id.picker_action);
    }

    public static CountryPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast needs the view returned by inflate to be a ColorSwipeRefreshLayout; otherwise a
        // ClassCastException is thrown.
        return new CountryPickerBinding((ColorSwipeRefreshLayout) inflater.inflate(R.layout.country_picker, parent, attachToParent));
    }

    public ColorSwipeRefreshLayout getRoot() {
        return refreshLayout;
    }
}
