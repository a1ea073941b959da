/*
 * Schedules floating image animations inside a FrameLayout. Each accepted request posts an
 * ImageAddTask to the container. That task reuses a view from the shared pool, synchronizing on
 * the list, or creates a new one.
 */
package unnamed;

import android.widget.FrameLayout;

import app.common.ReadTracker;

import java.util.ArrayList;

import app.bottle.StringUtils;

public final class FloatingAnimator {
    public static final int DEFAULT_SIZE = Dimens.dpToPx(100.0f);
    public final FrameLayout container;
    public final ArrayList pool = new ArrayList();

    public FloatingAnimator(FrameLayout frameLayout) {
        this.container = frameLayout;
    }

    public final void addAnimatedImage(RoomStatus roomStatus, int i, int i2, int i3) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FrameLayout frameLayout = this.container;
        if (frameLayout != null) {
            // Skips the request when drawXY is set and drawRatio is positive; a NaN ratio counts
            // as not positive.
            if (StringUtils.isEmpty(roomStatus.drawXY) || !(roomStatus.drawRatio > 0.0f)) {
                String str;
                if (StringUtils.isEmpty(roomStatus.subImage)) {
                    str = roomStatus.buildImageUrl();
                } else {
                    str = roomStatus.subImage;
                }
                // Arguments are reordered for ImageAddTask's constructor, so x, y and width land
                // in startX, startY and containerWidth.
                frameLayout.post(new ImageAddTask(this, i, i3, i2, str));
            }
        }
    }

    /** Version B's name (ChatListFragment2's gift flight to a seat). */
    public final void play(RoomStatus roomStatus, int x, int y, int width) {
        addAnimatedImage(roomStatus, x, y, width);
    }
}
