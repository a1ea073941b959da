/*
 * An abstract PendingResultBase whose result type must extend ResultValue, adding no members of
 * its own.
 */
package unnamed;

public abstract class AbstractResultTask<R extends ResultValue> extends PendingResultBase<R> {
}
