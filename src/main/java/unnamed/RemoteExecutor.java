/*
 * Base for an operation run against an API client that completes a task source.
 */
package unnamed;

public abstract class RemoteExecutor<A, ResultT> {
  public final Feature[] features;
  public final boolean autoLaunch;

  public RemoteExecutor(Feature[] features, boolean autoLaunch) {
    this.features = features;
    // Auto-launch is on only when a feature array is given and the flag is true.
    this.autoLaunch = features != null && autoLaunch;
  }

  public abstract void execute(ClientApi.ApiClient client, TaskCompletionSource2 result);

  public static final class Builder<A, ResultT> {
    public RemoteInvoker invoker;
  }
}
