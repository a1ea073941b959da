/*
 * Callback whose single no-argument hook, onComplete, signals finished work.
 */
package unnamed;

public interface CompletionListener2 {
    void onComplete();
}
