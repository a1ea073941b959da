/*
 * Immutable token value that exposes the token, its creation time and its expiration time through
 * KeyedInterval's name, start and end. It compares equal to any KeyedInterval with the same three
 * values, and hashCode mixes exactly those three.
 */
package unnamed;

public final class TokenResultValue extends KeyedInterval {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    public TokenResultValue(String token, long expiration, long creation) {
        this.token = token;
        this.tokenExpirationTimestamp = expiration;
        this.tokenCreationTimestamp = creation;
    }

    @Override
    public final String getName() {
        return this.token;
    }

    @Override
    public final long getStart() {
        return this.tokenCreationTimestamp;
    }

    @Override
    public final long getEnd() {
        return this.tokenExpirationTimestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof KeyedInterval) {
            KeyedInterval cs = (KeyedInterval) obj;
            String str = cs.getName();
            if (this.token.equals(str) && this.tokenExpirationTimestamp == cs.getEnd() && this.tokenCreationTimestamp == cs.getStart()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by xoring its two halves, and the pieces are mixed with
        // multiplier 1000003. For example, expiration 4294967301 gives 4294967301 ^ 1, which casts
        // to 4. A null token throws here and in equals.
        int hashCode = (this.token.hashCode() ^ 1000003) * 1000003;
        long j = this.tokenExpirationTimestamp;
        int i = (hashCode ^ ((int) (j ^ (j >>> 32)))) * 1000003;
        long j2 = this.tokenCreationTimestamp;
        return ((int) (j2 ^ (j2 >>> 32))) ^ i;
    }

    @Override
    public final String toString() {
        return "InstallationTokenResult{token=" + token + ", tokenExpirationTimestamp=" + tokenExpirationTimestamp + ", tokenCreationTimestamp=" + tokenCreationTimestamp + "}";
    }
}
