/*
 * Room grid click listener that only stores the list it is given and declares no behaviour of its
 * own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListHolder implements RoomGridAdapter.RoomClickListener {

    public final List items;

    public ListHolder(ArrayList items) {
        this.items = items;
    }

}
