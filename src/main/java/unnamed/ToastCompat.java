/*
 * Resolves two private toast fields by reflection once at class load. Also supplies a Handler that
 * forwards messages to a wrapped handler while discarding exceptions thrown during dispatch.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

import app.common.ReadTracker;

public final class ToastCompat {
    public static final Field toastTn;
    public static final Field tnHandler;

    // Reflective access to the toast's internal handler; fields stay null if unavailable
    static {
        Field tn = null;
        Field handler = null;
        try {
            tn = Toast.class.getDeclaredField("mTN");
            tn.setAccessible(true);
            handler = tn.getType().getDeclaredField("mHandler");
            handler.setAccessible(true);
        } catch (Exception unused) {
        }
        // If the first lookup succeeds but the second fails, toastTn is set while tnHandler stays
        // null, so each must be null-checked separately.
        toastTn = tn;
        tnHandler = handler;
    }

    public static final class ToastHandlerWrapper extends Handler {
        public final Handler target;

        public ToastHandlerWrapper(Handler handler) {
            this.target = handler;
        }

        @Override
        public final void dispatchMessage(Message message) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                // Handler dispatch calls handleMessage below when the message has no callback; any
                // Exception from it is dropped, while Errors still propagate.
                super.dispatchMessage(message);
            } catch (Exception unused) {
            }
        }

        @Override
        public final void handleMessage(Message message) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.target.handleMessage(message);
        }
    }
}
