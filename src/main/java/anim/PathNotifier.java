package anim;

import app.runtime.CallCounter;

import unnamed.Callback5;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Main-thread task that forwards a path change to the view's current callback.
 */
public final class PathNotifier
  extends Lambda<Unit>
  implements Function0<Unit>
{
  public final String path;
  public final AnimView view;
  
  public PathNotifier(String path, AnimView view)
  {
    super(0);
    this.path = path;
    this.view = view;
  }
  
  @Override
  public Unit invoke()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    invokeVoid();
    return Unit.INSTANCE;
  }
  
  public final void invokeVoid()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    String current = path;
    // A null path is dropped rather than passed to the listener.
    if (current != null)
    {
      // The callback is read at run time, so a listener replaced after posting is the one
      // notified.
      Callback5 listener = view.getCallback();
      if (listener != null) {
        listener.onResult(current);
      }
    }
  }
}
