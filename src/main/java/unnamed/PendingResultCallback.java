/*
 * Callback tied to one BasePendingResult. When any Status arrives it removes that result from the
 * owning ConnectionState's pendingResults, without looking at whether the status reports success
 * or failure.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultCallback implements StatusCallback {
    public final BasePendingResult pendingResult;
    public final ConnectionState owner;

    public PendingResultCallback(final ConnectionState owner, BasePendingResult pendingResult) {
        this.owner = owner;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onResult(Status status) {
        this.owner.pendingResults.remove(this.pendingResult);
    }

}
