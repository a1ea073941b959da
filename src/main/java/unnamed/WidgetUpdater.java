/*
 * update receives another WidgetUpdater; BarrierRun's implementation ignores that argument.
 */
package unnamed;

public interface WidgetUpdater {
    void update(WidgetUpdater updater);
}
