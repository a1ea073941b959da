/*
 * Android Property named drawableAlphaCompat that exposes a Drawable's alpha as a boxed Integer,
 * so property animators can read and write it through the shared INSTANCE.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public final class DrawableAlphaProperty extends Property {
  public static final DrawableAlphaProperty INSTANCE = new DrawableAlphaProperty();

  public DrawableAlphaProperty() {
    super(Integer.class, "drawableAlphaCompat");
    new WeakHashMap<>();
  }

  @Override
  public final Object get(Object object) {
    return ((Drawable)object).getAlpha();
  }

  @Override
  public final void set(Object object, Object o) {
    ((Drawable) object).setAlpha((Integer)o);
  }
}
