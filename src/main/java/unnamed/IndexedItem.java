/*
 * Pairs a content object with its fixed position index in a list.
 */
package unnamed;

/**
 * 带位置索引的包装类
 */
public final class IndexedItem extends BaseItem {
    public GmsClientBase item; //内容对象
    public final int index;    // 位置索引

    public IndexedItem(GmsClientBase item, int index) {
        this.item = item;
        this.index = index;
    }
}
