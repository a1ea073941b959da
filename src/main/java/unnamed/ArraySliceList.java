/*
 * A read-only list over every second slot of a shared array, starting at offset; the constructor
 * stores the array reference without copying it.
 */
package unnamed;

import java.util.Objects;

/**
 * 轻量级列表，从偏移量开始按步长 2 读取底层数组中的元素。
 **/
public final class ArraySliceList extends BaseImmutableList {

	public final transient Object[] elements;

	// 起始偏移量
	public final transient int offset;

	// 列表长度
	public final transient int length;


	public ArraySliceList(Object[] elements, int offset, int length) {
		this.elements = elements;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public final Object get(int index) {
		IndexChecks.checkElementIndex(index, this.length, "index");
		// Uses a stride of 2: with offset 1, index 3 reads elements[7]. The array must hold at
		// least offset + 2*length - 1 slots.
		int absoluteIndex = index * 2 + this.offset;
		Object value = this.elements[absoluteIndex];
		// A null slot throws NullPointerException instead of being returned.
		Objects.requireNonNull(value);
		return value;
	}

	@Override
	public final int size() {

		return this.length;
	}
}
