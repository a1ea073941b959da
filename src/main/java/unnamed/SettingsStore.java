/*
 * Multi-purpose helper with one public, untyped value field whose content depends on the
 * constructor; each method casts that field to the kind it needs. The no-argument constructor
 * stores a one-count CountDownLatch, which any of the success, error or completion callbacks
 * releases. The FileStore constructor stores the Crashlytics settings file that readCachedSettings
 * reads. readCursorMap expects a ContentFlagCache and get expects a ScreenDependencies.
 * buildMenuItems overwrites the field with the application instance, so later casts see that
 * object.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import androidx.collection.ArrayMap;

import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.crashlytics.internal.persistence.FileStore;

import javax.inject.Provider;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class SettingsStore implements SuccessListener, ErrorCallback, CompletionListener2, Provider {
    public Object value;

    public SettingsStore(Object obj) {
        this.value = obj;
    }

    public static SettingsStore create() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UrlConfig.whitelistHosts.getClass();
        // getClass() throws if the whitelist is null; the instance is then built with 2, the one
        // int for which the constructor leaves value null.
        return new SettingsStore(2);
    }

    @Override
    public final void onComplete() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public final void onError(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    public final ArrayList buildMenuItems(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.value = RcApplication.getInstance();
        ArrayList arrayList = new ArrayList();
        // Menu order depends on the type. Type 1 gives the a2g item, then the formatted rw/fl
        // item, then the l4 item. Type 3 gives only the a2g item. Any other value puts the
        // formatted item first, followed by a2g and l4.
        if (i != 1) {
            if (i != 3) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                arrayList.add(new MenuItem(StringUtils.formatSafe(RcApplication.getStringRes(R.string.rw), RcApplication.getStringRes(R.string.fl))));
                arrayList.add(new MenuItem(R.string.a2g, R.drawable.ahs, 8));
                arrayList.add(new MenuItem(R.string.l4, R.drawable.ahr, 5));
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                arrayList.add(new MenuItem(R.string.a2g, R.drawable.ahs, 8));
            }
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            arrayList.add(new MenuItem(R.string.a2g, R.drawable.ahs, 8));
            arrayList.add(new MenuItem(StringUtils.formatSafe(RcApplication.getStringRes(R.string.rw), RcApplication.getStringRes(R.string.fl))));
            arrayList.add(new MenuItem(R.string.l4, R.drawable.ahr, 5));
        }
        return arrayList;
    }

    public final JSONObject readCachedSettings() {
        // Levels 3 and 2 are Android's DEBUG and VERBOSE, so these messages appear only when the
        // tag is loggable at those levels.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject jSONObject = null;
        FileInputStream fileInputStream = null;
        try {
            File file = (File) this.value;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            fileInputStream = new FileInputStream(file);
            jSONObject = new JSONObject(CommonUtils.streamToString(fileInputStream));
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // This also runs on the missing-file return, while the stream is still null.
            CommonUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    public final Object readCursorMap() {
        ContentFlagCache contentFlagCache = (ContentFlagCache) this.value;
        Cursor query = contentFlagCache.resolver.query(contentFlagCache.uri, ContentFlagCache.PROJECTION, null, null, null);
        Map jsonMap;
        // A null cursor and an empty one both yield an immutable empty map.
        if (query == null) {
            return Collections.emptyMap();
        }
        int count;
        try {
            count = query.getCount();
            if (count == 0) {
                jsonMap = Collections.emptyMap();
                return jsonMap;
            }
            // Small result sets use the compact map, larger ones a HashMap
            if (count <= 256) {
                jsonMap = new ArrayMap(count);
            } else {
                // A capacity equal to the row count with load factor 1.0 lets all rows fit without
                // a resize; for 300 rows, the table rounds up to 512.
                jsonMap = new HashMap(count, 1.0f);
            }
            while (query.moveToNext()) {
                // Column 0 is the key and column 1 the value; a repeated key keeps the last row's
                // value.
                jsonMap.put(query.getString(0), query.getString(1));
            }
            return jsonMap;
        } finally {
            // Closes the cursor on every path once it is non-null, including the empty-result
            // return.
            query.close();
        }
    }

    @Override
    public final Object get() {
        com.google.firebase.installations.FirebaseInstallationsApi repository = ((ScreenDependencies) this.value).repository;
        // Throws a NullPointerException rather than returning a null repository.
        Objects.requireNonNull(repository);
        return repository;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * Any int other than 2 starts with an empty HashMap.
     */
    public SettingsStore(int i) {
        if (i != 2) {
            this.value = new HashMap();
        }
    }

    public SettingsStore() {
        this.value = new CountDownLatch(1);
    }

    public SettingsStore(FileStore fileStore) {
        this.value = fileStore.getCommonFile("com.crashlytics.settings.json");
    }
}
