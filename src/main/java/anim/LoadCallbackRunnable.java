/*
 * Finishes a successful ResourceManager load. run reports success and the path to the request's
 * callback, if any, and then always to the manager's notifyResult.
 */
package anim;

import app.runtime.CallCounter;

public final class LoadCallbackRunnable
  implements Runnable
{
  public final LoadRunnable owner;
  
  public LoadCallbackRunnable(LoadRunnable owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    LoadRunnable task = owner;
    ResourceManager.Callback callback = task.callback;
    if (callback != null) {
      callback.onResult(true, task.path);
    }
    task.owner.notifyResult(true, task.path);
  }
}
