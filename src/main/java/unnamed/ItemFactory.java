/*
 * Builds an Item from an index, a data object and a list context.
 */
package unnamed;

import java.util.List;

public interface ItemFactory {
    /**
     * 创建Item的工厂方法
     *
     * @return Item
     */
    Item createItem(int index, Object data, List<? extends ItemData> context);
}
