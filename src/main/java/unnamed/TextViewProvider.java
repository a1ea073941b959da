/*
 * Producer that, each time it is invoked, looks up the view with id R.id.apw inside the panel's
 * gift view; findViewById yields null when no such view exists.
 */
package unnamed;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.gift.GiftDrawPanel;
import kotlin.jvm.internal.Lambda;

public final class TextViewProvider extends Lambda implements Producer {
    public final GiftDrawPanel activityHolder;

    public TextViewProvider(GiftDrawPanel activityHolder) {
        super(0);
        this.activityHolder = activityHolder;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.activityHolder.getGiftView().findViewById(R.id.apw);
    }
}
