/*
 * Keeps app-wide settings in a preferences store named "global_ysl", reached through a lazily
 * built singleton. Creating the singleton also starts a background job on the download executor
 * that deletes stale keys. The getters read the latest account, registration time and server
 * config, parsing JSON where needed. Each method also updates ReadTracker.readCount.
 */
package unnamed;

import app.bottle.StringUtils;

import androidx.datastore.preferences.core.Preferences;

import java.util.Set;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class GlobalConfigStore extends PrefsConfig {
    public static volatile GlobalConfigStore instance;

    public GlobalConfigStore(final RcApplication application) {
        super(application);
    }

    public static GlobalConfigStore getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // Double-checked creation; the field is volatile, and the second check under the class
        // lock is what rules out a duplicate instance.
        if (instance == null) {
            synchronized (GlobalConfigStore.class) {
                if (instance == null) {
                    instance = new GlobalConfigStore(RcApplication.getInstance());

                    // Runs once, after the instance is assigned; it reads the volatile field
                    // rather than capturing a local, so it relies on that assignment having
                    // happened first.
                    final Runnable runnable = new Runnable() {
                        @Override
                        public final void run() {
                            final int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            try {
                                final PrefsConfig store = GlobalConfigStore.instance;
                                ReadTracker.readCount = ~(count / 13);

                                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                final Set<Preferences.Key<?>> keys = store.store.getAllSync();

                                for (final Preferences.Key<?> key : keys) {
                                    final String keyName = key.getName();

                                    final String today = TimeFormatter.formatDate(System.currentTimeMillis());

                                    // Removes each key with this prefix whose name lacks today's
                                    // formatted date, so only today's entries survive; the date is
                                    // recomputed for every key.
                                    if (keyName.startsWith("key_match_cancel_sing_tip_") &&
                                            !keyName.contains(today)) {
                                        final PrefsConfig currentStore = GlobalConfigStore.instance;
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        currentStore.store.clearSync(keyName);
                                    }
                                }
                            } catch (final Exception anyException) {
                                anyException.printStackTrace();
                            }
                        }
                    };

                    DownloadExecutors.getInstance().execute(runnable);
                }
            }
        }

        return instance;
    }

    @Override
    public final String getStorageName() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        return "global_ysl";
    }

    public final UserAccount getLatestAccount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        final String string = getString("latest_account", "");
        UserAccount account = null;

        // When StringUtils.isEmpty accepts the stored string, null is returned without parsing.
        if (!StringUtils.isEmpty(string)) {
            account = (UserAccount) JsonUtils.parseJsonClass(UserAccount.class, string);
        }

        return account;
    }

    public final long getRegisterTime() {
        final int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        long l = 0;

        ReadTracker.readCount = ~(count / 13);
        // Any read error is swallowed and the default 0 is returned, so 0 means both unset and
        // unreadable.
        try {

            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            l = store.readLongData("user_regtime", 0L);
        } catch (final Exception ignored) {
        }
        return l;
    }

    public final void saveEvnConfig(final AppConfig envConfig) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // A null or invalid config is stored as an empty string, overwriting any previous one.
        if (envConfig != null && envConfig.isValid()) {
            putString("evn_config", JsonUtils.toJsonSafe(envConfig));
        } else {
            putString("evn_config", "");
        }
    }

    public final AppConfig getServerConfig() {
        // The stored string goes straight to the parser, unlike getLatestAccount, which checks for
        // empty first.
        return (AppConfig) JsonUtils.parseJsonClass(AppConfig.class, getString("evn_config", ""));
    }
}
