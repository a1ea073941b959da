/*
 * Declares the operations of a renderer: create with ten floats, three packed longs, options,
 * mode, layout direction and density, then attach, bind, listener, allocate/release, pause, start,
 * invalidate and destroy. The interface itself imposes no call order.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface NativeRenderer {
    void create(float value1, float value2, float value3, float value4, float value5, float value6, float value7, float value8, float value9, float value10, long packed1, RenderOptions options, boolean flag, long packed2, long packed3, int mode, LayoutDirection direction, Density density);

    void attach(MutableRect rect, boolean flag);

    boolean isActive(long value);

    void setListener(CanvasOps ops);

    void destroy();

    void bind(DrawTarget target, Function1 callback);

    long allocate(long value, boolean flag);

    void release(long value);

    void setPaused(long value);

    void start();

    void invalidate();
}
