/*
 * Stops the SmartDragLayout's running scroll, posts a smooth scroll back to offset zero, and then
 * sets the layout's h field to 4.
 */
package unnamed;

import com.lxj.xpopup.widget.SmartDragLayout;

public final class DragSettleRunnable implements Runnable {
    public final SmartDragLayout owner;

    public DragSettleRunnable(SmartDragLayout layout) {
        owner = layout;
    }

    @Override
    public final void run() {
        SmartDragLayout layout = this.owner;
        layout.b.abortAnimation();
        // This is the negative of the current offset: at scrollY 300, dy is -300, which lands on
        // 0.
        int dy = 0 - layout.getScrollY();
        layout.post(new SmoothScrollRunnable(layout, dy, false));
        layout.h = 4;
    }
}
