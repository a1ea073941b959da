/*
 * Shows a horizontal tab strip. A RecyclerView of TabItem entries sits over a sliding indicator
 * view inside a FrameLayout. The adapter styles the entry at selectedIndex as selected and the
 * rest as normal. A tap updates selectedIndex, notifies the listener and rebinds every item. In a
 * right-to-left layout the selection index and indicator offset are mirrored. Callers choose
 * between a per-item background and the slide indicator with setSlideVisible. They move the
 * indicator with updateSlidePosition, typically from a pager's scroll callback with a position and
 * offset.
 */
package app.widget2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.List;

import app.runtime.CallCounter;

import unnamed.LocaleUtils;
import unnamed.TabItem;
import unnamed.DimenUtils;

import app.ui2.CountryNameView;

public final class TabStripView extends FrameLayout {

    /**
     * This holds the TabItem entries in display order; the adapter reads them by position and
     * casts them back to TabItem.
     */
    public final ArrayList items = new ArrayList();
    public RecyclerView mRecyclerView;
    public ItemsAdapter itemsAdapter;
    public int itemWidth;
    public int itemHeight;
    /**
     * This is an adapter position and may be out of range. For example, -1 after an empty list in
     * RTL matches no item, so nothing looks selected.
     */
    public int selectedIndex;
    public OnItemSelectedListener listener;
    public View slideView;
    public boolean slideVisible;
    /**
     * This is set once from the layout direction at construction and later changes are not picked
     * up. It flips the index in setItems and selectPosition and mirrors the slide margin.
     */
    public boolean reversed;

    public final class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_strip_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            TabItem rvTittle = (TabItem) items.get(position);
            ConstraintLayout rlBg = itemHolder.itemView.findViewById(R.id.h1);
            CountryNameView tv = itemHolder.itemView.findViewById(R.id.fi);
            // With the slide shown, the moving indicator marks the selection, so item backgrounds
            // are cleared. Otherwise the selected item gets the same drawable the slide uses by
            // default.
            if (slideVisible) {
                rlBg.setBackground(null);
            }
            if (selectedIndex == position) {
                if (!slideVisible) {
                    rlBg.setBackgroundResource(R.drawable.aey);
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rvTittle.getSelectedTextSize());
                tv.setTextColor(rvTittle.getSelectedTextColor());
                tv.setFontWeight(CountryNameView.FontWeight.SEMIBOLD);
            } else {
                rlBg.setBackground(null);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rvTittle.getNormalTextSize());
                tv.setTextColor(rvTittle.getNormalTextColor());
                tv.setFontWeight(CountryNameView.FontWeight.MEDIUM);
            }
            tv.setText(rvTittle.getTitle());

            // The listener captures the bind-time position. Each tap rebinds every item through
            // refresh, so captured positions stay current as long as the list only changes through
            // setItems.
            itemHolder.itemView.setOnClickListener(v -> {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                selectedIndex = position;

                if (listener != null) {
                    // The listener gets the on-screen adapter position, which is not mirrored by
                    // reversed, unlike the argument of selectPosition.
                    listener.onItemSelected(rvTittle, position);
                }
                refresh();
            });
        }

        @SuppressLint("NotifyDataSetChanged")
        public final void refresh() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            notifyDataSetChanged();
        }

        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public TabStripView(Context context) { super(context);  init(); }

    public TabStripView(Context context, AttributeSet attrs) { super(context, attrs);  init(); }

    public TabStripView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr);  init(); }

    private void init() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        reversed = LocaleUtils.isRtlLayout();
        setBackgroundResource(R.drawable.ael);
        slideView = new View(getContext());
        // The slide is added before the RecyclerView, so the FrameLayout draws it underneath the
        // tabs.
        slideView.setBackgroundResource(R.drawable.aey);
        // The 100 x 40 dp default sets the slide's size, and updateSlidePosition also uses
        // itemWidth as the width of every tab.
        itemWidth = DimenUtils.dpToPx(100f);
        itemHeight = DimenUtils.dpToPx(40f);
        ViewGroup.LayoutParams slideParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        // FrameLayout converts these plain params into its own LayoutParams, which extend
        // MarginLayoutParams, so the margin branch in updateSlidePosition applies.
        addView(slideView, slideParams);

        mRecyclerView = new RecyclerView(getContext());
        addView(mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        itemsAdapter = new ItemsAdapter();
        mRecyclerView.setAdapter(itemsAdapter);
    }

    public final void setItems(List<TabItem> list) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        items.clear();
        items.addAll(list);
        // A new list resets the selection to the first entry, or to the last in RTL, where the
        // first logical tab is drawn at the far end.
        selectedIndex = reversed ? items.size() - 1 : 0;
        itemsAdapter.refresh();
    }

    public final void selectPosition(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        selectedIndex = position;
        if (reversed) {
            // In RTL the logical index is mirrored: with 4 items, position 0 selects index 3 and
            // position 3 selects index 0.
            selectedIndex = items.size() - position - 1;
        }
        itemsAdapter.refresh();
    }

    public interface OnItemSelectedListener {
        public void onItemSelected(TabItem item, int position);
    }

    public final OnItemSelectedListener getListener() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return listener;
    }

    public final void setListener(OnItemSelectedListener listener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.listener = listener;
    }

    public final void setSlideVisible(boolean visible) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        slideVisible = visible;
        slideView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setSlideBackground(int resId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        slideView.setBackgroundResource(resId);
    }

    public final void updateSlidePosition(int selectedPosition, float positionOffset) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (slideVisible) {
            // The fraction blends the selected tab with how far the scroll has moved toward the
            // next one. For example, position 1 with offset 0.5 puts the slide halfway between the
            // second and third tabs.
            float fraction = (selectedPosition + positionOffset);
            float toX = fraction * itemWidth;

            ViewGroup.LayoutParams layoutParams = slideView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                if (reversed) {
                    // In RTL the margin is measured back from the last tab's start. With itemWidth
                    // 300 px and 4 items, position 0 and offset 0.25 give toX 75 and a margin of
                    // 900 - 75 = 825.
                    marginParams.setMarginStart((itemWidth * (items.size() - 1)) - (int) toX);
                } else {
                    marginParams.setMarginStart((int) toX);
                }
                slideView.setLayoutParams(marginParams);
            }
        }
    }

    /**
     * Only the slide's size changes here; itemWidth stays the same, so positions still step by the
     * original tab width.
     */
    public final void setSlideSize(int width, int height) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ViewGroup.LayoutParams layoutParams = slideView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        slideView.setLayoutParams(layoutParams);
    }
}
