/*
 * Immutable value pairing a user agent string with its list of used dates, whose equals, hashCode
 * and toString are built from both fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResult extends AbstractHeartBeatResult {
    public final String userAgent;
    public final List<String> usedDates;

    public HeartBeatResult(String str, ArrayList<String> list) {
        if (str != null) {
            this.userAgent = str;
            this.usedDates = list;
            return;
        }
        // Only userAgent is null-checked, and a null one throws before any field is set.
        throw new NullPointerException("Null userAgent");
    }

    @Override
    public final List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Comparison goes through the AbstractHeartBeatResult getters, so an instance can equal
        // any other implementation that holds the same values.
        if (!(obj instanceof AbstractHeartBeatResult)) {
            return false;
        }
        AbstractHeartBeatResult other = (AbstractHeartBeatResult) obj;
        if (!(this.userAgent.equals(other.getUserAgent()) && this.usedDates.equals(other.getUsedDates()))) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Each field hash is mixed with 1000003 in wrapping int arithmetic, so the order of the
        // fields affects the result.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        String str = this.userAgent;
        String valueOf = String.valueOf(this.usedDates);
        // The capacity is only a starting size, and StringBuilder grows if the text turns out
        // longer.
        StringBuilder stringBuilder = new StringBuilder((str.length() + 49) + valueOf.length());
        stringBuilder.append("HeartBeatResult{userAgent=");
        stringBuilder.append(str);
        stringBuilder.append(", usedDates=");
        stringBuilder.append(valueOf);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
