/*
 * Holds the state of one text field and the callbacks that act on it. Most state sits in z04
 * holders that are read through getValue and written through setValue; ValueChangeHandler writes
 * focusStateHolder this way. The two handler lambdas keep a reference back to this controller, so
 * they see its current callback and state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class TextFieldController {
        public final ih4 view;
        public final EditCommandApplier gestureBuffer;
        public uc selection;
        public final z04 isFocusedState;
        public final z04 cursorPosition;
        public pb5 textLayoutState;
        public final z04 layoutCoordinatesState;
        public LayoutCoordinates layoutCoordinates;
        public final f8 inputSession;
        public boolean hasPendingUpdate;
        public final z04 focusStateHolder;
        public af5 focusRequester;
        public final z04 isImeVisibleState;
        public final z04 isHandleVisibleState;
        public final z04 isDraggingState;
        public boolean enabled;
        public final my2 keyboardActions;
        public Function1<? super TextFieldValue, Unit> onValueChange;
        public final ValueChangeHandler valueChangeHandler;
        public final ImeActionHandler imeActionHandler;

        public TextFieldController(pb5 textLayoutState, ih4 view) {
            this.textLayoutState = textLayoutState;
            this.view = view;
            this.gestureBuffer = new EditCommandApplier();
            // Focus, IME visibility, handle visibility and dragging all start false, through one
            // shared boxed false.
            Boolean valueOf = false;
            this.isFocusedState = qc.p0(valueOf);
            this.cursorPosition = qc.p0(new no1(0));
            this.layoutCoordinatesState = qc.p0(null);
            this.focusStateHolder = qc.p0(zi2.None);
            this.isImeVisibleState = qc.p0(valueOf);
            this.isHandleVisibleState = qc.p0(valueOf);
            this.isDraggingState = qc.p0(valueOf);
            this.enabled = true;
            this.keyboardActions = new my2();
            // The default is a no-op rather than null, so ValueChangeHandler can invoke
            // onValueChange without a null check.
            this.onValueChange = NoopCallback.INSTANCE;
            // The handlers only store this reference, so creating them before inputSession is
            // assigned is safe.
            this.valueChangeHandler = new ValueChangeHandler(this);
            this.imeActionHandler = new ImeActionHandler(this);
            this.inputSession = g8.a();
        }

    /**
     * Starts at zi2.None, and ValueChangeHandler resets it to None whenever the text changes.
     */
    public final zi2 getFocusState() {
        return (zi2) focusStateHolder.getValue();
    }

    /**
     * Unboxes the holder's Boolean, which starts false.
     */
    public final boolean isFocused() {
        return ((Boolean) isFocusedState.getValue()).booleanValue();
    }

    /**
     * The holder starts at null, so this returns null until something stores a value.
     */
    public final if5 getLayoutCoordinates() {
        return (if5) layoutCoordinatesState.getValue();
    }
}
