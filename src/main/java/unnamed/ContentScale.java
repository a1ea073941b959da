/*
 * Computes a uniform scale factor that maps a source size onto a destination size, returned packed
 * with equal x and y values. Fit takes the smaller of the width and height ratios so the whole
 * source fits, Crop takes the larger so the destination is covered, and Inside behaves like Fit
 * but never enlarges.
 */
package unnamed;

public interface ContentScale {

    final class Scales {
        public static final ContentScale Fit = new ContentScale() {
            @Override // unnamed.ContentScale
            public final long computeScale(long srcSize, long dstSize) {
                // Example: a 200x100 source into a 100x100 destination gives ratios 0.5 and 1.0,
                // so Fit yields 0.5 and Crop yields 1.0.
                float min = Math.min(SizeValue.getWidth(dstSize) / SizeValue.getWidth(srcSize), SizeValue.getHeight(dstSize) / SizeValue.getHeight(srcSize));
                return CapacityUtil.pack(min, min);
            }
        };
        public static final ContentScale Crop = new ContentScale() {
            @Override // unnamed.ContentScale
            public final long computeScale(long srcSize, long dstSize) {
                float max = Math.max(SizeValue.getWidth(dstSize) / SizeValue.getWidth(srcSize), SizeValue.getHeight(dstSize) / SizeValue.getHeight(srcSize));
                return CapacityUtil.pack(max, max);
            }
        };
        public static final ContentScale Inside = new ContentScale() {
            @Override // unnamed.ContentScale
            public final long computeScale(long srcSize, long dstSize) {
                long scale;
                // Content that already fits is left unscaled
                if (SizeValue.getWidth(srcSize) <= SizeValue.getWidth(dstSize) && SizeValue.getHeight(srcSize) <= SizeValue.getHeight(dstSize)) {
                    // A source exactly equal to the destination also takes this branch, since both
                    // checks use <=.
                    scale = CapacityUtil.pack(1.0f, 1.0f);
                } else {
                    float min = Math.min(SizeValue.getWidth(dstSize) / SizeValue.getWidth(srcSize), SizeValue.getHeight(dstSize) / SizeValue.getHeight(srcSize));
                    scale = CapacityUtil.pack(min, min);
                }
                return scale;
            }
        };
    }

    long computeScale(long srcSize, long dstSize);
}
