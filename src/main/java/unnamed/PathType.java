package unnamed;

import java.util.Locale;

/**
 * The kinds of image source address, each with its "scheme://" prefix: wrap puts the prefix in
 * front of a path, crop takes it off.
 */
public enum PathType {
    HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

    public final String scheme;

    PathType(String scheme) {
        this.scheme = scheme;
    }

    public String prefix() {
        return scheme + "://";
    }

    public boolean matches(String uri) {
        return uri.toLowerCase(Locale.US).startsWith(prefix());
    }

    public String wrap(String path) {
        return prefix() + path;
    }

    public static PathType ofUri(String uri) {
        for (PathType type : values()) {
            if (type != UNKNOWN && type.matches(uri)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public String crop(String uri) {
        if (!matches(uri)) {
            throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected scheme [%2$s]", uri, scheme));
        }
        return uri.substring(prefix().length());
    }
}
