/*
 * Static helpers plus an OnSelectionListener. The intrinsic-size methods check for nulls and then
 * delegate to LayoutModifier's default implementations. A 1-based state code maps to and from View
 * visibility: 1 removed, 2 VISIBLE, 3 GONE, 4 INVISIBLE. stateFromVisibility and computeFinalState
 * produce the code, applyVisibility applies it and stateName names it. The remaining helpers map
 * metric codes to suffixes, format strings, send reports and refresh the chat presenter on
 * selection.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.common.ReadTracker;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.LayoutModifier;
import app.bottle.ReportManager;
import androidx.collection.ArrayMap;

public final class ViewHelpers implements OnSelectionListener {

    public ViewHelpers() {
    }

    public static int maxIntrinsicHeight(LayoutModifier modifier, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        // Each of the four intrinsic methods checks scope and modifier for null before delegating,
        // so a null argument fails here and not inside LayoutModifier.
        return LayoutModifier.DefaultImpls.maxIntrinsicHeight(modifier, scope, measurable, i);
    }

    public static int maxIntrinsicWidth(LayoutModifier modifier, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        return LayoutModifier.DefaultImpls.maxIntrinsicWidth(modifier, scope, measurable, i);
    }

    public static int minIntrinsicHeight(LayoutModifier modifier, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        return LayoutModifier.DefaultImpls.minIntrinsicHeight(modifier, scope, measurable, i);
    }

    public static int minIntrinsicWidth(LayoutModifier modifier, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        return LayoutModifier.DefaultImpls.minIntrinsicWidth(modifier, scope, measurable, i);
    }

    /**
     * i is the state code: 1 removes the view from its parent, 2 makes it VISIBLE, 3 GONE and 4
     * INVISIBLE, and other non-zero codes do nothing. For example, i = 3 gives i2 = 2 and the view
     * becomes GONE. A code of 0 throws NullPointerException.
     */
    public static final void applyVisibility(int i, View view) {
        if (i != 0) {
            int i2 = i - 1;
            if (i2 != 0) {
                if (i2 != 1) {
                    if (i2 != 2) {
                        if (i2 == 3) {
                            // Logging happens only when FragmentManager verbose logging (level 2)
                            // is enabled.
                            if (FragmentManager.isLoggingEnabled(2)) {
                                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                            }
                            view.setVisibility(View.INVISIBLE);
                            return;
                        }
                        return;
                    }
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                    }
                    view.setVisibility(View.GONE);
                    return;
                }
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                view.setVisibility(View.VISIBLE);
                return;
            }
            // A view with no parent is left alone for the remove code.
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager",
                            "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
                }
                viewGroup.removeView(view);
                return;
            }
            return;
        }
        throw null;
    }

    /**
     * Converts View.VISIBLE (0) to 2, INVISIBLE (4) to 4 and GONE (8) to 3, matching the codes
     * applyVisibility takes. Any other value throws IllegalArgumentException.
     */
    public static int stateFromVisibility(int i) {
        if (i != 0) {
            if (i != 4) {
                if (i != 8) {
                    throw new IllegalArgumentException("Unknown visibility " + i);
                }
                return 3;
            }
            return 4;
        }
        return 2;
    }

    public static int computeFinalState(View view) {
        // A fully transparent view that is still VISIBLE counts as INVISIBLE, state 4. For
        // example, alpha 0 and VISIBLE gives 4, while alpha 0.5 and GONE gives 3.
        if (view.getAlpha() == 0.0f && view.getVisibility() == View.VISIBLE) {
            return 4;
        }
        return stateFromVisibility(view.getVisibility());
    }

    /**
     * Maps codes 1 to 6 to fixed suffix strings; any other code throws NullPointerException.
     */
    public static String metricSuffix(int x) {
        switch (x) {
            case 1:
                return "_fstec";
            case 2:
                return "_fsntc";
            case 3:
                return "_tsns";
            case 4:
                return "_fr_tot";
            case 5:
                return "_fr_slo";
            case 6:
                return "_fr_fzn";
            default:
                throw null;
        }
    }

    public static ItemViewHolder createEffectInfo(ViewGroup group, String name, ViewGroup container, int i) { return newGroupEntry(group, name, container, i); }

    /**
     * group is checked for null, with name reported as the parameter name, and the holder is built
     * from container and i.
     */
    public static ItemViewHolder newGroupEntry(ViewGroup group, String name, ViewGroup container, int i) {
        Intrinsics.checkNotNullParameter(group, name);
        return new ItemViewHolder(container, i);
    }

    /**
     * Formats str with the first i elements of objArr. Arrays.copyOf pads with nulls when i
     * exceeds the array length, so surplus placeholders print "null", and a negative i throws
     * NegativeArraySizeException. str2 labels the result in the not-null check.
     */
    public static String formatMessage(Object[] objArr, int i, String str, String str2) {
        String format = String.format(str, Arrays.copyOf(objArr, i));
        Intrinsics.checkNotNullExpressionValue(format, str2);
        return format;
    }

    public static void logEvent(ArrayMap eventParams) { sendJsonReport(eventParams); }

    /**
     * logEvent reaches this method, so both entry points take the same path.
     */
    public static void sendJsonReport(ArrayMap eventParams) {
        new JSONObject(eventParams);
        Analytics.report();
    }

    /**
     * Names the state codes used by applyVisibility; any other code returns the four-letter text
     * "null", not a null reference.
     */
    public static String stateName(int currentState) {
        if (currentState != 1) {
            if (currentState != 2) {
                if (currentState != 3) {
                    if (currentState != 4) {
                        return "null";
                    }
                    return "INVISIBLE";
                }
                return "GONE";
            }
            return "VISIBLE";
        }
        return "REMOVED";
    }

    /**
     * Ignores the dialog and the index; it refreshes the shared chat presenter only when one is
     * set.
     */
    @Override
    public void onSelected(Dialog3 dialog, int i) {
        int readCount = ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        SendGiftViewModel presenter = PackedMath.chatPresenter;
        if (presenter != null) {
            ReadTracker.readCount = ~(readCount / 13);
            SendGiftViewModel.Companion.launchRefresh(presenter);
        }
    }
}
