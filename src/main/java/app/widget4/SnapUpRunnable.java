/*
 * Finishes a snap toward the next row: it scrolls forward by what is left of the current row,
 * selects the row after it and reports it. With itemHeight 100, lastScrollY 260 and padCount 1,
 * remainder 60 gives an offset of 40, a scroll to 300 and padded index 2+1+1 = 4.
 */
package app.widget4;

import app.common.ReadTracker;

public final class SnapUpRunnable implements Runnable {

    public final SnapSettler settler;
    public final int index;
    public final int remainder;

    public SnapUpRunnable(SnapSettler ss, int remainder, int index) {
        this.settler = ss;
        this.remainder = remainder;
        this.index = index;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        WheelPicker wheel = settler.wheel;
        int offset = wheel.itemHeight - remainder;
        wheel.smoothScrollTo(0, wheel.lastScrollY + offset);
        wheel.selectedIndex = index + wheel.padCount + 1;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        wheel.dispatchSelection();
    }
}
