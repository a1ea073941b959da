/*
 * A value object wrapping a non-null URL string. Equality, hashCode and toString all depend only
 * on url, so two instances with equal urls behave as the same key in hash maps and sets.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UrlAnnotation {
    public final String url;

    public UrlAnnotation(String url) {
        // Rejects null here, so equals and hashCode never have to handle a null url.
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UrlAnnotation)) return false;
        String uri = ((UrlAnnotation)other).url;
        return Intrinsics.areEqual(url, uri);
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return "UrlAnnotation(url=" + url + ')';
    }
}
