/*
 * Formats a log message and stores it in SharedPreferences, keeping one sampled message and a
 * running count per entry. run() checks the session config first. It then works out once whether
 * this is the main process and turns that into a mode character, and loads the persisted state
 * once. It builds a header from the level, mode and expiry, joins it to the formatted message and
 * caps the result at 1024 characters. Finally it writes the message through the entry's
 * preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public final class AppLogTask implements Runnable {
    public final Logger2 logger;
    public final int levelIndex;
    public final String format;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public AppLogTask(Logger2 logger, int levelIndex, String format, Object arg1, Object arg2, Object arg3) {
        this.logger = logger;
        this.levelIndex = levelIndex;
        this.format = format;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        SessionConfig config = logger.core.config;
        AppContext.requireInitialized(config);

        // When the config is disabled, the message is dropped after printing an error, and
        // preferences are never touched.
        if (!config.enabled) {
            android.util.Log.println(Log.ERROR, logger.getTag(), "Persisted config not initialized. Not logging error/warn");
            return;
        }

        // A mode of 0 means not yet computed; the first run sets 'C' for the main process or 'c'
        // otherwise, so later runs skip this block.
        if (logger.mode == 0) {
            PersistedState persisted = logger.core.persisted;
            if (persisted.mainProcess == null) {
                // Checking again inside the lock means only one thread computes mainProcess, and a
                // thread that waited for the lock does not redo the work.
                synchronized (persisted) {
                    if (persisted.mainProcess == null) {
                        ApplicationInfo applicationInfo = persisted.core.context.getApplicationInfo();
                        String processName = ProcessUtils.getProcessName();
                        if (applicationInfo != null) {
                            String appProcessName = applicationInfo.processName;
                            // True only when the app's declared process name equals the current
                            // process name; a null declared name gives false.
                            persisted.mainProcess = appProcessName != null && appProcessName.equals(processName);
                        }
                        // Still null only when getApplicationInfo returned null; the process is
                        // then treated as main and a warning is logged.
                        if (persisted.mainProcess == null) {
                            persisted.mainProcess = Boolean.TRUE;
                            Logger2 coreLogger = persisted.core.logger;
                            AppContext.requireLoggerInitialized(coreLogger);
                            coreLogger.warn.log("My process not in the list of running processes");
                        }
                    }
                }
            }

            if (persisted.mainProcess) {
                logger.core.getClass();
                logger.mode = 'C';
            } else {
                logger.core.getClass();
                logger.mode = 'c';
            }
        }

        // A negative expiry means the persisted state has not been loaded; after one load, expiry
        // is fixed at 79000.
        if (logger.expiry < 0) {
            logger.core.persisted.load();
            logger.expiry = 79000L;
        }

        // levelIndex picks one of nine characters, for example 2 gives 'V' and 6 gives 'E'; an
        // index outside 0 to 8 throws StringIndexOutOfBoundsException.
        char level = "01VDIWEA?".charAt(levelIndex);
        char mode = logger.mode;
        long expiry = logger.expiry;
        String message = Logger2.formatMessage(true, format, arg1, arg2, arg3);
        // For levelIndex 6, main process and expiry 79000, the header is "2EC79000", which
        // ParamsUtil.join combines with the message using ":".
        message = ParamsUtil.join(new StringBuilder().append('2').append(level).append(mode).append(expiry), ":", message);

        if (message.length() > 1024) {
            message = message.substring(0, 1024);
        }

        PersistedEntry entry = config.entry;
        // With no entry there is nowhere to store the message, so it is discarded.
        if (entry == null) {
            return;
        }

        SessionConfig callbackHandler = entry.owner;
        callbackHandler.checkState();

        // An init value of 0 means the entry has not been set up yet, so it is initialized before
        // its keys are used.
        long position = entry.owner.getPreferences().getLong(entry.initKey, 0);

        if (position == 0)
            entry.initialize();

        if (message == null)
            message = "";

        position = callbackHandler.getPreferences().getLong(entry.countKey, 0);

        SharedPreferences.Editor writer;

        // The first message is stored unconditionally and the count starts at 1.
        if (position <= 0) {
            writer = callbackHandler.getPreferences().edit();
            writer.putString(entry.messageKey, message);
            writer.putLong(entry.countKey, 1);
            writer.apply();
        } else {
            RandomSource random = callbackHandler.core.random;
            AppContext.requireInitialized(random);
            // Masking the sign bit gives a non-negative value spread over 0 to Long.MAX_VALUE.
            long randomValue = random.getRandom().nextLong() & Long.MAX_VALUE; // Strip sign bit
            position++;
            long max = Long.MAX_VALUE / position;
            writer = callbackHandler.getPreferences().edit();

            // The replace chance is about 1 in position, which gives each message seen roughly an
            // equal chance of being the one kept. For example, after 3 stored messages position
            // becomes 4 and max is Long.MAX_VALUE/4, so about a quarter of draws replace.
            if (randomValue < max) {
                writer.putString(entry.messageKey, message); // Replace
            }

            // The count goes up even when the stored message is kept.
            writer.putLong(entry.countKey, position);
            writer.apply();
        }
    }
}
