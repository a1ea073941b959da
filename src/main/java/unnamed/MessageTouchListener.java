package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A drag on the room's message list marks it as dragged by hand, so new messages show the tip
 * instead of scrolling the list to the end.
 */
public final class MessageTouchListener implements RecyclerView.OnItemTouchListener {
    public final MessageAdapter messages;

    public MessageTouchListener(MessageAdapter messages) {
        this.messages = messages;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            messages.dragging = true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
