/*
 * Defines DEFAULT_VALUE as 0; its static initializer also takes the libcore.io.Memory class
 * literal.
 */
package unnamed;

import libcore.io.Memory;

public final class MemoryConstants2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Class<Memory> clazz = Memory.class;
    }
}
