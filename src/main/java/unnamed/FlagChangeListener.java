/*
 * A callback interface whose one method, onFlagsChanged, takes and returns nothing.
 */
package unnamed;

public interface FlagChangeListener {
    void onFlagsChanged();
}
