/*
 * Holds one page of items plus the single original page offset it came from, with equality,
 * hashing and text built from the offsets array, data, hint offset and always-null indices.
 */
package unnamed

import java.util.Arrays

class TransformablePage<T : Any> internal constructor(
    /**
     * 提示用的原始页面偏移。
     */
    val hintOriginalPageOffset: Int,
    val data: List<T>,
) {
    /**
     * 该页面内容所来源的原始页面偏移数组，只包含 [hintOriginalPageOffset]。
     */
    val originalPageOffsets = intArrayOf(hintOriginalPageOffset)

    /**
     * 新项目对应的原始索引列表，此处始终为 null。
     */
    val hintOriginalIndices: List<Int>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != TransformablePage::class.java) return false
        other as TransformablePage<*>
        // IntArray has reference equality, so contents are compared with Arrays.equals; two pages
        // built from offset 3 match here though their arrays are separate objects.
        if (!Arrays.equals(originalPageOffsets, other.originalPageOffsets)) return false
        if (data != other.data) return false
        if (hintOriginalPageOffset != other.hintOriginalPageOffset) return false
        if (hintOriginalIndices != other.hintOriginalIndices) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same four values that equals compares, so equal pages give equal hash codes.
        var result = Arrays.hashCode(originalPageOffsets)
        result = 31 * result + data.hashCode()
        result = 31 * result + hintOriginalPageOffset
        result = 31 * result + (hintOriginalIndices?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TransformablePage(originalPageOffsets=${Arrays.toString(originalPageOffsets)}, data=$data, hintOriginalPageOffset=$hintOriginalPageOffset, hintOriginalIndices=$hintOriginalIndices)"
    }

    companion object {
        val EMPTY = TransformablePage(0, emptyList<Any>())
    }
}
