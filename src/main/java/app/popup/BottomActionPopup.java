/*
 * Bottom popup whose x override returns the layout id given at construction, and which reports its
 * life cycle to a PopupListener. setOptions stores the clickable view ids and the listener. Q then
 * calls onCreated and binds a PopupClickListener tagged 2 to each id, whose clicks come back
 * through handleClick to onItemClick. R forwards to onDismiss and T to onShown, each after the
 * parent's method runs.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;

import app.runtime.CallCounter;

import unnamed.PopupClickListener;
import unnamed.PopupListener;

@SuppressLint("ViewConstructor")
public class BottomActionPopup extends BottomPopupView {

    public int[] viewIds;
    public PopupListener listener;
    public final int layoutId;

    public BottomActionPopup(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    public int x() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return layoutId;
    }

    @Override
    public void Q() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.Q();

        if (listener != null) {
            listener.onCreated(this);
        }

        bindClickListeners(viewIds);
    }

    @Override
    public void R() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.R();

        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void T() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.T();

        if (listener != null) {
            listener.onShown(this);
        }
    }

    /**
     * Must be called before Q runs, since Q reads both fields. With a null listener, every
     * callback is skipped.
     */
    public void setOptions(int[] viewIds, PopupListener listener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.viewIds = viewIds;
        this.listener = listener;
    }

    /**
     * Each id must exist among the popup's views, because findViewById returns null for a missing
     * id and setOnClickListener would then throw.
     */
    private void bindClickListeners(int[] viewIds) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (viewIds == null || viewIds.length == 0) {
            return;
        }
        for (int id : viewIds) {
            findViewById(id).setOnClickListener(new PopupClickListener(this, id, 2));
        }
    }

    private void onButtonClick(int viewId, View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (listener != null) {
            listener.onItemClick(viewId);
        }
    }

    public static void handleClick(BottomActionPopup popup, int id, View view) {
        popup.onButtonClick(id, view);
    }

}
