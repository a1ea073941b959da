package unnamed;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class TextUtils2 {
    public static FragmentTransaction fragmentTransaction(FragmentManager manager, FragmentManager transactionManager) {
        // getClass only forces a NullPointerException for a null manager; the transaction is built
        // on transactionManager.
        manager.getClass();
        return transactionManager.beginTransaction();
    }

    public static CharSequence parseEmoji(android.content.Context context, CharSequence text, int size) { return SmileParser.replaceSmileTags(size, context, text); }

    /** Version B's text of a moment as its row shows it (emoji at size dp are the font's own here): the text, "" for none. */
    public static CharSequence formatContent(android.content.Context context, String content, int size) {
        return content == null ? "" : content;
    }

    public static StringBuilder concatBuilder(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static String concat(String str, String str2) {
        // new StringBuilder(str) throws for a null str, whereas concatBuilder appends the text
        // "null".
        return new StringBuilder(str).append(str2).toString();
    }

    public static String appendToBuilder(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        // sb keeps the appended text, so repeated calls on the same builder accumulate.
        return sb.toString();
    }
}
