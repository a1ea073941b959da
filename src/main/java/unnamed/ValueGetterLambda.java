package unnamed;

public final class ValueGetterLambda extends LambdaBase implements Producer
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
