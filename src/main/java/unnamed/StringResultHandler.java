/*
 * Completes tcs with the entry's id when a state change reports status 3, 4 or 5, and returns true
 * only then. onError returns false and leaves tcs untouched.
 */
package unnamed;

public final class StringResultHandler implements StateCallback {
    public final TaskCompletionSource2<String> tcs;

    @Override
    final public boolean onError(Exception err) { return false; }

    @Override
    final public boolean onStateChanged(RegistrationEntry res) {
        boolean success;
        if (res.getStatus() == 3 || res.getStatus() == 4 || res.getStatus() == 5) {
            tcs.trySetResult(res.id);
            success = true;
        } else {
            success = false;
        }

        return success;
    }

    public StringResultHandler(TaskCompletionSource2<String> tcs) {
        this.tcs = tcs;
    }
}
