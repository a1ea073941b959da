/*
 * Forwards each Status that onResult receives straight to the wrapped ResultSink's deliver, with
 * no handling of its own.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback extends BaseResultCallback {
    public final ResultSink callback;

    public StatusResultCallback(ResultSink resultSink) {
        this.callback = resultSink;
    }

    @Override
    public final void onResult(Status status) {
        this.callback.deliver(status);
    }
}
