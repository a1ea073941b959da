/*
 * Declares the contract a host implements so a tree of PropertyScope nodes can reach platform
 * services and be driven through its lifecycle. One group of members hands out services such as
 * autofill, focus, haptics, keyboard, text input, drag and drop and layout direction. The other
 * group takes nodes through attach, invalidate, remeasure, measure, layout change and detach, plus
 * the end-of-apply listener hook and position conversions. The interface only declares these
 * calls, so what each does and the order it needs are set by the implementing class.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView$h;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.autofill.Autofill;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.draganddrop.DragAndDropManager;
import androidx.compose.ui.focus.FocusOwner;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.unit.LayoutDirection;

public interface ComposeOwner {
    /**
     * Interface fields are implicitly static and final, so this is computed once, when the
     * interface is initialized, and is always 0.
     */
    public final int initialValue = computeInitialValue();

    /**
     * Single no-argument callback.
     */
    public interface OnLayoutListener {
        void onEvent();
    }

    AutofillManager getAutofillManager();

    ObservedState getFocusManager();

    TrackingRegistry getTextToolbar();

    ChatRoomManager getClipboardManager();

    DragAndDropManager getDragAndDropManager();

    AccessibilityManager getAccessibilityManager();

    TextInputHolder getWindowInfo();

    void attachLayoutNode(PropertyScope layoutNode);

    void detachLayoutNode(PropertyScope layoutNode);

    boolean hasPendingMeasure();

    /**
     * Two separate boolean flags go to the implementation alongside the node.
     */
    void invalidateLayoutNode(PropertyScope layoutNode, boolean pin, boolean insets);

    SnapshotObserver getSnapshotObserver();

    void setShowLayoutBounds(boolean z);

    PlatformTextInputRegistry getPlatformTextInputRegistry();

    Density getClipboard();

    void requestRemeasure(PropertyScope layoutNode);

    TimerSource getSoftwareKeyboardController();

    void measureNode(PropertyScope layoutNode, long j);

    long calculateLocalPosition(long j);

    LayoutDirection getLayoutDirection();

    long calculatePositionInWindow(long j);

    AndroidComposeView$h getViewTreeOwners();

    HapticFeedback getHapticFeedback();

    /**
     * Listeners are typed as Producer of Unit, so they return no useful value.
     */
    void addOnEndApplyChangesListener(Producer<Unit> producer);

    void requestLayoutNode(PropertyScope layoutNode, boolean force, boolean onlyFirst);

    void onNodeDetached(PropertyScope layoutNode);

    void setKeyEventListener(KeyEventListener listener);

    FocusOwner getFocusOwner();

    NativeRenderer createLayer(LayerScope drawBlockScope, Function1 reusable);

    Autofill getAutofill();

    SharedState getTextInputManager();

    boolean requestFocus();

    void onLayoutChange(PropertyScope layoutNode);

    HapticFeedbackPerformer getSoftwareKeyboard();

    AnimationScheduler getAnimationScheduler();

    void onEndApplyChanges();

    void onPause();

    LazyIntHolder getFontFamilyResolver();

    /**
     * Holds the interface's only static logic: it returns a constant 0 and feeds initialValue.
     */
    public static int computeInitialValue() {
        return 0;
    }
}
