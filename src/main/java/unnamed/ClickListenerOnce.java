package unnamed;

import android.view.View;

/**
 * Click listener with no action: set on a card or icon so that its clicks are taken by it and do
 * not reach the views beneath. The kind tells the call sites apart and changes nothing.
 */
public final class ClickListenerOnce implements View.OnClickListener {
    public final int kind;

    public ClickListenerOnce(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
