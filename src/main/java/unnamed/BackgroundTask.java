/*
 * Runnable that carries three untyped arguments and chooses its work from an integer type code.
 * Type 2 runs an app-settings query with the third argument as the key string. Any other type
 * loads a word list. It builds a file name from the prefix pattern and the URL's cache key, and
 * reuses that file if it exists. Otherwise it clears older entries that match the prefix and
 * starts a download whose callback gets the URL, file, prefix and words. With no URL, or when
 * setup throws, the words go to saveWordsToFile with a null file.
 */
package unnamed;

import app.bottle.StringUtils;

import com.facebook.internal.FetchedAppSettingsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTask
implements Runnable {
    /**
     * Chooses the branch in run(). Only 2 has its own case, and every other value takes the
     * word-list path.
     */
    public final int taskType;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Arguments are stored as given. Callers must match the casts in run(): for the default path,
     * first is the URL string, second is the prefix string and third is the word list.
     */
    public BackgroundTask(Object first, Object second, Object third, int taskType) {
        this.taskType = taskType;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = third;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 2: {
                // The first two arguments are ignored here, and the cast throws ClassCastException
                // if arg3 is not a String.
                FetchedAppSettingsManager.queryAppSettings((String)this.arg3, false);
                return;
            }
            default: {
                String url = (String)this.arg1;
                String prefix = (String)this.arg2;
                List words = (List)this.arg3;
                ArrayList profanityList = SensitiveWordFilter.profanityList;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(prefix, "$prefix");
                Intrinsics.checkNotNullParameter(words, "$words");
                ArrayList currentList = SensitiveWordFilter.profanityList;
                if (url != null) {
                    try {
                        String wordsPath = StorageHelper.getWordsPath();
                        Object[] formatArgs = new Object[1];
                        formatArgs[0] = StorageHelper.urlCacheKey(url);
                        // The prefix works as a format pattern, and the URL's cache key is its
                        // only argument, so the file name comes from both.
                        String fileName = StringUtils.formatSafe(prefix, formatArgs);
                        File file = new File(wordsPath, fileName);
                        try {
                            // An existing regular file is handed over directly and no download
                            // starts. If that step throws, the file is deleted and execution falls
                            // through to clean up and download again.
                            if (file.exists() && file.isFile()) {
                                SensitiveWordFilter.saveWordsToFile(file, prefix, words);
                                return;
                            }
                        }
                        catch (Exception exception) {
                            StorageHelper.deleteRecursively(file);
                        }
                        String dirPath = StorageHelper.getWordsPath();
                        // Each entry in the words directory that PrefixFileFilter accepts for this
                        // prefix is passed to deleteDirContents before the new download.
                        File[] files = new File(dirPath).listFiles(new PrefixFileFilter(prefix));
                        Intrinsics.checkNotNullExpressionValue(files, "File(QM.getWordsPath()).\u2026\"))\n                    }");
                        int length = files.length;
                        ArrayList arrayList = new ArrayList(length);
                        for (File oldFile : files) {
                            StorageHelper.deleteDirContents(oldFile);
                            arrayList.add(Unit.INSTANCE);
                        }
                        // The download uses exactly the name and directory computed above, so the
                        // callback's file matches where the data lands.
                        DownloadManager.getInstance().download(url, file.getName(), file.getParent(), new WordsDownloadCallback(url, file, prefix, words));
                    }
                    catch (Exception exception) {
                        // Without a usable words file, the words are saved with no backing file.
                        SensitiveWordFilter.saveWordsToFile(null, prefix, words);
                    }
                } else {
                    SensitiveWordFilter.saveWordsToFile(null, prefix, words);
                }
                return;
            }
        }
    }
}
