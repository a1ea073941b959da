/*
 * Contract for a tracker that is bound to a Selection2, reports a current float value, and decides
 * for each touch point whether it handles it.
 */
package unnamed;

public interface GestureTracker {
    void attach(Selection2 selection);

    float getCurrentValue();

    boolean handleTouch(float x, float y, Selection2 selection);
}
