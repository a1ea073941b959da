/*
 * Polls the wheel's scroll position after a touch is released, until it stops moving, then snaps
 * to a row. While the position keeps changing, it stores the new one and posts the wheel's
 * snapTask again after settleDelay. Once the position is unchanged, the offset into the row
 * decides the result: 0 selects the row at once, more than half an itemHeight snaps forward, and
 * anything else snaps back.
 */
package app.widget4;

import app.common.ReadTracker;

public final class SnapSettler implements Runnable {

    public final WheelPicker wheel;

    public SnapSettler(WheelPicker wcs) {
        this.wheel = wcs;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int newY = wheel.getScrollY();
        int oldY = wheel.lastScrollY;
        int integer = oldY - newY;
        if (integer == 0) {
            // itemHeight is 0 until setItems has built a row, so items must be set first. With
            // itemHeight 100 and oldY 260, top is 60 and position is 2; since 60 > 50, the snap
            // goes forward.
            int itemHeight = wheel.itemHeight;
            int top = oldY % itemHeight;
            int position = oldY / itemHeight;
            if (top == 0) {
                wheel.selectedIndex = position + wheel.padCount;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                wheel.dispatchSelection();
            } else if (top > itemHeight / 2) {
                wheel.post(new SnapUpRunnable(this, top, position));
            } else {
                wheel.post(new SnapDownRunnable(this, top, position));
            }
        } else {
            wheel.lastScrollY = wheel.getScrollY();
            wheel.postDelayed(wheel.snapTask, wheel.settleDelay);
        }
    }
}
