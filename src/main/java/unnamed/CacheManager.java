/*
 * Keeps at most one progress dialog on screen through a static field. Every show variant funnels
 * into showLoading(context, message, cancelable), and every hide variant funnels into hideLoading.
 * showLoading first closes the previous dialog, then shows a new one only over a live activity.
 * hideLoading always runs on the main thread and clears the field before dismissing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The one loading dialog of the app: a show call puts it over the given activity (closing any
 * earlier one), a hide call closes it. A context that is no activity, or one that is finishing,
 * shows nothing.
 */
public final class CacheManager {
    /**
     * Lets hideLoading re-run itself on the main thread when it is called from another thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The dialog currently on screen, or null; it is written by showLoading and cleared by
     * hideLoading.
     */
    public static ProgressDialog dialog;

    public static Dialog showLoading(Context context, CharSequence message, boolean cancelable) {
        // Closing first keeps only one dialog alive, so a second show replaces the first rather
        // than stacking over it.
        hideLoading();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            // Callers always get a non-null Dialog, but this one is never shown and is not stored,
            // so hideLoading does not touch it.
            return new Dialog(context);
        }
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(message);
        progress.setCancelable(cancelable);
        // Even a cancelable dialog ignores taps outside it, so only the back key can cancel it.
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        // Stored only after show() succeeds, so a later hide call dismisses this one.
        dialog = progress;
        return progress;
    }

    public static Dialog showLoading(Context context) {
        // A null message with cancelable true; for example, show(ctx) and prepare(ctx) both end
        // here.
        return showLoading(context, null, true);
    }

    public static Dialog showLoading(Context context, boolean cancelable) {
        return showLoading(context, null, cancelable);
    }

    public static void hideLoading() {
        // Dialogs must be dismissed on the UI thread, so an off-thread call reposts itself and
        // returns without touching the field.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(CacheManager::hideLoading);
            return;
        }
        ProgressDialog progress = dialog;
        // The field is cleared before dismissing, so a call from inside the dismissal, or a second
        // call, finds nothing to close.
        dialog = null;
        if (progress != null && progress.isShowing()) {
            // A failing dismiss is swallowed; the field is already cleared, so the next show still
            // starts fresh.
            try {
                progress.dismiss();
            } catch (RuntimeException ignored) {
            }
        }
    }

    public static Dialog show(Context context) {
        return showLoading(context);
    }

    /** Version B's form: the loading dialog with a string resource's text. */
    public static Dialog show(Context context, int messageRes) {
        // The resource id is resolved through the given context before showing, and the dialog
        // stays cancelable.
        return showLoading(context, context.getString(messageRes), true);
    }

    public static Dialog showProgress(Context context) {
        return showLoading(context);
    }

    public static Dialog showProgress(Context context, boolean cancelable) {
        return showLoading(context, cancelable);
    }

    /** Version B's form of show(context, messageRes). */
    public static Dialog showProgress(Context context, int messageRes) {
        return show(context, messageRes);
    }

    public static Dialog showProgress(Context context, CharSequence message, boolean cancelable) {
        return showLoading(context, message, cancelable);
    }

    public static Dialog showLoadingMessage(Context context, CharSequence message, boolean cancelable) {
        return showLoading(context, message, cancelable);
    }

    public static Dialog showWithMessage(Context context, CharSequence message, boolean cancelable) {
        return showLoading(context, message, cancelable);
    }

    public static Dialog showLoadingDialog(Context context, boolean cancelable) {
        return showLoading(context, cancelable);
    }

    public static Dialog createLoading(Context context, boolean cancelable) {
        return showLoading(context, cancelable);
    }

    public static Dialog showDefaultProgress(Context context) {
        return showLoading(context);
    }

    public static Dialog prepare(Context context) {
        return showLoading(context);
    }

    public static Dialog track(Context context) {
        return showLoading(context);
    }

    public static Dialog attach(Context context) {
        return showLoading(context);
    }

    public static Dialog apply(Context context) {
        return showLoading(context);
    }

    public static Dialog checkLogin(Context context) {
        return showLoading(context);
    }

    public static void dismissLoading() {
        hideLoading();
    }

    public static void dismissProgress() {
        hideLoading();
    }

    public static void hideProgress() {
        hideLoading();
    }

    public static void dismiss() {
        hideLoading();
    }

    public static void hide() {
        hideLoading();
    }

    public static void clear() {
        hideLoading();
    }

    public static void release() {
        hideLoading();
    }

    public static void reset() {
        hideLoading();
    }

    public static void invalidate() {
        hideLoading();
    }

    public static void clearCache() {
        hideLoading();
    }

    public static void prepare() {
        hideLoading();
    }

    /**
     * The context is ignored; the one shared dialog is closed whichever screen asks.
     */
    public static void dismissDialogs(Context context) {
        hideLoading();
    }
}
