/*
 * A single shared instance builds Magnifier objects for a view and wraps them in MagnifierImpl,
 * whose b sets the zoom and shows the magnifier. a always returns true.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.Intrinsics;

public final class MagnifierFactory implements d44 {
    public static final MagnifierFactory INSTANCE = new MagnifierFactory();

    @Override
    public final boolean a() {
        return true;
    }

    @Override
    public final c44 b(fc3 style, View view, Density density, float f) {
        Magnifier magnifier;
        MagnifierFactory.MagnifierImpl magnifier2;
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(density, "density");

        // A style equal to fc3.h takes the Magnifier from h1.b(view) without applying any
        // settings.
        if (Intrinsics.areEqual(style, fc3.h)) {
            ok1.c();
            Magnifier defaultMagnifier = h1.b(view);
            magnifier2 = new MagnifierFactory.MagnifierImpl(defaultMagnifier);
        } else {
            // Style fields b, c and d are converted through the density first, so the magnifier
            // receives values in the density's output units.
            long size = density.u0(style.b);
            float cornerRadius = density.c0(style.c);
            float elevation = density.c0(style.d);

            a5.i();
            Magnifier.Builder magnifierBuilder = z4.e(view);
            // Each setting is applied only when present: the size when it differs from iz4.c, and
            // each float when it is not NaN. Missing values keep the builder's own defaults, while
            // style.e is always applied.
            if ((size != iz4.c ? 1 : 0) != 0) {
                t4.f(magnifierBuilder, eq6.a(iz4.d(size)), eq6.a(iz4.b(size)));
            }
            if (!Float.isNaN(cornerRadius)) {
                u4.k(magnifierBuilder, cornerRadius);
            }
            if (!Float.isNaN(elevation)) {
                v4.h(magnifierBuilder, elevation);
            }
            if (!Float.isNaN(f)) {
                w4.h(magnifierBuilder, f);
            }
            x4.g(magnifierBuilder, style.e);
            magnifier = magnifierBuilder.build();
            Intrinsics.checkNotNullExpressionValue(magnifier, "Builder(view).run {\n    \u2026    build()\n            }");
            magnifier2 = new MagnifierFactory.MagnifierImpl(magnifier);
        }
        return magnifier2;
    }

    public static final class MagnifierImpl extends e44.a_2 {
        public MagnifierImpl(Magnifier magnifier) {
            super(magnifier);
        }

        @Override
        public final void b(long sourceCenter, long magnifierCenter, float zoom) {
            Magnifier magnifier;
            // A NaN zoom keeps the magnifier's current zoom.
            if (Float.isNaN(zoom)) {
                magnifier = this.a;
            } else {
                magnifier = this.a;
                magnifier.setZoom(zoom);
            }
            // When i.s accepts magnifierCenter, both centers are passed to show; otherwise only
            // the source center is passed.
            if (i.s(magnifierCenter)) {
                magnifier.show(Offset.c(sourceCenter), Offset.d(sourceCenter), Offset.c(magnifierCenter), Offset.d(magnifierCenter));
            } else {
                magnifier.show(Offset.c(sourceCenter), Offset.d(sourceCenter));
            }
        }
    }
}
