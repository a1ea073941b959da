/*
 * A singleton one-argument function that takes an AnimSettings receiver, sets both its enter and
 * exit values to zero and returns Unit; it keeps no state of its own.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AnimationResetter extends Lambda implements Function1 {

    public static final AnimationResetter INSTANCE = new AnimationResetter();

    public AnimationResetter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        AnimSettings settings = (AnimSettings) obj;
        Intrinsics.checkNotNullParameter(settings, "$this$anim");
        settings.enter = 0;
        settings.exit = 0;
        return Unit.INSTANCE;
    }
}
