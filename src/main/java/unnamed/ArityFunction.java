/*
 * A function type that also reports how many arguments it takes.
 */
package unnamed;

public interface ArityFunction<R> extends BaseFunction<R> {
    int getArity();
}
