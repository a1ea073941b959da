/*
 * Produces the backing file of a FileDataStore and records its absolute path in a set shared by
 * all stores. This lets a second store on the same file fail at once instead of both writing to
 * it.
 */
package unnamed;

import java.io.File;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FileRegistrar extends Lambda implements Function0 {

    public final FileDataStore<Object> dataStore;

    public FileRegistrar(FileDataStore<Object> dataStore) {
        super(0);
        this.dataStore = dataStore;
    }

    @Override
    public final Object invoke() {
        File file = (File) this.dataStore.produceFile.invoke();
        String absolutePath = file.getAbsolutePath();
        // The check and the add run under one shared lock, so when two threads race on a path only
        // one registers it and the other throws IllegalStateException.
        synchronized (FileDataStore.activeFilesLock) {
            Set set = FileDataStore.activeFiles;
            if (!set.contains(absolutePath)) {
                Intrinsics.checkNotNullExpressionValue(absolutePath, "it");
                set.add(absolutePath);
            } else {
                throw new IllegalStateException("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).");
            }
        }
        // Returns the File itself, not the path string that was registered.
        return file;
    }
}
