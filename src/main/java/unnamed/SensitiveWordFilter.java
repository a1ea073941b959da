/*
 * Checks and masks user text against two word lists held by WordFilter, and loads encoded word
 * lists from files. Each list word is matched either literally or as a case-insensitive whole-word
 * regex, depending on StringUtils.needsLiteralMatch. The synchronous check posts its result to the
 * main thread as a SensitiveCheckEvent. The async entry points hand their arguments to WordFilter
 * tasks on the DownloadExecutors instance. The file loader decodes each line with the key from
 * getWordKey.
 */
package unnamed;

import app.common.ReadTracker;
import app.bottle.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class SensitiveWordFilter {
    /**
     * Both fields refer to WordFilter's own lists, so changes made there are seen here.
     */
    public static final ArrayList<String> profanityList = WordFilter.prohibitedWords;
    public static final ArrayList<String> maskWords = WordFilter.sensitiveWords;
    /**
     * A blank value makes getWordKey fall back to the stored setting.
     */
    public static String cachedWordKey = "";

    public static final void postEvent(String wholeWord, String text, ArrayList words) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // Wraps the arguments in a BackgroundTask with tag 4 and posts it to the executor,
        // returning at once.
        DownloadExecutors.getInstance().post(new BackgroundTask(wholeWord, text, words, 4));
    }

    public static final void checkSensitiveAsync(String word, Function2<? super String, ? super Boolean, Unit> initialized) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returns at once; runCheckProhibited receives the word and callback on the executor.
        DownloadExecutors.getInstance().submit(() -> WordFilter.runCheckProhibited(word, initialized));
    }

    public static final boolean containsSensitiveWord(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (text == null || StringsKt.isBlank(text)) {
            return false;
        }
        // The scan runs over a private copy of the shared list.
        ArrayList<String> words = new ArrayList<>();
        words.addAll(profanityList);
        String matched = null;
        for (String word : words) {
            boolean found;
            if (StringUtils.needsLiteralMatch(word)) {
                // false makes the literal match case-sensitive.
                found = StringsKt.contains(text, word, false);
            } else {
                try {
                    // The word goes into the pattern raw, so any regex metacharacters keep their
                    // meaning. \b requires word boundaries and (?i) ignores case. For example,
                    // "cat" matches in "Cat food" but not in "concatenate".
                    String regex = "\\b(?i)" + word + "\\b";
                    Pattern pattern = Pattern.compile(regex);
                    found = pattern.matcher(text).find();
                } catch (Exception e) {
                    e.printStackTrace();
                    found = false;
                }
            }
            if (found) {
                matched = word;
                break;
            }
        }
        // The first matching word ends the scan; the result is true only if a non-empty word
        // matched.
        boolean result = !(matched == null || matched.length() == 0);
        // Posted for every non-blank input, whether or not a word matched; blank or null input
        // returns false earlier without posting.
        MainThreadExecutor.post(new SensitiveCheckEvent(result));
        return result;
    }

    public static final void checkSensitiveCallback(String word, Function2<? super String, ? super Boolean, Unit> initialized) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DownloadExecutors.getInstance().submit(() -> WordFilter.runFilterSensitive(word, initialized));
    }

    public static final Pair<String, Boolean> maskSensitiveWords(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (text == null || StringsKt.isBlank(text)) {
            // Blank or null input yields an empty string and false, not the original text.
            return new Pair<>("", Boolean.FALSE);
        }
        String masked = text;
        ArrayList<String> words = new ArrayList<>();
        words.addAll(maskWords);
        for (String word : words) {
            if (!StringUtils.isBlank(word)) {
                if (StringUtils.needsLiteralMatch(word)) {
                    // Each literal occurrence becomes a single asterisk whatever its length,
                    // matched case-sensitively.
                    masked = StringsKt.replace(masked, word, "*", false);
                    continue;
                }
                try {
                    String regex = "\\b(?i)" + word + "\\b";
                    Pattern pattern = Pattern.compile(regex);
                    // Each word is applied to text already masked by earlier words, so list order
                    // can change the result.
                    masked = pattern.matcher(masked).replaceAll("*");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The flag is true only if masking changed the text; for example, masking "bad" in "a bad
        // day" gives "a * day" and true.
        Boolean changed = !Intrinsics.areEqual(masked, text);
        return new Pair<>(masked, changed);
    }

    public static final String getWordKey() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String key = cachedWordKey;
        // The value read from settings is not stored back into cachedWordKey, so a blank cache
        // reads settings on every call.
        if (StringUtils.isBlank(key)) {
            Settings2 settings = Settings2.getInstance();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            key = settings.getString("ysl_word_key", "");
        }
        return key;
    }

    public static ArrayList loadWordsFromFile(File file) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // Without a key, no file is read and an empty list is returned.
            if (StringUtils.isBlank(getWordKey())) {
                return new ArrayList<>();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), Charsets.UTF_8));
            ArrayList<String> words;
            try {
                words = new ArrayList<>();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    try {
                        // Each line is base64-decoded, passed through SecurityUtils.decodeString
                        // with the key, and base64-decoded again into a UTF-8 word; blank words
                        // are dropped.
                        byte[] encrypted = CapacityUtil.fromBase64(line);
                        byte[] decoded = CapacityUtil.fromBase64(SecurityUtils.decodeString(getWordKey(), encrypted));
                        String word = new String(decoded, Charsets.UTF_8);
                        if (!StringUtils.isBlank(word)) {
                            words.add(word);
                        }
                    } catch (Exception e) {
                        // A bad line is logged and skipped so the rest of the file still loads.
                        Logger4.logThrowable("BRD", e);
                    }
                }
            } catch (Throwable t) {
                // closeFinally closes the reader and attaches any close failure to the original
                // throwable before it is rethrown.
                CloseableKt.closeFinally(reader, t);
                throw t;
            }
            CloseableKt.closeFinally(reader, null);
            return words;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static void saveWordsToFile(File file, String key, List words) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Hands file, words and key to WordFilter.runLoadWordsFromFile on the executor and returns
        // before that work runs.
        DownloadExecutors.getInstance().submit(() -> WordFilter.runLoadWordsFromFile(file, words, key));
    }
}
