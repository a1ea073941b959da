/*
 * A single FilenameFilter class that dispatches on the kind given to the constructor. Kinds 0
 * through 5 each select a fixed rule. Any other value, including negatives, falls through to the
 * trace-file rule.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    /**
     * Set once in the constructor and never changed, so each instance applies exactly one rule for
     * its whole life.
     */
    public final int kind;

    public ReportFileFilter(int i) {
        this.kind = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File dir, String filename) {
        switch (this.kind) {
            case 0:
                return InstrumentUtility.c(dir, filename);
            case 1:
                return InstrumentUtility.b(dir, filename);
            case 2:
                return InstrumentUtility.a(dir, filename);
            case 3:
                return ErrorReportHandler.c(dir, filename);
            case 4:
                return ReportFileRules.acceptFile(dir, filename);
            case 5:
                return LogFileRules.acceptLogFile(dir, filename);
            default:
                return LogFileRules.acceptTraceFile(dir, filename);
        }
    }
}
