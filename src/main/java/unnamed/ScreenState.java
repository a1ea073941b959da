/*
 * Extends ControllerHost with read-only getters for state, trace metric, session and three boolean
 * flags.
 */
package unnamed;

public interface ScreenState extends ControllerHost {
    State getState();
    TraceMetric getTrace();
    boolean isBusy();
    boolean isEnabled();
    boolean isOpen();
    Session getSession();
}
