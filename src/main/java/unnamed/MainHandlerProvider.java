package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Producer for the lazy main handler; builds a handler bound to the main looper on each call.
 */
public final class MainHandlerProvider extends LambdaBase implements Producer {
    public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

    public MainHandlerProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
