/*
 * One Comparator class whose kind, fixed when it is built, picks what it compares. Kind 0 orders
 * byte arrays, shorter first and then by the first differing signed byte. Kind 1 uses
 * InstrumentData's own order. Kind 2 orders Crashlytics custom attributes by key. Any other kind
 * orders files by name. Arguments are cast to the type for the kind, so a wrong type throws
 * ClassCastException.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch(this.kind) {
            case 0: {
                byte[] first  = (byte[])obj;
                byte[] second = (byte[])obj2;
                if (first.length != second.length) {
                    // Length decides first, so a 2-byte array sorts before any 3-byte array,
                    // whatever its bytes.
                    return first.length - second.length;
                } else {
                    int index = 0;
                    int left = 0;
                    for ( ; index < first.length; ++index) {
                        left = first[index];
                        int right = second[index];
                        if (left != right) {
                            // Bytes compare as signed values, so 0x80 (-128) sorts before 0x01.
                            // Subtracting two bytes cannot overflow an int.
                            return left - right;
                        }
                    }

                    return 0;
                }
            }
            case 1:
                return ((InstrumentData)obj).compareTo((InstrumentData)obj2);
            case 2:
                return ((CrashlyticsReport.CustomAttribute)obj).getKey().compareTo(((CrashlyticsReport.CustomAttribute)obj2).getKey());
            default:
                File file = (File)obj;
                File other = (File)obj2;
                Charset charset = StandardCharsets.UTF_8;
                // file names in descending order
                return other.getName().compareTo(file.getName());
        }
    }
}
