/*
 * Runnable that, when run, tells the VoiceInputBar's listener, if one is set, to refresh its panel
 * and then that the panel changed.
 */
package app.widget4;

import app.common.ReadTracker;

public final class RefreshTask implements Runnable {
    public final VoiceInputBar owner;
    public RefreshTask(final VoiceInputBar owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (VoiceInputBar.getListener(owner) != null) {
            VoiceInputBar.getListener(owner).onPanelRefresh();
            VoiceInputBar.getListener(owner).onPanelChanged();
        }
    }
}
