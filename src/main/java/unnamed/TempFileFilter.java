/*
 * File name filter that accepts names beginning with a formatted prefix and rejects any ending in
 * ".temp".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.bottle.StringUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

import app.common.ReadTracker;

public final class TempFileFilter implements FilenameFilter {
    public final String prefix;

    public TempFileFilter(String str) {
        this.prefix = str;
    }

    @Override
    public final boolean accept(File file, String name) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String prefix = this.prefix;
        Intrinsics.checkNotNullParameter(prefix, "$prefix");
        Intrinsics.checkNotNullExpressionValue(name, "name");
        // The prefix is passed through formatSafe with an empty argument before matching.
        String formatted = StringUtils.formatSafe(prefix, "");
        Intrinsics.checkNotNullExpressionValue(formatted, "format(prefix, \"\")");
        // The prefix match is case-sensitive, while the ".temp" check ignores case using the root
        // locale.
        return StringsKt.startsWith(name, formatted, false) && !name.toLowerCase(Locale.ROOT).endsWith(".temp");
    }
}
