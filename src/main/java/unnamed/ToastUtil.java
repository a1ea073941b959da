/*
 * Shows short toasts from any thread, and every public method ends in show(Context, CharSequence).
 * The resource overloads read the string first, and the error overloads format a code or prefer a
 * given tip. show itself drops null contexts and empty text, moves to the main thread through
 * mainHandler, and wraps the toast's inner handler with ToastCompat when that is available.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ysl.talk.R;

/**
 * Short toasts from any thread; an empty text shows nothing.
 */
public class ToastUtil {
    /**
     * Bound to the main looper, so posts from any thread run where toasts may be made.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context is used when there is one, so a posted toast does not keep an
        // activity alive.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Threads without a looper also differ from the main looper here, so they are reposted
        // too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Reposting runs show again on the main thread with the same text, so the checks are
            // passed a second time.
            mainHandler.post(() -> show(app, text));
            return;
        }
        Toast toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
        // The handler inside the toast's TN object is replaced by reflection with a wrapper around
        // it. Any failure there is ignored, and the plain toast still shows.
        if (ToastCompat.tnHandler != null) {
            try {
                Object tn = ToastCompat.toastTn.get(toast);
                ToastCompat.tnHandler.set(tn, new ToastCompat.ToastHandlerWrapper((Handler) ToastCompat.tnHandler.get(tn)));
            } catch (Exception ignored) {
            }
        }
        toast.show();
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            // getString throws if resId names no string.
            show(context, context.getString(resId));
        }
    }

    public static void showError(Context context, int code) {
        if (context != null) {
            // The code fills the format argument of R.string.toast_error_code.
            show(context, context.getString(R.string.toast_error_code, code));
        }
    }

    public static void showError(Context context, int code, String tips) {
        // A non-empty tips wins over the code; an empty or null one falls back to the formatted
        // code.
        if (TextUtils.isEmpty(tips)) {
            showError(context, code);
        } else {
            show(context, tips);
        }
    }

    public static void showErrorCode(Context context, int code) {
        showError(context, code);
    }

    /**
     * From here on, each method only forwards to the matching show overload.
     */
    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showWarning(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void h(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showTextRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessageRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId);
    }

    public static void showActivityToast(Context context, int resId) {
        show(context, resId);
    }

    public static void toast(Context context, int resId) {
        show(context, resId);
    }
}
