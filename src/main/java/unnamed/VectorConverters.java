/*
 * Shared two-way converters between value types and animation vectors of one, two or four
 * components, each built once when the class loads. Each field pairs a to-vector function with the
 * from-vector function that undoes it. Both are stateless singletons, so one converter can serve
 * any number of animations at once. The two directions must round-trip, or animated values would
 * drift. intConverter is the exception within that rule: it truncates in both directions, so only
 * whole numbers survive unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.compose.animation.core.TwoWayConverter;

/**
 * 向量转换器工具类
 * 提供各类值与动画向量之间的双向转换器，
 * 统一使用 createConverter 辅助函数构造。
 */
public final class VectorConverters {
    /**
     * Float（标量）↔ 一维向量的转换器
     */
    public static final TwoWayConverter floatConverter = createConverter(
            NumberToFloatVector.INSTANCE,
            FloatVectorToNumber.INSTANCE
    );

    /**
     * Int（标量）↔ 一维向量的转换器
     *
     * 反向转换时截断为整数。
     */
    public static final TwoWayConverter intConverter = createConverter(
            IntToIntVector.INSTANCE,
            IntVectorToInt.INSTANCE
    );

    /**
     * ItemHolder（单个 float 值）↔ 一维向量的转换器
     */
    public static final TwoWayConverter floatVectorConverter = createConverter(
            FloatToFloatVector.INSTANCE,
            FloatVectorToFloat.INSTANCE
    );

    /**
     * PackedOffset（打包的 x, y）↔ 二维向量的转换器
     */
    public static final TwoWayConverter offsetConverter = createConverter(
            PackedOffsetToPair.INSTANCE,
            PairToPackedOffset.INSTANCE
    );

    /**
     * SizeValue（打包的宽高）↔ 二维向量的转换器
     */
    public static final TwoWayConverter sizeConverter = createConverter(
            PackedIntSizeToPair.INSTANCE,
            PairToPackedIntSize.INSTANCE
    );

    /**
     * Offset（打包的 x, y）↔ 二维向量的转换器
     */
    public static final TwoWayConverter intOffsetConverter = createConverter(
            PackedIntOffsetToPair.INSTANCE,
            PairToPackedIntOffset.INSTANCE
    );

    /**
     * PackedResult（打包的两个整数）↔ 二维向量的转换器
     */
    public static final TwoWayConverter packedSizeConverter = createConverter(
            PackedSizeToPair.INSTANCE,
            PairToPackedSize.INSTANCE
    );

    /**
     * PackedSize（打包的两个整数）↔ 二维向量的转换器
     */
    public static final TwoWayConverter packedVector2Converter = createConverter(
            PackedVector2ToPair.INSTANCE,
            PairToPackedVector2.INSTANCE
    );

    /**
     * RectF2（left, top, right, bottom）↔ 四维向量的转换器
     */
    public static final TwoWayConverter rectConverter = createConverter(
            RectToVector4.INSTANCE,
            Vector4ToRect.INSTANCE
    );

    /**
     * Both functions are checked for null first. The call then goes to Compose's TwoWayConverter
     * factory, with the first argument converting into the vector and the second back out. The
     * static fields above call this during class initialisation; that is valid Java because a
     * static method has no field state of its own to be initialised first.
     */
    public static final TwoWayConverter createConverter(Function1 convertToVector, Function1 convertFromVector) {
        Intrinsics.checkNotNullParameter(convertToVector, "convertToVector");
        Intrinsics.checkNotNullParameter(convertFromVector, "convertFromVector");
        return androidx.compose.animation.core.VectorConvertersKt.TwoWayConverter(convertToVector, convertFromVector);
    }
}
