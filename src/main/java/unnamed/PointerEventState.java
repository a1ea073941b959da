/*
 * Classifies a pointer event into an integer eventType once, at construction. A native MotionEvent
 * reachable through pointerEvent.timeline decides the type by its masked action. Otherwise the
 * PointerChange list is scanned with HtmlSpanHelper tests. The codes are 1 for down, 2 for up, 3
 * for move, 4 and 5 for hover enter and exit, 6 for scroll and 0 for any other action.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.List;

public final class PointerEventState {
    public final List<PointerChange> touchEvents;
    public final TrackedIntervals pointerEvent;
    public int eventType;

    public PointerEventState(List<PointerChange> touchEvents, TrackedIntervals pointerEvent) {
        this.touchEvents = touchEvents;
        this.pointerEvent = pointerEvent;

        // Determine event type
        MotionEvent event = (pointerEvent == null) ? null : pointerEvent.timeline.motionEvent;

        // Button and meta state are read but not used
        if (event != null) {
            event.getButtonState();
        }

        event = (pointerEvent == null) ? null : pointerEvent.timeline.motionEvent;
        if (event != null) {
            event.getMetaState();
        }

        event = (pointerEvent == null) ? null : pointerEvent.timeline.motionEvent;
        // Touches are checked in list order, with the end-handle test before the start-handle test
        // for each one, so the first matching touch decides between 2 and 1. If none matches, the
        // result is 3, the code the native path gives a move.
        if (event == null) {
            // No native event info: use touch events directly
            List<PointerChange> touches = touchEvents;
            int touchCount = touches.size();
            for (int i = 0; i < touchCount; ++i) {
                PointerChange touch = touches.get(i);
                if (HtmlSpanHelper.isEndHandleOnly(touch)) {
                    eventType = 2;
                    return;
                }
                if (HtmlSpanHelper.isStartHandleOnly(touch)) {
                    eventType = 1;
                    return;
                }
            }
            eventType = 3;
            return;
        }

        // Map the native action
        int action = event.getActionMasked();
        int resultType;
        switch (action) {
            case 0: // DOWN
                resultType = 1;
                break;
            case 1: // UP
                resultType = 2;
                break;
            case 2: // MOVE
                resultType = 3;
                break;
            case 5: // POINTER_DOWN
                resultType = 1;
                break;
            case 6: // POINTER_UP
                resultType = 2;
                break;
            case 7: // HOVER_MOVE
                resultType = 3;
                break;
            case 8: // SCROLL
                resultType = 6;
                break;
            case 9: // HOVER_ENTER
                resultType = 4;
                break;
            case 10: // HOVER_EXIT
                resultType = 5;
                break;
            default:
                resultType = 0;
                break;
        }

        eventType = resultType;
    }

    /**
     * With no pointerEvent the type always comes from the touch scan, so touchEvents must be
     * non-null.
     */
    public PointerEventState(List<PointerChange> touchEvents) {
        this(touchEvents, null);
    }
}
