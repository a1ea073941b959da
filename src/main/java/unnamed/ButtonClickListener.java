/*
 * Forwards a view click to the host's onButtonClick. Before that, it applies the same
 * divide-by-13-and-complement update to ReadTracker.readCount twice.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Receives every click; it is set once in the constructor and never replaced.
     */
    public final ButtonHost host;

    public ButtonClickListener(ButtonHost buttonHost) {
        this.host = buttonHost;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.host.onButtonClick();
    }
}
