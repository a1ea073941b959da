package unnamed;

import app.gift.GiftDrawPanel;
import app.common.ReadTracker;

import java.util.List;

public final class ListForwardLambda extends LambdaBase implements UnaryFunction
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
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        List list = (List) p;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        NullChecks.requireNonNull( list, "" );

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        owner.adapter.updateItems( list );

        return UnitValue.INSTANCE;
    }
}
