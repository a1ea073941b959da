/*
 * Background load step for ResourceManager. run passes path and callback to
 * ResourceManager.access$000. Only a non-null result hands a LoadCallbackRunnable to
 * ThreadUtils.postOrRun; a null result reports nothing.
 */
package anim;

import app.runtime.CallCounter;

import unnamed.ThreadUtils;

public final class LoadRunnable
  implements Runnable
{
  public final ResourceManager owner;
  public final String path;
  public final ResourceManager.Callback callback;
  
  public LoadRunnable(ResourceManager owner, String path, ResourceManager.Callback callback)
  {
    this.owner = owner;
    this.path = path;
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    String target = path;
    ResourceManager.Callback resultCallback = callback;
    if (ResourceManager.access$000(owner, target, resultCallback) != null) {
      ThreadUtils.postOrRun(new LoadCallbackRunnable(this));
    }
  }
}
