/*
 * When run, selects the bar's tab at currentIndex again, re-applying its present selection.
 */
package unnamed;

import app.widget4.TabBar;

public final class TabBarLayoutTask implements Runnable {
    public final TabBar bar;

    public TabBarLayoutTask(TabBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        // currentIndex is read when the task runs, not when it is created.
        bar.selectTab(bar.currentIndex);
    }
}
