/*
 * Exposes a controller data source and a readiness flag to whoever holds one.
 */
package unnamed;

public interface ControllerHost {
    DataSource getController();
    boolean isReady();
}
