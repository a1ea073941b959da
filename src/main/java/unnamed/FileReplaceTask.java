/*
 * Unpacks an archive into a target directory on whatever thread runs this task. It then removes
 * the archive and its ".temp" sibling and reports the outcome to the SvgaLoader under the given
 * key. Cleanup runs on success and on failure alike.
 */
package unnamed;

import java.io.File;

import app.common.ReadTracker;

import svga.SvgaLoader;

public final class FileReplaceTask implements Runnable {
    public final String targetDir;
    public final SvgaLoader loader;
    public final String archivePath;
    public final String key;

    public FileReplaceTask(SvgaLoader svgaLoader, String str, String str2, String str3) {
        this.loader = svgaLoader;
        this.archivePath = str;
        this.targetDir = str2;
        this.key = str3;
    }

    @Override
    public final void run() {
        String key = this.key;
        SvgaLoader loader = this.loader;
        String archivePath = this.archivePath;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            ArchiveUtils.unpack(archivePath, targetDir);
            File file = new File(archivePath);
            if (file.exists()) {
                file.delete();
            }
            File file1 = new File(archivePath + ".temp");
            if (file1.exists()) {
                file1.delete();
            }
            // Success is reported only after both files have been removed.
            loader.onUnpacked(key, true);
        } catch (Throwable e) {
            e.printStackTrace();
            // Any Throwable from unpacking lands in the outer catch, Errors included. Cleanup
            // failures are swallowed here so that onUnpacked(key, false) is still reached.
            try {
                File file = new File(archivePath);
                if (file.exists()) {
                    file.delete();
                }
                File file1 = new File(archivePath + ".temp");
                if (file1.exists()) {
                    file1.delete();
                }
            } catch (Throwable e1) {}
            loader.onUnpacked(key, false);
        }
    }
}
