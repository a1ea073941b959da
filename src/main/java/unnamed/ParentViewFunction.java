/*
 * Kotlin one-argument function, shared through INSTANCE, that maps a View to its parent when that
 * parent is itself a View. It returns null otherwise, for example when the view is detached, and
 * it rejects a null argument.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParentViewFunction extends Lambda implements Function1 {
    public static final ParentViewFunction INSTANCE = new ParentViewFunction();

    public ParentViewFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        View view = (View) value;
        Intrinsics.checkNotNullParameter(view, "it");
        ViewParent parent = view.getParent();
        return parent instanceof View ? (View) parent : null;
    }
}
