/*
 * Packs a drawable's intrinsic width and height into one long. If either is negative it gives
 * SizeMath.UNSPECIFIED instead, since Android reports -1 for drawables with no intrinsic size.
 * mainHandler builds a main-looper Handler on first access.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class DrawableSizeKt {
    public static final Lazy mainHandler = LazyKt.lazy(MainHandlerProvider.INSTANCE);

    public static final long intrinsicSize(Drawable receiver) {
        return (receiver.getIntrinsicWidth() < 0 || receiver.getIntrinsicHeight() < 0) ? SizeMath.UNSPECIFIED : OffsetMath.pack(receiver.getIntrinsicWidth(), receiver.getIntrinsicHeight());
    }
}
