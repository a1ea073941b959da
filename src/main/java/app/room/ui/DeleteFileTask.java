/*
 * Wraps one object so that StorageHelper.deleteRecursively can run on it later from any executor;
 * the cast to File happens only at run time.
 */
package app.room.ui;

import java.io.File;

import app.common.ReadTracker;

import unnamed.StorageHelper;

public class DeleteFileTask implements Runnable {
    public final Object file;

    public DeleteFileTask(Object file) {
        this.file = file;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        StorageHelper.deleteRecursively((File) this.file);
    }
}
