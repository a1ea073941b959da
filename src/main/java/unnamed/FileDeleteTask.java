/*
 * Waits for the reporter's file to stop changing size, then passes it to ReportManager.reportFile,
 * on whatever thread runs this task.
 */
package unnamed;

import app.bottle.ReportManager;

import app.common.ReadTracker;

import java.io.File;

public final class FileDeleteTask implements Runnable {

    public final FileReporter reporter;

    public FileDeleteTask(FileReporter reporter) {
        this.reporter = reporter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        File file = this.reporter.reportFile;
        if (file != null && file.exists()) {
            long length = file.length();
            long lastLength;
            // Wait until the file stops growing or disappears.
            while (true) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                }
                // The size is sampled every 100 ms. For example, 500 then 800 keeps waiting with
                // 800, and a second 800 ends the loop.
                lastLength = file.length();
                Logger4.debug("reportFile", "destroy length=" + length + ", lastlength=" + lastLength);
                if (length == lastLength || !file.exists()) {
                    break;
                }
                length = lastLength;
            }
            // A file deleted during the wait is not reported, even though a missing file's length
            // reads as 0 and could match.
            if (length == lastLength && file.exists()) {
                ReportManager.reportFile(file);
            }
        }
    }
}
