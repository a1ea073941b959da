/*
 * Static helpers for the app's on-device storage: they pick a root folder, create and remember
 * named sub-folders, copy, delete and rename files, save bitmaps, text and serialized objects, and
 * check free space. initLocalPaths fills the static path fields, and each path getter runs it
 * again whenever its own field is still empty. The fields are plain static state shared by every
 * caller, with no locking. Each method begins by rewriting the shared CallCounter.readCount value
 * (integer division by 13, then bitwise NOT) before doing its own work.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.bottle.StringUtils;

public final class AppStorage {
    /**
     * Time of the last real free-space check, in SystemClock.elapsedRealtime milliseconds; it
     * starts at 0 and only hasEnoughSpace reads or writes it.
     */
    public static long lastSpaceCheckTime;
    /**
     * Root chosen by getLocalRootPath; the external-side folders set in initLocalPaths are built
     * under it, while the folders built from getFilesDir are not.
     */
    public static String localRootPath;
    public static String downloadPath;
    public static String photosPath;
    public static String soundPath;
    public static String valuesPath;
    public static String facePath;
    public static String drawGiftPath;
    /**
     * Set only by getFbPath, under the cache directory, and never by initLocalPaths.
     */
    public static String fbPath;
    public static String kroomSvgaPath;
    public static String svgaPath;
    public static String ktvBgmPath;
    public static String dynamicPath;
    public static String chatBgPath;
    public static String wordsPath;

    /**
     * Saves at quality 100; a null bitmap returns at once without touching the file.
     */
    public static void saveBitmap(File file, Bitmap bitmap) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(bitmap == null) {
            return;
        }

        AppStorage.saveBitmap(file, bitmap, 100);
    }

    /**
     * Nothing is written when the bitmap is null or external storage is not mounted, even if the
     * file lies in internal storage.
     */
    public static void saveBitmap(File file, Bitmap bitmap, int quality) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(bitmap != null) {
            if(AppStorage.isExternalStorageMounted()) {
                // The PNG is built fully in memory first, so writeBytes receives the whole image
                // in one array.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, stream);
                byte[] bytes = stream.toByteArray();
                try {
                    AppStorage.writeBytes(file, bytes);
                    stream.close();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the file's contents; any exception from opening or writing is printed and not
     * passed on, and the stream is closed in every case.
     */
    public static void writeBytes(File file, byte[] bytes) throws IOException {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            stream.write(bytes);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            AppStorage.closeQuietly(stream);
        }
    }

    /**
     * Serializes obj into file inside a Runnable given to BackgroundRunner.execute; readObject is
     * the matching reader.
     */
    public static void writeObjectAsync(final Object obj, final File file) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        BackgroundRunner.execute(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                ObjectOutputStream outputStream = null;
                try {
                    outputStream = new ObjectOutputStream(new FileOutputStream(file));
                    outputStream.writeObject(obj);
                    outputStream.flush();
                } catch (IOException e) {
                    // A failed write removes the partly written file, so a later readObject finds
                    // no file rather than a cut-off stream.
                    try {
                        AppStorage.deleteFile(file.getPath());
                    } catch (Exception ignored) {
                    }
                } finally {
                    AppStorage.closeQuietly(outputStream);
                }
            }
        });
    }

    /**
     * Writes text plus a line separator; append true adds to the end of the file, false replaces
     * its contents; errors are printed, not thrown.
     */
    public static void writeText(File file, String text, boolean append) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        PrintWriter writer = null;
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(file, append);
            writer = new PrintWriter(stream);
            writer.println(text);
            writer.flush();
            stream.flush();
        }
        catch(FileNotFoundException e) {
            e.printStackTrace();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        finally {
            AppStorage.closeQuietly(writer, stream);
        }
    }

    /**
     * "mounted" is the value of Environment.MEDIA_MOUNTED.
     */
    public static boolean isExternalStorageMounted() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return "mounted".equals(Environment.getExternalStorageState());
    }

    /**
     * Recomputes and creates every path: the download, photos, svga, ktvBgm, sound, chatBg and
     * words folders sit under the chosen root, and the values, face, drawGift, kroomSvga and
     * dynamic folders sit under the app's internal files directory; because all of these fields
     * are set in one call, any getter that finds its field empty triggers a full rebuild.
     */
    public static void initLocalPaths() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        AppStorage.localRootPath = AppStorage.getLocalRootPath();
        Logger.debug("setLocalPath", AppStorage.localRootPath);
        AppStorage.makeDirs(AppStorage.downloadPath = StringUtils.appendAll(new StringBuilder(), AppStorage.localRootPath, "/ysl_Download"));
        AppStorage.makeDirs(AppStorage.photosPath = StringUtils.appendAll(new StringBuilder(), AppStorage.localRootPath, "/ysl_Photos"));
        // These folders are created but their paths are not kept in fields.
        AppStorage.makeDirs(AppStorage.localRootPath + "/ysl_log");
        AppStorage.makeDirs(AppStorage.localRootPath + "/data/ysl_db");
        AppStorage.makeDirs(AppStorage.localRootPath + "/ysl_accompany/");
        AppStorage.makeDirs(AppStorage.localRootPath + "/ysl_lottiePath/");
        AppStorage.makeDirs(AppStorage.svgaPath = StringUtils.appendAll(new StringBuilder(), AppStorage.localRootPath, "/ysl_svgaPath/"));
        AppStorage.makeDirs(AppStorage.ktvBgmPath = StringUtils.appendAll(new StringBuilder(), AppStorage.localRootPath, "/ysl_ktvBgmPath"));
        AppStorage.makeDirs(AppStorage.soundPath = StringUtils.appendAll(new StringBuilder(), AppStorage.localRootPath, "/ysl_sound/"));
        AppStorage.makeDirs(AppStorage.localRootPath + "/ysl_accost/");
        AppStorage.makeDirs(AppStorage.chatBgPath = StringUtils.appendAll(new StringBuilder(), AppStorage.localRootPath, "/ysl_chatBgPath/"));
        AppStorage.makeDirs(AppStorage.wordsPath = StringUtils.appendAll(new StringBuilder(), AppStorage.localRootPath, "/ysl_wordsPath/"));
        // Paths joined with + here end in a slash, e.g. files dir "/d" gives facePath
        // "/d/ysl_face/", so callers append a bare file name.
        String filesPath = AppRuntime.getInstance().getFilesDir().getAbsolutePath();
        AppStorage.makeDirs(AppStorage.valuesPath = StringUtils.concat(filesPath, "/ysl_values/"));
        AppStorage.makeDirs(AppStorage.facePath = filesPath + "/ysl_face/");
        AppStorage.makeDirs(AppStorage.drawGiftPath = filesPath + "/ysl_drawGift/");
        AppStorage.makeDirs(AppStorage.kroomSvgaPath = filesPath + "/ysl_kroomSvga/");
        AppStorage.makeDirs(AppStorage.dynamicPath = filesPath + "/ysl_dynamic/");
    }

    /**
     * Lazy getter: an empty field triggers initLocalPaths, then makeDirs recreates the folder if
     * it was deleted since.
     */
    public static String getSoundPath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(AppStorage.soundPath)) {
            AppStorage.initLocalPaths();
        }

        AppStorage.makeDirs(AppStorage.soundPath);
        return AppStorage.soundPath;
    }

    public static String getSvgaPath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(AppStorage.svgaPath)) {
            AppStorage.initLocalPaths();
        }

        AppStorage.makeDirs(AppStorage.svgaPath);
        return AppStorage.svgaPath;
    }

    public static String getValuesPath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(AppStorage.valuesPath)) {
            AppStorage.initLocalPaths();
        }

        AppStorage.makeDirs(AppStorage.valuesPath);
        return AppStorage.valuesPath;
    }

    // Checks the free space at most once every 10 seconds; in between it reports enough space
    public static boolean hasEnoughSpace() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        boolean enough = true;
        try {
            // With lastSpaceCheckTime at 0 the first call checks for real, unless fewer than 10000
            // ms have passed since boot, in which case it returns true without checking.
            if(SystemClock.elapsedRealtime() - AppStorage.lastSpaceCheckTime < 10000L) {
                return true;
            }

            // The time is stored before the check, so a check that throws still starts a new
            // 10-second window.
            AppStorage.lastSpaceCheckTime = SystemClock.elapsedRealtime();
            // 104857600 bytes is 100 × 1024 × 1024, i.e. 100 MiB; exactly that much usable space
            // already counts as not enough.
            if(AppRuntime.getInstance().getExternalFilesDir(null).getUsableSpace() <= 104857600L) {
                enough = false;
            }
        }
        catch(Exception e) {
        }

        return enough;
    }

    /**
     * Unthrottled form of the same check against a caller-given size: usable space equal to bytes
     * returns false, and any exception, such as a null external files dir, returns true.
     */
    public static boolean hasUsableSpace(long bytes) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        boolean enough = true;
        try {
            if(AppRuntime.getInstance().getExternalFilesDir(null).getUsableSpace() <= bytes) {
                enough = false;
            }
        }
        catch(Exception e) {
        }

        return enough;
    }

    /**
     * Closes the arguments in order, skipping nulls; each close has its own try, so one failure is
     * printed and the rest still close.
     */
    public static final void closeQuietly(Closeable ... closeables) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if((closeables != null) && (closeables.length > 0)) {
            int length = closeables.length;
            int index = 0;
            while(true) {
                if(index < length) {
                    try {
                        Closeable closeable = closeables[index];
                        if(closeable != null) {
                            closeable.close();
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }

                    ++index;
                    continue;
                }

                break;
            }
        }
    }

    /**
     * Copies each file listed directly under assetDir into targetDir under the same name, creating
     * targetDir first if needed.
     */
    public static void copyAssetsDir(Context context, File targetDir, String assetDir) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(!targetDir.exists()) {
            targetDir.mkdirs();
        }

        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(assetDir);
            if(names != null) {
                for(String name : names) {
                    // One IOException, from listing, opening or copying, ends the whole loop, so
                    // the entries after it are not copied.
                    AppStorage.copyStream(assets.open(assetDir + File.separator + name), new File(targetDir, name));
                }
            }
        }
        catch(IOException e) {
            Log.e("QM", "copyAssetsFile: ", e);
        }
    }

    /**
     * Copies input into target in 10240-byte chunks; a null input returns without creating target,
     * and I/O errors reach the caller.
     */
    public static void copyStream(InputStream input, File target) throws IOException {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(input == null) {
            return;
        }

        // An existing target is deleted before being rewritten.
        if(target.exists()) {
            target.delete();
        }

        // Closing the buffered wrappers also closes the caller's input stream and the file stream,
        // even when a read or write throws.
        try (BufferedInputStream inputStream = new BufferedInputStream(input);
             BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(target))) {
            byte[] buffer = new byte[10240];
            while(true) {
                int read = inputStream.read(buffer);
                if(read == -1) {
                    break;
                }

                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
        }
    }

    /**
     * Returns false for an empty source path, a missing source, or an I/O error during the copy;
     * true means every byte was written and flushed, and an existing target is overwritten.
     */
    public static boolean copyFile(String sourcePath, String targetPath) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(sourcePath)) {
            return false;
        }

        if(!new File(sourcePath).exists()) {
            return false;
        }

        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(sourcePath);
            outputStream = new FileOutputStream(targetPath);
            byte[] buffer = new byte[1024];
            while(true) {
                int read = inputStream.read(buffer);
                if(read == -1) {
                    break;
                }

                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
        }
        catch(FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        catch(IOException e) {
            e.printStackTrace();
            return false;
        }
        finally {
            // Errors while closing are only printed and do not turn a finished copy into false.
            AppStorage.closeQuietly(inputStream, outputStream);
        }

        return true;
    }

    /**
     * False for an empty path or a missing file; otherwise the result of File.delete, which is
     * false for a non-empty directory.
     */
    public static boolean deleteFile(String path) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        if(file.exists()) {
            return file.delete();
        }

        return false;
    }

    /**
     * Deletes files at every depth but keeps the folders themselves: for a/b/c.txt, c.txt goes and
     * a and a/b stay, now empty.
     */
    public static void clearDirectory(File file) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(file != null) {
            if(file.exists()) {
                File[] files = file.listFiles();
                if(files != null) {
                    int i;
                    for(i = 0; i < files.length; ++i) {
                        if(files[i].isDirectory()) {
                            AppStorage.clearDirectory(files[i]);
                        }
                        else {
                            files[i].delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes a file, or a whole folder tree including the folder itself; the results of delete
     * are ignored, so a partly deleted tree gives no signal.
     */
    public static void deleteRecursively(File file) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(file.exists()) {
            if(file.isFile()) {
                file.delete();
                return;
            }

            File[] files = file.listFiles();
            if((files != null) && (files.length > 0)) {
                for(File child : files) {
                    if(child != null) {
                        if(child.isFile()) {
                            child.delete();
                        }
                        else if(child.isDirectory()) {
                            AppStorage.deleteRecursively(child);
                        }
                    }
                }

                file.delete();
            }
            else {
                file.delete();
            }
        }
    }

    /**
     * Unlike most getters this one does not call makeDirs, so it relies on initLocalPaths having
     * created the folder.
     */
    public static String getDownloadPath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(AppStorage.downloadPath)) {
            AppStorage.initLocalPaths();
        }

        return AppStorage.downloadPath;
    }

    public static String getDrawGiftPath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(AppStorage.drawGiftPath)) {
            AppStorage.initLocalPaths();
        }

        AppStorage.makeDirs(AppStorage.drawGiftPath);
        return AppStorage.drawGiftPath;
    }

    public static String getDynamicPath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(AppStorage.dynamicPath)) {
            AppStorage.initLocalPaths();
        }

        AppStorage.makeDirs(AppStorage.dynamicPath);
        return AppStorage.dynamicPath;
    }

    /**
     * Null gives false; an existing path gives true even if it is a file; otherwise the result of
     * mkdirs, which also creates missing parents.
     */
    public static boolean makeDirs(String path) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(path == null) {
            return false;
        }

        File file = new File(path);
        if(!file.exists()) {
            return file.mkdirs();
        }

        return true;
    }

    /**
     * Does not recreate the folder, as getDownloadPath also does not.
     */
    public static String getFacePath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(AppStorage.facePath)) {
            AppStorage.initLocalPaths();
        }

        return AppStorage.facePath;
    }

    /**
     * Built on first use from the cache directory's path plus "/fbPath", then created if missing.
     */
    public static String getFbPath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(AppStorage.fbPath)) {
            AppStorage.fbPath = AppRuntime.getInstance().getCacheDir() + "/fbPath";
        }

        AppStorage.makeDirs(AppStorage.fbPath);
        return AppStorage.fbPath;
    }

    /**
     * Uses the cache directory when external storage is not mounted and is removable; otherwise
     * the external files directory, falling back to the cache directory if that lookup throws,
     * e.g. when getExternalFilesDir returns null.
     */
    public static String getLocalRootPath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        String path;
        if((!"mounted".equals(Environment.getExternalStorageState())) && (Environment.isExternalStorageRemovable())) {
            path = AppRuntime.getInstance().getCacheDir().getPath();
        }
        else {
            try {
                path = AppRuntime.getInstance().getExternalFilesDir(null).getPath();
            }
            catch(Exception e) {
                path = AppRuntime.getInstance().getCacheDir().getPath();
            }
        }

        return path;
    }

    /**
     * Same external files directory as getLocalRootPath, without its cache-directory fallback.
     */
    public static String getExternalFilesPath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return AppRuntime.getInstance().getExternalFilesDir(null).getPath();
    }

    public static String getChatBgPath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(AppStorage.chatBgPath)) {
            AppStorage.initLocalPaths();
        }

        AppStorage.makeDirs(AppStorage.chatBgPath);
        return AppStorage.chatBgPath;
    }

    /**
     * Builds a file name from a URL without its query: the string is split in half and the decimal
     * hashCode of each half is joined, so URLs that differ only in their query give the same name,
     * and a negative hash adds a '-'.
     */
    public static String urlToFileName(String url) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        String cleanUrl = Uri.parse(url).buildUpon().clearQuery().build().toString();
        // For odd lengths the extra character goes to the second half, e.g. a cleaned URL of
        // length 11 splits 5 + 6.
        int half = cleanUrl.length() / 2;
        return StringBuilders.of(String.valueOf(cleanUrl.substring(0, half).hashCode())).append(String.valueOf(cleanUrl.substring(half).hashCode())).toString();
    }

    /**
     * Returns the object stored by writeObjectAsync, or null when the file is missing, unreadable,
     * or names an unknown class; a stored null also reads back as null.
     */
    public static Object readObject(File file) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Object result = null;
        ObjectInputStream inputStream = null;
        try {
            inputStream = new ObjectInputStream(new FileInputStream(file));
            result = inputStream.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String getWordsPath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(AppStorage.wordsPath)) {
            AppStorage.initLocalPaths();
        }

        AppStorage.makeDirs(AppStorage.wordsPath);
        return AppStorage.wordsPath;
    }

    public static String getKroomSvgaPath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(AppStorage.kroomSvgaPath)) {
            AppStorage.initLocalPaths();
        }

        AppStorage.makeDirs(AppStorage.kroomSvgaPath);
        return AppStorage.kroomSvgaPath;
    }

    public static String getKtvBgmPath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(AppStorage.ktvBgmPath)) {
            AppStorage.initLocalPaths();
        }

        AppStorage.makeDirs(AppStorage.ktvBgmPath);
        return AppStorage.ktvBgmPath;
    }

    public static String getPhotosPath() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if(TextUtils.isEmpty(AppStorage.photosPath)) {
            AppStorage.initLocalPaths();
        }

        return AppStorage.photosPath;
    }

    /**
     * Reads the whole file into memory and decodes it with the platform default charset, after
     * logging its size in whole KiB (1500 bytes logs as 1); returns "" on any failure.
     */
    public static String readTextFile(File file) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        ByteArrayOutputStream byteArrayOutputStream = null;
        InputStream inputStream = null;
        String text = "";
        // The mounted check applies even to files in internal storage, so "" is returned whenever
        // external storage is not mounted.
        if (file == null || !AppStorage.isExternalStorageMounted()) {
            return text;
        }
        if (!file.exists()) {
            Logger.warn("QM", "文件" + file.getAbsolutePath() + "不存在");
            return text;
        }
        Logger.info("QM", "讀取文件" + file.getAbsolutePath() + "," + (file.length() / 1024));
        try {
            byte[] data = new byte[4096];
            inputStream = new FileInputStream(file);
            byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int len = inputStream.read(data);
                if (len == -1) {
                    break;
                }
                byteArrayOutputStream.write(data, 0, len);
            }
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
            // The CRLF form is removed first; otherwise the LF rule would never match it, and
            // "$LINE$\r\n" would stay whole. For example, "a$LINE$\nb" becomes "ab".
            text = new String(byteArrayOutputStream.toByteArray()).replace("$LINE$\r\n", "").replace("$LINE$\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return text;
    }

    /**
     * False for an empty path or a missing source; otherwise the result of File.renameTo.
     */
    public static boolean renameFile(String sourcePath, String targetPath) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if((!TextUtils.isEmpty(sourcePath)) && (!TextUtils.isEmpty(targetPath))) {
            File file = new File(sourcePath);
            if(file.exists()) {
                return file.renameTo(new File(targetPath));
            }
        }

        return false;
    }
}
