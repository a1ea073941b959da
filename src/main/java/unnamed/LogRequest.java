/*
 * Immutable value holding one batch of log events together with request times, client info, log
 * source and network tier, all read through the AbstractLogRequest getters. equals compares
 * against any AbstractLogRequest field by field through its getters. hashCode mixes the same seven
 * fields in the same order, so the two stay consistent.
 */
package unnamed;

import java.util.List;

public final class LogRequest extends AbstractLogRequest {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final PushConfig clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final List<LogEvent> logEvents;
    public final NetworkType qosTier;

    public LogRequest(long requestTimeMs, long requestUptimeMs, PushConfig clientInfo, Integer logSource, String logSourceName, List logEvents, NetworkType qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    @Override
    public final PushConfig getClientInfo() {
        return this.clientInfo;
    }

    @Override
    public final List<LogEvent> getLogEvents() {
        return this.logEvents;
    }

    @Override
    public final Integer getLogSource() {
        return this.logSource;
    }

    @Override
    public final String getLogSourceName() {
        return this.logSourceName;
    }

    @Override
    public final NetworkType getQosTier() {
        return this.qosTier;
    }

    /**
     * The two times are compared first as primitives, then each nullable field in turn. A null
     * field matches only a null on the other side, and the first mismatch falls through to false.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AbstractLogRequest)) {
            return false;
        }
        AbstractLogRequest other = (AbstractLogRequest) obj;
        if (this.requestTimeMs == other.getRequestTimeMs() && this.requestUptimeMs == other.getRequestUptimeMs()) {
            PushConfig pushConfig = this.clientInfo;
            if (pushConfig == null ? other.getClientInfo() == null : pushConfig.equals(other.getClientInfo())) {
                Integer num = this.logSource;
                if (num == null ? other.getLogSource() == null : num.equals(other.getLogSource())) {
                    String str = this.logSourceName;
                    if (str == null ? other.getLogSourceName() == null : str.equals(other.getLogSourceName())) {
                        List<LogEvent> list = this.logEvents;
                        if (list == null ? other.getLogEvents() == null : list.equals(other.getLogEvents())) {
                            NetworkType networkType = this.qosTier;
                            NetworkType otherQosTier = other.getQosTier();
                            return networkType == null ? otherQosTier == null : networkType.equals(otherQosTier);
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final long getRequestTimeMs() {
        return this.requestTimeMs;
    }

    @Override
    public final long getRequestUptimeMs() {
        return this.requestUptimeMs;
    }

    /**
     * Each step XORs the running value with one field's hash and multiplies by 1000003, and a null
     * field contributes 0. A long is folded to an int by XORing its high and low halves:
     * requestTimeMs 0x100000002 contributes 1 ^ 2 = 3.
     */
    public final int hashCode() {
        long j = this.requestTimeMs;
        long j2 = this.requestUptimeMs;
        // The folded requestTimeMs is XORed with 1000003 before the first multiply, so even zero
        // times start from (0 ^ 1000003) * 1000003 rather than from 0.
        int i = (((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ ((int) ((j2 >>> 32) ^ j2))) * 1000003;
        PushConfig pushConfig = this.clientInfo;
        int hashCode = (i ^ (pushConfig == null ? 0 : pushConfig.hashCode())) * 1000003;
        Integer num = this.logSource;
        int hashCode2 = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
        String str = this.logSourceName;
        int hashCode3 = (hashCode2 ^ (str == null ? 0 : str.hashCode())) * 1000003;
        List<LogEvent> list = this.logEvents;
        int hashCode4 = (hashCode3 ^ (list == null ? 0 : list.hashCode())) * 1000003;
        NetworkType networkType = this.qosTier;
        return hashCode4 ^ (networkType != null ? networkType.hashCode() : 0);
    }

    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
    }

    /**
     * Calling this constructor throws a NullPointerException, so usable instances come only from
     * the seven-argument constructor.
     */
    public LogRequest() {
        throw null;
    }
}
