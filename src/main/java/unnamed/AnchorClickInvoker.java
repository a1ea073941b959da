/*
 * A three-argument Kotlin function object that ignores all of its arguments, simulates a click on
 * the view captured at construction, and returns Unit so Kotlin callers get a no-value result.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class AnchorClickInvoker extends Lambda implements Function3 {
    public final View anchor;

    public AnchorClickInvoker(View view) {
        super(3);
        this.anchor = view;
    }

    @Override
    public final Object invoke(Object view, Object str, Object bool) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.anchor.performClick();
        return Unit.INSTANCE;
    }
}
