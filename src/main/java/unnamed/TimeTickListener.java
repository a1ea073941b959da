/*
 * Timer listener that also receives each tick's time in milliseconds.
 */
package unnamed;

public interface TimeTickListener extends TimerContext.TimerListener {
    public void onTick(long timemillis);
}
