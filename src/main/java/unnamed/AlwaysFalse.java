package unnamed;

/**
 * Shared producer whose invoke always returns Boolean false.
 */
public final class AlwaysFalse extends LambdaBase implements Producer
{

    public static final AlwaysFalse INSTANCE;

    static
    {
        INSTANCE = new AlwaysFalse();
    }

    public AlwaysFalse()
    {
        super(0);
    }

    @Override
    public final Object invoke()
    {
        return false;
    }
}
