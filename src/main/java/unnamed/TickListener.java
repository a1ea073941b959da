/*
 * Callback interface adding a single no-argument onTick method to BaseListener.
 */
package unnamed;

public interface TickListener extends BaseListener {
    public void onTick();
}
