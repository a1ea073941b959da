/*
 * Immutable value tying a crash report to the session it belongs to and to the file that stores
 * it; equals, hashCode and toString each use all three fields.
 */
package unnamed;

import java.io.File;

public final class SessionReport extends ReportWithSessionId {
    public final CrashReport report;
    public final String sessionId;
    public final File reportFile;

    /**
     * Takes the concrete CrashReportValue but stores and returns it as CrashReport.
     */
    public SessionReport(CrashReportValue crashReport, String str, File file) {
        this.report = crashReport;
        if (str != null) {
            this.sessionId = str;
            this.reportFile = file;
            return;
        }
        // Only sessionId is checked for null; a null one throws NullPointerException with a
        // message naming that field.
        throw new NullPointerException("Null sessionId");
    }

    @Override
    public final CrashReport getReport() {
        return this.report;
    }

    @Override
    public final File getReportFile() {
        return this.reportFile;
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReportWithSessionId)) {
            return false;
        }
        // Fields are compared through the ReportWithSessionId getters, so any implementation with
        // an equal report, session id and file equals this one.
        ReportWithSessionId other = (ReportWithSessionId) obj;
        if (!(this.report.equals(other.getReport()) && this.sessionId.equals(other.getSessionId()) && this.reportFile.equals(other.getReportFile()))) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order report, sessionId, reportFile, each step multiplying by
        // 1000003 with int overflow wrapping, so swapping two field values changes the hash.
        return ((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003) ^ this.reportFile.hashCode();
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.report);
        String str = this.sessionId;
        String valueOf2 = String.valueOf(this.reportFile);
        // The computed capacity is only a starting size, and the builder grows as needed.
        StringBuilder stringBuilder = new StringBuilder((valueOf.length() + 72) + (str.length() + valueOf2.length()));
        stringBuilder.append("CrashlyticsReportWithSessionId{report=");
        stringBuilder.append(valueOf);
        stringBuilder.append(", sessionId=");
        stringBuilder.append(str);
        stringBuilder.append(", reportFile=");
        stringBuilder.append(valueOf2);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
