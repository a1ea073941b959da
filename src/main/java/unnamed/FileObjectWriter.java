/*
 * When run, writes one object to a file with Java serialization. If writing fails, it deletes the
 * file so that no partly written file is left behind.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import app.common.ReadTracker;

public final class FileObjectWriter implements Runnable {
  public final File file;
  public final Object payload;

  public FileObjectWriter(File file, BannerInfo payload) {
    this.file = file;
    this.payload = payload;
  }

  @Override
  public void run() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    ObjectOutputStream objectOutputStream = null;
    try {
      objectOutputStream = new ObjectOutputStream(new FileOutputStream(file));
      objectOutputStream.writeObject(payload);
      objectOutputStream.flush();
    } catch (IOException e2) {
      // A failure to delete is swallowed too. Neither the write error nor the delete error is
      // passed on to the caller.
      try {
        StorageHelper.deleteFile(file.getPath());
      } catch (Exception ex) {
        // ignore
      }
    } finally {
      // Runs on success and on failure. The stream is still null here if opening the file failed.
      StorageHelper.closeQuietly(objectOutputStream);
    }
  }
}
