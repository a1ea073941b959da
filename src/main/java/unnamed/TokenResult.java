/*
 * Immutable token result holding the token, its expiration timestamp and a response code, with
 * value equality against any TokenResultBase through its getters.
 */
package unnamed;

public final class TokenResult extends TokenResultBase {
    public final String token;
    public final long expirationTimestamp;
    public final int responseCode;

    public TokenResult(String token, long expirationTimestamp, int responseCode) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public final int getResponseCode() {
        return this.responseCode;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final long getExpirationTimestamp() {
        return this.expirationTimestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TokenResultBase)) {
            return false;
        }
        TokenResultBase other = (TokenResultBase) o;
        // A null token equals only another null token.
        if (this.token == null) {
            if (other.getToken() != null)
                return false;
        } else if (!this.token.equals(other.getToken()))
            return false;

        long expirationTimestamp = other.getExpirationTimestamp();
        if (this.expirationTimestamp != expirationTimestamp)
            return false;

        // A response code of 0 matches only 0; other codes are compared through
        // Helpers.equalsChecked.
        if (this.responseCode == 0) {
            return other.getResponseCode() == 0;
        } else {
            return Helpers.equalsChecked(this.responseCode, other.getResponseCode());
        }
    }

    @Override
    public final int hashCode() {
        // The seed 0xf4243, which equals the multiplier 1000003, is XORed with the token hash;
        // each later field is folded in by multiplying by 1000003, with int overflow wrapping, and
        // XORing.
        int tokenHash = 0xf4243 ^ (this.token == null ? 0 : this.token.hashCode());

        long timestamp = this.expirationTimestamp;
        // Folds the long's two halves together: 2^32 + 5 gives 1 XOR 5 = 4.
        int expirationHash = (int) (timestamp ^ timestamp >>> 32);
        int responseHash = this.responseCode == 0 ? 0 : Helpers.decrementChecked(this.responseCode);

        tokenHash = tokenHash * 1000003;
        tokenHash = expirationHash ^ tokenHash;

        tokenHash = tokenHash * 1000003;
        tokenHash = responseHash ^ tokenHash;

        return tokenHash;
    }


    @Override
    public final String toString() {
        // The response code appears as the name from IntrinsicSizes.statusName, not as its number.
        return "TokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.expirationTimestamp + ", responseCode=" + IntrinsicSizes.statusName(this.responseCode) + "}";
    }
}
