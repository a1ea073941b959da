/*
 * Finishes a snap back to the start of the current row: it smooth-scrolls back by the remainder,
 * selects that row and reports it. With itemHeight 100, lastScrollY 230 and padCount 1, it scrolls
 * to 200 and selects padded index 2+1 = 3.
 */
package app.widget4;

import app.common.ReadTracker;

public final class SnapDownRunnable implements Runnable {

    public final SnapSettler settler;
    public final int index;
    public final int remainder;

    public SnapDownRunnable(SnapSettler sst, int remainder, int index) {
        this.settler = sst;
        this.remainder = remainder;
        this.index = index;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        WheelPicker wheel = settler.wheel;
        wheel.smoothScrollTo(0, wheel.lastScrollY - remainder);
        wheel.selectedIndex = index + wheel.padCount;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        wheel.dispatchSelection();
    }
}
