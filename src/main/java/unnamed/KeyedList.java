/*
 * BaseList that also stores a required id as its key; a null id throws once the base constructor
 * has run.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class KeyedList extends BaseList {
    public final Object key;

    public KeyedList(int i, Object id, ArrayList list) {
        super(i, list);
        Intrinsics.checkNotNullParameter(id, "id");
        this.key = id;
    }
}
