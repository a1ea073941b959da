/*
 * Static helpers that each take a drawScope, a set of drawing arguments and a bit mask. Each
 * replaces the arguments whose bits are set with fixed values and forwards exactly one call to a
 * drawScope method. Where an offset default and a derived-size default both apply, the offset is
 * replaced first, so the derived size is computed from the final offset. When the highest checked
 * bit is clear, the last forwarded argument is 0 rather than a caller value.
 */
package unnamed;

public final class DrawScopeDefaults {
    public static final int a;

    static {
        a = 0;
        int defaultValue = fq1.h0;
    }

    private static long subtractOffsets(long size, long offset) {
        return a(size, offset);
    }

    /**
     * Takes two differences, each a value read from size through iz4 minus one read from offset
     * through tt3, and passes them to iv1.e.
     */
    public static long a(long size, long offset) {
        return iv1.e(iz4.d(size) - tt3.c(offset), iz4.b(size) - tt3.d(offset));
    }

    // Each set bit of the mask selects the default value of the matching argument.
    public static void b(fq1 drawScope,
                         long color,
                         float startAngle, float sweepAngle,
                         long offset, long size,
                         float alpha,
                         gq1 style,
                         int flags) {
        // The offset is replaced before the size below is derived; the derived size therefore
        // subtracts tt3.b, not the caller's offset.
        if ((flags & 16) != 0) {
            offset = tt3.b;
        }
        // Example: flags 80 (16 + 64) uses tt3.b as offset, keeps the given size and style, forces
        // alpha to 1.0f, and passes 0 as the last argument because bit 512 is clear. Color and
        // both angles are always taken as given.
        drawScope.O(color, startAngle, sweepAngle, offset,
                (flags & 32) != 0 ? subtractOffsets(drawScope.b(), offset) : size,
                (flags & 64) != 0 ? 1.0f : alpha,
                (flags & 128) != 0 ? m22.a : style, null,
                (flags & 512) != 0 ? 3 : 0);
    }

    public static void c(fq1 drawScope,
                         long color,
                         float radius,
                         long center, int flags) {
        // Bit 2 derives the radius as half of iz4.c applied to drawScope.b(). Bit 8 yields 1.0f,
        // and with it clear 0.0f is passed, since this helper has no alpha parameter.
        drawScope.I(color,
                (flags & 2) != 0 ? iz4.c(drawScope.b()) / 2.0f : radius,
                (flags & 4) != 0 ? drawScope.s0() : center,
                (flags & 8) != 0 ? 1.0f : 0.0f,
                (flags & 16) != 0 ? m22.a : null,
                null,
                (flags & 64) != 0 ? 3 : 0);
    }

    public static void d(fq1 drawScope,
                         mo2 image,
                         long srcOffset, long srcSize,
                         long dstSize,
                         float alpha, x21 colorFilter,
                         int quality, int flags) {
        long resolvedSrcOffset = (flags & 2) != 0 ? us2.b : srcOffset;
        // srcSize is rebuilt from the image's width and height before the call, so bit 16, which
        // reuses srcSize as the destination size, picks up the rebuilt value.
        if ((flags & 4) != 0) {
            srcSize = at2.a(image.getWidth(), image.getHeight());
        }
        // Example: flags 20 (4 + 16) passes the image's own dimensions as both source and
        // destination size, 0L as destination offset, and the caller's alpha, filter and quality.
        drawScope.J(image, resolvedSrcOffset, srcSize,
                (flags & 8) != 0 ? us2.b : 0L,
                (flags & 16) != 0 ? srcSize : dstSize,
                (flags & 32) != 0 ? 1.0f : alpha,
                (flags & 64) != 0 ? m22.a : null,
                (flags & 128) != 0 ? null : colorFilter,
                (flags & 256) != 0 ? 3 : 0,
                (flags & 512) != 0 ? 1 : quality);
    }

    public static void e(fq1 drawScope,
                         mo2 image,
                         x21 colorFilter) {
        // All arguments except image and colorFilter are fixed.
        drawScope.m0(image, tt3.b, 1.0f, m22.a, colorFilter, 3);
    }

    public static void f(fq1 drawScope,
                         io0 brush,
                         long start,
                         long end,
                         float width,
                         float alpha,
                         int flags) {
        // The fifth and sixth arguments are always 0 and null, whatever the mask.
        drawScope.A0(brush, start, end,
                (flags & 8) != 0 ? 0.0f : width,
                0, null,
                (flags & 64) != 0 ? 1.0f : alpha,
                null,
                (flags & 256) != 0 ? 3 : 0);
    }

    public static void g(fq1 drawScope,
                         h14 path,
                         io0 brush,
                         float alpha,
                         p55 style,
                         int flags) {
        // Only alpha and style are defaultable.
        drawScope.n0(path, brush,
                (flags & 4) != 0 ? 1.0f : alpha,
                (flags & 8) != 0 ? m22.a : style,
                null,
                (flags & 32) != 0 ? 3 : 0);
    }

    public static void h(fq1 drawScope,
                         io0 brush,
                         long offset,
                         long size,
                         float alpha,
                         gq1 style,
                         int flags) {
        // As in b, the offset default comes first so a derived size uses it.
        if ((flags & 2) != 0) {
            offset = tt3.b;
        }
        drawScope.x0(brush, offset,
                (flags & 4) != 0 ? subtractOffsets(drawScope.b(), offset) : size,
                (flags & 8) != 0 ? 1.0f : alpha,
                (flags & 16) != 0 ? m22.a : style,
                null,
                (flags & 64) != 0 ? 3 : 0);
    }

    public static void i(fq1 drawScope,
                         long color,
                         long offset,
                         long size,
                         float alpha,
                         x21 colorFilter,
                         int flags) {
        if ((flags & 2) != 0) {
            offset = tt3.b;
        }
        // Bit 32 drops the caller's colorFilter and passes null instead.
        drawScope.o0(color, offset,
                (flags & 4) != 0 ? subtractOffsets(drawScope.b(), offset) : size,
                (flags & 8) != 0 ? 1.0f : alpha,
                (flags & 16) != 0 ? m22.a : null,
                (flags & 32) != 0 ? null : colorFilter,
                (flags & 64) != 0 ? 3 : 0);
    }

    public static void j(fq1 drawScope,
                         io0 brush,
                         long offset,
                         long size,
                         long cornerRadius,
                         p55 style,
                         int flags) {
        if ((flags & 2) != 0) {
            offset = tt3.b;
        }
        // Bit 16 yields 1.0f and otherwise 0.0f; this helper has no alpha parameter.
        drawScope.t0(brush, offset,
                (flags & 4) != 0 ? subtractOffsets(drawScope.b(), offset) : size,
                (flags & 8) != 0 ? sd1.a : cornerRadius,
                (flags & 16) != 0 ? 1.0f : 0.0f,
                (flags & 32) != 0 ? m22.a : style,
                null,
                (flags & 128) != 0 ? 3 : 0);
    }
}
