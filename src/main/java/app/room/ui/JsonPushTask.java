/*
 * A Runnable that turns the captured JSON object into text and passes it to the shared chat
 * presenter's sendText with the arguments 0, the text, "2" and null. Nothing is sent when
 * PackedMath.chatPresenter is null at run time.
 */
package app.room.ui;

import org.json.JSONObject;

import app.common.ReadTracker;

import unnamed.SendGiftViewModel;
import unnamed.PackedMath;

public final class JsonPushTask implements Runnable {
    public final JSONObject json;

    public JsonPushTask(JSONObject jSONObject) {
        this.json = jSONObject;
        return;
    }

    private static final void push(JSONObject jSONObject) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String message = jSONObject.toString();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SendGiftViewModel presenter = PackedMath.chatPresenter;
        // The presenter is read from a static field when the task runs, not when it is built. A
        // task that runs before the field is set drops its message without any error.
        if (presenter != null) {
            presenter.sendText(0, message, "2", null);
        }
    }

    @Override
    public final void run() {
        JsonPushTask.push(this.json);
    }
}
