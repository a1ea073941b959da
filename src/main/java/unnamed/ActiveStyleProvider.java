/*
 * Supplies the image options for one style as a shared, argument-free producer: each `invoke()`
 * builds a fresh `ImageOptions` whose placeholder color comes from the app's `R.color.hw`
 * resource. `TimerCardHolder` wraps `INSTANCE` in a lazy value, so this normally runs once per
 * holder.
 */
package unnamed;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.internal.Lambda;

public final class ActiveStyleProvider extends Lambda implements Producer {

    public static final ActiveStyleProvider INSTANCE;

    static {
        INSTANCE = new ActiveStyleProvider();
    }

    public ActiveStyleProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // The builder comes from `Helpers2.newBuilder(true)`, and only the placeholder color is
        // changed before building.
        ImageOptions.Builder builder = Helpers2.newBuilder(true);
        int color = RcApplication.getAppValue(R.color.hw);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        builder.placeholderColor = color;
        return builder.build();
    }
}
