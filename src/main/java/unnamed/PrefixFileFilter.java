package unnamed;

import java.io.File;
import java.io.FileFilter;

import app.bottle.StringUtils;

/**
 * Accepts the word files of one list: names that begin with the list's file name pattern up to its
 * slot (prefix formatted with ""), such as "prohibited_" for "prohibited_%s".
 */
public final class PrefixFileFilter implements FileFilter {
    public final String prefix;

    public PrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().startsWith(StringUtils.formatSafe(prefix, ""));
    }
}
