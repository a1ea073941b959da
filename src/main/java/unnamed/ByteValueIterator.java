/*
 * Adapts a byte-producing subclass to the raw Iterator interface. next boxes whatever nextByte
 * returns, and remove always throws UnsupportedOperationException whatever kind holds.
 */
package unnamed;

import java.util.Iterator;

/**
 * A specialized iterator for bytes.
 */
public abstract class ByteValueIterator implements Iterator {
    public final int kind;

    public ByteValueIterator(int a) {
        this.kind = a;
    }

    @Override
    public Object next() {
        return this.nextByte();
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0: {
                throw new UnsupportedOperationException();
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public abstract byte nextByte();
}
