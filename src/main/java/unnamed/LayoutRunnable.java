/*
 * When posted and run, it asks the ProfileLayout it holds for a new layout pass.
 */
package unnamed;

import app.widget4.ProfileLayout;

public final class LayoutRunnable implements Runnable {
    public final ProfileLayout owner;

    public LayoutRunnable(ProfileLayout owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.requestLayout();
    }
}
