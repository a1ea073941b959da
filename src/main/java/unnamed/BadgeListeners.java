package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Badge taps on the room user card: the card opens nothing for a badge, so the tap is only taken.
 */
public final class BadgeListeners extends Lambda implements Function3 {
    public BadgeListeners() {
        super(3);
    }

    @Override
    public final Object invoke(Object view, Object name, Object longClick) {
        return Unit.INSTANCE;
    }
}
