/*
 * Supplies the text renderer with its time value, which is the current audio mixing position read
 * from AudioEngineManager.
 */
package app.gift.ui;

import app.common.ReadTracker;

import unnamed.TextBubbleRenderer;
import unnamed.AudioEngineManager;

public final class CountdownTimeSource implements TextBubbleRenderer.IdProvider {

    @Override
    public final long getTime() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return AudioEngineManager.getInstance().getAudioMixingPosition();
    }
}
