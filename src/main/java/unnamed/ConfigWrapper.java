/*
 * Wraps a ResultFuture, passing its key to WrapperBase and keeping the future itself.
 */
package unnamed;

public class ConfigWrapper extends WrapperBase {

    public final ResultFuture future;

    public ConfigWrapper(ResultFuture future) {
        super(future.key);
        this.future = future;
    }
}
