/*
 * Shows countries as RecyclerView rows, each with a name and an icon, and tracks one touched
 * country as a pending selection. Pressing a row highlights it and stores its country in
 * selectedCountry. Releasing restores the default look but keeps the selection. confirmSelection
 * later opens one of two screens for that country, then clears the selection and redraws every
 * row. The base adapter's createItemViewHolder and bindItem hooks forward to onCreateViewHolder
 * and onBindViewHolder.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.badge.AvatarImageView;

import app.runtime.CallCounter;
import app.runtime.AppRuntime;

import app.country2.CountryListActivity;

import countrypage.CountryPageActivity;

import app.ui2.CountryNameView;
import kotlin.jvm.internal.Intrinsics;

public final class CountryListAdapter extends RecyclerAdapter {
    public CountryInfo selectedCountry;
    // The paged list's items (setNewData, addData of the country picker's grid) are the countries drawn here.
    public final ArrayList countries = (ArrayList) items;

    // Highlights the row while pressed and remembers the touched country.
    private static final boolean onItemTouch(CountryNameView countryNameView, LinearLayout bgLinearLayout, CountryListAdapter adapter, CountryInfo countryInfo, View view, MotionEvent motionEvent) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(countryInfo, "$countryInfo");
        // Returning true for every action consumes the whole gesture, so no click handling reaches
        // the row. Actions other than DOWN and UP, such as a cancel, leave the highlight on until
        // the row is bound again.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                countryNameView.setTextColor(AppRuntime.getColorById(R.color.ie));
                bgLinearLayout.setBackgroundResource(R.drawable.ahx);
                // The selection is not cleared on UP; it persists until confirmSelection runs.
                adapter.selectedCountry = countryInfo;
                return true;
            case MotionEvent.ACTION_UP:
                countryNameView.setTextColor(AppRuntime.getColorById(R.color.e5));
                bgLinearLayout.setBackgroundResource(R.drawable.agg);
                return true;
            default:
                return true;
        }
    }

    // Opens the page of the selected country for the given type, then clears the selection.
    @SuppressLint({"NotifyDataSetChanged"})
    public final void confirmSelection(Context context, boolean confirmed, int type) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(context, "context");
        // When not confirmed, nothing is opened, but the selection is still cleared below.
        if (confirmed) {
            CountryInfo countryInfo = this.selectedCountry;
            if (countryInfo != null && countryInfo != null) {
                CountryInfo countryInfo2 = countryInfo.copy();
                if (countryInfo2 != null) {
                    // Type 1 opens CountryListActivity and type 2 opens CountryPageActivity; any
                    // other type opens nothing.
                    if (type == 1) {
                        CountryListActivity.companion.show(context, countryInfo2);
                    } else if (type == 2) {
                        CountryPageActivity.Companion.start(context, countryInfo2);
                    }
                }
            }
        }
        // Rebinding all rows resets any highlight left behind by onItemTouch to the default
        // colours.
        this.selectedCountry = null;
        notifyDataSetChanged();
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void setCountries(List<CountryInfo> list) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(list, "list");
        // An empty list leaves the adapter with no rows after the refresh.
        this.countries.clear();
        if (!list.isEmpty()) {
            this.countries.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.countries.size();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(holder, "holder");
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        // Throws if position is outside the current list.
        CountryInfo countryInfo = (CountryInfo) this.countries.get(position);
        LinearLayout bgLinearLayout = (LinearLayout) countryViewHolder.itemView.findViewById(R.id.gq);
        CountryNameView countryNameView = (CountryNameView) countryViewHolder.itemView.findViewById(R.id.ff);
        AvatarImageView iconImageView = (AvatarImageView) countryViewHolder.itemView.findViewById(R.id.pz);
        countryNameView.setText(countryInfo.getName());
        ImageLoader.getInstance().loadInto(countryInfo.getIcon(), iconImageView);
        // Recycled holders may still carry the pressed colours, so each bind restores the
        // defaults.
        countryNameView.setTextColor(AppRuntime.getColorById(R.color.e5));
        bgLinearLayout.setBackgroundResource(R.drawable.agg);
        // Each bind replaces the listener, so touches act on this row's views and country.
        countryViewHolder.itemView.setOnTouchListener((view, event) -> onItemTouch(countryNameView, bgLinearLayout, this, countryInfo, view, event));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Not attached here, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h5, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…m_country, parent, false)");
        return new CountryViewHolder(view);
    }

    /**
     * Holds no view references, so onBindViewHolder looks the views up on every bind.
     */
    public static final class CountryViewHolder extends RecyclerView.ViewHolder {
        public CountryViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        // indexOf matches by equals and returns the first match. An item missing from countries
        // gives -1, and the get call in onBindViewHolder then throws.
        onBindViewHolder(holder, countries.indexOf(item));
    }
}
