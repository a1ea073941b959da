/*
 * Writes debug messages under a fixed tag, each preceded by a bracketed, comma-separated prefix.
 * The loggable level is probed only once, in the constructor, so later changes to the tag's log
 * setting are not seen.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public final class PrefixedLogger {
    public final String prefix;
    public final String tag;
    public final int level;

    public PrefixedLogger(String tag, String... moreProps) {
        int count = moreProps.length;
        // With no extra props the prefix is empty. With "a" and "b" it is "[a,b] ".
        this.prefix = count == 0 ? "" : buildPrefix(moreProps);

        this.tag = tag;

        int i;
        new LogTag(tag);
        // lowest priority (2 = VERBOSE .. 7 = ASSERT) that is loggable for the tag, 8 if none
        i = 2;
        while (i <= 7 && !Log.isLoggable(this.tag, i)) {
            i += 1;
        }
        this.level = i;
    }

    public final void logDebug(String format, Object... args) {
        // Priority 3 is DEBUG. Messages are logged only when the lowest loggable priority found is
        // VERBOSE or DEBUG.
        if (this.level <= 3) {
            // With no args, format is not run, so a literal % in the message passes through
            // unchanged.
            if (args.length > 0) {
                format = String.format(Locale.US, format, args);
            }
            String ctx = this.prefix;
            format = ctx.concat(format);
            Log.d(this.tag, format);
        }
    }

    private static String buildPrefix(String[] args) {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (int j = 0; j < args.length; ++j) {
            Object obj = args[j];
            // A length above 1 means an item already follows '[', so commas go only between items.
            // An empty first item adds nothing, so "" and "b" give "[b] ".
            if (sb.length() > 1) {
                sb.append(",");
            }
            sb.append(obj);
        }
        sb.append("] ");
        return sb.toString();
    }
}
