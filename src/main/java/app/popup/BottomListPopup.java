/*
 * Bottom popup whose layout id, popup_bottom_list, is returned by y and can be filled with
 * tappable text rows. A PopupCallback in listener receives onInit from initViews, onShow from u
 * and onDismiss from t. clickViewIds name views whose taps close the popup. Q adds one row per
 * item of selectListener to the layout's first child, with optional icons from iconIds, so both
 * fields must be set before Q runs.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.ysl.talk.R;

import app.common.ReadTracker;

import unnamed.OptionsPopup;
import unnamed.PopupCallback;

@SuppressLint("ViewConstructor")
public class BottomListPopup extends BottomPopupView {

    public static final int DEFAULT_STYLE = 0;

    public PopupCallback listener;

    /**
     * Ids of views in the layout that dismiss the popup when tapped; null or empty adds no
     * handlers. Each id must exist in the layout, because the result of findViewById is used
     * without a null check.
     */
    public int[] clickViewIds;
    public final int layoutId;
    /** Icons drawn at the start of the rows of selectListener's items, by position; empty means none. */
    public int[] iconIds;
    /** Its items are listed as rows; a tapped row is handed back to it and closes the popup. */
    public OptionsPopup selectListener;

    public BottomListPopup(Context context) {
        super(context);
        layoutId = R.layout.popup_bottom_list;
    }

    public final void initViews() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (listener != null) {
            listener.onInit(this);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The callback's onInit runs before the dismiss handlers are attached.
        if (clickViewIds != null && clickViewIds.length != 0) {
            for (int id : clickViewIds) {
                findViewById(id).setOnClickListener(v -> dismiss());
            }
        }
    }

    @Override
    public final void Q() {
        // Without selectListener no rows are added, and the layout is left as inflated.
        if (selectListener == null) {
            return;
        }
        // Rows are appended to the first child, which must be a ViewGroup.
        ViewGroup list = (ViewGroup) getChildAt(0);
        for (int i = 0; i < selectListener.items.size(); i++) {
            // Each row captures its own position and text, so a click reports that row; for
            // example, tapping the third row calls onSelect(2, third item).
            final int position = i;
            final String text = selectListener.items.get(i);
            TextView row = new TextView(getContext());
            row.setText(text);
            // Icons are matched by index, and rows past the end of iconIds get none; for example,
            // three items with two icons leave the third row plain.
            if (iconIds != null && i < iconIds.length) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            }
            row.setOnClickListener(v -> {
                selectListener.onSelect(position, text);
                dismiss();
            });
            list.addView(row);
        }
    }

    @Override
    public final void t() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public final void u() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (listener != null) {
            listener.onShow(this);
        }
    }

    @Override
    public final int y() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return layoutId;
    }
}
