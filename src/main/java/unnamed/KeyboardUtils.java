/*
 * Gathers unrelated static helpers and instance callbacks. The static methods show and hide the
 * soft keyboard through the application's InputMethodManager, compute intrinsic sizes for weighted
 * row or column children, and step an animation spec by milliseconds. Others convert between L*,
 * linear channel values and ARGB using the white point table. The shared instances act as a dialog
 * selection listener that dismisses the dialog, a component factory that builds the analytics
 * connector, and level-gated loggers under one tag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;
import okhttp3.Response;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.android.material.color.utilities.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.RcApplication;
import app.common.ReadTracker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.foundation.layout.RowColumnParentData;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedAnimationSpec;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class KeyboardUtils implements ActionListener, OnSelectionListener, ComponentFactory {
    
    /**
     * The class has no instance fields, so the three instances behave identically in every role.
     */
    public static final KeyboardUtils INSTANCE = new KeyboardUtils();
    
    public static final KeyboardUtils SECOND_INSTANCE = new KeyboardUtils();
    
    public static final KeyboardUtils THIRD_INSTANCE = new KeyboardUtils();
    
    /**
     * Holds 33 event names, the same count as PARAMETER_NAMES, so one index can address both
     * arrays.
     */
    public static final String[] ANALYTICS_EVENTS = new String[]{ "ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure", "app_clear_data", "app_exception", "app_remove", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update", "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view", "ga_extra_parameter", "app_background", "firebase_campaign" };
    
    public static final String[] AD_IMPRESSION_EVENTS = new String[]{ "ad_impression" };
    
    public static final String[] PARAMETER_NAMES = new String[]{ "_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_cd", "_ae", "_ui", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_ab", "_cmp" };
    
    public static final String[] ECOMMERCE_EVENTS = new String[]{ "purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart", "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart", "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund", "set_checkout_option", "checkout_progress", "select_content", "view_search_results" };
    
    /**
     * Multiplies the normalized X, Y and Z values in argbFromLstar. The middle factor of 100 puts
     * Y on the same 0 to 100 scale as L*.
     */
    public static final float[] WHITE_POINT = new float[]{ 95.047F, 100.0F, 108.883F };
    
    public static final float[][] XYZ_MATRIX = new float[][]{ new float[]{ 0.41233894F, 0.35762063F, 0.18051042F }, new float[]{ 0.2126F, 0.7152F, 0.0722F }, new float[]{ 0.01932141F, 0.11916382F, 0.9503448F } };
    
    public static final float[][] INVERSE_SRGB_MATRIX = new float[][]{ new float[]{ 1.8620678F, -1.0112547F, 0.14918678F }, new float[]{ 0.38752654F, 0.62144744F, -0.00897398F }, new float[]{ -0.0158415F, -0.03412294F, 1.0499644F } };
    
    public static final float[][] ALPHA_SRGB_MATRIX = new float[][]{ new float[]{ 0.401288F, 0.650173F, -0.051461F }, new float[]{ -0.250268F, 1.204414F, 0.045854F }, new float[]{ -0.002079F, 0.048952F, 0.953127F } };
    
    /**
     * Children with weight 0, including those without row or column parent data, are treated as
     * fixed, and negative weights are skipped in both branches. When the two orientations match,
     * sizes are summed along with the spacing. Otherwise, fixed children take space first,
     * weighted children share the rest, and the result is the largest size that measureBlock
     * returns.
     */
    public static final int measureFlexibleChildren(List list, Function2 measureBlock, Function2 mainAxisBlock, int availableSize, int spacing, int orientation, int intrinsicOrientation) {
        int result;
        if (orientation == intrinsicOrientation) {
            int count = list.size();
            float totalWeight = 0.0F;
            int maxWeightedSize = 0;
            int fixedSpace = 0;
            for (int index = 0; index < count; index++) {
                IntrinsicMeasurable child = (IntrinsicMeasurable) list.get(index);
                float weight = weightOf(getParentData(child));
                int measuredValue = ((Number) measureBlock.invoke(child, availableSize)).intValue();
                if (weight == 0.0F) {
                    fixedSpace += measuredValue;
                }
                else if (weight > 0.0F) {
                    totalWeight += weight;
                    // Dividing by the weight gives the size one unit of weight needs so that this
                    // child gets at least its measured size when space is shared in proportion.
                    maxWeightedSize = Math.max(maxWeightedSize, MathUtils.roundToInt(measuredValue / weight));
                }
            }
            
            // Example: a fixed child of 10 plus weighted children measuring 30 at weight 1 and 40
            // at weight 2 give max(30, 20) = 30. That yields 30 × 3 + 10 = 100, and a spacing of 4
            // between three children adds 8, for 108. An empty list yields minus the spacing.
            int combined = MathUtils.roundToInt(maxWeightedSize * totalWeight) + fixedSpace;
            result = (list.size() - 1) * spacing + combined;
        }
        else {
            // Spacing is reserved first and capped at availableSize, so fixed children can only
            // take what is left.
            int reserved = Math.min((list.size() - 1) * spacing, availableSize);
            int count = list.size();
            float totalWeight = 0.0F;
            result = 0;
            for (int index = 0; index < count; index++) {
                IntrinsicMeasurable child = (IntrinsicMeasurable) list.get(index);
                float weight = weightOf(getParentData(child));
                if (weight == 0.0F) {
                    // Each fixed child is asked for its size with no limit, then clamped to the
                    // space still free, so earlier children get priority over later ones.
                    int consumedSpace = Math.min(((Number) mainAxisBlock.invoke(child, Integer.valueOf(Integer.MAX_VALUE))).intValue(),
                            availableSize - reserved);
                    reserved += consumedSpace;
                    result = Math.max(result, ((Number) measureBlock.invoke(child, Integer.valueOf(consumedSpace))).intValue());
                }
                else if (weight > 0.0F) {
                    totalWeight += weight;
                }
            }
            
            int unit;
            if (totalWeight == 0.0F) {
                unit = 0;
            }
            else if (availableSize == Integer.MAX_VALUE) {
                unit = Integer.MAX_VALUE;
            }
            else {
                // Example: available 100 with spacing 10 for three children reserves 20. A fixed
                // child taking 30 raises the reserve to 50, and weights 1 and 4 then give a unit
                // of 50 / 5 = 10, so those children are measured at 10 and 40.
                unit = MathUtils.roundToInt(Math.max(availableSize - reserved, 0) / totalWeight);
            }
            
            int remainingCount = list.size();
            for (int index = 0; index < remainingCount; index++) {
                IntrinsicMeasurable child = (IntrinsicMeasurable) list.get(index);
                float weight = weightOf(getParentData(child));
                if (weight > 0.0F) {
                    // Passes the unbounded marker through unchanged rather than scaling it by the
                    // weight.
                    int size = unit != Integer.MAX_VALUE ? MathUtils.roundToInt(unit * weight) : Integer.MAX_VALUE;
                    result = Math.max(result, ((Number) measureBlock.invoke(child, Integer.valueOf(size))).intValue());
                }
            }
        }
        
        return result;
    }
    
    public static final RowColumnParentData getParentData(IntrinsicMeasurable measurable) {
        Intrinsics.checkNotNullParameter(measurable, "<this>");
        Object data = measurable.getParentData();
        
        RowColumnParentData result = null;
        // Any other parent data, or none, returns null, which weightOf turns into weight 0.
        if (data instanceof RowColumnParentData) {
            result = (RowColumnParentData)data;
        }
        
        return result;
    }
    public static final AnimationVector animateValue(VectorizedAnimationSpec interpolator2,
                                            long durationMillis,
                                            AnimationVector start,
                                            AnimationVector end,
                                            AnimationVector startVelocity) {
        Intrinsics.checkNotNullParameter(interpolator2, "<this>");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        Intrinsics.checkNotNullParameter(startVelocity, "startVelocity");
        // getValueFromNanos expects nanoseconds, so milliseconds are multiplied by 1,000,000; for
        // example, 16 ms becomes 16,000,000 ns.
        return interpolator2.getValueFromNanos(durationMillis * 1000000L, start, end, startVelocity);
    }
    
    public static final float weightOf(RowColumnParentData data) {
        return data != null ? data.getWeight() : 0.0F;
    }
    
    /** Version B's name of hideKeyboard. */
    public static boolean hide(EditText view) {
        return hideKeyboard(view);
    }

    /**
     * Returns false for a null view. Otherwise it returns whatever hideSoftInputFromWindow reports
     * for the view's window token with no flags.
     */
    public static boolean hideKeyboard(EditText view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean hidden;
        
        if (view == null) {
            hidden = false;
        }
        else {
            Object systemService = RcApplication.getInstance().getSystemService("input_method");
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            
            IBinder windowToken = view.getWindowToken();
            hidden = inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
        
        return hidden;
    }
    
    public static int argbFromLstar(float lstar) {
        // -16777216 is 0xFF000000, opaque black, and -1 is 0xFFFFFFFF, opaque white; inputs below
        // 1 or above 99 snap to these colors.
        if (lstar < 1.0F) {
            return -16777216;
        }
        if (lstar > 99.0F) {
            return -1;
        }
        
        float fy = (lstar + 16.0F) / 116.0F;
        // Above 8, Y is the cube of fy; at 8 or below, it falls on the straight segment L* /
        // 903.2963.
        float yValue = lstar > 8.0F ? fy * fy * fy : lstar / 903.2963F;
        float cube = fy * fy * fy;
        boolean aboveEpsilon = cube > 0.008856452F;
        // X and Z share one value, chosen by a cube threshold rather than the L* > 8 test used for
        // Y. For L* = 50, fy = 66 / 116 ≈ 0.569 and all three normalized values are about 0.1842,
        // giving X ≈ 17.51, Y ≈ 18.42 and Z ≈ 20.06.
        float xValue = aboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
        float zValue = aboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
        
        float[] whitePoint = WHITE_POINT;
        return ColorUtils.argbFromXyz(xValue * whitePoint[0], yValue * whitePoint[1], zValue * whitePoint[2]);
    }
    
    /**
     * Applies the sRGB transfer curve to one 0 to 255 channel and scales the result to 0 to 100.
     * For example, 255 gives 100, 10 gives about 0.30 on the linear segment, and 128 gives about
     * 21.6 on the power segment.
     */
    public static float linearizeChannel(int channel) {
        float normalized = channel / 255.0F;
        float linear;
        if (normalized <= 0.04045F) {
            normalized /= 12.92F;
        } else {
            normalized = (normalized + 0.055F) / 1.055F;
            float exponent = 2.4000000953674316F;
            normalized = (float) Math.pow(normalized, exponent);
        }
        linear = normalized * 100.0F;
        return linear;
    }
    
    public static void showKeyboard(View window) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (window == null) {
            return;
        }
        
        // The view is made focusable and given focus first, because showSoftInput targets the view
        // that holds input focus.
        window.setFocusable(true);
        window.setFocusableInTouchMode(true);
        window.requestFocus();
        
        Object systemService = RcApplication.getInstance().getSystemService("input_method");
        InputMethodManager inputMethodManager = (InputMethodManager) systemService;
        
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        inputMethodManager.showSoftInput(window, 1);
    }
    
    public static void showKeyboardDelayed(int delayMillis, EditText window) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Unlike showKeyboard, a null view throws here, because postDelayed is called on the view
        // directly. The delay is in milliseconds.
        Runnable showKeyboardRunner = () -> showKeyboard(window);
        window.postDelayed(showKeyboardRunner, delayMillis);
    }
    
    /**
     * Computes Y on the 0 to 100 scale for L* = 50: ((50 + 16) / 116)³ × 100 ≈ 18.42.
     */
    public static float whitePointLstar() {
        double lstar = 50.0D;
        double c = (lstar + 16.0D) / 116.0D;
        double fx = Math.pow(c, 3.0D);
        return (float) fx * 100.0F;
    }
    
    @Override
    public void handle(Request context, Response response) {
        // Throws when response is null; otherwise nothing happens.
        Intrinsics.checkNotNullParameter(response, "response");
    }
    
    @Override
    public Object create(ComponentContainer component) {
        // The component container supplies the FirebaseApp, Context and Subscriber that the
        // connector is built from.
        return com.google.firebase.analytics.connector.AnalyticsConnectorImpl.getInstance(component.get(com.google.firebase.FirebaseApp.class), component.get(android.content.Context.class), component.get(com.google.firebase.events.Subscriber.class));
    }
    
    public Object newInstance() {
        // Returns a new empty list on every call.
        return new ArrayList();
    }
    
    @Override
    public void onSelected(Dialog3 dialog, int selection) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Every selection value dismisses the dialog the same way.
        dialog.dismiss();
    }
    
    public boolean isLoggable(int log) {
        // Levels 4 and above always pass, while lower levels pass only when the tag is enabled for
        // them. So logWarning (5) always logs, while logDebug (3) and logVerbose (2) depend on
        // that setting.
        return 4 <= log || Log.isLoggable("FirebaseCrashlytics", log);
    }
    
    public void logDebug(String message) {
        if (this.isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }
    
    public void logVerbose(String message) {
        if (this.isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }
    
    public void logWarning(String message, Exception e) {
        if (this.isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, e);
        }
    }
}
