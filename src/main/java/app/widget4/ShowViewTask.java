/*
 * Runnable that makes the VoiceInputBar's emoji panel visible and then, if a listener is set,
 * reports onEmojiPanelShown followed by onPanelChanged; the panel becomes visible even without a
 * listener.
 */
package app.widget4;

import android.view.View;

import app.common.ReadTracker;

public final class ShowViewTask implements Runnable {
    public final VoiceInputBar owner;
    public ShowViewTask(final VoiceInputBar owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        owner.emojiPanel.setVisibility(View.VISIBLE);
        if (VoiceInputBar.getListener(owner) != null) {
            VoiceInputBar.getListener(owner).onEmojiPanelShown();
            VoiceInputBar.getListener(owner).onPanelChanged();
        }
    }
}
