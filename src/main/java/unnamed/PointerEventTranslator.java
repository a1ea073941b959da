/*
 * Turns Android MotionEvents into Compose PointerEvents and keeps state across calls. pointerIds
 * maps platform pointer ids to ids drawn in increasing order from nextId. stylusPointers marks
 * pointers that are hovering or use tool type 3 (mouse); such pointers keep their id after an up.
 * Each call assigns ids to new pointers and builds one PointerInputChange per pointer, with
 * positions, pressure, tool type, valid history and scroll delta. It then drops ids for pointers
 * that were lifted or are no longer present.
 */
package unnamed;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;
import android.view.MotionEvent;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.input.pointer.HistoricalChange;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PositionCalculator;

public final class PointerEventTranslator {
    public final SparseLongArray pointerIds = new SparseLongArray();
    public final SparseBooleanArray stylusPointers = new SparseBooleanArray();
    public final ArrayList pointers = new ArrayList<>();
    public int lastToolType = -1;
    public int lastSource = -1;
    public long nextId;

    public final PointerEvent toPointerEvent(MotionEvent motionEvent, PositionCalculator positionCalculator) {
        long j;
        int i;
        int toolType;
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        Intrinsics.checkNotNullParameter(positionCalculator, "positionCalculator");
        int actionMasked = motionEvent.getActionMasked();
        SparseLongArray sparseLongArray = this.pointerIds;
        SparseBooleanArray sparseBooleanArray = this.stylusPointers;
        // ACTION_CANCEL clears all tracking and produces no event.
        if (actionMasked == 3) {
            sparseLongArray.clear();
            sparseBooleanArray.clear();
            return null;
        }
        // A single-pointer event whose tool type or source differs from the last one resets the id
        // maps, so switching device starts fresh.
        if (motionEvent.getPointerCount() == 1 && ((toolType = motionEvent.getToolType(0)) != this.lastToolType || motionEvent.getSource() != this.lastSource)) {
            this.lastToolType = toolType;
            this.lastSource = motionEvent.getSource();
            sparseBooleanArray.clear();
            sparseLongArray.clear();
        }
        int actionMasked2 = motionEvent.getActionMasked();
        // ACTION_DOWN and ACTION_POINTER_DOWN give the acting pointer an id, and
        // ACTION_HOVER_ENTER does the same for pointer 0; other actions assign nothing here.
        if (actionMasked2 != 0 && actionMasked2 != 5) {
            if (actionMasked2 == 9) {
                int pointerId = motionEvent.getPointerId(0);
                if (sparseLongArray.indexOfKey(pointerId) < 0) {
                    long j2 = this.nextId;
                    this.nextId = 1 + j2;
                    sparseLongArray.put(pointerId, j2);
                }
            }
        } else {
            int actionIndex = motionEvent.getActionIndex();
            int pointerId2 = motionEvent.getPointerId(actionIndex);
            if (sparseLongArray.indexOfKey(pointerId2) < 0) {
                long j3 = this.nextId;
                this.nextId = 1 + j3;
                sparseLongArray.put(pointerId2, j3);
                // A mouse pointer is marked at once, so it keeps its id after its button is
                // released.
                if (motionEvent.getToolType(actionIndex) == 3) {
                    sparseBooleanArray.put(pointerId2, true);
                }
            }
        }
        // Hover exit, hover move and hover enter mark the acting pointer as hovering.
        boolean z = actionMasked == 10 || actionMasked == 7 || actionMasked == 9;
        boolean z2 = actionMasked == 8;
        if (z) {
            sparseBooleanArray.put(motionEvent.getPointerId(motionEvent.getActionIndex()), true);
        }
        int i2 = -1;
        // i2 is the index of the pointer going up: 0 for ACTION_UP, the action index for
        // ACTION_POINTER_UP, and -1 otherwise.
        if (actionMasked != 1) {
            if (actionMasked == 6) {
                i2 = motionEvent.getActionIndex();
            }
        } else {
            i2 = 0;
        }
        ArrayList arrayList = this.pointers;
        arrayList.clear();
        int pointerCount = motionEvent.getPointerCount();
        int i3 = 0;
        while (i3 < pointerCount) {
            // A pointer counts as down unless the event is a hover, it is the pointer going up, or
            // the event is a scroll with no buttons pressed.
            boolean z3 = (z || i3 == i2 || (z2 && motionEvent.getButtonState() == 0)) ? false : true;
            int pointerId3 = motionEvent.getPointerId(i3);
            int indexOfKey = sparseLongArray.indexOfKey(pointerId3);
            // A pointer not seen before, for example after a reset in the middle of a gesture,
            // gets a fresh id here.
            if (indexOfKey >= 0) {
                j = sparseLongArray.valueAt(indexOfKey);
            } else {
                j = this.nextId;
                this.nextId = 1 + j;
                sparseLongArray.put(pointerId3, j);
            }
            long j4 = j;
            float pressure = motionEvent.getPressure(i3);
            long packOffset = HtmlSpanHelper.packOffset(motionEvent.getX(i3), motionEvent.getY(i3));
            long rawPosition;
            // Pointer 0 takes its raw position from getRawX/getRawY. Other pointers use a
            // per-pointer raw position on API 29 and up; below that, their raw position is derived
            // from the local one.
            if (i3 == 0) {
                rawPosition = HtmlSpanHelper.packOffset(motionEvent.getRawX(), motionEvent.getRawY());
                packOffset = positionCalculator.toLocal(rawPosition);
            } else if (Build.VERSION.SDK_INT >= 29) {
                rawPosition = RawPointerPosition.INSTANCE.getRawPosition(motionEvent, i3);
                packOffset = positionCalculator.toLocal(rawPosition);
            } else {
                rawPosition = positionCalculator.toRaw(packOffset);
            }
            // Android tool types map to the target codes with stylus (2) and mouse (3) swapped;
            // unknown types become 0.
            switch (motionEvent.getToolType(i3)) {
                case 0:
                    i = 0;
                    break;
                case 1:
                    i = 1;
                    break;
                case 2:
                    i = 3;
                    break;
                case 3:
                    i = 2;
                    break;
                case 4:
                    i = 4;
                    break;
                default:
                    i = 0;
                    break;
            }
            ArrayList arrayList2 = new ArrayList();
            int historySize = motionEvent.getHistorySize();
            for (int i4 = 0; i4 < historySize; i4++) {
                float historicalX = motionEvent.getHistoricalX(i3, i4);
                float historicalY = motionEvent.getHistoricalY(i3, i4);
                // History samples with an infinite or NaN coordinate are skipped.
                boolean z4 = !Float.isInfinite(historicalX) && !Float.isNaN(historicalX);
                boolean z5 = !Float.isInfinite(historicalY) && !Float.isNaN(historicalY);
                if (z4 && z5) {
                    long historicalEventTime = motionEvent.getHistoricalEventTime(i4);
                    long packOffset2 = HtmlSpanHelper.packOffset(historicalX, historicalY);
                    arrayList2.add(new HistoricalChange(historicalEventTime, packOffset2));
                }
            }
            // Only ACTION_SCROLL carries a delta, with the horizontal axis as x and the vertical
            // axis negated as y; for example, a vertical scroll of 1.0 gives y -1.0.
            long scrollDelta = motionEvent.getActionMasked() != 8 ? Offset.Zero : HtmlSpanHelper.packOffset(motionEvent.getAxisValue(10), (0.0f - motionEvent.getAxisValue(9)));
            arrayList.add(new PointerInputChange(j4, motionEvent.getEventTime(), rawPosition, packOffset, z3, pressure, i, sparseBooleanArray.get(motionEvent.getPointerId(i3), false), arrayList2, scrollDelta));
            i3++;
        }
        actionMasked2 = motionEvent.getActionMasked();
        // After an up, the pointer's id is removed unless it is marked, so a hovering mouse keeps
        // the same id.
        if (actionMasked2 == 1 || actionMasked2 == 6) {
            int pointerId4 = motionEvent.getPointerId(motionEvent.getActionIndex());
            if (!sparseBooleanArray.get(pointerId4, false)) {
                sparseLongArray.delete(pointerId4);
                sparseBooleanArray.delete(pointerId4);
            }
        }
        // When more ids are tracked than pointers are present, ids whose pointer is missing from
        // this event are removed. The loop walks backwards so removeAt does not shift entries not
        // yet visited.
        if (sparseLongArray.size() > motionEvent.getPointerCount()) {
            for (int size = sparseLongArray.size() - 1; -1 < size; size--) {
                int keyAt = sparseLongArray.keyAt(size);
                int pointerCount2 = motionEvent.getPointerCount();
                int i5 = 0;
                while (true) {
                    if (i5 >= pointerCount2) {
                        i5 = -1;
                        break;
                    }
                    if (motionEvent.getPointerId(i5) == keyAt) {
                        break;
                    }
                    i5++;
                }
                if (i5 == -1) {
                    sparseLongArray.removeAt(size);
                    sparseBooleanArray.delete(keyAt);
                }
            }
        }
        motionEvent.getEventTime();
        return new PointerEvent(arrayList, motionEvent);
    }
}
