package unnamed;

import java.io.File;

/**
 * Runs after a QTT engine is released: of the session logs in its folder only the one just
 * closed (lastLogFile) is kept.
 */
public final class QttReleaseTask implements Runnable {
    public final QttEngineHolder holder;

    public QttReleaseTask(QttEngineHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        File last = holder.lastLogFile;
        File dir = last == null ? null : last.getParentFile();
        File[] logs = dir == null ? null : dir.listFiles();
        if (logs == null) {
            return;
        }
        for (File log : logs) {
            if (log.isFile() && log.getName().startsWith("qtt") && !log.equals(last) && !log.equals(holder.logFile)) {
                log.delete();
            }
        }
    }
}
