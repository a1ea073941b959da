package unnamed;

import android.app.Activity;
import android.view.View;

import com.ysl.talk.R;

/**
 * A tap on an entry of the room's MenuPopup: the popup closes, and the call entry (icon wn) opens the room's
 * call-the-fans sheet, as the room panel's call button does.
 */
public final class MenuPopupClickListener implements RecyclerAdapter.OnItemClickListener {
    public final MenuPopup menu;
    public final Activity activity;

    public MenuPopupClickListener(MenuPopup menu, Activity activity) {
        this.menu = menu;
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerAdapter adapter, View view, int position) {
        MenuPopup.MenuItem2 item = (MenuPopup.MenuItem2) adapter.getItem(position);
        menu.popup.dismiss();
        if (item.iconResId == R.drawable.wn) {
            DialogManager.getInstance().showGatherSheet();
        }
    }
}
