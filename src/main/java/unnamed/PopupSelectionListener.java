/*
 * Selection listener for a ListPopupWindow. When a real item is selected, it clears
 * listSelectionHidden on the popup's drop-down list so the selection is shown.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ListPopupWindow popup;

    public PopupSelectionListener(ListPopupWindow listPopupWindow) {
        this.popup = listPopupWindow;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // -1 is AdapterView.INVALID_POSITION. A null drop-down list is also skipped.
        if (i != -1) {
            DropDownList dropDownList = this.popup.mDropDownList;
            if (dropDownList != null) {
                dropDownList.listSelectionHidden = false;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
