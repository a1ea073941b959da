/*
 * Drives cursor-handle dragging through a SelectionViewModel. onProgress sets the drag origin from
 * the handle position, resets the accumulated distance and marks the cursor handle as dragging;
 * onPause marks the cursor handle and refreshes the position. onSeek adds each delta to the
 * distance, maps the resulting point through the text layout and the offset mapper, and reports a
 * new field value with haptic feedback when the range changes. onStart and onStop clear the
 * dragging handle and position, and onCancel does nothing.
 */
package unnamed;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.text.TextLayoutResult;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionDragListener implements PlaybackCallback {
    public final SelectionViewModel viewModel;

    public SelectionDragListener(SelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onProgress(long position) {
        SelectionViewModel manager = this.viewModel;
        // The handle position read with true is translated and stored as dragStartPosition, the
        // fixed origin that onSeek combines with the accumulated distance.
        long start = SelectionHandles.translateHandle(manager.getHandlePosition(true));
        manager.dragStartPosition = start;
        manager.dragPosition.setValue(new Offset(start));
        manager.dragDistance = Offset.b;
        manager.draggingHandle.setValue(PointerType.Cursor);
    }

    @Override
    public final void onStart() {
        SelectionViewModel manager = this.viewModel;
        SelectionViewModel.setDraggingHandle(manager, null);
        SelectionViewModel.setDragPosition(manager, null);
    }

    @Override
    public final void onPause() {
        PointerType cursor = PointerType.Cursor;
        SelectionViewModel manager = this.viewModel;
        SelectionViewModel.setDraggingHandle(manager, cursor);
        // Unlike onProgress, this leaves dragStartPosition and dragDistance as they are and only
        // refreshes the shown position.
        long start = SelectionHandles.translateHandle(manager.getHandlePosition(true));
        manager.dragPosition.setValue(new Offset(start));
    }

    @Override
    public final void onSeek(long delta) {
        SelectionViewModel manager = this.viewModel;
        // The distance grows with every delta since the last onProgress, so the drag position is
        // always derived from the start and the full sum, not from the previous position.
        manager.dragDistance = Offset.g(manager.dragDistance, delta);
        TextFieldController textFieldController = manager.fieldController;
        // Without a field controller, layout coordinates or text layout result, only the distance
        // changes; the position and the value stay as they were.
        if (textFieldController != null) {
            LayoutCoordinates coordinates = textFieldController.getLayout();
            if (coordinates != null) {
                TextLayoutResult textLayoutResult = coordinates.a;
                if (textLayoutResult != null) {
                    Offset offset = new Offset(Offset.g(manager.dragStartPosition, manager.dragDistance));
                    MutableValue dragPosition = manager.dragPosition;
                    dragPosition.setValue(offset);
                    OffsetMapper offsetMapper = manager.offsetMapper;
                    Offset value = (Offset) dragPosition.getValue();
                    Intrinsics.checkNotNull(value);
                    int transformed = offsetMapper.map(textLayoutResult.l(value.a));
                    // The mapped offset is passed as both packed ends of h.
                    long h = LazyFactory.packRange(transformed, transformed);
                    // When this check of h against the current selection passes, the method
                    // returns before any haptic feedback or value change.
                    if (Selection.a(h, manager.getFieldValue().selection)) {
                        return;
                    }
                    HapticFeedback hapticFeedback = manager.hapticFeedback;
                    if (hapticFeedback != null) {
                        hapticFeedback.a();
                    }
                    // The new value keeps the current text and carries h, and it goes to
                    // onValueChange.
                    manager.onValueChange.invoke(SelectionViewModel.createValue(manager.getFieldValue().text, h));
                }
            }
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onStop() {
        SelectionViewModel manager = this.viewModel;
        SelectionViewModel.setDraggingHandle(manager, null);
        SelectionViewModel.setDragPosition(manager, null);
    }
}
