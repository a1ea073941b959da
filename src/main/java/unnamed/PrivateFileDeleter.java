/*
 * Holds a Context and a file name and deletes that file from the context's private file storage;
 * deleteFile is synchronized on the instance.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class PrivateFileDeleter {
    public static final HashMap instances = new HashMap();
    public final Context context;
    public final String fileName;

    public PrivateFileDeleter(Context context, String str) {
        this.context = context;
        this.fileName = str;
    }

    public final synchronized void deleteFile() {
        this.context.deleteFile(this.fileName);
    }
}
