/*
 * A one-argument function that ignores its input and always returns the object it was built with.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstantFunction extends Lambda implements Function1 {
 
    public final Object constantHolder;
 
    public ConstantFunction(Object obj) {
        super(1);
        this.constantHolder = obj;
    }
 
    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return this.constantHolder;
    }
}
