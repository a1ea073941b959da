/*
 * Value object pairing a library name with a version, both of which must be non-null. Equality,
 * hashing and toString all use the two strings.
 */
package unnamed;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // A null argument throws NullPointerException naming the missing field, so the getters
        // never return null.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    @Nonnull
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result = true;
        if (object == this) {
            return true;
        }
        // Any LibraryInfo counts as equal when its getters return the same name and version, not
        // only another LibraryVersion.
        if (object instanceof LibraryInfo) {
            LibraryInfo other = (LibraryInfo) object;
            String otherName = other.getLibraryName();
            return !this.libraryName.equals(otherName) || !this.version.equals(other.getVersion()) ? false : result;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003, so the name hash is mixed with the same multiplier before the
        // version hash is XORed in.
        return (this.libraryName.hashCode() ^ 0xF4243) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return ParamsUtil.concat(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
