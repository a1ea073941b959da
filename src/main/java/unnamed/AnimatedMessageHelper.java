/*
 * Holds an item's message state and, through static helpers, writes a status message into an
 * ItemViewHolder. Each helper acts only when given state 0, and showAnimatedMessage also applies
 * the state as the visibility of the R.id.nh view and runs that view's frame animation.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class AnimatedMessageHelper {
    public int state = 1;
    public boolean running = false;

    public final void setState(int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.state = state;
    }

    public static void showAnimatedMessage(ItemViewHolder host, int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        host.setVisibility(R.id.nh, state);
        if (state == 0) {
            // The background is cast to AnimationDrawable, so the R.id.nh view must carry one or a
            // ClassCastException follows.
            AnimationDrawable background = (AnimationDrawable) host.findView(R.id.nh).getBackground();
            if (!background.isRunning()) {
                background.start();
            }
            host.setText(R.id.ni, RcApplication.getStringRes(R.string.a0r));
        }
    }

    public static void showFirstMessage(ItemViewHolder host, int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Any state other than 0 leaves the existing text untouched.
        if (state == 0) {
            host.setText(R.id.ni, RcApplication.getStringRes(R.string.a0t));
        }
    }

    public static void showSecondMessage(ItemViewHolder host, int state) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (state == 0) {
            host.setText(R.id.ni, RcApplication.getStringRes(R.string.a0s));
        }
    }
}
