/*
 * An empty implementation of SelectionFragment.SelectionState with no members of its own.
 */
package app.room.ui;

import unnamed.SelectionFragment;

public final class RoomActNoopListener implements SelectionFragment.SelectionState {
    public RoomActNoopListener() {
        return;
    }
}
