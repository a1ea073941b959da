/*
 * Composed-modifier body that turns a scroll state into a scrollable Modifier. On each composition
 * it reads the layout direction and orientation and caches three objects: a delta-consuming
 * function, a ScrollDeltaNode built around it, and a ScrollableStateHolder over both. It then
 * passes them, with the enabled flag and the coroutine scope, to ps4.b. Each cache step reads the
 * stored value and builds a fresh object only when composer.J reports a changed key or the value
 * equals Composer.Companion.getEmpty(). It then stores the new object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// 可滚动内容的修饰符
public final class ScrollableModifierLambda extends Lambda implements Function3 {
    public final td5 scrollState;
    public final boolean isEnabled;
    public final Callback scope;

    public ScrollableModifierLambda(Callback callback, td5 scrollState, boolean enabled) {
        super(3);
        this.scrollState = scrollState;
        this.isEnabled = enabled;
        this.scope = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier2 modifier2 = (Modifier2) obj;
        Composer composer = (Composer) obj2;

        ComposeSupport.beginComposed((Number) obj3, modifier2, "$this$composed", composer, 805428266);
        LayoutDefaults.Holder layoutDefaults = LayoutDefaults.DEFAULT;

        boolean isRtl = composer.F(f81.k_2) == LayoutDirection.Rtl;

        xv3 orientation = (xv3) this.scrollState.e.getValue();


        // true when the orientation is vertical or the layout is not right-to-left
        boolean enableScrolling = orientation == xv3.Vertical || !isRtl;
        composer.e(1157296644);

        // The consume function is rebuilt only when scrollState changes; otherwise the stored
        // instance is reused across recompositions.
        boolean changed = composer.J(scrollState);

        Object value = composer.f();

        Object empty = Composer.Companion.getEmpty();
        if (changed || value == empty) {
            value = new ConsumeScrollDeltaFunction(scrollState);
            composer.C(value);
        }

        composer.H();

        Function1 function1 = (Function1) value;
        Intrinsics.checkNotNullParameter(function1, "consumeScrollDelta");


        composer.e(-180460798);


        MutableState updatedContinuation = qc.x0(function1, composer);

        composer.e(-492369756);

        Object value2 = composer.f();

        // Unlike the other cached values this one has no key, so the adapter is built once. It
        // holds updatedContinuation, the MutableState from above, rather than the function itself.
        if (value2 == empty) {
            FloatMapper2 floatMapper2 = new FloatMapper2(updatedContinuation);
            ScrollDeltaAdapter scrollDeltaAdapter = new ScrollDeltaAdapter(floatMapper2);
            composer.C(scrollDeltaAdapter);
            value2 = scrollDeltaAdapter;
        }

        composer.H();
        ScrollDeltaNode scrollDeltaNode = (ScrollDeltaNode) value2;
        composer.H();

        composer.e(511388516);

        // The bitwise | evaluates both J calls every time, unlike ||, which would skip the second
        // once the first is true.
        boolean changed2 = composer.J(scrollDeltaNode) | composer.J(scrollState);

        Object value3 = composer.f();

        if (changed2 || value3 == empty) {
            value3 = new ScrollableStateHolder(scrollDeltaNode, this.scrollState);
            composer.C(value3);

        }

        composer.H();


        ScrollableStateHolder scrollableState = (ScrollableStateHolder) value3;
        Modifier2.EmptyModifier companionObject = Modifier2.EmptyModifier.INSTANCE;
        xv3 orientation2 = (xv3) this.scrollState.e.getValue();
        // Scrolling is on only when isEnabled is set and scrollState.a() is not 0; for example,
        // enabled with a() == 0 gives false.
        boolean z = this.isEnabled && this.scrollState.a() != 0.0F;
        Callback coroutineScope = this.scope;
        FloatMapper flingBehavior = ps4.a;
        Intrinsics.checkNotNullParameter(scrollableState, "state");
        Intrinsics.checkNotNullParameter(orientation2, "orientation");
        Modifier2 modifier23 = ps4.b(companionObject, scrollableState, orientation2, null, z, enableScrolling, null, coroutineScope);


        composer.H();
        return modifier23;
    }

}
