/*
 * No-argument callback that reads the captured ResultHolder and, unless its status is 1, passes
 * its text on to onValue.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NonEmptyStringCallback extends Lambda implements Producer {
    public final ResultHolder result;
    public final Function1<String, Unit> onValue;

    public NonEmptyStringCallback(ResultHolder result, Function1<? super String, Unit> onValue) {
        super(0);
        this.result = result;
        this.onValue = (Function1<String, Unit>) onValue;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        ResultHolder result = this.result;
        // Status 1 means nothing is delivered; any other status calls onValue.
        if (result.getStatus() != 1) {
            final String value = result.getText();
            // A null text becomes the empty string, so onValue never receives null.
            final String result2 = value == null ? "" : value;
            onValue.invoke(result2);
        }
        return Unit.INSTANCE;
    }
}
