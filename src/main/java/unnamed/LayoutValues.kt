/*
 * Packs a Compose offset's two floats, or a layout's int width and height, into one Long and reads
 * them back, so Java callers can use these values as plain longs. pack and unpack keep x (or
 * width) in the high 32 bits and y (or height) in the low 32 bits. The other helpers convert dp to
 * pixels for a Density and read a pointer change's positions and type.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Offset as GeometryOffset

object LayoutValues {
    /**
     * The mask keeps a negative y's sign-extended bits out of the high half: y = -1.0f has bits
     * 0xBF800000, and with x = 1.0f (0x3F800000) the result is 0x3F800000BF800000.
     */
    private fun pack(offset: GeometryOffset): Long =
        (offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xFFFFFFFFL)

    private fun unpack(packed: Long): GeometryOffset =
        GeometryOffset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

    /**
     * Packs the sizes as ints rather than float bits: 1080 by 1920 gives (1080 shl 32) or 1920,
     * and intSizeHeight returns 1920.
     */
    @JvmStatic
    fun size(coordinates: LayoutCoordinates): Long =
        (coordinates.size.width.toLong() shl 32) or (coordinates.size.height.toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun localToWindow(coordinates: LayoutCoordinates, offset: Long): Long =
        pack(coordinates.localToWindow(unpack(offset)))

    @JvmStatic
    fun intSizeHeight(packed: Long): Int = packed.toInt()

    @JvmStatic
    fun sizeWidth(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun sizeHeight(packed: Long): Float = Float.fromBits(packed.toInt())

    @JvmStatic
    fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

    @JvmStatic
    fun roundToPx(density: Density, dp: Float): Int = with(density) { dp.dp.roundToPx() }

    @JvmStatic
    fun position(change: PointerInputChange): Long = pack(change.position)

    @JvmStatic
    fun previousPosition(change: PointerInputChange): Long = pack(change.previousPosition)

    @JvmStatic
    fun isTouch(change: PointerInputChange): Boolean = change.type == PointerType.Touch
}
