/*
 * Keeps the app's storage directories in static fields and wraps common file jobs: writing and
 * reading text, writing bytes, deleting and renaming, and a throttled free-space check. initPaths
 * fills every path at once. Most go under the external files directory, or the cache directory
 * when that is unavailable, and the rest go under internal files. Each getter calls initPaths if
 * its own field is still empty, and most then recreate the directory. Failures are printed or
 * ignored rather than thrown, so callers only ever see empty strings, true or nothing.
 */
package unnamed;

import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class StorageHelper {
    public static String rootPath = null;
    public static String downloadPath = null;
    public static String photosPath = null;
    public static String soundPath = null;
    public static String valuesPath = null;
    public static String facePath = null;
    public static String svgaPath = null;
    public static String drawGiftPath = null;
    public static String kroomSvgaPath = null;
    public static String ktvBgmPath = null;
    public static String chatBgPath = null;
    public static String wordsPath = null;
    public static String accostPath = null;
    /* 动态 */
    public static String dynamicPath = null;
    /**
     * elapsedRealtime of the last disk query; 0 before any query.
     */
    public static long lastSpaceCheckTime = 0;

    public static void writeLine(String str, File name) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        PrintWriter pw = null;
        OutputStream os = null;

        try {
            // Opens without append, so the file is replaced by str plus one line separator.
            os = new FileOutputStream(name, false);

            pw = new PrintWriter(os);

            String html = str;
            pw.println(html);

            pw.flush();
            os.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // closeQuietly skips nulls, so this also works when the open failed and both are still
            // null.
            closeQuietly(pw, os);
        }
    }


    public static void writeString(String str, File name, boolean flag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        PrintWriter pw = null;
        OutputStream os = null;

        try {
            // flag is the append switch: true adds str after the existing content and false
            // replaces it. No line separator is added.
            os = new FileOutputStream(name, flag);

            pw = new PrintWriter(os);

            String html = str;
            pw.print(html);

            pw.flush();
            os.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(pw, os);
        }
    }

    public static void writeText(String str, File name, boolean flag) { writeString(str, name, flag); }

    /**
     * 以最安静的方式关闭资源，不过在关闭过程发生的异常，都将输出到Logcat.
     *
     * @param closeables 资源清单
     */
    public static final void closeQuietly(final Closeable... closeables) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (closeables.length <= 0) {
            return;
        }
        // Each resource is closed in turn. An exception from one is printed, and the loop goes on
        // to the next.
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static void deleteFile(String name) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        File file = new File(name);
        // The boolean result of delete is ignored, so a failed delete is silent.
        if (file.exists()) {
            file.delete();
        }
    }

    public static void deleteDirContents(File dir) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Only files are deleted. dir and every subdirectory stay in place, left empty if all
        // deletes succeed.
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirContents(file);
            } else {
                file.delete();
            }
        }
    }

    public static void deleteRecursively(File directory) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // directory must not be null; a path that does not exist is a no-op.
        if (!directory.exists()) {
            return;
        }

        if (directory.isFile()) {
            directory.delete();
            return;
        }

        File[] files = directory.listFiles();
        // listFiles returns null on an I/O error, so this branch also covers an unreadable
        // directory by trying to delete it directly.
        if (files == null || files.length <= 0) {
            directory.delete();
            return;
        }
        for (File file : files) {
            if (file != null) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteRecursively(file);
                }
            }
        }
        // Removed last, after its children, since delete fails on a non-empty directory.
        directory.delete();
    }

    public static boolean hasEnoughSpace() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // Only a call more than 10 s after the previous check queries the disk; a call within
            // 10 s returns true without querying or updating lastSpaceCheckTime.
            if (SystemClock.elapsedRealtime() - lastSpaceCheckTime < 10 * 1000) {
                return true;
            }
            lastSpaceCheckTime = SystemClock.elapsedRealtime();
            // The threshold is 100 * 1024 * 1024 = 104,857,600 bytes, and exactly that much usable
            // space still counts as not enough.
            if (RcApplication.getInstance().getExternalFilesDir(null).getUsableSpace() <= 100 * 1024 * 1024) {
                return false;
            }
            return true;
        } catch (Exception e) {

        }
        // Any exception, such as a null external files directory, reports enough space.
        return true;
    }

    public static void initPaths() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // rootPath follows getStorageRoot's choice of external or cache storage, and every path
        // built on it below follows that choice too.
        rootPath = getStorageRoot();
        Logger4.debug("setLocalPath", rootPath);

        downloadPath = rootPath + "/ysl_Download";
        ensureDir(downloadPath);

        photosPath = rootPath + "/ysl_Photos";
        ensureDir(photosPath);


        // Some directories are created without a field, so only their existence is ensured here.
        ensureDir(rootPath + "/ysl_log");
        ensureDir(rootPath + "/data/ysl_db");

        ensureDir(rootPath + "/ysl_accompany/");

        ensureDir(rootPath + "/ysl_lottiePath/");

        // svgaPath, soundPath, chatBgPath, wordsPath and the internal paths end with a slash,
        // while downloadPath, photosPath and ktvBgmPath do not, so callers appending names must
        // match each form.
        svgaPath = rootPath + "/ysl_svgaPath/";
        ensureDir(svgaPath);

        ktvBgmPath = rootPath + "/ysl_ktvBgmPath";
        ensureDir(ktvBgmPath);

        soundPath = rootPath + "/ysl_sound/";
        ensureDir(soundPath);

        ensureDir(rootPath + "/ysl_accost/");

        chatBgPath = rootPath + "/ysl_chatBgPath/";
        ensureDir(chatBgPath);

        wordsPath = rootPath + "/ysl_wordsPath/";
        ensureDir(wordsPath);

        // The paths from here on live in internal storage and do not depend on rootPath.
        String fileRoot = RcApplication.getInstance().getFilesDir().getAbsolutePath();
        valuesPath = fileRoot + "/ysl_values/";
        ensureDir(valuesPath);

        facePath = fileRoot + "/ysl_face/";
        ensureDir(facePath);

        drawGiftPath = fileRoot + "/ysl_drawGift/";
        ensureDir(drawGiftPath);
        kroomSvgaPath = fileRoot + "/ysl_kroomSvga/";
        ensureDir(kroomSvgaPath);

        dynamicPath = fileRoot + "/ysl_dynamic/";
        ensureDir(dynamicPath);
    }

    public static String getExternalFilesPath() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return RcApplication.getInstance().getExternalFilesDir(null).getPath();
    }

    public static String getStorageRoot() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String cachePath;
        // The external files directory is used when storage is mounted or built in.
        // getExternalFilesDir may return null, and the NullPointerException from getPath then
        // falls back to the cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            try {
                cachePath = RcApplication.getInstance().getExternalFilesDir(null).getPath();
            } catch (Exception e) {
                cachePath = RcApplication.getInstance().getCacheDir().getPath();
            }
        } else {
            cachePath = RcApplication.getInstance().getCacheDir().getPath();
        }

        return cachePath;
    }

    public static String getRootDir() { return getStorageRoot(); }

    public static void ensureDir(String path) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (path == null) {
            return;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            // The mkdirs result is ignored, so a directory that cannot be made is not reported.
            dir.mkdirs();
        }
    }

    /**
     * 声音文件主目录
     */
    public static String getSoundPath() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // An empty field triggers initPaths, which resets all the paths, not just this one.
        if (TextUtils.isEmpty(soundPath)) {
            initPaths();
        }
        // Recreates the directory if it was removed after initPaths ran.
        ensureDir(soundPath);
        return soundPath;
    }

    public static String getSvgaPath() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(svgaPath)) {
            initPaths();
        }
        ensureDir(svgaPath);
        return svgaPath;
    }

    public static String getDrawGiftPath() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(drawGiftPath)) {
            initPaths();
        }
        ensureDir(drawGiftPath);
        return drawGiftPath;
    }

    public static String getKroomSvgaPath() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(kroomSvgaPath)) {
            initPaths();
        }
        ensureDir(kroomSvgaPath);
        return kroomSvgaPath;
    }

    public static String getValuesPath() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(valuesPath)) {
            initPaths();
        }
        ensureDir(valuesPath);
        return valuesPath;
    }

    public static String getFacePath() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(facePath)) {
            initPaths();
        }
        // Unlike most getters, this has no ensureDir, so a directory deleted after initPaths is
        // returned while missing.
        return facePath;
    }

    /**
     * k歌音乐数据存储目录
     */
    public static String getKtvBgmPath() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(ktvBgmPath)) {
            initPaths();
        }
        ensureDir(ktvBgmPath);
        return ktvBgmPath;
    }

    public static String getChatBgPath() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(chatBgPath)) {
            initPaths();
        }
        ensureDir(chatBgPath);
        return chatBgPath;
    }

    public static String getDynamicPath() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(dynamicPath)) {
            initPaths();
        }
        ensureDir(dynamicPath);
        return dynamicPath;
    }

    public static String urlCacheKey(String url) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        // The query is dropped first, so URLs that differ only in their query share a key.
        // Example: a/b/c?x=1 becomes a/b/c (5 chars), which splits into a/ and b/c. Each half's
        // String.hashCode, in decimal, is joined through MapUtil's builder.
        Uri uri = Uri.parse(url);
        String uploadUrl = uri.buildUpon().clearQuery().build().toString();
        String preuUrl = uploadUrl.substring(0, uploadUrl.length() / 2);
        String next = uploadUrl.substring(preuUrl.length());

        return MapUtil.newBuilder(String.valueOf(preuUrl.hashCode())).append(String.valueOf(next.hashCode())).toString();
    }

    public static String readFile(File file) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return readFileContent(file);
    }

    public static String readText(File file) { return readFile(file); }

    public static String readFileContent(File file) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Reading requires external storage to be mounted even when the file lives in internal
        // storage. Otherwise, and for a missing file or any read error, the result is an empty
        // string.
        if (isExternalStorageMounted()) {
            if (!file.exists()) {
                Logger4.warn("QM", "文件" + file.getAbsolutePath() + "不存在");
                return "";
            }
            // The logged size is in whole KiB by integer division, e.g. 3000 bytes logs 2.
            Logger4.info("QM", "讀取文件" + file.getAbsolutePath() + "," + file.length() / 1024);
            byte[] buffer = new byte[4096];
            FileInputStream in = null;
            ByteArrayOutputStream out = null;
            try {
                in = new FileInputStream(file);
                out = new ByteArrayOutputStream();
                int readCount = 0;
                while ((readCount = in.read(buffer)) != -1) {
                    out.write(buffer, 0, readCount);
                }
                out.flush();
                out.close();
                // Bytes are decoded with the platform default charset. Every $LINE$ marker
                // directly before a line break is removed together with that break, e.g.
                // a$LINE$\nb becomes ab.
                String lineStr = new String(out.toByteArray()).replace("$LINE$\r\n", "").replace(
                        "$LINE$\n", "");
                return lineStr;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    public static void writeBytes(File file, byte[] bytes) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        FileOutputStream fos = null;

        try {
            // Opens without append, so any existing content is replaced by bytes.
            fos = new FileOutputStream(file);
            fos.write(bytes);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            StorageHelper.closeQuietly(fos);
        }
    }

    public static void renameFile(String oldPath, String newPath) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            return;
        }
        File file = new File(oldPath);
        if (file.exists()) {
            // renameTo's result is ignored, and a missing old file leaves newPath untouched.
            file.renameTo(new File(newPath));
        }
    }

    public static String getWordsPath() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(wordsPath)) {
            initPaths();
        }
        ensureDir(wordsPath);
        return wordsPath;
    }

    public static String getDownloadPath() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(downloadPath)) {
            initPaths();
        }
        // Returned without ensureDir, like getPhotosPath and getFacePath.
        return downloadPath;
    }

    public static String getPhotosPath() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(photosPath)) {
            initPaths();
        }
        return photosPath;
    }

    public static boolean isExternalStorageMounted() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Read-only media counts as not mounted; only MEDIA_MOUNTED returns true.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }
}
