/*
 * Centered popup whose x override returns 0 and whose A override returns the screen width from
 * Dimens. Q calls the parent's Q, then bindClickListeners with null, which returns at its guard. R
 * and T add only the counter update before calling the parent. The static handleClick routes
 * clicks to onButtonClick for the PopupClickListener, which is tagged 0 here.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;

import app.runtime.CallCounter;

import unnamed.PopupClickListener;
import unnamed.Dimens;

@SuppressLint("ViewConstructor")
public class CenterActionPopup extends CenterPopupView {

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

    @Override
    public void R() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.R();
    }

    @Override
    public void T() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.T();
    }

    private void bindClickListeners(int[] viewIds) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (viewIds == null || viewIds.length == 0) {
            return;
        }
        for (int id : viewIds) {
            findViewById(id).setOnClickListener(new PopupClickListener(this, id, 0));
        }
    }

    private void onButtonClick(int viewId, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    public static void handleClick(CenterActionPopup popup, int id, View view) {
        popup.onButtonClick(id, view);
    }

    @Override
    public int A() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return Dimens.getScreenWidth(getContext());
    }

    /**
     * Passes a null context to the parent; this protected constructor is the only way the class is
     * built.
     */
    protected CenterActionPopup() {
        super(null);
    }
}
