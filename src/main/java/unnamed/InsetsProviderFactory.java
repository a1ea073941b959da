/*
 * A no-argument Kotlin lambda, shared through INSTANCE, that builds a new Insets2 object on every
 * invoke call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InsetsProviderFactory
extends Lambda
implements Function0 {
    public static final InsetsProviderFactory INSTANCE = new InsetsProviderFactory();

    public InsetsProviderFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new Insets2();
    }
}
