/*
 * Main-thread task that AnimView.onResult passes to runOnMain. invoke forwards the path to the
 * view's callback and does nothing for a null path or when no callback is set. The callback is
 * read when the task runs, not when it is created. The nested Config and Style carry a seat
 * effect's source and look.
 */
package anim;

import app.runtime.CallCounter;

import unnamed.Callback5;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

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
    if (current != null)
    {
      Callback5 listener = view.getCallback();
      if (listener != null) {
        listener.onResult(current);
      }
    }
  }

  /** How a seat effect plays (RankListAdapter): its style, whose locked flag keeps the whole seat's effect. */
  public static final class Config implements AnimPlayer.PlayListener
  {
    public final Object key;
    public final Object source;
    public final Style style;

    public Config(Object key, Object source, Style style)
    {
      this.key = key;
      this.source = source;
      this.style = style;
    }

    public final Style getStyle()
    {
      return style;
    }

    /**
     * Always null, so a download made for this listener uses an empty cache key and no forced
     * refresh.
     */
    @Override
    public AnimPlayer.CacheConfig getCacheConfig()
    {
      return null;
    }
  }

  public static final class Style
  {
    public final Object color;
    public final Object size;
    public boolean locked;

    public Style(Object color, Object size, boolean locked)
    {
      this.color = color;
      this.size = size;
      this.locked = locked;
    }

    /**
     * locked stays mutable, while color and size are fixed when the Style is built.
     */
    public final void setLocked(boolean locked)
    {
      this.locked = locked;
    }
  }
}
