/*
 * A Presenter for ItemListener that is also told when visibility turns on or off.
 */
package unnamed;

public interface ValueObserverListener extends Presenter<ItemListener> {
        public void onVisibilityChanged(boolean visible);
    }
