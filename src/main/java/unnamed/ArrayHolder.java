/*
 * A mutable holder for an object array that starts with four slots, plus an element count and a
 * frozen flag.
 */
package unnamed;

/**
 * 持有一个对象数组及其元素数量。
 */
public class ArrayHolder {
    // 用于存储数据的内部数组，初始化为包含4个元素的新数组
    public Object[] elements = new Object[4];
    public int size = 0;
    public boolean frozen = false;
}
