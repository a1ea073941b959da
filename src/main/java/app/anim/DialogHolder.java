package app.anim;

import android.view.View;

/**
 * A dialog's floating view, hidden again once the dialog no longer shows.
 */
public final class DialogHolder {
    public final View floatView;
    public boolean showing;

    public DialogHolder(View floatView) {
        this.floatView = floatView;
    }
}
