/*
 * Handles a request to clear the listener registered under one ListenerKey in a ClientHolder's
 * registrations map. With no listener under the key, isAvailable reports false, getFeatures
 * returns null and clearRequest completes the task with FALSE.
 */
package unnamed;

public final class ClearRequestHandler extends BaseRequestHandler<Boolean> {
  public final ListenerHolder.ListenerKey<?> key;

  public ClearRequestHandler(ListenerHolder.ListenerKey<?> key, TaskCompletionSource2<Boolean> taskCompletionSource2) {
    super(taskCompletionSource2);
    this.key = key;
  }

  @Override
  public final boolean isAvailable(ClientHolder<?> clientHolder) {
    if ((RegisteredListener) clientHolder.registrations.get(this.key) != null) {
      throw null;
    }
    return false;
  }

  @Override
  public final Feature[] getFeatures(ClientHolder<?> clientHolder) {
    if ((RegisteredListener) clientHolder.registrations.get(this.key) != null) {
      throw null;
    }
    return null;
  }

  @Override
  public final void clearRequest(ClientHolder<?> clientHolder) {
    // remove both checks for a listener and takes it out of the map in one step.
    if ((RegisteredListener) clientHolder.registrations.remove(this.key) != null) {
      throw null;
    }
    // The caller's task completes with FALSE when nothing was registered under the key.
    this.taskCompletionSource.setResult(Boolean.FALSE);
  }

  @Override
  public final void notifyResult(ConnectionState o, boolean z) {
  }
}
