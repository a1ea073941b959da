/*
 * Factory supporting no class: isSupported always returns false and create always throws
 * IllegalStateException.
 */
package unnamed;

public final class NoOpViewModelFactory implements SourceFactory
{
    @Override
    public RangeSource create( Class p )
    {
        throw new IllegalStateException( "This should never be called." );
    }

    @Override
    public boolean isSupported( Class p )
    {
        return false;
    }
}
