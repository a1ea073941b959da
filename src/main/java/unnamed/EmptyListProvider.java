/*
 * Singleton DataProvider whose getEmptyList returns whatever ListUtils.create produces; the
 * ListHolder read beforehand does not affect the result.
 */
package unnamed;

import java.util.List;

public final class EmptyListProvider implements DataProvider {

    public static final EmptyListProvider INSTANCE = new EmptyListProvider();

    private EmptyListProvider() {
    }

    @Override
    public Object getEmptyList() {
        List list = ListHolder.LIST;
        return ListUtils.create();
    }
}
