/*
 * Declares the contract for a data source that is started, exposes a current value, accepts sink
 * subscriptions and creates a flow; disposal defaults to doing nothing.
 */
package unnamed;

public abstract class AbstractDataSource extends SourceBase {
    public void dispose() {}

    public abstract BracketedText createFlow();

    public abstract void start();

    public abstract Object getValue();

    public abstract void subscribe(Sink<?> sink);
}
