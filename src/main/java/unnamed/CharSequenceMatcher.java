/*
 * One-argument function that returns the part of the stored input covered by a given IntRange,
 * using CharSequenceUtils.substring. Any other argument type fails the cast, and null fails the
 * parameter check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CharSequenceMatcher extends Lambda implements Function1 {
    public final CharSequence input;

    public CharSequenceMatcher(final CharSequence input) {
        this.input = input;
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        final IntRange intRange = (IntRange)o;
        Intrinsics.checkNotNullParameter(intRange, "");
        return CharSequenceUtils.substring(this.input, intRange);
    }
}
