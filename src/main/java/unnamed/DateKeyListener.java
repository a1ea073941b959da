/*
 * Key listener bound to a DateInputView, whose values list it edits directly.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import app.widget4.DateInputView;

/**
 * Delete on the date view's hidden field removes the last typed digit.
 */
public final class DateKeyListener implements View.OnKeyListener {
    public final DateInputView view;

    public DateKeyListener(DateInputView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a delete key-down with digits left is consumed; anything else returns false so
        // normal key handling continues.
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN || view.values.isEmpty()) {
            return false;
        }
        view.values.remove(view.values.size() - 1);
        // Redraws the view from the shortened list.
        DateInputView.bindValues(view);
        return true;
    }
}
