/*
 * Orders File objects by the first FileNames.prefixLength characters of their names, compared as
 * strings; a name shorter than that length makes substring throw.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class FileNamePrefixComparator implements Comparator
{
    @Override
    public int compare( Object p, Object p1 )
    {
        File o1 = (File) p;
        File o2 = (File) p1;

        return o1.getName().substring( 0, FileNames.prefixLength )
                .compareTo( o2.getName().substring( 0, FileNames.prefixLength ) );
    }
}
