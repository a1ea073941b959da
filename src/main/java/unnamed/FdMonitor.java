/*
 * Periodic check of how many file descriptors the process has open. Each run hands the scan to the
 * DownloadExecutors pool and then reschedules itself on BackgroundRunner, so once started it
 * repeats about once a minute. The scan lists /proc/<pid>/fd. When the count is high, it sorts the
 * descriptors by their link target and sends a one-line report through ReportManager.
 */
package unnamed;

import android.system.Os;

import app.bottle.ReportManager;

import java.io.File;

import app.common.ReadTracker;

public final class FdMonitor implements Runnable {
    /**
     * Number of high readings since the last report. It is written from the pool thread.
     */
    public int tickCount = 0;

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DownloadExecutors.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                try {
                    // listFiles returns null if the directory cannot be read, and in that case the
                    // check is skipped.
                    File[] listFiles = new File("/proc/" + android.os.Process.myPid() + "/fd/").listFiles();
                    if (listFiles != null && listFiles.length >= 900) {
                        FdMonitor fdMonitor = FdMonitor.this;
                        // tickCount is reset only after a report, never on a low reading, so a
                        // report goes out on every second reading of 900 or more.
                        fdMonitor.tickCount++;
                        // Report only when the descriptor count stays high on two consecutive checks.
                        if (fdMonitor.tickCount >= 2) {
                            FdMonitor.this.tickCount = 0;
                            int length = listFiles.length;
                            int handlerCount = 0;
                            int ashmemCount = 0;
                            int socketCount = 0;
                            int fileCount = 0;
                            int timerfdCount = 0;
                            int dmabufCount = 0;
                            int inputChannelCount = 0;
                            for (File file : listFiles) {
                                try {
                                    // Descriptors can close between listing and readlink. Per-file
                                    // failures are swallowed so one bad entry does not stop the
                                    // tally.
                                    if (file.exists()) {
                                        String readlink = Os.readlink(file.getAbsolutePath());
                                        // Checks run in order and the first match wins, so each
                                        // descriptor lands in at most one counter. Targets that
                                        // match nothing count only toward the total length.
                                        if (readlink.contains("anon_inode:[eventfd]") || readlink.contains("anon_inode:[eventpoll]")) {
                                            handlerCount++;
                                        } else if (readlink.contains("anon_inode:[dmabuf]")) {
                                            inputChannelCount++;
                                        } else if (readlink.contains("dev/ashmem")) {
                                            ashmemCount++;
                                        } else if (readlink.contains("anon_inode:[timerfd]")) {
                                            timerfdCount++;
                                        } else if (readlink.contains("socket:")) {
                                            socketCount++;
                                        } else if (readlink.contains("/data/data/") || readlink.contains("/data/app/") || readlink.contains("/storage/emulated/0/")) {
                                            fileCount++;
                                        } else if (readlink.contains("/dmabuf:dmabuf")) {
                                            dmabufCount++;
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            // The report carries the total and each counter as comma-separated
                            // name=value pairs.
                            ReportManager.sendReport(UrlConfig.appLabel, "tami", "app_debug", new StringBuffer("fd count=").append(length).append(",handerCount=").append(handlerCount).append(", socketCount=").append(socketCount).append(", ashmem=").append(ashmemCount).append(", fileCount=").append(fileCount).append(", dmabuf=").append(dmabufCount).append(", inputChannel=").append(inputChannelCount).append(", timerfd=").append(timerfdCount).toString());
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        });
        // Rescheduled after 60000 ms regardless of the scan's outcome, because the scan runs
        // asynchronously and catches its own errors.
        BackgroundRunner.postDelayed(this, 60000L);
    }
}
