/*
 * Callback contract with three no-argument, no-result notifications for implementers.
 */
package unnamed;

public interface Callbacks {
    public void onBegin();

    public void onEnd();

    public void onReset();
}
