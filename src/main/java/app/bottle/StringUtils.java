/*
 * Static helpers used across screens. They parse and format numbers and text while tolerating
 * null, map levels, grades, scores and identities to drawable resources, truncate by width or
 * length, test URLs and characters, and build the image and text maps that AnimPlayer takes. Many
 * methods are thin forwarders to one implementation, so a change of behavior belongs in the target
 * method. Where parsing or formatting can fail, the helper catches the exception and returns an
 * empty string, zero, null or an empty map instead of throwing. Many methods first rewrite the
 * shared static ReadTracker.readCount, and none of their results depend on it.
 */
package app.bottle;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.text.style.StyleSpan;
import android.graphics.Typeface;

import com.ysl.talk.R;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ninepatch.NinePatchLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.callback.Callback;

import app.anim.AnimPlayer;

import unnamed.ImageLoader;
import unnamed.PathType;
import unnamed.Dimens;
import unnamed.Logger4;
import unnamed.ImageSpanHelper;
import androidx.core.util.Pair;

public class StringUtils {
    public static class SpanImageLoadingListener extends Callback {
        @Override
        public final void onSuccess(Object result) {
            int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Bitmap bitmap = (Bitmap) result;
            ReadTracker.readCount = ~(count / 13);
            // Always fails with a NullPointerException.
            throw null;
        }

        @Override
        public final void onError() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }

        @Override
        public final void onStart() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }
    }

    public static Method reflectMethod;

    /**
     * Builds the AnimPlayer image and text maps from a comma-separated list of image URLs. img1 to
     * img3 take the first three URLs and fall back to the first URL when fewer exist, so "a" fills
     * all three with a, and "a,b" gives a, b, a. Both text entries share one color and size. A
     * null images string throws inside the try, and the method then returns null instead of a
     * pair.
     */
    public static Pair<HashMap<String, AnimPlayer.ImageInfo>, HashMap<String, AnimPlayer.TextInfo>> createCardPayload(String uid, String nickname, String images) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            HashMap<String, AnimPlayer.ImageInfo> imageMap = new HashMap<>();
            HashMap<String, AnimPlayer.TextInfo> textMap = new HashMap<>();
            String[] urls = images.split(",");
            // split never returns null, but a string made only of commas, such as ",,", splits to
            // an empty array. That leaves imageMap empty while the two text entries are still
            // added.
            if (urls != null && urls.length > 0) {
                imageMap.put("img1", new AnimPlayer.ImageInfo(320, 466, urls[0]));
                int second = 1 >= urls.length ? 0 : 1;
                imageMap.put("img2", new AnimPlayer.ImageInfo(320, 466, urls[second]));
                // With four or more URLs third is 2, so any URL after the third is ignored.
                int third = second + 1 < urls.length ? second + 1 : 0;
                imageMap.put("img3", new AnimPlayer.ImageInfo(320, 466, urls[third]));
            }
            textMap.put("uid", new AnimPlayer.TextInfo(RcApplication.getAppValue(R.color.fa), 350, 46, 56, uid));
            textMap.put("nickname", new AnimPlayer.TextInfo(RcApplication.getAppValue(R.color.fa), 350, 46, 56, nickname));
            return new Pair<>(imageMap, textMap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the view's text with the first occurrence of highlight in bold; a null or missing
     * highlight leaves the text as it is.
     */
    public static void bindText(TextView view, String highlight) {
        CharSequence text = view.getText();
        // indexOf is case-sensitive, so "Bob" is not found in "bob" and the text stays as it was.
        int start = TextUtils.isEmpty(highlight) ? -1 : text.toString().indexOf(highlight);
        if (start < 0) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge of the
        // match is not bolded.
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + highlight.length(), 33);
        view.setText(builder);
    }

    /**
     * Hands the source and view to NinePatchLoader with the shared Dimens sizes and paddings. Any
     * exception is dropped, so the caller gets no signal when loading fails.
     */
    public static void bindView(View view, Object source) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            NinePatchLoader.showSizedNinePatch(source, view, Dimens.ninePatchWidth, Dimens.ninePatchHeight, Dimens.ninePatchPaddingX, Dimens.ninePatchPaddingY);
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies text until a running width reaches maxWidth - 1, then appends "..." if chars remain.
     * A pass through the first branch copies a char and the one after it and adds 1 to width; a
     * final unpaired char is copied without adding width. For "abcdefgh" and maxWidth 4, three
     * passes copy "abcdef", width reaches 3, and the result is "abcdef..."; "abcdef" with the same
     * limit comes back whole. Null or empty text gives "", and a maxWidth of 1 or less gives "..."
     * for any other text.
     */
    public static String truncateByWidth(int maxWidth, String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        char[] chars = text.toCharArray();
        StringBuilder sb = new StringBuilder();
        int width = 0;
        for (int index = 0; index < chars.length; index++) {
            if (width >= maxWidth - 1) {
                sb.append("...");
                break;
            }
            if (isValidXmlChar(chars[index])) {
                sb.append(chars[index]);
                int next = index + 1;
                if (next < chars.length) {
                    sb.append(chars[next]);
                    width++;
                    index = next;
                }
            } else if (isCjkChar(chars[index])) {
                sb.append(chars[index]);
                width += 2;
            } else {
                sb.append(chars[index]);
                width++;
            }
        }
        return sb.toString();
    }

    /**
     * Counts the editable's chars, taking a char that isValidXmlChar accepts plus its successor as
     * one unit worth 2. Once the count passes maxLength, it deletes in place everything from the
     * start of the unit that crossed the limit. For "abcde" and maxLength 3, the unit c, d brings
     * the count to 4, so "cde" is deleted, "ab" remains and 3 is returned. When nothing is cut,
     * the return is the counted length.
     */
    public static final int truncateEditable(Editable editable, int maxLength) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        char[] chars = editable.toString().toCharArray();
        int length = chars.length;
        int count = 0;
        int last;
        for (int index = 0; index < length; index = last + 1) {
            count++;
            if (isValidXmlChar(chars[index]) && (last = index + 1) < chars.length) {
                count++;
            } else {
                last = index;
            }
            if (count > maxLength) {
                // Deleting from index rather than from maxLength removes the crossing unit whole,
                // which can leave the text one char short of maxLength.
                editable.delete(index, editable.length());
                return maxLength;
            }
        }
        return count;
    }

    public static final int limitLength(Editable editable, int maxLength) { return truncateEditable(editable, maxLength); }

    /** A rank as shown beside the list, as formatLimitedCount shows it. */
    public static String formatRank(int rank) { return formatLimitedCount(rank); }

    public static String formatNumber(int count) { return formatCountK(count); }

    /**
     * From 100000 up, shows thousands with integer division and a K suffix, so 123456 becomes
     * "123K" and 100999 becomes "100K". Negatives show as "0", and everything else, such as 99999,
     * shows as plain digits.
     */
    public static String formatCountK(int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String text = String.valueOf(count);
        if (count >= 100000) {
            text = String.format(Locale.US, "%sK", Integer.valueOf(count / 1000));
        } else if (count < 0) {
            text = "0";
        }
        return text;
    }

    /**
     * Negative counts become "0", and every other count, including 5000, is returned as plain
     * digits.
     */
    public static String formatPlainCount(int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String text = String.valueOf(count);
        return count <= 1000 && count < 0 ? "0" : text;
    }

    /**
     * Same as formatCountK except that the threshold is strictly above 100000: 100000 stays
     * "100000", while 100001 becomes "100K".
     */
    public static String formatCompactCount(int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String text = String.valueOf(count);
        if (count > 100000) {
            text = String.format(Locale.US, "%sK", Integer.valueOf(count / 1000));
        } else if (count < 0) {
            text = "0";
        }
        return text;
    }

    /**
     * Returns either a drawable resource id or, for identities 4 and 5 with animated set, the
     * value of PathType.ASSETS.wrap for an SVGA asset, so callers must accept both kinds.
     * Identities 2 and 3 ignore animated, and every identity outside 2 to 5 shares one default
     * icon.
     */
    public static Object getIdentityIcon(int identity, boolean animated) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (identity != 2) {
            if (identity != 3) {
                if (identity != 4) {
                    if (identity != 5) {
                        return R.drawable.ou;
                    }
                    if (animated) {
                        return PathType.ASSETS.wrap("svga/hel_user_identity_official_support.svga");
                    }
                    return R.drawable.ot;
                }
                if (animated) {
                    return PathType.ASSETS.wrap("svga/hel_user_identity_big_r.svga");
                }
                return R.drawable.or;
            }
            return R.drawable.os;
        }
        return R.drawable.ov;
    }

    public static boolean equalsText(Object first, Object second) { return isEqual(first, second); }

    /**
     * Null-safe: two nulls are equal, a null and a non-null are not, and otherwise
     * first.equals(second) decides.
     */
    public static boolean isEqual(Object first, Object second) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return Objects.equals(first, second);
    }

    /** The first commit's name for formatSafe where a screen's title is a format filled with the app's name. */
    public static String join(String format, Object... args) {
        return formatSafe(format, args);
    }

    /** Version B's name for formatSafe. */
    public static String format(String format, Object... args) {
        return formatSafe(format, args);
    }

    /** An IM user id as a uid (0 when it is none). */
    public static int toUid(String userId) {
        return parseIntOrZero(userId);
    }

    /**
     * Formats with Locale.US, so digits and the decimal point follow US rules whatever the device
     * locale. Null arguments are first replaced by "" inside the args array itself, so a caller
     * that passes an array sees it changed; formatSafe("%s-%s", "a", null) gives "a-". Any
     * formatting failure, such as %d meeting a string or a missing argument, returns the pattern
     * unformatted.
     */
    public static String formatSafe(String format, Object... args) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            int length = args.length;
            for (int index = 0; index < length; index++) {
                if (args[index] == null) {
                    args[index] = "";
                }
            }
            format = String.format(Locale.US, format, args);
        } catch (Exception ignored) {
        }
        return format;
    }
    public static String buildUrl(String format, Object... args) { return formatSafe(format, args); }

    public static String formatLabel(String format, Object... args) { return formatSafe(format, args); }

    /**
     * "phone" is the TelephonyManager service name. The result is the SIM's country ISO code, or
     * "" when the service is missing, the code is null, empty or whitespace, or any call throws.
     */
    public static String getSimCountryCode() {
        String countryCode = "";
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            TelephonyManager telephonyManager = (TelephonyManager) RcApplication.getInstance().getSystemService("phone");
            String simCountryIso;
            if (telephonyManager != null) {
                simCountryIso = telephonyManager.getSimCountryIso();
            } else {
                simCountryIso = "";
            }
            if (!isBlank(simCountryIso)) {
                countryCode = simCountryIso;
            }
        } catch (Exception ignored) {
        }
        return countryCode;
    }

    public static String getSimCardCode() { return getSimCountryCode(); }

    /**
     * Bands run 11 to 20, 21 to 30 and so on up to 91 to 99, then one icon covers 100 and above.
     * 10 and below, including zero and negatives, fall to the last drawable, so 20 and 21 pick
     * different icons while 11 and 20 share one.
     */
    public static int getStarLevelIcon(int level) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return level > 10 && level <= 20 ? R.drawable.akx
                : level > 20 && level <= 30 ? R.drawable.aky
                : level > 30 && level <= 40 ? R.drawable.akz
                : level > 40 && level <= 50 ? R.drawable.al0
                : level > 50 && level <= 60 ? R.drawable.al1
                : level > 60 && level <= 70 ? R.drawable.al2
                : level > 70 && level <= 80 ? R.drawable.al3
                : level > 80 && level <= 90 ? R.drawable.al4
                : level > 90 && level <= 99 ? R.drawable.al5 : level >= 100 ? R.drawable.akw : R.drawable.akv;
    }

    public static int getLevelIconRes(int level) { return getStarLevelIcon(level); }

    /**
     * Uses the same bands as getStarLevelIcon and getStarLevelSmallIcon. Background 0 covers 10
     * and below, including negatives, and background 10 covers 100 and above.
     */
    public static int getLevelBackground(int level) {
        return level > 10 && level <= 20 ? R.drawable.ui_badge_level_bg1
                : level > 20 && level <= 30 ? R.drawable.ui_badge_level_bg2
                : level > 30 && level <= 40 ? R.drawable.ui_badge_level_bg3
                : level > 40 && level <= 50 ? R.drawable.ui_badge_level_bg4
                : level > 50 && level <= 60 ? R.drawable.ui_badge_level_bg5
                : level > 60 && level <= 70 ? R.drawable.ui_badge_level_bg6
                : level > 70 && level <= 80 ? R.drawable.ui_badge_level_bg7
                : level > 80 && level <= 90 ? R.drawable.ui_badge_level_bg8
                : level > 90 && level <= 99 ? R.drawable.ui_badge_level_bg9 : level >= 100 ? R.drawable.ui_badge_level_bg10 : R.drawable.ui_badge_level_bg0;
    }

    /**
     * Levels 1 to 6 map to their own badge. Zero, negatives and anything above 6 all get the vip7
     * badge.
     */
    public static int getVipIcon(int level) {
        switch (level) {
            case 1: return R.drawable.ui_badge_vip1;
            case 2: return R.drawable.ui_badge_vip2;
            case 3: return R.drawable.ui_badge_vip3;
            case 4: return R.drawable.ui_badge_vip4;
            case 5: return R.drawable.ui_badge_vip5;
            case 6: return R.drawable.ui_badge_vip6;
            default: return R.drawable.ui_badge_vip7;
        }
    }

    /**
     * A case-insensitive suffix test, so "a.GIF" matches but "a.gif?x=1", with a query after the
     * extension, does not. Null gives false.
     */
    public static boolean isEmotion(String url) {
        return url != null && url.toLowerCase().endsWith(".gif");
    }

    /**
     * Same bands as getStarLevelIcon, returning the smaller drawables.
     */
    public static int getStarLevelSmallIcon(int level) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return level > 10 && level <= 20 ? R.drawable.aha
                : level > 20 && level <= 30 ? R.drawable.ahb
                : level > 30 && level <= 40 ? R.drawable.ahc
                : level > 40 && level <= 50 ? R.drawable.ahd
                : level > 50 && level <= 60 ? R.drawable.ahe
                : level > 60 && level <= 70 ? R.drawable.ahf
                : level > 70 && level <= 80 ? R.drawable.ahg
                : level > 80 && level <= 90 ? R.drawable.ahh
                : level > 90 && level <= 99 ? R.drawable.ahi : level >= 100 ? R.drawable.ah_ : R.drawable.ah9;
    }

    /**
     * Grades 1 to 5 each have a drawable, 6 and above share the top one, and zero or negatives get
     * the default.
     */
    public static int getGradeIcon(int grade) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (grade >= 6) {
            return R.drawable.akq;
        }
        if (grade == 5) {
            return R.drawable.akp;
        }
        if (grade == 4) {
            return R.drawable.ako;
        }
        if (grade == 3) {
            return R.drawable.akn;
        }
        if (grade == 2) {
            return R.drawable.akm;
        }
        if (grade == 1) {
            return R.drawable.akl;
        }
        return R.drawable.akk;
    }

    /**
     * Mirrors the cases of getGradeIcon, returning the smaller drawables.
     */
    public static int getGradeSmallIcon(int grade) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (grade >= 6) {
            return R.drawable.q4;
        }
        if (grade == 5) {
            return R.drawable.q3;
        }
        if (grade == 4) {
            return R.drawable.q2;
        }
        if (grade == 3) {
            return R.drawable.q1;
        }
        if (grade == 2) {
            return R.drawable.q0;
        }
        if (grade == 1) {
            return R.drawable.pz;
        }
        return R.drawable.py;
    }

    /**
     * Counts above max become max with a plus, so (120, 99) gives "99+" while (99, 99) gives "99".
     * Negatives show as "0".
     */
    public static String formatCappedCount(int count, int max) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String text = String.valueOf(count >= 0 ? count : 0);
        return count > max ? String.format(Locale.US, "%s+", Integer.valueOf(max)) : text;
    }

    public static String formatCapped(int count, int max) { return formatCappedCount(count, max); }

    public static SpannableStringBuilder buildNumberSpan(int count, int style, int width, int height) { return buildNumberSpans(count, style, width, height); }

    /**
     * Turns the formatCountK text into a row of image spans, one per char, each sized width by
     * height through ImageSpanHelper. Style 2 picks one digit set and any other style picks the
     * other; K uses the same drawable in both. For 123456 the text is "123K", which gives four
     * spans, and a negative count formats as "0", which gives a single zero image.
     */
    public static SpannableStringBuilder buildNumberSpans(int count, int style, int width, int height) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        char[] chars = formatCountK(count).toCharArray();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int index = 0; index < chars.length; index++) {
            int drawable = R.drawable.a0x;
            // fallback equals the zero image of the chosen set and is used for any char that is
            // neither a digit nor K.
            int fallback = style == 2 ? R.drawable.a0x : R.drawable.a0m;
            char c = chars[index];
            if (c != 'K' && c != 'k') {
                switch (c) {
                    case '0':
                        // For style 2 the zero image is the a0x value already held in drawable, so
                        // this case only breaks.
                        if (style == 2) {
                            break;
                        }
                        drawable = R.drawable.a0m;
                        break;
                    case '1':
                        drawable = style == 2 ? R.drawable.a0y : R.drawable.a0n;
                        break;
                    case '2':
                        drawable = style == 2 ? R.drawable.a0z : R.drawable.a0o;
                        break;
                    case '3':
                        drawable = style == 2 ? R.drawable.a10 : R.drawable.a0p;
                        break;
                    case '4':
                        drawable = style == 2 ? R.drawable.a11 : R.drawable.a0q;
                        break;
                    case '5':
                        drawable = style == 2 ? R.drawable.a12 : R.drawable.a0r;
                        break;
                    case '6':
                        drawable = style == 2 ? R.drawable.a13 : R.drawable.a0s;
                        break;
                    case '7':
                        drawable = style == 2 ? R.drawable.a14 : R.drawable.a0t;
                        break;
                    case '8':
                        drawable = style == 2 ? R.drawable.a15 : R.drawable.a0u;
                        break;
                    case '9':
                        drawable = style == 2 ? R.drawable.a16 : R.drawable.a0v;
                        break;
                    default:
                        drawable = fallback;
                        break;
                }
            } else {
                drawable = R.drawable.a0w;
            }
            builder.append(ImageSpanHelper.createImageSpanWithSize(Integer.valueOf(drawable), width, height, 0));
        }
        return builder;
    }

    /**
     * Zero and negatives show as "- -", counts above 3000 show as "3000+", and 1 to 3000 show as
     * digits, so 3000 gives "3000" and 3001 gives "3000+".
     */
    public static String formatLimitedCount(int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String text = String.valueOf(count);
        if (count <= 0) {
            text = "- -";
        } else if (count >= 10 && count > 3000) {
            text = String.format(Locale.US, "%s+", Integer.valueOf(3000));
        }
        return text;
    }

    /**
     * Steps of ten. 100 and above gets one drawable, each band from 90 to 99 down to 10 to 19 gets
     * its own, 1 to 9 share one, and zero or negatives get the last. Each test holds only because
     * the higher tests before it failed, so 95 stops at the 90 check and reordering the tests
     * would change the result.
     */
    public static int getScoreIcon(int score) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (score >= 100) {
            return R.drawable.ek;
        }
        if (score >= 90) {
            return R.drawable.es;
        }
        if (score >= 80) {
            return R.drawable.er;
        }
        if (score >= 70) {
            return R.drawable.eq;
        }
        if (score >= 60) {
            return R.drawable.ep;
        }
        if (score >= 50) {
            return R.drawable.eo;
        }
        if (score >= 40) {
            return R.drawable.en;
        }
        if (score >= 30) {
            return R.drawable.em;
        }
        if (score >= 20) {
            return R.drawable.el;
        }
        if (score >= 10) {
            return R.drawable.ej;
        }
        if (score > 0) {
            return R.drawable.ei;
        }
        return R.drawable.et;
    }

    public static int getWealthIcon(int score) { return getScoreIcon(score); }

    /**
     * Same steps as getScoreIcon, returning the smaller drawables.
     */
    public static int getScoreSmallIcon(int score) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (score >= 100) {
            return R.drawable.aka;
        }
        if (score >= 90) {
            return R.drawable.aki;
        }
        if (score >= 80) {
            return R.drawable.akh;
        }
        if (score >= 70) {
            return R.drawable.akg;
        }
        if (score >= 60) {
            return R.drawable.akf;
        }
        if (score >= 50) {
            return R.drawable.ake;
        }
        if (score >= 40) {
            return R.drawable.akd;
        }
        if (score >= 30) {
            return R.drawable.akc;
        }
        if (score >= 20) {
            return R.drawable.akb;
        }
        if (score >= 10) {
            return R.drawable.ak_;
        }
        if (score > 0) {
            return R.drawable.ak9;
        }
        return R.drawable.akj;
    }

    /**
     * Process-wide and writable by any caller. setRoomKey stores the value as given, so passing
     * null clears it.
     */
    public static String roomKey;

    public static void setRoomKey(String key) {
        roomKey = key;
    }

    /** The text without the characters that XML cannot carry. */
    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            // A high surrogate followed by a low one is copied as a pair, and the index skips past
            // it, so characters such as emoji stay whole. A lone surrogate fails isValidXmlChar
            // and is dropped, and so is a control char such as U+0001, so a, U+0001, b gives "ab".
            if (Character.isHighSurrogate(text.charAt(i)) && i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1))) {
                sb.append(text.charAt(i)).append(text.charAt(++i));
            } else if (isValidXmlChar(text.charAt(i))) {
                sb.append(text.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Reports ActivityManager.isLowRamDevice, and false when the service is unavailable.
     */
    public static boolean isLowEndDevice() {
        android.app.ActivityManager manager = (android.app.ActivityManager) RcApplication.getInstance().getSystemService(android.content.Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }

    /**
     * True for null, empty, or only chars that trim removes, which are U+0020 and below. A string
     * of non-breaking spaces is therefore not blank.
     */
    public static boolean isBlank(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return TextUtils.isEmpty(text) || text.trim().length() == 0;
    }

    /**
     * Tests the char's Unicode block. General punctuation and halfwidth and fullwidth forms are
     * included, so an em dash or an ellipsis counts too. Because it looks at one char, it cannot
     * see ideographs outside the Basic Multilingual Plane, whose surrogate halves belong to
     * surrogate blocks.
     */
    public static final boolean isCjkChar(char c) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    public static boolean needsLiteralMatch(String text) { return containsCjk(text); }

    public static boolean isNonLatin(String text) { return containsCjk(text); }

    /**
     * Blank text gives false; otherwise it returns true at the first char that isCjkChar accepts.
     */
    public static final boolean containsCjk(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (isBlank(text)) {
            return false;
        }
        char[] chars = text.toCharArray();
        for (char c : chars) {
            if (isCjkChar(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts NUL, tab, line feed, carriage return, U+0020 to U+D7FF and U+E000 to U+FFFD. Other
     * control chars, surrogate halves, U+FFFE and U+FFFF are rejected, while ordinary letters,
     * digits and CJK ideographs all pass.
     */
    public static boolean isValidXmlChar(char c) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return c == '\0' || c == '\t' || c == '\n' || c == '\r' || c >= ' ' && c <= '\ud7ff'
                || c >= '\ue000' && c <= '\ufffd' || c >= 65536 && c <= 1114111;
    }

    public static boolean isWebUrl(Object value) { return isHttpUrl(value); }

    public static boolean isHttpUrl(Object value) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (value != null) {
            String lowerCase = value.toString().toLowerCase();
            if (lowerCase.startsWith("http://") || lowerCase.startsWith("https://")) {
                return true;
            }
        }
        return false;
    }
    public static boolean isColored(Object value) { return isHttpUrl(value); }

    public static boolean isUrl(Object value) { return isHttpUrl(value); }

    public static boolean isValidUrl(Object value) { return isHttpUrl(value); }

    public static boolean isMainThread() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Compares the calling thread with the main Looper's thread, so it is true only on the UI
        // thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static boolean isRtlLayout() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // 1 is View.LAYOUT_DIRECTION_RTL, so this is true under a right-to-left configuration.
        return RcApplication.getInstance().getResources().getConfiguration().getLayoutDirection() == 1;
    }

    public static boolean isRtl() { return isRtlLayout(); }

    public static String getFileName(String url) { return android.net.Uri.parse(url).getLastPathSegment(); }

    /**
     * Takes the last match of a slash, word chars, any one char and then "zip", and strips the
     * slashes, so "/a/b/c.zip" gives "c.zip". A name containing a char outside \w, such as
     * "my-pack.zip", does not match and gives "", as do empty text and any exception.
     */
    public static String extractZipName(String path) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            if (TextUtils.isEmpty(path)) {
                return "";
            }
            Matcher matcher = Pattern.compile("/\\w*.zip").matcher(path);
            String name = "";
            while (matcher.find()) {
                name = matcher.group();
            }
            return name.replace("/", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static double toDouble(String text) { return parseDoubleOrZero(text); }

    /**
     * Null, empty or malformed text gives 0.0. Double.parseDouble trims surrounding whitespace and
     * accepts forms such as "1e3".
     */
    public static double parseDoubleOrZero(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            return Double.parseDouble(text);
        } catch (Exception ignored) {
            return 0.0d;
        }
    }

    public static float parseFloat(String text) { return parseFloatOrZero(text); }

    /**
     * Same rules as parseDoubleOrZero, for float.
     */
    public static float parseFloatOrZero(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            return Float.parseFloat(text);
        } catch (Exception ignored) {
            return 0.0f;
        }
    }

    /**
     * The default comes first and the text second. defaultValue is overwritten only when parsing
     * succeeds. Integer.parseInt does not trim, so " 5" gives the default, "+5" gives 5, and
     * "3000000000" overflows int and gives the default.
     */
    public static int parseIntOr(int defaultValue, String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            defaultValue = Integer.parseInt(text);
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    /**
     * Same rules as parseIntOr with 0 as the default, so a valid "0" and a failure cannot be told
     * apart.
     */
    public static int parseIntOrZero(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            return Integer.parseInt(text);
        } catch (Exception ignored) {
            return 0;
        }
    }

    public static int parseInt(String text) { return parseIntOrZero(text); }

    public static int toInt(String text) { return parseIntOrZero(text); }

    public static int parseLevel(String text) { return parseIntOrZero(text); }

    public static int parsePrice(String text) { return parseIntOrZero(text); }

    public static int parseInt(int defaultValue, String text) { return parseIntOr(defaultValue, text); }

    /**
     * Same as parseIntOrZero over the long range, so "3000000000" parses.
     */
    public static long parseLongOrZero(String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            return Long.parseLong(text);
        } catch (Exception ignored) {
            return 0L;
        }
    }

    public static long toLong(String text) { return parseLongOrZero(text); }

    /**
     * Reads a JSON array of objects, each with type, key, width, height and content; width and
     * height default to 200. "txt" entries become TextInfo with a color and size, and "img"
     * entries become ImageInfo and also pass content to ImageLoader with a null callback. Other
     * types are skipped, and a repeated key keeps the last entry. Blank input returns null, and
     * any failure, such as malformed JSON, a non-object element or an unparseable color, logs the
     * throwable and returns null for the whole config.
     */
    public static Pair<HashMap<String, AnimPlayer.ImageInfo>, HashMap<String, AnimPlayer.TextInfo>> parseOverlayConfig(String json) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            if (isBlank(json)) {
                return null;
            }
            JSONArray jsonArray = new JSONArray(json);
            int length = jsonArray.length();
            HashMap<String, AnimPlayer.ImageInfo> imageMap = new HashMap<>();
            HashMap<String, AnimPlayer.TextInfo> textMap = new HashMap<>();
            for (int index = 0; index < length; index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                String type = jsonObject.optString("type", "");
                String key = jsonObject.optString("key", "");
                int width = jsonObject.optInt("width", 200);
                int height = jsonObject.optInt("height", 200);
                String content = jsonObject.optString("content", "");
                if ("txt".equalsIgnoreCase(type)) {
                    String color = jsonObject.optString("color", "#45DDCA");
                    // A color without a leading # gets one, so "FF0000" becomes "#FF0000". A value
                    // Color.parseColor cannot read, such as "FFF" or "red", throws and fails the
                    // whole parse.
                    if (!color.startsWith("#")) {
                        color = formatSafe("#%s", color);
                    }
                    int size = jsonObject.optInt("size", 24);
                    textMap.put(key, new AnimPlayer.TextInfo(Color.parseColor(color), width, height, size, content));
                } else if ("img".equalsIgnoreCase(type)) {
                    ImageLoader.getInstance().loadWithCallback(content, null);
                    imageMap.put(key, new AnimPlayer.ImageInfo(width, height, content));
                }
            }
            return new Pair<>(imageMap, textMap);
        } catch (Exception e) {
            Logger4.logThrowable("QN", e);
            return null;
        }
    }

    public static boolean isEmptyText(CharSequence text) { return isEmpty(text); }

    /**
     * True only for null or zero length. Whitespace counts as text here, unlike in isBlank.
     */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static String concatInt(Object... parts) { return concat(parts); }

    public static String concatStringLong(Object... parts) { return concat(parts); }

    /**
     * Appends each part's string form, so a null part becomes "null": concat("a", null, 1) gives
     * "anull1".
     */
    public static String concat(Object... parts) {
        return appendAll(new StringBuilder(), parts);
    }

    /**
     * Appends to the caller's builder and returns its whole content, including anything it held
     * before.
     */
    public static String appendAll(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Appends value and then end to the caller's builder and returns the builder's full content,
     * so the builder keeps the additions.
     */
    public static String appendWrapped(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    /**
     * A zero or negative count gives "". A null text appends "null" on each pass.
     */
    public static String repeat(int count, String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(text);
        }
        return sb.toString();
    }

    /**
     * Adds the text's hashCode, or 0 for null, to hash and then multiplies, wrapping on int
     * overflow. For example ("a", 0, 31) gives 97 times 31, which is 3007.
     */
    public static int combineHash(String text, int hash, int multiplier) {
        return (hash + (text == null ? 0 : text.hashCode())) * multiplier;
    }

    /**
     * Returns a new mutable HashMap holding one entry; a null key or value is allowed.
     */
    public static <K, V> Map<K, V> mapOf(K key, V value) {
        return hashMapOf(key, value);
    }

    /** Version B's name of hashMapOf (app.country.HomeActivity's app.checkAppVersion). */
    public static HashMap<String, String> buildParams(String key, String value) {
        return hashMapOf(key, value);
    }

    public static <K, V> HashMap<K, V> hashMapOf(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Two nulls are equal and one null never equals text; otherwise String.equalsIgnoreCase
     * decides.
     */
    public static boolean equalsIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    /**
     * The part comes first and the text second. Case is folded with Locale.US on both sides. A
     * null text gives false, but a null part throws.
     */
    public static boolean contains(String part, String text) {
        return text != null && text.toLowerCase(Locale.US).contains(part.toLowerCase(Locale.US));
    }

    /**
     * Compares part against text starting at offset. A negative offset, or one that leaves too few
     * chars, gives false instead of throwing.
     */
    public static boolean matchesAt(String text, int offset, String part, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, offset, part, 0, part.length());
    }

    /** The string values of a JSON object, by key; empty when the text is not one. */
    public static Map<String, String> parseExtra(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            // A null or non-object text throws here, and the map is returned empty.
            JSONObject object = new JSONObject(json);
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString gives the text form of any value, so numbers and nested objects are
                // kept as strings.
                map.put(key, object.optString(key));
            }
        } catch (Exception ignored) {
        }
        return map;
    }

    /**
     * Starts from the keys in extra and then sets gid and name, so those two override any
     * same-named keys from extra. A malformed extra yields a map holding only those two.
     */
    public static Map<String, String> buildExtra(String gid, String name, String extra) {
        Map<String, String> map = parseExtra(extra);
        map.put("gid", gid);
        map.put("name", name);
        return map;
    }

    /** The text, or the fallback when the text is empty. */
    public static String withFallback(String text, String fallback) {
        return TextUtils.isEmpty(text) ? fallback : text;
    }
}
