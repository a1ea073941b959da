/*
 * On each invoke, looks up the close ImageView inside a GiftDrawPanel's gift view, running a fresh
 * findViewById every time.
 */
package unnamed;

import android.widget.ImageView;

import app.common.ReadTracker;
import app.gift.GiftDrawPanel;
import kotlin.jvm.internal.Lambda;

public final class CloseButtonProvider extends Lambda implements Producer {
    public final GiftDrawPanel dialogHolder;

    public CloseButtonProvider(GiftDrawPanel dialogHolder) {
        super(0);
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returns null if the gift view has no view with this id. A view of another type under
        // this id makes the cast throw.
        return (ImageView) this.dialogHolder.getGiftView().findViewById(com.ysl.talk.R.id.ivClose);
    }
}
