/*
 * Adapts a DisposeCallback to Disposable, running its onDispose function on each dispose call.
 */
package unnamed;

public final class DisposableAdapter
  implements Disposable
{
  public final DisposeCallback callback;

  public DisposableAdapter(DisposeCallback callback)
  {
    this.callback = callback;
  }

  public final void dispose()
  {
    callback.onDispose.invoke();
  }
}
