/*
 * Single-method callback that receives a result of some uk4 subtype.
 */
package unnamed;

public interface ResultCallback7<R extends uk4> {
    void onResult(R r);
}
