/*
 * Function object that builds a Handler on the main looper. AnimView's lazy field calls the shared
 * INSTANCE, so that handler is made once, on first use. Each direct invoke makes a new Handler.
 */
package anim;

import android.os.Handler;
import android.os.Looper;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainHandlerFactory
  extends Lambda<Handler>
  implements Function0<Handler>
{
  public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();
  
  public MainHandlerFactory()
  {
    super(0);
  }
  
  public final Handler createHandler()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return new Handler(Looper.getMainLooper());
  }
  
  @Override
  public Handler invoke()
  {
    CallCounter.readCount = ~(CallCounter.readCount / 13);
    return createHandler();
  }
}
