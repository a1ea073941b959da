/*
 * A source of windows over an indexed item range, each window having a non-negative start and a
 * positive size.
 */
package unnamed;

public interface WindowSource<T> {
    Window2<T> get(int i);

    int getSize();

    public static final class Window2<T> {
        public final int startIndex;
        public final int size;
        public final T owner;

        public Window2(int i, int i2, ItemSource itemSource) {
            this.startIndex = i;
            this.size = i2;
            this.owner = (T) itemSource;
            // The fields are assigned before validation. A startIndex of 0 with a size of 0 passes
            // the first check and fails the second.
            if (!(i >= 0)) {
                throw new IllegalArgumentException(IntConcat.concat("startIndex should be >= 0, but was ", i).toString());
            } else if (!(i2 > 0)) {
                throw new IllegalArgumentException(IntConcat.concat("size should be >0, but was ", i2).toString());
            }
        }
    }
}
