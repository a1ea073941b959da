/*
 * Composition-local provider whose default value comes from a factory. provideState wraps the
 * given value in a new StaticValueHolder inside a replaceable group and returns that holder as its
 * State.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public final class LazyValue<T> extends LocalValueProvider<T> {
    public LazyValue(Function0<? extends T> defaultFactory) {
        Intrinsics.checkNotNullParameter(defaultFactory, "defaultFactory");
        super(defaultFactory);
    }

    @Override
    public final State provideState(final Object value, Composer composer) {
        // startReplaceableGroup and endReplaceableGroup must stay paired, and the key is a fixed
        // number for this call site. The holder is built on each call and is not remembered across
        // recompositions.
        composer.startReplaceableGroup(-1121811719);
        final ComposerConstants.Companion companion = ComposerConstants.COMPANION;
        final StaticValueHolder staticValueHolder = new StaticValueHolder<>(value);
        composer.endReplaceableGroup();
        return staticValueHolder;
    }
}
