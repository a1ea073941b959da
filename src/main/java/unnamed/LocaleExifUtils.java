/*
 * Static wrappers that pass their argument straight to Android platform constructors and
 * accessors: they read EXIF data from a file descriptor and build locale lists and locale spans.
 */
package unnamed;

import android.media.ExifInterface;
import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Locale;

public final class LocaleExifUtils {

    public static ExifInterface openExif(FileDescriptor fd) throws IOException {
        // A failure to read the descriptor surfaces as the declared IOException.
        return new ExifInterface(fd);
    }

    public static LocaleList toLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

    public static LocaleSpan toLocaleSpan(LocaleList localeList) {
        return new LocaleSpan(localeList);
    }

    public static Locale getPrimaryLocale(LocaleList localeList) {
        // LocaleList.get returns null for an empty list.
        return localeList.get(0);
    }

    public static void noOp() {
    }
}
