/*
 * Picks the TimeCallback used for delays once, when the class is initialized. It uses DefaultDelay
 * unless the system property kotlinx.coroutines.main.delay parses as true and the loaded main
 * dispatcher implements TimeCallback.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MainDispatcherProvider {

    public static final TimeCallback mainDispatcher;
    static
    {
        int initValue = DelayInit.value;
        String prop = null;

        try {
            prop = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {}

        boolean useDefaultDelay = true;
        if (prop != null) {
            // Only a case-insensitive "true" turns the default off; any other value keeps it.
            useDefaultDelay = !Boolean.parseBoolean(prop);
        }

        TimeCallback delay;
        if (useDefaultDelay) {
            delay = DefaultDelay.INSTANCE;
        } else {
            CoroutineDispatcher dispatcher = Dispatchers.Default;
            MainCoroutineDispatcher main = MainDispatcherLoader.INSTANCE;
            main.getImmediate();

            if (!(main instanceof TimeCallback)) {
                delay = DefaultDelay.INSTANCE;
            } else {
                delay = (TimeCallback) main;
            }
        }

        mainDispatcher = delay;
    }
}
