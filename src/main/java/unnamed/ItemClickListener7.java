/*
 * An SVGA player callback holding the activity: only the finish event acts, and the start, repeat
 * and pause events do nothing.
 */
package unnamed;

import android.view.View;

import app.ui.PrivateChatActivity;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Hides PrivateChatActivity's full-screen animation view when its animation has played.
 */
public final class ItemClickListener7 implements SVGACallback {
    public final PrivateChatActivity activity;

    public ItemClickListener7(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onRepeat() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onFinished() {
        // GONE rather than INVISIBLE, so the view stops taking layout space.
        activity.getSvgaView().setVisibility(View.GONE);
    }
}
