/*
 * One-argument Kotlin lambda that casts its argument to a List, fails fast if it is null, and
 * passes it to updateItems on the owning panel's adapter, returning Unit.
 */
package unnamed;

import app.gift.GiftDrawPanel;
import app.common.ReadTracker;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListForwardLambda extends Lambda implements Function1
{
    public final GiftDrawPanel owner;

    public ListForwardLambda( GiftDrawPanel f )
    {
        super( 1 );

        owner = f;
    }

    @Override
    public Object invoke( Object p )
    {
        // Each of the three rewrites replaces ReadTracker.readCount with the complement of its
        // value divided by 13.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        List list = (List) p;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        Intrinsics.checkNotNullExpressionValue( list, "" );

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        owner.adapter.updateItems( list );

        return Unit.INSTANCE;
    }
}
