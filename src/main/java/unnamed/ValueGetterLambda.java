/*
 * Zero-argument Kotlin lambda that returns the StyleSpec given at construction on every call.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ValueGetterLambda extends Lambda implements Producer
{


    public final StyleSpec value;

    public ValueGetterLambda( StyleSpec p )
    {
        super( 0 );

        value = p;
    }

    @Override
    public Object invoke()
    {
        return value;
    }
}
