package unnamed;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/** Version B's tap on a list nested in a row: a touch that ends where it began (no scroll) calls onTap. */
public abstract class ItemTapListener extends RecyclerView.SimpleOnItemTouchListener {
    private float downX;
    private float downY;

    public abstract void onTap();

    @Override
    public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                onTap();
            }
        }
        return false;
    }
}
