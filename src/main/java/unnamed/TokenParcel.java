/*
 * Parcelable record that holds access and refresh tokens, a credential, expiry and creation times,
 * a verified flag, a signature and three origin references. An instance can be copied from another
 * or built from every value. writeToParcel writes each field under a fixed field id, between the
 * object header call and its finish call. CREATOR is the Parcelable.Creator used to rebuild
 * instances from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenParcel extends SafeParcelBase {
    public static final Parcelable.Creator<TokenParcel> CREATOR = new TokenParcelCreator();
    public String accessToken;
    public long createdAt;
    public UserAttribute credential;
    public long expiresAt;
    public final OriginInfo origin;
    public String refreshToken;
    public String signature;
    public final OriginInfo source;
    public final long timestampMillis;
    public OriginInfo updatedInfo;
    public boolean verified;

    /**
     * Copies all eleven fields from the source. Reference fields such as credential, origin,
     * updatedInfo and source are shared with the source, not cloned, so changes to those objects
     * show in both instances.
     */
    public TokenParcel(TokenParcel from) {
        Preconditions.checkNotNull(from);
        this.accessToken = from.accessToken;
        this.refreshToken = from.refreshToken;
        this.credential = from.credential;
        this.expiresAt = from.expiresAt;
        this.verified = from.verified;
        this.signature = from.signature;
        this.origin = from.origin;
        this.createdAt = from.createdAt;
        this.updatedInfo = from.updatedInfo;
        this.timestampMillis = from.timestampMillis;
        this.source = from.source;
    }

    /**
     * Takes every field in one call. The final fields origin, source and timestampMillis can only
     * be set here or in the copy constructor.
     */
    public TokenParcel(String accessToken, String refreshToken, UserAttribute credential, long expiresAt, boolean verified, String signature, OriginInfo origin, long createdAt, OriginInfo updatedInfo, long timestampMillis, OriginInfo source) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.credential = credential;
        this.expiresAt = expiresAt;
        this.verified = verified;
        this.signature = signature;
        this.origin = origin;
        this.createdAt = createdAt;
        this.updatedInfo = updatedInfo;
        this.timestampMillis = timestampMillis;
        this.source = source;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position must be passed to finishObjectHeader after the last field,
        // so every field write has to stay between these two calls.
        int start = ReadCallback.beginObjectHeader(parcel, 20293);
        // Field ids 2 to 12 are paired with fixed fields and types, and must match what CREATOR
        // reads. Renumbering an id or changing a field's type stops parcels written one way from
        // being read the other.
        ReadCallback.writeString(parcel, 2, this.accessToken);
        ReadCallback.writeString(parcel, 3, this.refreshToken);
        // The caller's flags are passed on to each nested Parcelable write: credential, origin,
        // updatedInfo and source.
        ReadCallback.writeParcelable(parcel, 4, this.credential, flags);
        ReadCallback.writeLong(parcel, 5, this.expiresAt);
        ReadCallback.writeBoolean(parcel, 6, this.verified);
        ReadCallback.writeString(parcel, 7, this.signature);
        ReadCallback.writeParcelable(parcel, 8, this.origin, flags);
        ReadCallback.writeLong(parcel, 9, this.createdAt);
        ReadCallback.writeParcelable(parcel, 10, this.updatedInfo, flags);
        ReadCallback.writeLong(parcel, 11, this.timestampMillis);
        ReadCallback.writeParcelable(parcel, 12, this.source, flags);
        ReadCallback.finishObjectHeader(parcel, start);
    }
}
