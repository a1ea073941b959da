/*
 * Turns "[smile=N]" tags in text into inline emoji images. replaceSmileTags scans from left to
 * right and copies plain text as it goes. For each tag with a numeric N, it appends a span from
 * createEmojiSpan, which loads drawable "emoji_N" at a square size in dp. A tag whose number does
 * not parse, or a final tag with no closing bracket, is copied as text. SmileTag builds the tag
 * text for one index.
 */
package unnamed;

import app.bottle.StringUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import java.util.LinkedHashMap;

import app.common.ReadTracker;

public final class SmileParser {
    public static final class SmileTag {
        public final int emojiIndex;
        public final String tag;

        /**
         * The tag is built by StringUtils.concat from the "[smile=" prefix, the index and "]", the
         * form that replaceSmileTags looks for.
         */
        public SmileTag(int i) {
            this.emojiIndex = i;
            this.tag = StringUtils.concat("[smile=", i, "]");
        }
    }

    static {
        LinkedHashMap map = new LinkedHashMap();
        MapEntries.putFour(0, map, "\u5927\u7b11", 1, "\u53ef\u611b", 2, "\u8272", 3, "\u5653");
        MapEntries.putFour(4, map, "\u89aa", 5, "\u5446", 6, "\u53e3\u6c34", 7, "\u5472\u7259");
        MapEntries.putFour(8, map, "\u9b3c\u81c9", 9, "\u5bb3\u7f9e", 10, "\u5077\u7b11", 11, "\u8abf\u76ae");
        MapEntries.putFour(12, map, "\u53ef\u6190", 13, "\u6572\u6253", 14, "\u9a5a\u8a1d", 15, "\u6d41\u611f");
        MapEntries.putFour(16, map, "\u59d4\u5c48", 17, "\u6d41\u6dda", 18, "\u568e\u54ed", 19, "\u9a5a\u6050");
        MapEntries.putFour(20, map, "\u6012", 21, "\u9177", 22, "\u9589\u5634", 23, "\u9119\u8996");
        MapEntries.putFour(24, map, "\u963f\u5f4c\u4f57\u4f5b", 25, "\u5978\u7b11", 26, "\u7761\u8457", 27, "\u53e3\u7f69");
        MapEntries.putFour(28, map, "\u52aa\u529b", 29, "\u6473\u9f3b\u5b54", 30, "\u7591\u554f", 31, "\u6012\u7f75");
        MapEntries.putFour(32, map, "\u6688", 33, "\u5614\u5410", 34, "\u6c57", 35, "\u62dc\u4e00\u62dc");
        MapEntries.putFour(36, map, "\u9a5a\u559c", 37, "\u7728\u773c", 38, "\u665a\u5b89", 39, "\u71d2\u9999");
        MapEntries.putFour(40, map, "\u6d41\u6c57", 41, "\u8ce3\u840c", 42, "\u5fc3\u788e", 43, "\u611b\u5fc3");
        MapEntries.putFour(44, map, "\u937e\u60c5", 45, "\u5507", 46, "\u76f8\u611b", 47, "\u63e1\u624b");
        MapEntries.putFour(48, map, "\u611b\u4eba", 49, "\u947d\u77f3", 50, "\u6212\u6307", 51, "\u7537\u5b69");
        MapEntries.putFour(52, map, "\u5973\u5b69", 53, "\u591a\u96f2", 54, "\u9583\u96fb", 55, "\u96e8");
        MapEntries.putFour(56, map, "\u96ea", 57, "\u592a\u967d", 58, "\u6709\u6642\u6674", 59, "\u5e3d\u5b50");
        MapEntries.putFour(60, map, "\u7c43\u7403", 61, "\u8db3\u7403", 62, "\u58d8\u7403", 63, "\u7db2\u7403");
        MapEntries.putFour(64, map, "\u6aaf\u7403", 65, "\u5496\u5561", 66, "\u5564\u9152", 67, "\u4e7e\u676f");
        MapEntries.putFour(68, map, "\u6ab8\u6aac\u6c41", 69, "\u9910\u5177", 70, "\u6f22\u5821", 71, "\u96de\u817f");
        MapEntries.putFour(72, map, "\u9eb5\u689d", 73, "\u51b0\u6dc7\u6dcb", 74, "\u51b0\u6c99", 75, "\u751f\u65e5\u86cb\u7cd5");
        MapEntries.putFour(76, map, "\u86cb\u7cd5", 77, "\u7cd6\u679c", 78, "\u8461\u8404", 79, "\u897f\u74dc");
        MapEntries.putFour(80, map, "\u5149\u76e4", 81, "\u624b\u6a5f", 82, "\u96fb\u8a71", 83, "\u96fb\u8996");
        MapEntries.putFour(84, map, "\u8072\u97f3\u958b\u555f", 85, "\u8072\u97f3\u95dc\u9589", 86, "\u9234\u943a", 87, "\u9396");
        MapEntries.putFour(88, map, "\u653e\u5927\u93e1", 89, "\u71c8\u6ce1", 90, "\u9318\u5b50", 91, "\u7159");
        MapEntries.putFour(92, map, "\u70b8\u5f48", 93, "\u69cd", 94, "\u5200", 95, "\u85e5");
        MapEntries.putFour(96, map, "\u6253\u91dd", 97, "\u9322\u888b", 98, "\u9214\u7968", 99, "\u9280\u884c\u5361");
        MapEntries.putFour(100, map, "\u624b\u67c4", 101, "\u9ebb\u5c07", 102, "\u8abf\u8272\u677f", 103, "\u96fb\u5f71");
        MapEntries.putFour(104, map, "\u9ea5\u514b\u98a8", 105, "\u8033\u6a5f", 106, "\u97f3\u6a02", 107, "\u5409\u4ed6");
        MapEntries.putFour(108, map, "\u706b\u7bad", 109, "\u98db\u6a5f", 110, "\u706b\u8eca", 111, "\u516c\u4ea4");
        MapEntries.putFour(112, map, "\u8f4e\u8eca", 113, "\u51fa\u79df\u8eca", 114, "\u8b66\u8eca", 115, "\u81ea\u884c\u8eca");
        MapEntries.putFour(116, map, "\u5f37", 117, "\u5f31", 118, "OK", 119, "\u62f3\u982d");
        MapEntries.putFour(120, map, "\u52dd\u5229", 121, "\u9f13\u638c", 122, "\u767c\u6012", 123, "\u9ab7\u9acf");
        MapEntries.putFour(124, map, "\u7cde\u4fbf", 125, "\u706b", 126, "\u7687\u51a0", 127, "\u4e94\u89d2\u661f");
        MapEntries.putFour(128, map, "\u5916\u661f\u4eba", 129, "\u7236\u6bcd", 130, "\u8df3\u821e", 131, "\u6e9c");
        MapEntries.putFour(132, map, "\u79ae\u7269", 133, "\u72d7", 134, "\u8c93", 135, "\u8c6c");
        MapEntries.putFour(136, map, "\u5154\u5b50", 137, "\u5c0f\u96de", 138, "\u516c\u96de", 139, "\u9b3c");
        map.put(140, "\u8056\u8a95\u8001\u4eba");
    }

    /**
     * i is the emoji index, i2 is the size in dp used for both width and height, and str is the
     * text the image replaces. The span covers all of str, and size 15 turns on
     * CenteredImageSpan's second argument. A missing drawable makes getIdentifier return 0, so
     * getDrawable throws NotFoundException, and the text comes back without an image.
     */
    public static SpannableString createEmojiSpan(int i, int i2, Context context, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SpannableString spannableString = new SpannableString(str);
        try {
            int identifier = context.getResources().getIdentifier("emoji_" + i, "drawable", context.getPackageName());
            Drawable drawable = context.getResources().getDrawable(identifier);
            drawable.setBounds(0, 0, Dimens.dpToPx(context, (float) i2), Dimens.dpToPx(context, (float) i2));
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does
            // not join the image span.
            spannableString.setSpan(new CenteredImageSpan(drawable, i2 == 15), 0, str.length(), 33);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * i is the emoji size in dp, and it becomes createEmojiSpan's second argument.
     */
    public static CharSequence parse(int i, Context context, CharSequence charSequence) {
        return replaceSmileTags(i, context, charSequence);
    }

    public static CharSequence replaceSmileTags(int i, Context context, CharSequence charSequence) {
        int i2;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Null input gives an empty string. Text with no tag is returned as the same object, with
        // its spans intact.
        if (charSequence == null) {
            return "";
        }
        try {
            String charSequence4 = charSequence.toString();
            if (!charSequence4.contains("[smile=")) {
                return charSequence;
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            int i3 = 0;
            // i3 always marks the first character not yet copied. A tag that ends the text sets i3
            // to the length, which ends the loop.
            while (i3 <= charSequence4.length() - 1) {
                int indexOf = charSequence4.indexOf("[smile=", i3);
                if (indexOf == -1) {
                    return spannableStringBuilder.append(charSequence.subSequence(i3, charSequence.length()));
                }
                spannableStringBuilder.append(charSequence.subSequence(i3, indexOf));
                // The closing bracket is searched from the tag start. For "a[smile=3]b", the tag
                // starts at 1 and its bracket is at 9, so "[smile=3]" becomes emoji 3. i3 then
                // moves to 10, and the final search finds no tag and copies "b".
                int indexOf2 = charSequence4.indexOf("]", indexOf);
                if (indexOf2 == -1) {
                    // This copies from indexOf, since i3..indexOf was already added just above.
                    spannableStringBuilder.append(charSequence.subSequence(indexOf, charSequence.length()));
                    return spannableStringBuilder;
                }
                CharSequence subSequence = charSequence.subSequence(indexOf, indexOf2 + 1);
                try {
                    // Index 7 is the length of "[smile=", so "[smile=12]" yields "12". The piece
                    // is turned into a String first, so styled input is handled too.
                    i2 = Integer.valueOf(subSequence.subSequence(7, subSequence.length() - 1).toString());
                } catch (NumberFormatException e) {
                    // For text like "[smile=x]" or "[smile=1 [smile=2]", the whole bracketed piece
                    // is copied unchanged, and scanning resumes after its "]".
                    spannableStringBuilder.append(subSequence);
                    i3 = indexOf2 + 1;
                    continue;
                }
                spannableStringBuilder.append(createEmojiSpan(i2, i, context, subSequence.toString()));
                i3 = indexOf2 + 1;
            }
            return spannableStringBuilder;
        } catch (Exception e2) {
            // Any other failure discards the partial output and returns the original input.
            return charSequence;
        }
    }
}
