/*
 * Holds five color values as longs. containerColor blends a toward b, and b(), c() and d() return
 * e, c and d. equals and hashCode compare and hash all five through Color2, so equal instances
 * hash alike.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TopAppBarColors {
    public final long a;
    public final long b;
    public final long c;
    public final long d;
    public final long e;

    private TopAppBarColors(long j, long j2, long j3, long j4, long j5) {
        this.a = j;
        this.b = j2;
        this.c = j3;
        this.d = j4;
        this.e = j5;
    }

    /**
     * Public entry point that delegates to the private constructor; the marker argument is
     * ignored.
     */
    public TopAppBarColors(long j, long j2, long j3, long j4, long j5, DefaultConstructorMarker constructorMarker) {
        this(j, j2, j3, j4, j5);
    }

    // Blends between the two container colors by the eased transition fraction.
    public final long containerColor(float f, GroupComposer composer, int i) {
        // Opens a composer group that endGroup closes before the return. The trace start and end
        // are guarded by the same check, so they pair too.
        composer.startGroup(-1456204135);
        if (Tracing.isTracing()) {
            Tracing.traceStart(-1456204135, i, -1, "androidx.compose.material3.TopAppBarColors.containerColor (AppBar.kt:936)");
        }
        // The raw fraction f is eased first, and the eased value weights the blend between a and
        // b.
        float easedFraction = Easings.defaultEasing().transform(f);
        long color = ColorMath.lerp(this.a, this.b, easedFraction);
        if (Tracing.isTracing()) {
            Tracing.traceEnd();
        }
        composer.endGroup();
        return color;
    }

    public final long b() {
        return this.e;
    }

    public final long c() {
        return this.c;
    }

    public final long d() {
        return this.d;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof TopAppBarColors)) {
            return false;
        }
        TopAppBarColors topAppBarColors = (TopAppBarColors) obj;
        return Color2.areEqual(this.a, topAppBarColors.a) && Color2.areEqual(this.b, topAppBarColors.b) && Color2.areEqual(this.c, topAppBarColors.c) && Color2.areEqual(this.d, topAppBarColors.d) && Color2.areEqual(this.e, topAppBarColors.e);
    }

    @Override
    public int hashCode() {
        // Combines the five hashes in field order with a multiplier of 31; int overflow wraps,
        // which hashing tolerates.
        return (((((((Color2.hash(this.a) * 31) + Color2.hash(this.b)) * 31) + Color2.hash(this.c)) * 31) + Color2.hash(this.d)) * 31) + Color2.hash(this.e);
    }
}
