/*
 * Static helpers for an Android app: request-parameter maps for server actions, color and theme
 * lookups, coroutine launch, blocking and scope helpers, range coercion and index checks, bit
 * packing of floats into longs, binary searches, byte escaping, host-name canonicalization backed
 * by an IPv6 parser, and a cost-based selector that picks one of six modes for the tail of a
 * string. Most methods are independent; computeLineBreakType depends on findMinimumCeil and the
 * character-class predicates, toCanonicalHost depends on parseIpv6, and several methods hand
 * caught throwables to rethrow so checked exceptions pass out unchanged. Shared state is limited
 * to a per-thread color buffer used by isColorLight and the static ReadTracker.readCount, which
 * the request builders, onSelected, isLoginValid and clearLoginState each overwrite. The class
 * also serves as an OnSelectionListener through its single INSTANCE.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.IDN;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.LockSupport;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeUtils;
import com.google.android.material.shape.RoundedCornerTreatment;
import okio.Buffer;
import okio.ByteString;
import app.bottle.StringUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Holds no instance fields, so the one INSTANCE can serve as a selection listener anywhere without
 * carrying state between dialogs.
 */
public class MiscUtils implements OnSelectionListener {

    /**
     * Zero-length arrays cannot be changed, so these single instances can be handed to any caller
     * that needs an empty array.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];

    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];



    public static String[] stringTable;

    /**
     * Three marker values built once when the class loads and shared by every user; only their
     * bracketed labels differ.
     */
    public static final BracketedText UNLOCK_FAIL_STATE = new BracketedText("UNLOCK_FAIL");

    public static final BracketedText LOCKED_STATE = new BracketedText("LOCKED");

    public static final BracketedText UNLOCKED_STATE = new BracketedText("UNLOCKED");

    /**
     * Shared listener instance; onSelected reads nothing from the object, so one instance is
     * enough.
     */
    public static final MiscUtils INSTANCE = new MiscUtils();

    /**
     * Per-thread scratch array for isColorLight, created lazily on first use on each thread so
     * repeated calls allocate nothing and threads never write into each other's buffer.
     */
    private static final ThreadLocal<double[]> XYZ_BUFFER = new ThreadLocal<>();

    /**
     * Rounds each of the first six sums up into minima, returns the smallest rounded value, and
     * leaves flags with 1 at every index that holds that minimum and 0 elsewhere. All three arrays
     * need at least six slots. Example: sums {0.5, 1.2, 2.0, 1.0, 3.0, 2.1} round to {1, 2, 2, 1,
     * 3, 3}, so the result is 1 and flags become {1, 0, 0, 1, 0, 0}.
     */
    public static int findMinimumCeil(float[] sums, int[] minima, byte[] flags) {
        Arrays.fill(flags, (byte) 0);
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < 6; i++) {
            int c = (int) Math.ceil(sums[i]);
            minima[i] = c;
            if (min > c) {
                // A new, smaller minimum clears flags set for earlier indices, so only the indices
                // tied at the final minimum stay marked.
                Arrays.fill(flags, (byte) 0);
                min = c;
            }
            if (min == c) {
                flags[i] = (byte) (flags[i] + 1);
            }
        }
        return min;
    }

    /**
     * Builds the parameter map for the named action and hands timeRange with key "type" and page
     * with key "start" to ParamsUtil.putPair.
     */
    public static HashMap buildCoinFlowRankRequest(int timeRange, int page) {
        // Replaces the shared ReadTracker.readCount with the bitwise complement of its value
        // divided by 13; the other request builders and login helpers here make the same update
        // before their own work.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("room.getCoinFlowRank");
        ParamsUtil.putPair(timeRange, params, "type", page, "start");
        return params;
    }

    /**
     * Resolves the attribute against the view's own context theme; the view's canonical class name
     * goes to MaterialAttributes so a missing attribute fails with an exception naming the
     * component.
     */
    public static int resolveStyleAttr(int attr, View view) {
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    /**
     * MaterialAttributes.resolve gives null when the theme lacks the attribute, which yields
     * defaultValue; otherwise the raw data field is returned, uninterpreted, whatever the
     * attribute's type.
     */
    public static int resolveThemeDataOrDefault(Context context, int attr, int defaultValue) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        return value != null ? value.data : defaultValue;
    }

    /**
     * Dismisses the dialog whatever index was chosen; selectedIndex is not read.
     */
    @Override
    public void onSelected(Dialog3 dialog, int selectedIndex) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }

    /**
     * Reads bounds as left, top, right, bottom and returns the smaller of width and height; for
     * {0, 0, 100, 40} that is 40. No check is made for inverted bounds, so a negative size passes
     * through.
     */
    public static final int getMinDimension(int[] bounds) {
        return Math.min(bounds[2] - bounds[0], bounds[3] - bounds[1]);
    }

    /**
     * Same shape as the other request builders: uid goes with key "touid" and page with key "page"
     * into ParamsUtil.putPair.
     */
    public static HashMap buildGuardianListRequest(int uid, int page) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("Action/Guardian.getGuardianList");
        ParamsUtil.putPair(uid, params, "touid", page, "page");
        return params;
    }

    public static HashMap<String, Object> buildSomeUserGiftRequest(int touid, int page) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("gift.getSomeUserGiftMap");
        ParamsUtil.putPair(touid, params, "touid", page, "page");
        return params;
    }

    /**
     * Narrows to float, then packs the float bits into the low 32 bits with bit 32 set
     * (4294967296L is 1L << 32). Example: 1.0 has float bits 0x3F800000, giving 0x1_3F800000.
     * Digits past float precision are lost in the narrowing.
     */
    public static final long packDoubleAsFloatBits(double value) {
        return packLongFloat(4294967296L, (float) value);
    }

    /**
     * Same layout as packDoubleAsFloatBits; ints whose magnitude exceeds 2^24 may not be exact as
     * a float, so the packed value can differ from the input.
     */
    public static final long packIntAsFloatBits(int value) {
        long typeBits = 4294967296L;
        return packLongFloat(typeBits, (float) value);
    }

    /**
     * Reads the cached scope from the registry's map while holding that map's lock; a null map
     * skips the lookup. When no scope is stored, a new one is built from a SupervisorJob, so one
     * failing child does not cancel its siblings, plus the main dispatcher's immediate variant,
     * which runs without re-dispatching when already on the main thread. The value returned by
     * getOrPut under the same key is what the caller receives.
     */
    public static final CoroutineScope getOrCreateViewModelScope(CloseableRegistry viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<this>");
        String key = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY";
        HashMap cache = viewModel.cache;
        Object obj;
        if (cache == null) {
            obj = null;
        } else {
            synchronized (cache) {
                obj = viewModel.cache.get(key);
            }
        }
        CoroutineScope scope = (CoroutineScope) obj;
        if (scope != null) {
            return scope;
        }
        CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate());
        return (CoroutineScope) viewModel.getOrPut(new CloseableCoroutineScope(context), key);
    }

    /**
     * Always throws. A char is at most 0xFFFF, so its hex form has one to four digits and the
     * padding yields exactly four; for example 'é' gives "e9", padded to "00e9".
     */
    public static void throwIllegalCharacter(char c) {
        String hex = Integer.toHexString(c);
        String padded = "0000".substring(0, 4 - hex.length()) + hex;
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + padded + ")");
    }

    /**
     * Decides lightness from relative luminance, ignoring alpha. A color value of 0 returns false
     * at once. Example: white gives luminance 100, so 1.0 > 0.5 is true; mid grey 0x808080 gives a
     * channel of 128/255 ≈ 0.502, linearized to about 0.216, luminance about 21.6, so false.
     */
    public static boolean isColorLight(int color) {
        if (color != 0) {
            double linearRed;
            ThreadLocal threadLocal = XYZ_BUFFER;
            double[] xyz = (double[]) threadLocal.get();
            if (xyz == null) {
                xyz = new double[3];
                threadLocal.set(xyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (xyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            // Each channel goes through the standard sRGB transfer curve: a linear segment below
            // 0.04045, a 2.4-power curve above it; both ends of the curve meet near that
            // threshold.
            double scaledRed = red / 255.0;
            if (scaledRed < 0.04045d) {
                linearRed = scaledRed / 12.92d;
            } else {
                linearRed = Math.pow((scaledRed + 0.055d) / 1.055d, 2.4d);
            }
            double linearGreen = green / 255.0;
            if (linearGreen < 0.04045d) {
                linearGreen /= 12.92d;
            } else {
                linearGreen = Math.pow((linearGreen + 0.055d) / 1.055d, 2.4d);
            }
            double linearBlue = blue / 255.0;
            if (linearBlue < 0.04045d) {
                linearBlue /= 12.92d;
            } else {
                linearBlue = Math.pow((linearBlue + 0.055d) / 1.055d, 2.4d);
            }
            // Fills the thread's buffer with X, Y and Z scaled to 0–100; only Y, the luminance,
            // decides the result.
            xyz[0] = ((0.3576d * linearGreen) + (0.4124d * linearRed) + (0.1805d * linearBlue)) * 100.0d;
            double luminance = ((0.7152d * linearGreen) + (0.2126d * linearRed) + (0.0722d * linearBlue)) * 100.0d;
            xyz[1] = luminance;
            xyz[2] = ((linearBlue * 0.9505d) + ((linearGreen * 0.1192d) + (linearRed * 0.0193d))) * 100.0d;
            return luminance / 100.0d > 0.5d;
        }
        return false;
    }

    /**
     * True only for the upper half of the Latin-1 range, 128 to 255 inclusive;
     * computeLineBreakType charges these characters extra in every cost slot except slot 5.
     */
    public static boolean isLatin1Extended(char c) {
        return c >= 128 && c <= 255;
    }

    /**
     * The accepted set is carriage return, '*', '>', space, ASCII digits and ASCII uppercase
     * letters; computeLineBreakType uses it for cost slot 3 and for its tie-break look-ahead.
     */
    public static boolean isWordBoundaryChar(char c) {
        return c == '\r' || c == '*' || c == '>' || c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z');
    }

    /**
     * The result comes solely from NotificationPermissionChecker.areNotificationsAllowed on the
     * application instance; no login data is read.
     */
    public static boolean isLoginValid() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RcApplication application = RcApplication.getInstance();
        return new NotificationPermissionChecker(application).areNotificationsAllowed();
    }

    /**
     * The mask is 0xFF << 32, so this is true only when bits 32 to 39 are all zero. Values from
     * packDoubleAsFloatBits and packIntAsFloatBits have bit 32 set and always return false.
     */
    public static final boolean isFlagClear(long value) {
        return (value & 1095216660480L) == 0;
    }

    public static final Job startCoroutine(CoroutineScope coroutineScope, CoroutineContext context, int mode, Function2 block) {
        // Mode 0 is rejected with a NullPointerException. Modes 1 to 4 are the CoroutineStart
        // values in order, 2 being LAZY.
        if (mode == 0) {
            throw null;
        }
        // CoroutineStart has four values, so any mode above 4 indexes past the array and throws.
        return BuildersKt.launch(coroutineScope, context, CoroutineStart.values()[mode - 1], block);
    }

    /**
     * defaultsMask bit 0 replaces the given context with EmptyCoroutineContext and bit 1 forces
     * mode 1 (DEFAULT); a mask of 3 applies both, a mask of 0 passes the arguments through.
     */
    public static Job startCoroutineWithDefaults(CoroutineScope coroutineScope, CoroutineContext itemBase, int mode, Function2 block, int defaultsMask) {
        return startCoroutine(coroutineScope, (defaultsMask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : itemBase, (defaultsMask & 2) != 0 ? 1 : mode, block);
    }

    /**
     * Turns the cold upstream flow into a StateFlow living in the given scope; it holds
     * initialValue until upstream emits, and the policy decides when collection of upstream starts
     * and stops.
     */
    public static final StateFlow startCoroutineWithMode(CoroutineScope coroutineScope, Flow upstream, SharingStarted policy, Object initialValue) {
        return FlowKt.stateIn(upstream, coroutineScope, policy, initialValue);
    }

    /**
     * Scales the overlay's own alpha by fraction, rounds, and composites that overlay over
     * baseColor. Example: overlay alpha 200 with fraction 0.5 becomes 100. The scaled alpha must
     * stay within 0–255 for setAlphaComponent, so fraction above 1 is only usable when the overlay
     * alpha is low enough.
     */
    public static int withAlpha(int baseColor, float fraction, int overlayColor) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * fraction)), baseColor);
    }

    /**
     * Returns the mode, 0 to 5, judged cheapest for str from start on, given the mode already in
     * use. Each mode has a running cost that grows per character by that character's class; after
     * four characters the loop may return early when one mode clearly leads, otherwise it reaches
     * the end and picks the lowest rounded cost. Example: "ABCD" from mode 0 rounds to {4, 4, 7,
     * 4, 4, 6} after four characters, no early rule fires, and at the end slot 0 holds the
     * minimum, so 0 is returned.
     */
    public static int computeLineBreakType(String str, int start, int currentMode) {
        // Nothing left to score, so the current mode is kept.
        if (start >= str.length()) {
            return currentMode;
        }
        float[] costs;
        // From mode 0, slot 0 starts free and the rest at 1 (slot 5 at 1.25); from any other mode
        // every slot starts one unit higher and the current mode's slot is zeroed, which favours
        // staying in the current mode.
        if (currentMode == 0) {
            costs = new float[]{0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f};
        } else {
            costs = new float[]{1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f};
            costs[currentMode] = 0.0f;
        }
        int processed = 0;
        while (true) {
            int position = start + processed;
            // End of string reached: ties go to slot 0 first, then a unique minimum in slot 5, 4,
            // 2 or 3 in that order, and anything else falls back to 1.
            if (position == str.length()) {
                byte[] minFlags = new byte[6];
                int[] rounded = new int[6];
                int min = findMinimumCeil(costs, rounded, minFlags);
                int minCount = 0;
                for (int k = 0; k < 6; k++) {
                    minCount += minFlags[k];
                }
                if (rounded[0] == min) {
                    return 0;
                }
                if (minCount == 1 && minFlags[5] > 0) {
                    return 5;
                }
                if (minCount == 1 && minFlags[4] > 0) {
                    return 4;
                }
                if (minCount == 1 && minFlags[2] > 0) {
                    return 2;
                }
                if (minCount == 1 && minFlags[3] > 0) {
                    return 3;
                }
                return 1;
            }
            char charAt = str.charAt(position);
            processed++;
            // Slot 0: digits cost 0.5 so two digits share one unit; any other character first
            // rounds the running cost up, dropping a half-used unit, then adds 1, or 2 for upper
            // Latin-1. Example: "12" costs 1.0, while "1A" costs ceil(0.5) + 1 = 2.
            if (charAt >= '0' && charAt <= '9') {
                costs[0] += 0.5f;
            } else if (isLatin1Extended(charAt)) {
                costs[0] = (float) Math.ceil(costs[0]);
                costs[0] = costs[0] + 2.0f;
            } else {
                costs[0] = (float) Math.ceil(costs[0]);
                costs[0] = costs[0] + 1.0f;
            }
            // Slot 1 charges two thirds for space, digits and uppercase letters, four thirds for
            // other characters and eight thirds for upper Latin-1.
            if (charAt == ' ' || (charAt >= '0' && charAt <= '9') || (charAt >= 'A' && charAt <= 'Z')) {
                costs[1] += 0.6666667f;
            } else if (isLatin1Extended(charAt)) {
                costs[1] += 2.6666667f;
            } else {
                costs[1] += 1.3333334f;
            }
            // Slot 2 uses the same charges as slot 1 but treats lowercase letters as the cheap
            // ones instead of uppercase.
            if (charAt == ' ' || (charAt >= '0' && charAt <= '9') || (charAt >= 'a' && charAt <= 'z')) {
                costs[2] += 0.6666667f;
            } else if (isLatin1Extended(charAt)) {
                costs[2] += 2.6666667f;
            } else {
                costs[2] += 1.3333334f;
            }
            // Slot 3 is cheap only for the isWordBoundaryChar set and costs much more for anything
            // else.
            if (isWordBoundaryChar(charAt)) {
                costs[3] += 0.6666667f;
            } else if (isLatin1Extended(charAt)) {
                costs[3] += 4.3333335f;
            } else {
                costs[3] += 3.3333333f;
            }
            // Slot 4 charges three quarters for characters from space through '^' and over three
            // units otherwise.
            if (charAt >= ' ' && charAt <= '^') {
                costs[4] += 0.75f;
            } else if (isLatin1Extended(charAt)) {
                costs[4] += 4.25f;
            } else {
                costs[4] += 3.25f;
            }
            // Slot 5 grows by exactly one per character whatever it is.
            costs[5] += 1.0f;
            // From the fourth character on, each new character re-checks the rounded costs for an
            // early decision.
            if (processed >= 4) {
                int[] rounded = new int[6];
                byte[] minFlags = new byte[6];
                findMinimumCeil(costs, rounded, minFlags);
                int minCount = 0;
                for (int k = 0; k < 6; k++) {
                    minCount += minFlags[k];
                }
                int firstCost = rounded[0];
                int lastCost = rounded[5];
                // Slot 0 wins early only when strictly cheaper than every other slot; a tie keeps
                // scanning.
                if (firstCost < lastCost && firstCost < rounded[1] && firstCost < rounded[2] && firstCost < rounded[3] && firstCost < rounded[4]) {
                    return 0;
                }
                // When slot 5 is strictly cheaper than slot 0 the else path returns 5 at once.
                if (lastCost >= firstCost) {
                    byte secondMin = minFlags[1];
                    byte thirdMin = minFlags[2];
                    byte fourthMin = minFlags[3];
                    byte fifthMin = minFlags[4];
                    // If none of slots 1 to 4 is at the minimum, the minimum sits in slot 0 or 5,
                    // and 5 is returned. Otherwise a unique minimum in slot 4, 2 or 3 wins in that
                    // order.
                    if (secondMin + thirdMin + fourthMin + fifthMin != 0) {
                        if (minCount == 1 && fifthMin > 0) {
                            return 4;
                        }
                        if (minCount == 1 && thirdMin > 0) {
                            return 2;
                        }
                        if (minCount == 1 && fourthMin > 0) {
                            return 3;
                        }
                        int secondCost = rounded[1];
                        int secondCostPlusOne = secondCost + 1;
                        // Slot 1 is chosen only when it leads slots 0, 5, 4 and 2 by more than one
                        // whole unit and is at most equal to slot 3; failing that, scanning
                        // continues.
                        if (secondCostPlusOne < firstCost && secondCostPlusOne < lastCost && secondCostPlusOne < rounded[4] && secondCostPlusOne < rounded[2]) {
                            int fourthCost = rounded[3];
                            if (secondCost < fourthCost) {
                                return 1;
                            }
                            // Following characters from the isWordBoundaryChar set are skipped; a
                            // carriage return, '*' or '>' among them selects 3, while any
                            // character outside the set or the end of the string settles on 1.
                            if (secondCost == fourthCost) {
                                // a tie is decided by the characters that follow
                                for (int next = start + processed + 1; next < str.length(); next++) {
                                    char nextChar = str.charAt(next);
                                    if (nextChar == '\r' || nextChar == '*' || nextChar == '>') {
                                        return 3;
                                    }
                                    if (!isWordBoundaryChar(nextChar)) {
                                        break;
                                    }
                                }
                                return 1;
                            }
                        }
                        continue;
                    }
                }
                return 5;
            }
        }
    }

    /**
     * Sends coupleUid with key "couple_uid" and opType with key "op_type" through
     * ParamsUtil.putPair.
     */
    public static HashMap buildCoupleAnswerCancelRequest(int coupleUid, int opType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("couple.onAnswerCancelCouple");
        ParamsUtil.putPair(coupleUid, params, "couple_uid", opType, "op_type");
        return params;
    }

    /**
     * The mask keeps only the 32 float bits; without it a negative float such as -1.0f (bits
     * 0xBF800000, negative as an int) would sign-extend and set all 32 high bits of the result.
     */
    public static final long packLongFloat(long longBits, float floatValue) {
        return longBits | (((long) Float.floatToIntBits(floatValue)) & 0xFFFFFFFFL);
    }

    /**
     * Finds the latest end time, start delay plus duration, among the animators, then inserts a
     * 0-to-0 ValueAnimator of that length at index 0 of the caller's list before playing them all
     * together. The list itself is changed; an empty list gets a single zero-length animator.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, ArrayList arrayList) {
        Animator animator;

        int size = arrayList.size();
        long duration = 0;

        int i;
        for (i = 0; i < size; i++) {
            animator = (Animator)arrayList.get(i);
            duration = Math.max(duration, animator.getStartDelay() + animator.getDuration());
        }

        animator = ValueAnimator.ofInt(new int[]{0, 0});
        animator.setDuration(duration);
        arrayList.add(0, animator);
        animatorSet.playTogether(arrayList);
    }

    /**
     * Resets the in-memory session first, pending count, channel id, uid and token, then stores
     * uid 0 and an empty token under the "latest_logined" keys in GlobalConfigStore.
     */
    public static void clearLoginState() {
        RcApplication application;
        PrefsConfig configStore;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        application = RcApplication.getInstance();
        application.pendingCount = 0;
        ExecutorService executorService = Logger4.executor;
        RcApplication.getInstance().channelId = null;
        RcApplication.getInstance().setUid(0);
        application = RcApplication.getInstance();
        application.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        application.token = null;
        configStore = GlobalConfigStore.getInstance();
        configStore.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        configStore.saveInt(0, "latest_logined_uid");
        configStore = GlobalConfigStore.getInstance();
        configStore.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        configStore.saveString("latest_logined_token", "");
    }

    /**
     * Blocks the calling thread until block completes and returns its result; any throwable,
     * checked or not, leaves through rethrow unchanged rather than wrapped.
     */
    public static final Object runBlockingSafe(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * With an empty context, runBlocking runs the block on an event loop on the calling thread
     * itself.
     */
    public static Object runBlocking(Function2 block) {
        return runBlockingSafe(EmptyCoroutineContext.INSTANCE, block);
    }


    /**
     * Each call returns a new flag, so callers never share one by accident.
     */
    public static java.util.concurrent.atomic.AtomicBoolean createUnsetFlag() {
        return new java.util.concurrent.atomic.AtomicBoolean(false);
    }

    /**
     * Sends groupId with key "gid" and touid with key "touid" through ParamsUtil.putPair.
     */
    public static HashMap buildSendRingRequest(int groupId, int touid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("couple.sendRing2CPByPacket");
        ParamsUtil.putPair(groupId, params, "gid", touid, "touid");
        return params;
    }

    /**
     * Layout differs from packLongFloat: here the float bits occupy the high 32 bits and the
     * boolean occupies bit 0. Example: (1.0f, true) gives 0x3F800000_00000001.
     */
    public static final long packFloatBoolean(float floatVal, boolean boolVal) {
        long uint = (long) Float.floatToIntBits(floatVal) & 4294967295L;
        long flag = boolVal ? 1L : 0L;
        return (uint << 32) | flag;
    }

    /**
     * Valid indices are 0 to size − 1, so an empty list rejects every index.
     */
    public static final void checkIndex(int index, List list) {
        int size = list.size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + " is out of bounds. The list has " + size + " elements.");
        }
    }

    public static void setBackgroundValue(View view, float value) {
        // MaterialShapeUtils applies the elevation when the view's background is a
        // MaterialShapeDrawable.
        MaterialShapeUtils.setElevation(view, value);
    }

    /**
     * Checks a half-open range: fromIndex == toIndex is an allowed empty range and toIndex may
     * equal size. Ordering is checked first, so (3, 2) fails with IllegalArgumentException even on
     * an empty list.
     */
    public static final void checkRange(int fromIndex, int toIndex, List list) {
        int size = list.size();
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("Indices are out of order. fromIndex (" + fromIndex + ") is greater than toIndex (" + toIndex + ").");
        }
        if (fromIndex < 0) {
            throw new IndexOutOfBoundsException("fromIndex (" + fromIndex + ") is less than 0.");
        }
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than than the list size (" + size + ")");
        }
    }

    /**
     * Lets MaterialShapeUtils recompute the background's elevation as seen from the view's
     * ancestors, which affects elevation overlay tint.
     */
    public static void applyBackgroundOffset(View view) {
        MaterialShapeUtils.setParentAbsoluteElevation(view);
    }

    public static void updateBackgroundOffset(View view, MaterialShapeDrawable drawable) {
        MaterialShapeUtils.setParentAbsoluteElevation(view, drawable);
    }

    /**
     * Throwable.addSuppressed rejects a throwable suppressing itself with
     * IllegalArgumentException, so the identity check skips that case.
     */
    public static final void addSuppressedException(Throwable error, Throwable exception) {
        Intrinsics.checkNotNullParameter(error, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (error != exception) {
            error.addSuppressed(exception);
        }
    }

    /**
     * Unlike the other builders, this writes its three keys directly into the map.
     */
    public static HashMap buildSongGiftRankRequest(int songId, int startIndex, int count) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("gift.songGiftRank");
        params.put("usid", songId);
        params.put("start", startIndex);
        params.put("get_count", count);
        return params;
    }

    /**
     * A transform, when given, takes precedence and its result is appended. Without one, null and
     * CharSequence values go in as they are (null appends as "null"), a Character as a single
     * char, and anything else through String.valueOf.
     */
    public static final void appendValue(StringBuilder sb, Object obj, Function1 transform) throws IOException {
        if (transform != null) {
            ((Appendable) sb).append((CharSequence) transform.invoke(obj));
            return;
        }
        if (obj == null ? true : obj instanceof CharSequence) {
            ((Appendable) sb).append((CharSequence) obj);
            return;
        }
        if (obj instanceof Character) {
            ((Appendable) sb).append(((Character) obj).charValue());
        } else {
            ((Appendable) sb).append((CharSequence) String.valueOf(obj));
        }
    }

    public static final String stackTraceToString(Exception exception) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        exception.printStackTrace(pw);
        // The PrintWriter is not auto-flushing, so the flush makes sure all trace text reaches the
        // StringWriter before it is read.
        pw.flush();
        String result = sw.toString();
        Intrinsics.checkNotNullExpressionValue(result, "sw.toString()");
        return result;
    }

    /**
     * Keeps the progression's first and last bounds and direction but replaces the step size.
     * Example: 10 downTo 1 with step 3 gives fromClosedRange(10, 1, -3), that is 10, 7, 4, 1. A
     * zero or negative step throws.
     */
    public static final IntProgression withStep(IntProgression range, int step) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        boolean positive = step > 0;
        Integer num = step;
        Intrinsics.checkNotNullParameter(num, "step");
        if (!positive) {
            throw new IllegalArgumentException("Step must be positive, was: " + num + ".");
        }
        return IntProgression.Companion.fromClosedRange(range.getFirst(), range.getLast(), range.getStep() > 0 ? step : -step);
    }

    /**
     * Searches the first size elements, sorted ascending. A hit returns its index (any of several
     * equal entries); a miss returns the bitwise complement of the insertion point. Example: {1,
     * 3, 5} searching 4 ends with low = 2, returning ~2 = -3. The unsigned shift keeps the
     * midpoint right even if low + high overflows.
     */
    public static int binarySearchInt(int size, int value, int[] array) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Parses str from pos to end into 16 address bytes, returning null when the text is malformed.
     * Groups of one to four hex digits fill two bytes each; a single "::" reserves one zero group
     * and records where compression sits; a trailing dotted IPv4 part overwrites the last group.
     * Example: "1::2" writes 0001, reserves a zero group, writes 0002, then moves that last group
     * to the end and zeroes the gap.
     */
    public static final InetAddress parseIpv6(int pos, int end, String str) {
        try {
            byte[] bytes = new byte[16];
            int filled = 0;
            int compressAt = -1;
            int groupStart = -1;
            while (pos < end) {
                // Sixteen bytes already filled with input left over means too many groups.
                if (filled == 16) {
                    return null;
                }
                int afterColons = pos + 2;
                if (afterColons <= end && StringUtils.matchesAt(str, pos, "::", false)) {
                    // only one "::" run is allowed
                    if (compressAt != -1) {
                        return null;
                    }
                    filled += 2;
                    // A "::" at the very end records the compression point and stops parsing.
                    if (afterColons == end) {
                        compressAt = filled;
                        break;
                    }
                    compressAt = filled;
                    groupStart = afterColons;
                } else {
                    // Every group after the first must follow a single ':'; a '.' instead means
                    // the digits just read as hex began an IPv4 address.
                    if (filled != 0) {
                        if (!StringUtils.matchesAt(str, pos, ":", false)) {
                            if (StringUtils.matchesAt(str, pos, ".", false)) {
                                // an embedded IPv4 address replaces the last group
                                int addressOffset = filled - 2;
                                int written = addressOffset;
                                boolean ipv4Valid;
                                ipv4Loop:
                                while (true) {
                                    if (groupStart < end) {
                                        if (written == 16) {
                                            ipv4Valid = false;
                                            break;
                                        }
                                        if (written != addressOffset) {
                                            if (str.charAt(groupStart) != '.') {
                                                ipv4Valid = false;
                                                break;
                                            }
                                            groupStart++;
                                        }
                                        int octet = 0;
                                        int scan;
                                        for (scan = groupStart; scan < end; scan++) {
                                            char charAt = str.charAt(scan);
                                            if (Intrinsics.compare(charAt, 48) < 0 || Intrinsics.compare(charAt, 57) > 0) {
                                                break;
                                            }
                                            // A zero followed by more digits is rejected, so "01"
                                            // fails while a lone "0" passes.
                                            if (octet == 0 && groupStart != scan) {
                                                ipv4Valid = false;
                                                break ipv4Loop;
                                            }
                                            octet = octet * 10 + charAt - 48;
                                            if (octet > 255) {
                                                ipv4Valid = false;
                                                break ipv4Loop;
                                            }
                                        }
                                        // An empty octet such as in "1..2" is rejected.
                                        if (scan - groupStart != 0) {
                                            bytes[written] = (byte) octet;
                                            written++;
                                            groupStart = scan;
                                            continue;
                                        }
                                        ipv4Valid = false;
                                        break;
                                    }
                                    // Exactly four octets are needed; they take the last group's
                                    // two bytes plus two more, hence the extra two added to
                                    // filled.
                                    ipv4Valid = written == addressOffset + 4;
                                    break;
                                }
                                if (!ipv4Valid) {
                                    return null;
                                }
                                filled += 2;
                                break;
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupStart = pos;
                }
                pos = groupStart;
                int value = 0;
                for (; pos < end; pos++) {
                    int hex = okhttp3.internal.Util.parseHexDigit(str.charAt(pos));
                    if (hex == -1) {
                        break;
                    }
                    value = (value << 4) + hex;
                }
                int groupLength = pos - groupStart;
                // A group must have one to four hex digits; "12345" or an empty group fails.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int next = filled + 1;
                bytes[filled] = (byte) ((value >>> 8) & 255);
                filled = next + 1;
                bytes[next] = (byte) (value & 255);
            }
            // Fewer than 16 bytes is valid only with a "::"; the bytes written after it move to
            // the end of the array and the gap between is zeroed.
            if (filled != 16) {
                if (compressAt == -1) {
                    return null;
                }
                int tail = filled - compressAt;
                System.arraycopy(bytes, compressAt, bytes, 16 - tail, tail);
                Arrays.fill(bytes, compressAt, (16 - filled) + compressAt, (byte) 0);
            }
            return InetAddress.getByAddress(bytes);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Canonicalizes a host: text with a colon is parsed as IPv6 (brackets stripped) and printed in
     * compressed lowercase hex; other text is converted with IDN.toASCII, lowercased in the US
     * locale and screened for forbidden characters. Null means the host is not usable.
     */
    public static final String toCanonicalHost(String str) {
        Intrinsics.checkNotNullParameter(str, "$this$toCanonicalHost");
        int i = 0;
        boolean hasColon = str.contains(":");
        int longestRunStart = -1;
        if (hasColon) {
            InetAddress inetAddress;
            if (str.startsWith("[") && str.endsWith("]")) {
                inetAddress = parseIpv6(1, str.length() - 1, str);
            } else {
                inetAddress = parseIpv6(0, str.length(), str);
            }
            if (inetAddress != null) {
                byte[] address = inetAddress.getAddress();
                if (address.length == 16) {
                    // find the longest run of zero groups to compress as "::"
                    int longestRunLength = 0;
                    int runEnd;
                    // Stepping past runEnd + 2 skips the nonzero group that ended the run.
                    for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
                        runEnd = runStart;
                        while (runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0) {
                            runEnd += 2;
                        }
                        int runLength = runEnd - runStart;
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunStart = runStart;
                            longestRunLength = runLength;
                        }
                    }
                    Buffer buffer2 = new Buffer();
                    while (i < address.length) {
                        // The run writes one ':'; the next group's own separator makes it "::". A
                        // run reaching the end has no next group, so a second ':' is added, giving
                        // "1::" and, for all zeros, "::".
                        if (i == longestRunStart) {
                            buffer2.writeByte(58);
                            i += longestRunLength;
                            if (i == 16) {
                                buffer2.writeByte(58);
                            }
                            continue;
                        }
                        if (i > 0) {
                            buffer2.writeByte(58);
                        }
                        byte high = address[i];
                        byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
                        // okio writes the group in lowercase hex without leading zeros, and a zero
                        // group as "0".
                        buffer2.writeHexadecimalUnsignedLong((high & 0xff) << 8 | address[i + 1] & 0xff);
                        i += 2;
                    }
                    return buffer2.readUtf8();
                }
                if (address.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + str + "'");
                }
                // A 4-byte result comes from an IPv4-mapped address and is returned in dotted
                // form.
                return inetAddress.getHostAddress();
            }
            return null;
        }
        try {
            String aSCIIHostName = IDN.toASCII(str);
            Intrinsics.checkNotNullExpressionValue(aSCIIHostName, "IDN.toASCII(host)");
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
            String lowerCase = aSCIIHostName.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
            if (lowerCase.length() == 0) {
                return null;
            }
            boolean invalid = false;
            int length = lowerCase.length();
            for (int k = 0; k < length; k++) {
                char charAt = lowerCase.charAt(k);
                // Control characters, DEL and above, and any of the characters in the listed set
                // make the host invalid.
                if (Intrinsics.compare(charAt, 31) <= 0 || Intrinsics.compare(charAt, 127) >= 0 || " #%/:?@[\\]".indexOf(charAt) != -1) {
                    invalid = true;
                    break;
                }
            }
            if (invalid) {
                return null;
            }
            return lowerCase;
        } catch (IllegalArgumentException ignored) {
        }
        return null;
    }

    /**
     * Same search as binarySearchInt over the first size longs, returning the index or the
     * complement of the insertion point.
     */
    public static int binarySearchLong(long[] array, int size, long value) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    public static final void getCharsInto(String str, char[] destination, int destinationOffset, int startIndex, int endIndex) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Copies characters startIndex up to endIndex, exclusive, into destination at
        // destinationOffset; String.getChars throws on out-of-range indices.
        str.getChars(startIndex, endIndex, destination, destinationOffset);
    }


    /**
     * No failure cancels with a null cause; a CancellationException is passed on as it is; any
     * other failure is wrapped in a new CancellationException with that failure as its cause.
     */
    public static final void cancelConsumed(ReceiveChannel channel, Throwable th) {
        CancellationException cancellationException = null;
        if (th != null) {
            if (th instanceof CancellationException) {
                cancellationException = (CancellationException)th;
            }
            if (cancellationException == null) {
                cancellationException = new CancellationException("Channel was consumed, consumer had failed");
                cancellationException.initCause(th);
            }
        }
        channel.cancel(cancellationException);
    }

    /**
     * Turns an exclusive end into an inclusive range: (0, 5) gives 0..4 and (3, 3) gives the empty
     * 3..2. An end of Integer.MIN_VALUE would wrap on subtraction, so it returns the empty range
     * instead.
     */
    public static final IntRange toIntRange(int start, int endExclusive) {
        if (endExclusive <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(start, endExclusive - 1);
    }

    public static void require(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Calls the suspending withContext from Java; the result is the block's value or the coroutine
     * suspension marker when it suspends, with continuation resumed later.
     */
    public static final Object callUndispatched(Continuation continuation, CoroutineContext context, Function2 block) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /**
     * With no earlier failure, an exception from close propagates; with one, a close failure is
     * attached to it as suppressed so the original error is not hidden. A null closeable does
     * nothing.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        addSuppressedException(th, closeException);
                    }
                }
            }
        } catch (Throwable candidate) {
            throw rethrow(candidate);
        }
    }

    /**
     * Returns ordinal + 1 for ordinals 0 to 5 and 1 for anything else; for example 2 gives 3 and 9
     * gives 1.
     */
    public static int mapOrdinalOneBased(int ordinal) {
        int[] values = {1, 2, 3, 4, 5, 6};

        for (int i = 0; i < 6; i++) {
            int value = values[i];
            if (value == 0) {
                throw null;
            }
            if ((value - 1) == ordinal) {
                return value;
            }
        }
        return 1;
    }

    /**
     * An inverted range throws. A NaN value fails both comparisons and is returned unchanged.
     */
    public static final double coerceDouble(double value, double minimumValue, double maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
        }
        if (value < minimumValue) {
            return minimumValue;
        }
        if (value > maximumValue) {
            return maximumValue;
        }
        return value;
    }

    /**
     * A missing key or a null value gives defaultValue; a stored value must be the given type or a
     * subtype, otherwise IllegalStateException names the key and both types.
     */
    public static Object getBundleValueOr(Bundle bundle, String key, Class type, Object defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (!type.isAssignableFrom(value.getClass())) {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, type.getCanonicalName(), value.getClass().getCanonicalName()));
        }
        return value;
    }

    public static final float coerceFloat(float value, float minimumValue, float maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
        }
        if (value < minimumValue) {
            return minimumValue;
        }
        if (value > maximumValue) {
            return maximumValue;
        }
        return value;
    }

    /**
     * Escapes quote, apostrophe and backslash, gives bytes 7 to 13 their letter escapes, keeps
     * printable ASCII 32 to 126, and writes every other byte as three octal digits of its unsigned
     * value. The masks drop sign extension: byte 0x80 gives "\200" and 0xFF gives "\377".
     */
    public static String escapeBytes(ByteString bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.size());
        int i = 0;
        while (i < bytes.size()) {
            byte e = bytes.getByte(i);
            if (e == 34) {
                stringBuilder.append("\\\"");
            } else if (e == 39) {
                stringBuilder.append("\\'");
            } else if (e == 92) {
                stringBuilder.append("\\\\");
            } else {
                switch (e) {
                    case 7:
                        stringBuilder.append("\\a");
                        break;
                    case 8:
                        stringBuilder.append("\\b");
                        break;
                    case 9:
                        stringBuilder.append("\\t");
                        break;
                    case 10:
                        stringBuilder.append("\\n");
                        break;
                    case 11:
                        stringBuilder.append("\\v");
                        break;
                    case 12:
                        stringBuilder.append("\\f");
                        break;
                    case 13:
                        stringBuilder.append("\\r");
                        break;
                    default:
                        if (e >= (byte) 32 && e <= (byte) 126) {
                            stringBuilder.append((char) e);
                            break;
                        }
                        stringBuilder.append('\\');
                        stringBuilder.append((char) (((e >>> 6) & 3) + 48));
                        stringBuilder.append((char) (((e >>> 3) & 7) + 48));
                        stringBuilder.append((char) ((e & 7) + 48));
                        break;
                }
            }
            i++;
        }
        return stringBuilder.toString();
    }

    /**
     * Throws when minimumValue exceeds maximumValue; otherwise clamps to the inclusive bounds,
     * leaving in-range values as they are.
     */
    public static final int coerceInt(int value, int minimumValue, int maximumValue) {
        boolean z;
        if (minimumValue > maximumValue) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            if (value < minimumValue) {
                return minimumValue;
            }
            if (value > maximumValue) {
                return maximumValue;
            }
            return value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
    }

    /**
     * Maps every byte exactly as escapeBytes does, so both return the same string for the same
     * input.
     */
    public static String escapeBytesLite(ByteString bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.size());
        int i = 0;
        while (i < bytes.size()) {
            byte e = bytes.getByte(i);
            if (e == 34) {
                stringBuilder.append("\\\"");
            } else if (e == 39) {
                stringBuilder.append("\\'");
            } else if (e == 92) {
                stringBuilder.append("\\\\");
            } else {
                switch (e) {
                    case 7:
                        stringBuilder.append("\\a");
                        break;
                    case 8:
                        stringBuilder.append("\\b");
                        break;
                    case 9:
                        stringBuilder.append("\\t");
                        break;
                    case 10:
                        stringBuilder.append("\\n");
                        break;
                    case 11:
                        stringBuilder.append("\\v");
                        break;
                    case 12:
                        stringBuilder.append("\\f");
                        break;
                    case 13:
                        stringBuilder.append("\\r");
                        break;
                    default:
                        if (e >= (byte) 32 && e <= (byte) 126) {
                            stringBuilder.append((char) e);
                            break;
                        }
                        stringBuilder.append('\\');
                        stringBuilder.append((char) (((e >>> 6) & 3) + 48));
                        stringBuilder.append((char) (((e >>> 3) & 7) + 48));
                        stringBuilder.append((char) ((e & 7) + 48));
                        break;
                }
            }
            i++;
        }
        return stringBuilder.toString();
    }

    /**
     * Clamps to the inclusive range 0 to maximumValue; a negative maximum is an empty range and
     * throws.
     */
    public static final long coerceLongNonNegative(long value, long maximumValue) {
        boolean z = false;
        if (0 <= maximumValue) {
            z = true;
        }
        if (z) {
            if (value < 0) {
                return 0;
            }
            if (value > maximumValue) {
                return maximumValue;
            }
            return value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum 0.");
    }

    /**
     * Everything is stored under the key "value": Double and Long keep their types, while other
     * numbers such as Integer, and all other objects, are stored as their toString text. A null
     * value fails on toString.
     */
    public static void putValueInBundle(Object value, Bundle bundle) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }

    public static final Comparable coerceInRange(Comparable coerceIn, ClosedFloatingPointRange coerceInRange) {
        Intrinsics.checkNotNullParameter(coerceIn, "<this>");
        Intrinsics.checkNotNullParameter(coerceInRange, "range");
        Comparable comparable = coerceIn;
        if (coerceInRange.isEmpty()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + coerceInRange + ".");
        }
        // A value equal to a bound passes both checks and is not replaced; only values strictly
        // below the start or above the end are moved to that bound, using the range's own
        // ordering.
        if (coerceInRange.lessThanOrEquals(comparable, coerceInRange.getStart()) && !coerceInRange.lessThanOrEquals(coerceInRange.getStart(), comparable)) {
            comparable = coerceInRange.getStart();
        } else if (coerceInRange.lessThanOrEquals(coerceInRange.getEndInclusive(), comparable) && !coerceInRange.lessThanOrEquals(comparable, coerceInRange.getEndInclusive())) {
            comparable = coerceInRange.getEndInclusive();
        }
        return comparable;
    }

    /**
     * Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so this is true for ASCII
     * and for lead bytes 0xC0 and above.
     */
    public static boolean isNotUtf8Continuation(byte value) {
        return value > -65;
    }

    /**
     * A null bound leaves that side unlimited; only when both bounds are present is their order
     * checked, throwing if minimum exceeds maximum.
     */
    public static final Comparable coerceInNullableRange(Integer num, Integer minimumValue, Integer maximumValue) {
        Intrinsics.checkNotNullParameter(num, "<this>");
        if (minimumValue == null || maximumValue == null) {
            if (minimumValue != null && ((Comparable) num).compareTo(minimumValue) < 0) {
                return minimumValue;
            } else {
                if (maximumValue != null && ((Comparable) num).compareTo(maximumValue) > 0) {
                    return maximumValue;
                } else {
                    return num;
                }
            }
        } else {
            if (((Comparable) minimumValue).compareTo(maximumValue) > 0) {
                throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
            } else {
                if (((Comparable) num).compareTo(minimumValue) < 0) {
                    return minimumValue;
                } else {
                    if (((Comparable) num).compareTo(maximumValue) > 0) {
                        return maximumValue;
                    } else {
                        return num;
                    }
                }
            }
        }
    }

    /**
     * Scales the color's alpha by alpha / 255 with integer division, rounding down: alpha 200 with
     * 128 gives 25600 / 255 = 100.
     */
    public static int multiplyAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255);
    }

    /**
     * Only type 1 yields a cut corner; 0 and every other value yield a rounded corner.
     */
    public static CornerTreatment createIntentHandler(int type) {
        if (type == 0) {
            return new RoundedCornerTreatment();
        } else if (type != 1) {
            return new RoundedCornerTreatment();
        } else {
            return new CutCornerTreatment();
        }
    }

    /**
     * T is inferred as RuntimeException at each call site, so the compiler treats any throwable,
     * checked or not, as unchecked; th is thrown as it is. It never returns, and the declared
     * return type lets callers write "throw rethrow(t)" to end a path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
