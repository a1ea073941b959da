/*
 * A fixed zero size: every instance reports 0 by 0, equals any other SizeInfo, and hashes to 0.
 */
package unnamed;

public final class SizeInfo {
    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    @Override
    public String toString() {
        return "0x0";
    }

    @Override
    public boolean equals(Object object2) {
        return object2 instanceof SizeInfo;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
