/*
 * Single-method callback signalling that some operation has finished, with no result.
 */
package unnamed;

public interface Callback3 {
    void onComplete();
}
