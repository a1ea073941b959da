package app.widget4;

import android.view.MotionEvent;

import app.ui.BaseActivity;

/** Holds the voice touch that waits for the leave-room confirmation. */
public final class ConfirmCallback implements BaseActivity.Callback {
    public final VoiceInputBar outer;
    public final MotionEvent event;

    public ConfirmCallback(VoiceInputBar outer, MotionEvent event) {
        this.outer = outer;
        this.event = event;
    }
}
