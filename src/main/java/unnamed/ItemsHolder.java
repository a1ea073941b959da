/*
 * View model holding a public mutable raw list of items and a selection flag.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemsHolder extends BaseViewModel {
    public final ArrayList items = new ArrayList();
    public boolean selected;
}
