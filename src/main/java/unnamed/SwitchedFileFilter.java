/*
 * Filters file names by a rule chosen with an integer when the filter is built.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class SwitchedFileFilter implements FilenameFilter {
    public final int kind;

    public SwitchedFileFilter(int i) {
        this.kind = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        // Kinds 0 and 1 delegate to the instrumentation utilities, and kind 2 accepts names
        // starting with ".ae". Any other kind accepts names starting with "event" unless they end
        // in "_", so "event1" passes and "event1_" does not.
        switch (this.kind) {
            case 0:
                return InstrumentUtility.a(file, str);
            case 1:
                return ErrorReportHandler.c(file, str);
            case 2:
                return str.startsWith(".ae");
            default:
                Charset charset = ReportPersistence.charset;
                return str.startsWith("event") && !str.endsWith("_");
        }
    }
}
