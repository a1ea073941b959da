/*
 * Answers bring-into-view requests by asking the hosting Android View to scroll a rectangle onto
 * the screen.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.compose.foundation.relocation.BringIntoViewParent;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class ViewBringIntoViewResponder implements BringIntoViewParent {

    public final View view;

    public ViewBringIntoViewResponder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    @Override
    public Object bringChildIntoView(LayoutCoordinates layoutCoordinates, Producer<RectF2> producer, Continuation<? super Unit> continuation) {
        // The requested rect is shifted by the offset from HtmlSpanHelper.getCenter; a null rect
        // from the producer does nothing.
        long offset = HtmlSpanHelper.getCenter(layoutCoordinates);
        RectF2 bounds = producer.invoke();
        if (bounds != null) {
            RectF2 translated = bounds.translate(offset);
            // The float-to-int casts truncate toward zero, so 10.7 becomes 10. Passing false for
            // immediate lets the scroll be animated.
            Rect rect = new Rect((int) translated.left, (int) translated.top, (int) translated.right, (int) translated.bottom);
            view.requestRectangleOnScreen(rect, false);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
