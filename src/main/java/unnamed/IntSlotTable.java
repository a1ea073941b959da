/*
 * Stores up to ten ints with a bitmask of the slots that were set; only slot 7 is read back,
 * giving 65535 when it was never set.
 */
package unnamed;

public final class IntSlotTable {
    public final int[] values = new int[10];
    public int mask;
    
    public final void setValue(int i, int i2) {
        int[] iArr;
        // Indexes outside 0..9 are ignored; for example, setValue(7, 42) sets mask bit 128, and
        // getValueOrDefault then returns 42.
        if (i < 0 || (i >= (iArr = values).length)) {
            return;
        }
        mask = (1 << i) | mask;
        iArr[i] = i2;
    }

    public final int getValueOrDefault() {
        return (mask & 128) != 0 ? values[7] : 65535;
    }
}
