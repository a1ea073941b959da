/*
 * Callback stub that forwards each received Status unchanged to the holder's setResult.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback2 extends StatusCallbackStub {
    public final StatusResultHolder callback;

    public StatusResultCallback2(StatusResultHolder callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Status status) {
        this.callback.setResult(status);
    }
}
