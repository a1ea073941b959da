/*
 * Runnable that makes the VoiceInputBar's attach panel visible and then, if a listener is set,
 * reports onAttachPanelShown followed by onPanelChanged; the panel becomes visible even without a
 * listener.
 */
package app.widget4;

import android.view.View;

import app.common.ReadTracker;

public final class ShowSecondaryTask implements Runnable {
    public final VoiceInputBar owner;
    public ShowSecondaryTask(final VoiceInputBar owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        owner.attachPanel.setVisibility(View.VISIBLE);
        if (VoiceInputBar.getListener(owner) != null) {
            VoiceInputBar.getListener(owner).onAttachPanelShown();
            VoiceInputBar.getListener(owner).onPanelChanged();
        }
    }
}
