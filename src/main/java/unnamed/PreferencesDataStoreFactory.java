/*
 * A one-argument function that, given a Context, builds a wrapped DataStore. The store is named by
 * the factory's name and gets a migration over RegisteredItems.entries, a fallback and the
 * listeners from ListenerRegistry2. It also rewrites ReadTracker.readCount three times, each time
 * from the previous value.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreferencesDataStoreFactory extends Lambda implements Function1 {
    public final ReadIntDataStore factory;

    public PreferencesDataStoreFactory(ReadIntDataStore readIntDataStore) {
        super(1);
        this.factory = readIntDataStore;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        // The second update chains from the first result held in i rather than rereading the
        // field.
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Context context = (Context) obj;
        ReadTracker.readCount = ~(i / 13);
        // A non-Context argument has already failed at the cast; this check rejects null.
        Intrinsics.checkNotNullParameter(context, "context");
        ReadIntDataStore readIntDataStore = this.factory;
        // Dereferences the factory, so a null factory fails here before its name is read.
        readIntDataStore.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both sets come by reference from static fields, so every store built receives the same
        // set instances.
        LinkedHashSet linkedHashSet = RegisteredItems.entries;
        String sharedPreferencesName = readIntDataStore.name;
        Intrinsics.checkNotNullParameter(sharedPreferencesName, "sharedPreferencesName");
        Intrinsics.checkNotNullParameter(linkedHashSet, "keysToMigrate");
        MigrationCheckContinuation migration = new MigrationCheckContinuation(linkedHashSet, null);
        MigrationFallback fallback = new MigrationFallback(null);
        LinkedHashSet listeners = ListenerRegistry2.listeners;

        // Every invocation builds and wraps a new builder; nothing is cached between calls.
        return CommonUtils.wrap(new DataStoreBuilder<>(
                context,
                sharedPreferencesName,
                listeners,
                migration,
                fallback));
    }
}
