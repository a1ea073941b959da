/*
 * Attach-style popup whose x override returns 0. Its Q override calls the parent's Q, then
 * bindClickListeners with null, which returns at its guard. For a listed id, bindClickListeners
 * would attach a PopupClickListener tagged 1, whose clicks come back through the static
 * handleClick to onButtonClick.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;

import app.runtime.CallCounter;

import unnamed.PopupClickListener;

@SuppressLint("ViewConstructor")
public class AttachActionPopup extends AttachPopupView {

    @Override
    public int x() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return 0;
    }

    @Override
    public void Q() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.Q();

        bindClickListeners(null);
    }

    private void bindClickListeners(int[] viewIds) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (viewIds == null || viewIds.length == 0) {
            return;
        }
        for (int id : viewIds) {
            findViewById(id).setOnClickListener(new PopupClickListener(this, id, 1));
        }
    }

    private void onButtonClick(int viewId, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    public static void handleClick(AttachActionPopup popup, int id, View view) {
        popup.onButtonClick(id, view);
    }

    /**
     * The protected constructor passes a null context to the parent.
     */
    protected AttachActionPopup() {
        super(null);
    }

}
