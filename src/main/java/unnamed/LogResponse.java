/*
 * ResponseBase carrying only the wait time before the next request, fixed at construction.
 */
package unnamed;

public final class LogResponse extends ResponseBase {
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any ResponseBase and compares only getNextRequestWaitMillis, so it can
        // match other subclasses.
        if (!(obj instanceof ResponseBase)) {
            return false;
        }
        return this.nextRequestWaitMillis == ((ResponseBase) obj).getNextRequestWaitMillis();
    }

    @Override
    public final int hashCode() {
        long millis = this.nextRequestWaitMillis;
        // Folds the long's high and low halves together by XOR, then XORs 1000003; for 1L<<32 that
        // gives 1 ^ 1000003 = 1000002.
        return (int) (millis ^ (millis >>> 32)) ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LogResponse{nextRequestWaitMillis=");
        sb.append(this.nextRequestWaitMillis);
        sb.append("}");
        return sb.toString();
    }
}
