/*
 * Pairs a FrameLayout with an initially empty raw ArrayList of items and exposes a collapsed
 * height computed once by Dimens.toPx(120).
 */
package unnamed;

import android.widget.FrameLayout;

import java.util.ArrayList;

import app.common.ReadTracker;

public final
class ContainerHolder {
    public static final int COLLAPSED_HEIGHT = Dimens.toPx(120.0F);
    public final FrameLayout container;
    public final ArrayList items;

    public ContainerHolder(FrameLayout frameLayout) {
        this.container = frameLayout;
        this.items = new ArrayList();
    }

    /**
     * Also rewrites the shared ReadTracker.readCount, which the returned container does not depend
     * on.
     */
    public static FrameLayout getContainer(ContainerHolder containerHolder) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return containerHolder.container;
    }
}
