/*
 * Kotlin no-argument function that, when invoked, finds the gift draw view inside the owner
 * panel's gift view by id and returns it.
 */
package unnamed;

import app.common.ReadTracker;

import app.gift.GiftDrawPanel;

import app.gift.panel.GiftDrawView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToolbarViewProvider extends Lambda implements Function0 {
    public final GiftDrawPanel owner;

    public ToolbarViewProvider(GiftDrawPanel owner) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Updates the shared ReadTracker.readCount. This does not affect the view that is
        // returned.
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // findViewById gives null when no child has this id, and the cast passes that null
        // through.
        return (GiftDrawView) owner.getGiftView().findViewById(com.ysl.talk.R.id.kk);
    }
}
