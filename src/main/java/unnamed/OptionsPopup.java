package unnamed;

import android.content.Context;

import java.util.ArrayList;

import app.popup.BottomListPopup;

/**
 * The option list of an OptionsFragment: items are shown in a BottomListPopup (popupView), and the picked position is
 * kept in selected until the list is opened again.
 */
public final class OptionsPopup {
    public final Context context;
    public final ArrayList<String> items = new ArrayList<>();
    public final ArrayList<Integer> selected = new ArrayList<>();
    public BottomListPopup popupView;

    public OptionsPopup(Context context) {
        this.context = context;
    }

    public final void onSelect(int position, String text) {
        selected.clear();
        selected.add(position);
    }
}
