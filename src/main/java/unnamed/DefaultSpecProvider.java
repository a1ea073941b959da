/*
 * Supplies as4.d through get, with one shared instance held in the nested SingletonHolder.
 */
package unnamed;

public final class DefaultSpecProvider implements p12 {

    public static final class SingletonHolder {
        public static final DefaultSpecProvider INSTANCE = new DefaultSpecProvider();
    }

    @Override
    public final Object get() {
        return as4.d;
    }
}
