/*
 * A BaseView that never draws its children: dispatchDraw only null-checks the canvas and never
 * passes it on, and dispatchGetDisplayList is empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyCanvasView extends BaseView {
    @Override // android.view.ViewGroup
    public final void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
    }

    @Override // android.view.View
    public final void dispatchGetDisplayList() {
    }

    public EmptyCanvasView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
