/*
 * Keeps two shared word lists, prohibited and sensitive, and uses them to detect or mask words in
 * user text. refreshWordLists clears both lists and asks the server for a URL per list;
 * fetchWordFile then reuses a file saved for that URL, or deletes older files with the same prefix
 * and downloads a new one, and the file is decoded line by line and copied into the list on a
 * DownloadExecutors thread. Without a URL or a download, a local file with the list's prefix is
 * loaded instead. Checks read a copy of a list taken under the list's own lock, and results reach
 * callbacks through ThreadUtils.postOrRun.
 */
package unnamed;

import app.core.HttpClient;

import com.ysl.talk.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.bottle.StringUtils;

/**
 * 网络XOR+Base64加解密的词库过滤系统
 */
public final class WordFilter {
    public static final WordFilter INSTANCE;
    public static final String PROHIBITED_KEY_FORMAT = "prohibited_%s";
    public static final String SENSITIVE_KEY_FORMAT = "sensitive_%s";
    /**
     * Live lists shared by every caller; getProhibitedWords and getSensitiveWords return these
     * same objects, and loading replaces their contents in place while holding the list's monitor.
     */
    public static final ArrayList<String> prohibitedWords;
    public static final ArrayList<String> sensitiveWords;
    /**
     * Key for decoding word files; while it is empty, getWorkKey falls back to
     * SensitiveWordFilter.getWordKey().
     */
    public static String workKey;

    static {
        INSTANCE = new WordFilter();
        prohibitedWords = new ArrayList<>();
        sensitiveWords = new ArrayList<>();
        WordFilter.workKey = "";
    }

    private WordFilter() {
    }

    // 公开访问器
    public final List<String> getProhibitedWords() {
        // Returns the live list itself, not a copy; like most methods here it first updates the
        // shared CallCounter.readCount, which the result does not depend on.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return WordFilter.prohibitedWords;
    }

    public final List<String> getSensitiveWords() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return WordFilter.sensitiveWords;
    }

    static void checkProhibited(String s, Function2<? super String, ? super Boolean, Unit> function2) { checkProhibitedAsync(s, function2); }

    static final void checkProhibitedAsync(final String s, final Function2<? super String, ? super Boolean, Unit> function2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The check runs on the calling thread, including its own toast posting; only the callback
        // with the original text and the result goes through ThreadUtils.postOrRun.
        final boolean containsProhibitedWord = containsProhibitedWord(s);
        ThreadUtils.postOrRun(() -> invokeCallback(function2, s, containsProhibitedWord));
    }

    private static final void invokeCallback(final Function2<? super String, ? super Boolean, Unit> function2, final String s, final boolean b) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (function2 != null) {
            function2.invoke(s, b);
        }
    }

    public static final boolean containsProhibitedWord(final String s) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Null or whitespace-only text matches nothing and shows no toast.
        if ((s == null || StringsKt.isBlank((CharSequence)s)) ? true : false) {
            return false;
        }
        String matched = null;
        final ArrayList<String> snapshot;
        // Copying under the list's lock lets the loop run without holding it while a loader may be
        // replacing the contents.
        synchronized (WordFilter.prohibitedWords) {
            snapshot = new ArrayList<>(WordFilter.prohibitedWords);
        }
        for (final String s2 : snapshot) {
            boolean b;
            // Words judged non-Latin are matched as plain case-sensitive substrings; all other
            // words must match as a whole word, ignoring case.
            if (LocaleUtils.isNonLatin(s2)) {
                b = StringsKt.contains(s, s2, false);
            }
            else {
                try {
                    // The word goes into the pattern as is, with \b on both sides and (?i) for
                    // case-insensitivity: with the word bad, "BAD!" matches but "badge" does not.
                    // A word whose characters form an invalid pattern throws, is logged and counts
                    // as no match.
                    b = new Regex("\\b(?i)" + s2 + "\\b").containsMatchIn(s);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    b = false;
                }
            }
            // Stops at the first word that matches; only whether one matched is reported, not
            // which one.
            if (b) {
                matched = s2;
                break;
            }
        }
        final boolean b2 = !(matched == null || matched.length() == 0);
        // Every call that finds a match shows the words_not_allowed toast, so callers of this
        // check get that toast as a side effect.
        ThreadUtils.postOrRun(() -> showProhibitedToast(b2));
        return b2;
    }

    private static final void showProhibitedToast(final boolean b) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (b) {
            ToastUtils.show(AppRuntime.getInstance(), R.string.words_not_allowed);
        }
    }

    /**
     * Queues a ModeRunnable on the DownloadExecutors pool with the text and callback; mode 1 is
     * used here and 0 in fetchSensitiveWords.
     */
    public static final void fetchProhibitedWords(final String s, final Function2<? super String, ? super Boolean, Unit> function2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        DownloadExecutors.getInstance().execute(new ModeRunnable(s, function2, 1));
    }

    public static final void fetchSensitiveWords(final String s, final Function2<? super String, ? super Boolean, Unit> function2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        DownloadExecutors.getInstance().execute(new ModeRunnable(s, function2, 0));
    }

    static void filterSensitive(String s, Function2<? super String, ? super Boolean, Unit> function2) { filterSensitiveAsync(s, function2); }

    static final void filterSensitiveAsync(final String s, final Function2<? super String, ? super Boolean, Unit> function2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Masking runs on the calling thread; the callback later gets the masked text and whether
        // anything changed.
        final ResultPair<String, Boolean> filterSensitiveWords = filterSensitiveWords(s);
        ThreadUtils.postOrRun(() -> deliverFilterResult(function2, filterSensitiveWords));
    }

    private static final void deliverFilterResult(final Function2<? super String, ? super Boolean, Unit> function2, final ResultPair<String, Boolean> co2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(co2, "$res");
        if (function2 != null) {
            function2.invoke(co2.getFirst(), co2.getSecond());
        }
    }

    /**
     * 过滤敏感词，用*替换
     */
    public static final ResultPair<String, Boolean> filterSensitiveWords(final String s) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Null or blank input yields an empty string and false, not the input itself.
        if (s == null || StringsKt.isBlank((CharSequence)s)) {
            return ResultPair.of("", false);
        }
        String z = s;
        final ArrayList<String> snapshot;
        synchronized (WordFilter.sensitiveWords) {
            snapshot = new ArrayList<>(WordFilter.sensitiveWords);
        }
        // Each word is applied to the text already masked by the words before it.
        for (final String s2 : snapshot) {
            if (LocaleUtils.isEmpty(s2)) {
                continue;
            }
            // Non-Latin words replace every case-sensitive occurrence; others replace every
            // whole-word match ignoring case. Each occurrence becomes a single *, whatever its
            // length: with the word bad, "Bad day, bad!" becomes "* day, *!".
            if (LocaleUtils.isNonLatin(s2)) {
                z = StringsKt.replace(z, s2, "*", false);
            }
            else {
                try {
                    z = new Regex(StringUtils.concat("\\b(?i)", s2, "\\b")).replace(z, "*");
                }
                catch (Exception ex) {
                    // An invalid pattern is logged and that word is skipped, leaving the text as
                    // it was.
                    ex.printStackTrace();
                }
            }
        }
        // The flag is true only when the masked text differs from the input, so it also tells
        // whether any word was found.
        return ResultPair.of(z, !Intrinsics.areEqual(z, s));
    }

    private static final void fetchWordFile(final String url, final String prefix, final List<String> words) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(prefix, "$prefix");
        Intrinsics.checkNotNullParameter(words, "$words");
        // A null URL, from a failed or incomplete config request, loads a local file with this
        // list's prefix instead.
        if (url != null) {
            try {
                final String wordsPath = AppStorage.getWordsPath();
                // The saved file's name is the prefix pattern formatted with
                // AppStorage.urlToFileName(url), so the existence check below looks for a file
                // saved earlier under that same name.
                final String format = LocaleUtils.formatSafe(prefix, AppStorage.urlToFileName(url));
                final File saveFile = new File(wordsPath, format);
                try {
                    // A file already saved under that name is loaded without downloading; if
                    // checking it throws, the file is deleted and a fresh download follows.
                    if (saveFile.exists() && saveFile.isFile()) {
                        WordFilter.INSTANCE.scheduleLoadWords(saveFile, prefix, words);
                        return;
                    }
                }
                catch (Exception ex) {
                    AppStorage.deleteRecursively(saveFile);
                }
                // 删除同前缀的旧词库文件后重新下载
                final File downloadDir = new File(AppStorage.getWordsPath());
                // Every entry in the words folder whose name starts with this list's prefix goes
                // to AppStorage.clearDirectory before the download; files of the other list's
                // prefix are left alone.
                final File[] oldFiles = downloadDir.listFiles((dir, name) -> hasWordFilePrefix(prefix, dir, name));
                Intrinsics.checkNotNullExpressionValue(oldFiles, "File(QM.getWordsPath()).\u2026\"))\n                    }");
                final Collection<Object> list = new ArrayList<Object>(oldFiles.length);
                for (final File next : oldFiles) {
                    AppStorage.clearDirectory(next);
                    list.add(Unit.INSTANCE);
                }
                // The callback keeps the URL, target file, prefix and list so it can retry the
                // same download and load into the right list when it ends.
                DownloadManager.getInstance().download(url, saveFile.getName(), saveFile.getParent(), new WordDownloadCallback(url, saveFile, prefix, words));
            }
            catch (Exception ex) {
                // Any failure while preparing the download falls back to loading a local file for
                // this prefix.
                Logger.error("BRD", ex);
                WordFilter.INSTANCE.scheduleLoadWords(null, prefix, words);
            }
        }
        else {
            WordFilter.INSTANCE.scheduleLoadWords(null, prefix, words);
        }
    }

    private static final boolean hasWordFilePrefix(final String s, final File file, final String s2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(s, "$prefix");
        Intrinsics.checkNotNullExpressionValue(s2, "name");
        // Builds the file name prefix by formatting the key pattern with an empty name, then
        // accepts names that start with it, case-sensitively.
        final String format = LocaleUtils.formatSafe(s, "");
        Intrinsics.checkNotNullExpressionValue(format, "format(prefix, \"\")");
        return StringsKt.startsWith(s2, format, false);
    }

    private final void scheduleLoadWords(final File file, final String s, final List<String> list) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Loading is queued on the DownloadExecutors pool rather than run on the caller's thread.
        DownloadExecutors.getInstance().execute(() -> loadWordsFromFile(file, list, s));
    }

    private static final void loadWordsFromFile(final File file, final List<String> list, final String prefix) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(list, "$words");
        Intrinsics.checkNotNullParameter(prefix, "$prefix");
        final WordFilter instance = WordFilter.INSTANCE;
        try {
            // With a file given, its decoded words replace the list's contents; clearing and
            // refilling happen under the list's lock, the same one the checks take for their
            // snapshots.
            if (file != null) {
                final Collection<String> words = instance.readWordsFromFile(file);
                synchronized (list) {
                    list.clear();
                    list.addAll(words);
                }
            }
            else {
                // Without a file, the words folder is searched for a name with the prefix that is
                // not a .temp download; the first one listFiles returns is used, and if there is
                // none, or no folder, the list keeps its contents.
                final File dir = new File(AppStorage.getWordsPath());
                if (dir.exists() && dir.isDirectory()) {
                    final File[] listFiles = dir.listFiles((parent, name) -> checkWordFile(prefix, parent, name));
                    Intrinsics.checkNotNullExpressionValue(listFiles, "file.listFiles { dir, na\u2026                        }");
                    final File wordFile = ArraysKt.firstOrNull(listFiles);
                    if (wordFile != null) {
                        final Collection<String> words = instance.readWordsFromFile(wordFile);
                        synchronized (list) {
                            list.clear();
                            list.addAll(words);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            Logger.error("BRD", ex);
        }
    }

    private final Collection<String> readWordsFromFile(final File file) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            // An empty work key gives an empty word list before the file is opened.
            if (LocaleUtils.isEmpty(getWorkKey())) {
                return new ArrayList<String>();
            }
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), Charsets.UTF_8));
            final ArrayList<String> list;
            try {
                list = new ArrayList<String>();
                while (true) {
                    final String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    Intrinsics.checkNotNullExpressionValue(line, "reader.readLine() ?: break");
                    try {
                        // Each line is decoded in three steps: Base64 to bytes,
                        // SecurityUtils.decodeString with the work key, then Base64 again to UTF-8
                        // text. A line that fails is logged and skipped and empty results are
                        // dropped, so one bad line does not lose the others.
                        final byte[] a = CapacityUtil.fromBase64(line);
                        Intrinsics.checkNotNullExpressionValue(a, "decode(line)");
                        final byte[] decoded = CapacityUtil.fromBase64(SecurityUtils.decodeString(getWorkKey(), a));
                        Intrinsics.checkNotNullExpressionValue(decoded, "decode(BRK.xor(\n        \u2026W.decode(line), workKey))");
                        final String s = new String(decoded, Charsets.UTF_8);
                        if (!LocaleUtils.isEmpty(s)) {
                            list.add(s);
                        }
                    }
                    catch (Exception ex) {
                        Logger.error("BRD", ex);
                    }
                }
            }
            catch (Throwable t) {
                // The reader is closed on both paths; an error while reading goes on to the outer
                // catch, which returns an empty list and discards any words read so far.
                CloseableKt.closeFinally(bufferedReader, t);
                throw t;
            }
            CloseableKt.closeFinally(bufferedReader, (Throwable)null);
            return list;
        }
        catch (Exception ex2) {
            return new ArrayList<String>();
        }
    }

    private final void scheduleDownloadWords(final String s, final String s2, final List<String> list) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        DownloadExecutors.getInstance().submit(() -> fetchWordFile(s, s2, list));
    }

    public static final void refreshWordLists() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        try {
            // Both lists are emptied before the request, so checks find nothing until new words
            // are loaded.
            WordFilter.prohibitedWords.clear();
            WordFilter.sensitiveWords.clear();
        }
        catch (Exception ex) {}
        // Asks the server for the words configuration; its prohibited and sensitive entries are
        // taken as the URLs of the two word files.
        HttpClient.request(RequestParams.buildRequest("app.getWordsConfig"), new GameCallback() {
            public void onResult(final int n, final ApiResponse<Map<String, Object>> apiResult, final int n2, final Object o) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                final String o2 = null;
                final WordFilter instance = WordFilter.INSTANCE;
                String string;
                // A missing response, data map or entry leaves the URL null, which makes
                // fetchWordFile fall back to a local file.
                if (apiResult != null) {
                    final Map<String, Object> b = apiResult.data;
                    Object z;
                    if (b != null) {
                        z = b.get("prohibited");
                    }
                    else {
                        z = null;
                    }
                    if (z != null) {
                        string = z.toString();
                    }
                    else {
                        string = null;
                    }
                }
                else {
                    string = null;
                }
                WordFilter.reloadWordsFromRemote(instance, string, WordFilter.getProhibitedKeyFormat(), instance.getProhibitedWords());
                final ApiResponse<Map<String, Object>> apiResult2 = apiResult;
                String string2 = o2;
                if (apiResult2 != null) {
                    final Map<String, Object> b2 = apiResult2.data;
                    string2 = o2;
                    if (b2 != null) {
                        final Object value = b2.get("sensitive");
                        string2 = o2;
                        if (value != null) {
                            string2 = value.toString();
                        }
                    }
                }
                WordFilter.reloadWordsFromRemote(instance, string2, WordFilter.getSensitiveKeyFormat(), instance.getSensitiveWords());
            }

            @Override
            public void onSuccess(final int n, final Object result, final int n2, final Object o) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // The result object is cast to ApiResponse and handled by onResult.
                onResult(n, (ApiResponse) result, n2, o);
            }

            @Override
            public void onFailure(final int n, final String s, final int n2, final Object o) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                final WordFilter instance = WordFilter.INSTANCE;
                // 请求失败时从本地文件加载词表
                WordFilter.reloadWordsFromRemote(instance, null, WordFilter.getProhibitedKeyFormat(), instance.getProhibitedWords());
                WordFilter.reloadWordsFromRemote(instance, null, WordFilter.getSensitiveKeyFormat(), instance.getSensitiveWords());
            }
        });
    }

    public static final void setWorkKey(final String workKey) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter((Object)workKey, "<set-?>");
        WordFilter.workKey = workKey;
    }

    private static final boolean checkWordFile(final String s, final File file, final String s2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(s, "$prefix");
        Intrinsics.checkNotNullExpressionValue(s2, "name");
        final boolean result = true;
        final String format = LocaleUtils.formatSafe(s, "");
        Intrinsics.checkNotNullExpressionValue(format, "format(prefix, \"\")");
        // Accepts a name only if it starts with the formatted prefix and, in lower case, does not
        // end in .temp, so an unfinished download ending in .TEMP is skipped as well.
        if (StringsKt.startsWith(s2, format, false)) {
            final Locale root = Locale.ROOT;
            final String lowerCase = s2.toLowerCase(root);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            if (!StringsKt.endsWith(lowerCase, ".temp", false)) {
                return result;
            }
        }
        return false;
    }

    public static final String getProhibitedKeyFormat() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return WordFilter.PROHIBITED_KEY_FORMAT;
    }

    public static final String getSensitiveKeyFormat() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return WordFilter.SENSITIVE_KEY_FORMAT;
    }

    public static final String getWorkKey() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        String workKey;
        if (LocaleUtils.isEmpty(WordFilter.workKey)) {
            workKey = SensitiveWordFilter.getWordKey();
            Intrinsics.checkNotNullExpressionValue(workKey, "getInstance().wordkey");
        }
        else {
            workKey = WordFilter.workKey;
        }
        return workKey;
    }

    /**
     * Public static entry points used from outside the class, such as by WordDownloadCallback, to
     * queue a load or a download on the given instance.
     */
    public static final void reloadWordsFromFile(final WordFilter wordFilter, final File file, final String s, final List list) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        wordFilter.scheduleLoadWords(file, s, list);
    }

    public static final void reloadWordsFromRemote(final WordFilter wordFilter, final String s, final String s2, final List list) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        wordFilter.scheduleDownloadWords(s, s2, list);
    }

    /**
     * Public forwarders to the private helpers above, each passing its arguments through
     * unchanged.
     */
    public static void runCheckProhibited(final String s, final Function2 function2) {
        checkProhibitedAsync(s, function2);
    }

    public static boolean acceptPrefixedFile(final String s, final File file, final String s2) {
        return hasWordFilePrefix(s, file, s2);
    }

    public static boolean acceptWordFile(final String s, final File file, final String s2) {
        return checkWordFile(s, file, s2);
    }

    public static void runDeliverFilterResult(final Function2 function2, final ResultPair co2) {
        deliverFilterResult(function2, co2);
    }

    public static void runFetchWordFile(final String url, final String prefix, final List words) {
        fetchWordFile(url, prefix, words);
    }

    public static void runInvokeCallback(final Function2 function2, final String s, final boolean b) {
        invokeCallback(function2, s, b);
    }

    public static void runLoadWordsFromFile(final File file, final List list, final String prefix) {
        loadWordsFromFile(file, list, prefix);
    }

    public static void runFilterSensitive(final String s, final Function2 function2) {
        filterSensitiveAsync(s, function2);
    }
}
