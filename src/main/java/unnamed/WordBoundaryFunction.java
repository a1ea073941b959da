/*
 * Kotlin function reference that takes an int offset, calls getWordBoundary on the bound ScopeItem
 * receiver and wraps the returned long in a TextRange.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class WordBoundaryFunction extends FunctionAdapter implements Function1 {
    public WordBoundaryFunction(Object obj) {
        super(1, obj, ScopeItem.class, "getWordBoundary", "getWordBoundary--jx7JFs(I)J", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted and converted with intValue, so a fractional value is truncated
        // toward zero.
        int iIntValue = ((Number) obj).intValue();
        ScopeItem scopeItem = (ScopeItem) this.receiver;
        long wordBoundary = scopeItem.getWordBoundary(iIntValue);
        return new TextRange(wordBoundary);
    }
}
