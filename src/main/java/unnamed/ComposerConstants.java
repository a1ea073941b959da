/*
 * Holds fixed marker objects, some of them under more than one field name. A field that aliases
 * another refers to the same object, so an identity test between the two holds.
 */
package unnamed;

/**
 * The composer's opaque keys that compiled composables read before they open their groups; each
 * stands only for itself.
 */
public final class ComposerConstants {
    public static class Key {
    }

    public static class Marker extends Key {
    }

    public static final class ComposerKey extends Marker {
    }

    public static final class ComposerConstantsKey extends Key {
    }

    public static final class Companion extends Key {
    }

    public static final class Defaults extends Key {
    }

    public static final Marker MARKER = new Marker();
    public static final Marker defaultMarker = MARKER;
    /**
     * marker is its own ComposerKey instance, not the object behind MARKER.
     */
    public static final ComposerKey marker = new ComposerKey();
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;
    public static final Companion COMPANION = Companion;
    /**
     * DEFAULT and the four fields after it are one Key object, while key is a separate instance,
     * so key != DEFAULT.
     */
    public static final Key DEFAULT = new Key();
    public static final Key KEY = DEFAULT;
    public static final Key ROOT_KEY = DEFAULT;
    public static final Key INSTANCE = DEFAULT;
    public static final Key localKey = DEFAULT;
    public static final ComposerConstantsKey key = new ComposerConstantsKey();
    public static final Defaults DEFAULTS = new Defaults();
}
