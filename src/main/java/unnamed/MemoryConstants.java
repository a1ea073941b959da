package unnamed;

import libcore.io.Memory;

/**
 * DEFAULT_VALUE is always 0.
 */
public final class MemoryConstants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Only references the class; the value stays fixed.
        Class<Memory> memoryClass = Memory.class;
    }
}
