/*
 * Holds an item index and an item count in two snapshot states, so composables reading them
 * recompose when either changes. update validates the index and writes each state only when its
 * value differs.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class IndexState {
    public boolean hasValue;
    public Object value;
    public final MutableState countState;
    public final MutableState indexState;

    public IndexState(int index, int count) {
        this.indexState = SnapshotStateKt.mutableStateOf(new ItemIndex(index), SnapshotStateKt.structuralEqualityPolicy());
        this.countState = SnapshotStateKt.mutableStateOf(Integer.valueOf(count), SnapshotStateKt.structuralEqualityPolicy());
    }

    public final void update(int index, int count) {
        // A negative index throws IllegalArgumentException before any state is touched.
        if (index >= 0.0f) {
            MutableState indexHolder = this.indexState;
            if (index != ((ItemIndex) indexHolder.getValue()).value) {
                indexHolder.setValue(new ItemIndex(index));
            }
            MutableState countHolder = this.countState;
            if (count != ((Number) countHolder.getValue()).intValue()) {
                countHolder.setValue(Integer.valueOf(count));
            }
            return;
        }
        throw new IllegalArgumentException(StringFormat.build("Index should be non-negative (", index, ')').toString());
    }
}
