/*
 * Unsafe-based field accessor that stores floats and doubles as their raw int or long bits and
 * booleans as the bytes 1 or 0. The shared MemoryHelper.useFastPath flag routes byte and boolean
 * access to MemoryHelper's fast or slow variant. Getters take the offset before the target, while
 * setters take the target first, so argument order must follow each signature.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {

    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(long offset, Object target) {
        // Reads the 8 bytes as a long and reinterprets them, matching the bit pattern that
        // putDouble writes.
        return Double.longBitsToDouble(unsafe.getLong(target, offset));
    }

    @Override
    public final float getFloat(long offset, Object target) {
        return Float.intBitsToFloat(unsafe.getInt(target, offset));
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (MemoryHelper.useFastPath) {
            // true is written as 1 and false as 0, the same encoding putByte would store.
            MemoryHelper.putByteFast(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            MemoryHelper.putByteSlow(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (MemoryHelper.useFastPath) {
            MemoryHelper.putByteFast(target, offset, value);
        } else {
            MemoryHelper.putByteSlow(target, offset, value);
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        long x = Double.doubleToLongBits(value);
        unsafe.putLong(target, offset, x);
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        int x = Float.floatToIntBits(value);
        unsafe.putInt(target, offset, x);
    }

    @Override
    public final boolean getBoolean(long offset, Object target) {
        if (MemoryHelper.useFastPath) {
            return MemoryHelper.getBooleanFast(offset, target);
        } else {
            return MemoryHelper.getBooleanSlow(offset, target);
        }
    }
}
