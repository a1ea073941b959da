/*
 * Holds the two built-in presets in order, primary first and secondary second.
 */
package unnamed;

public final class PresetList {
    public static final ByteArrayBase[] presets = {BuiltInPresets.PRIMARY, BuiltInPresets.SECONDARY};
}
