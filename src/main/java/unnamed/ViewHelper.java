/*
 * Collects helpers for views, colors and Compose next to three small callback implementations. The
 * static helpers pack two floats into a long, clamp color channels, build and keep a
 * pull-to-refresh state in a composition, and push interpolated values into a View's setters by
 * reflection; the color path depends on the clamp. The instance methods dismiss a dialog on
 * selection, turn any task success into a finished true task, and rethrow a parse error unchanged.
 * There are no instance fields, so the three shared instances behave alike.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import androidx.constraintlayout.motion.widget.Debug;
import androidx.constraintlayout.widget.ConstraintAttribute;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;
import androidx.compose.material.pullrefresh.PullRefreshState;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.CompositionLocalsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ViewHelper implements OnSelectionListener, SuccessContinuation, Resolver2 {
    public static final int INT_NINE = 9;

    public static final int INT_SIX = 6;

    public static final int INT_TEN = 10;

    public static final int INT_FIVE = 5;

    public static final int INT_FIFTEEN = 15;

    public static final BracketedText RESUME_TOKEN = new BracketedText("RESUME_TOKEN");

    public static final ViewHelper FIRST_INSTANCE = new ViewHelper();

    public static final ViewHelper SECOND_INSTANCE = new ViewHelper();

    public static final ViewHelper THIRD_INSTANCE = new ViewHelper();

    @Override
    public Object resolve(PreferencesParseException pe) {
        // Always ends by throwing: pe is rethrown through rethrowUnchecked, so the declared Object
        // result is never produced.
        try {
            throw pe;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public Task then(Object obj) {
        // The input is ignored; every success maps to an already completed Task holding true.
        Boolean bool = Boolean.TRUE;
        return Tasks.forResult(bool);
    }

    public static final long packFloats(float x, float y) {
        long high = Float.floatToIntBits(x);
        // x's bits fill the high 32 bits and y's fill the low 32; the mask keeps a negative y from
        // sign-extending over x. Example: x = 1.0f (0x3F800000) and y = 2.0f (0x40000000) give
        // 0x3F80000040000000.
        long packed = Float.floatToIntBits(y) & 0xffffffffL | high << 32;
        int flags = Offset.NONE;
        return packed;
    }

    public static final long packFloatPairs(float x, float y) {
        long high = Float.floatToIntBits(x);
        long packed = Float.floatToIntBits(y) & 0xffffffffL | high << 32;
        int flags = SizeValue.Empty;
        return packed;
    }

    // Clamps to 0..255 without branching.
    public static int clampColorChannel(int value) {
        // Traces: -5 masks to 0, and 0 - 255 = -255 stays negative, giving 0; 300 gives 45, which
        // is non-negative, so the mask zeroes it, giving 255; 100 gives -155, giving 100.
        int shifted = (value & ~(value >> 31)) - 255;
        return (shifted & shifted >> 31) + 255;
    }

    public static final PullRefreshState rememberRefreshState(boolean enabled, Producer onRefresh, Composer composer) {
        composer.startReplaceableGroup(-174977512);
        // 80 is the refresh trigger and 56 the refreshing offset; both are converted to pixels
        // below through LayoutValues.toPx with the current density.
        float f = 80f;
        float f2 = 56f;
        if (!(Float.compare(f, 0) > 0)) {
            throw new IllegalArgumentException("The refresh trigger must be greater than zero!".toString());
        }
        composer.startReplaceableGroup(773894976);
        composer.startReplaceableGroup(-492369756);
        Object remembered = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // The coroutine scope is created once for this slot and wrapped in a canceller, so it
        // lives as long as this call stays in the composition.
        if (remembered == empty) {
            CoroutineScope scope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
            CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
            composer.updateRememberedValue(canceller);
            remembered = canceller;
        }
        composer.endReplaceableGroup();
        CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) remembered).getCoroutineScope();
        composer.endReplaceableGroup();
        // Wrapping onRefresh in updated state lets the PullRefreshState call the latest lambda
        // without being rebuilt when the lambda changes.
        State onRefreshState = SnapshotStateKt.rememberUpdatedState(onRefresh, composer, 0);
        Ref.FloatRef thresholdPx = new Ref.FloatRef();
        Ref.FloatRef offsetPx = new Ref.FloatRef();
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        float thresholdValue = LayoutValues.toPx(density, f);
        thresholdPx.element = thresholdValue;
        float offsetValue = LayoutValues.toPx(density, f2);
        offsetPx.element = offsetValue;
        composer.startReplaceableGroup(1157296644);
        boolean changed = composer.changed(coroutineScope);
        Object cached = composer.rememberedValue();
        // The state is rebuilt only when the scope changes or nothing is cached yet; otherwise the
        // earlier state is reused across recompositions.
        if (changed || cached == empty) {
            cached = new PullRefreshState(coroutineScope, onRefreshState, offsetValue, thresholdValue);
            composer.updateRememberedValue(cached);
        }
        composer.endReplaceableGroup();
        PullRefreshState state = (PullRefreshState) cached;
        // The flag and the pixel values are pushed into the state from a SideEffect after each
        // successful composition, so a new density still reaches a reused state.
        RefreshThresholdEffect effect = new RefreshThresholdEffect(state, enabled, thresholdPx, offsetPx);
        EffectsKt.SideEffect(effect, composer, 0);
        composer.endReplaceableGroup();
        return state;
    }

    public static void applyCustomValue(ConstraintAttribute attribute, View view, float[] values) {
        // The setter is looked up by name: an attribute named BackgroundColor gives
        // setBackgroundColor. getMethod finds only public methods.
        String setterName = "set" + attribute.getName();
        try {
            // The cases follow the declaration order of the attribute type enum; ordinals above 6
            // match no case and change nothing.
            switch (attribute.getType().ordinal()) {
                case 0:
                    view.getClass().getMethod(setterName, new Class[]{Integer.TYPE}).invoke(view, new Object[]{Integer.valueOf((int) values[0])});
                    break;
                case 1:
                    view.getClass().getMethod(setterName, new Class[]{Float.TYPE}).invoke(view, new Object[]{Float.valueOf(values[0])});
                    break;
                case 2:
                    // The color is packed as ARGB: alpha comes from values[3], and red, green and
                    // blue come from values[0..2], each raised to 0.4545... before scaling by 255
                    // and clamping. Example: {1, 0, 0, 1} gives 0xFFFF0000.
                    int i = (clampColorChannel((int) (((float) Math.pow(values[0], 0.45454545454545453d)) * 255.0f)) << 16) | (clampColorChannel((int) (values[3] * 255.0f)) << 24);
                    view.getClass().getMethod(setterName, new Class[]{Integer.TYPE}).invoke(view, new Object[]{Integer.valueOf(((clampColorChannel((int) (((float) Math.pow(values[1], 0.45454545454545453d)) * 255.0f)) << 8) | i) | clampColorChannel((int) (((float) Math.pow(values[2], 0.45454545454545453d)) * 255.0f)))});
                    break;
                case 3:
                    Method method = view.getClass().getMethod(setterName, new Class[]{Drawable.class});
                    // Same ARGB packing as the color case, but wrapped in a new ColorDrawable
                    // before the setter is called.
                    int colorBits = (clampColorChannel((int) (((float) Math.pow(values[0], 0.45454545454545453d)) * 255.0f)) << 16) | (clampColorChannel((int) (values[3] * 255.0f)) << 24);
                    Object[] args = {Integer.valueOf(((clampColorChannel((int) (((float) Math.pow(values[1], 0.45454545454545453d)) * 255.0f)) << 8) | colorBits) | clampColorChannel((int) (((float) Math.pow(values[2], 0.45454545454545453d)) * 255.0f)))};
                    ColorDrawable colorDrawable = new ColorDrawable();
                    colorDrawable.setColor(((Integer) args[0]).intValue());
                    method.invoke(view, new Object[]{colorDrawable});
                    break;
                case 4:
                    // This RuntimeException is not among the caught types, so it reaches the
                    // caller.
                    throw new RuntimeException("unable to interpolate strings " + attribute.getName());
                case 5:
                    // Values above 0.5 map to true; 0.5 itself maps to false.
                    view.getClass().getMethod(setterName, new Class[]{Boolean.TYPE}).invoke(view, new Object[]{Boolean.valueOf(values[0] > 0.5f)});
                    break;
                case 6:
                    view.getClass().getMethod(setterName, new Class[]{Float.TYPE}).invoke(view, new Object[]{Float.valueOf(values[0])});
                    break;
            }
        } catch (NoSuchMethodException e) {
            // Missing and inaccessible setters are logged under CustomSupport and skipped; an
            // exception thrown by the setter itself is only printed.
            String str = "no method " + setterName + " on View \"" + Debug.getName(view) + "\"";
            Log.e("CustomSupport", str);
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            android.util.Log.e("CustomSupport", "cannot access method " + setterName + " on View \"" + Debug.getName(view) + "\"");
            e2.printStackTrace();
        } catch (InvocationTargetException e3) {
            e3.printStackTrace();
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // Generics are erased, so this cast is unchecked at run time and lets a checked Throwable
        // leave without a throws clause; the method never returns.
        throw (T) th;
    }

    public static final void validateMinMaxLines(int i, int i2) {
        boolean z = true;
        // Example: (0, 5) fails this check, (3, 2) fails the ordering check below, and (2, 2)
        // passes both.
        if (i <= 0 || i2 <= 0) {
            throw new IllegalArgumentException("both minLines " + i + " and maxLines " + i2 + " must be greater than zero");
        }
        if (i > i2) {
            z = false;
        }
        if (!z) {
            throw new IllegalArgumentException("minLines " + i + " must be less than or equal to maxLines " + i2);
        }
    }

    public static final void appendWithPlus(StringBuilder sb, String text) {
        // The '+' goes only between items: appending a, then b, to an empty builder gives a+b.
        if (sb.length() > 0) {
            sb.append('+');
        }
        sb.append(text);
    }

    public static int toOneBased(int i) {
        // Maps 0..6 to 1..7; any other value, including negatives, gives 0.
        switch (i) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            case 4: return 5;
            case 5: return 6;
            case 6: return 7;
            default: return 0;
        }
    }

    @Override
    public void onSelected(Dialog3 parmDialog, int parmInt)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The selected index is ignored; any selection just dismisses the dialog.
        parmDialog.dismiss();
    }

    /**
     * Run by SideEffect after a successful composition; the FloatRef holders are read when it
     * runs, so it applies the pixel values computed in that composition.
     */
    static final class RefreshThresholdEffect implements Function0<Unit> {
        final PullRefreshState state;
        final boolean refreshing;
        final Ref.FloatRef thresholdPx;
        final Ref.FloatRef offsetPx;

        RefreshThresholdEffect(PullRefreshState state, boolean refreshing, Ref.FloatRef thresholdPx, Ref.FloatRef offsetPx) {
            this.state = state;
            this.refreshing = refreshing;
            this.thresholdPx = thresholdPx;
            this.offsetPx = offsetPx;
        }

        @Override
        public Unit invoke() {
            state.setRefreshing$material_release(refreshing);
            state.setThreshold$material_release(thresholdPx.element);
            state.setRefreshingOffset$material_release(offsetPx.element);
            return Unit.INSTANCE;
        }
    }
}
