/*
 * Routes a key event through a window callback by hand on releases below API 28 and leaves it to
 * the supplied super dispatcher from API 28 on. dispatchKeyEventCompat tries, in order, the action
 * bar menu hook or the dialog key listener, then the window's own dispatch, then the unhandled-key
 * hook on the decor view, and finally KeyEvent.dispatch to the callback. dispatchUnhandledKey
 * sends an event to a view recorded per key code in a tracker stored as a view tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyEventDispatchHelper {
    /**
     * Cached reflection lookups. A flag that is true next to a null member means the lookup
     * failed, and it is never retried.
     */
    public static Field dialogKeyListenerField;
    public static boolean dialogFieldResolved;
    public static Method onMenuKeyEventMethod;
    public static boolean actionBarMethodResolved;

    public static boolean dispatchUnhandledKey(View view, KeyEvent keyEvent) {
        // From API 28 this method does nothing and returns false, so it acts only on older
        // releases.
        if (Build.VERSION.SDK_INT < 28) {
            int tagKey = ViewIds.tag_unhandled_key_event_manager;
            ViewAnimatorFactory.KeyEventTracker tracker = (ViewAnimatorFactory.KeyEventTracker) view.getTag(tagKey);
            if (tracker == null) {
                tracker = new ViewAnimatorFactory.KeyEventTracker();
                view.setTag(tagKey, tracker);
            }
            Reference lastEvent = tracker.lastEvent;
            // each event is handled only once per view
            if (lastEvent == null || lastEvent.get() != keyEvent) {
                tracker.lastEvent = new WeakReference<>(keyEvent);
                if (tracker.capturedViews == null) {
                    tracker.capturedViews = new SparseArray<>();
                }
                SparseArray<WeakReference<View>> capturedViews = tracker.capturedViews;
                int index;
                WeakReference<View> reference;
                // On key-up the captured view for this key code is removed as it is used, which
                // ends the pairing with the release; any other action looks the entry up and
                // leaves it in place.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && (index = capturedViews.indexOfKey(keyEvent.getKeyCode())) >= 0) {
                    reference = capturedViews.valueAt(index);
                    capturedViews.removeAt(index);
                } else {
                    reference = null;
                }
                if (reference == null) {
                    reference = capturedViews.get(keyEvent.getKeyCode());
                }
                // Once a view is recorded for the key, the event counts as consumed, even if that
                // view was collected or is detached and receives nothing.
                if (reference != null) {
                    View target = reference.get();
                    if (target != null && ViewAnimatorFactory.AttachStateApi.isAttachedToWindow(target)) {
                        ViewAnimatorFactory.KeyEventTracker.dispatchToView(target, keyEvent);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressLint(value={"LambdaLast"})
    public static boolean dispatchKeyEventCompat(SuperKeyDispatcher superKeyDispatcher, View view, Window.Callback callback, KeyEvent keyEvent) {
        if (superKeyDispatcher == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return superKeyDispatcher.superDispatchKeyEvent(keyEvent);
        }
        if (callback instanceof Activity) {
            Activity activity = (Activity)callback;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            // Feature 8 is Window.FEATURE_ACTION_BAR and key code 82 is KEYCODE_MENU. Only that
            // pair gives the action bar's reflected onMenuKeyEvent the first chance at the event.
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                    boolean handled = false;
                    if (!actionBarMethodResolved) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        }
                        catch (NoSuchMethodException e) {
                            // empty catch block
                        }
                        actionBarMethodResolved = true;
                    }
                    if (onMenuKeyEventMethod != null) {
                        try {
                            // A null return or a failed invocation counts as not handled, so
                            // dispatch moves on to the window.
                            Object result = onMenuKeyEventMethod.invoke(actionBar, keyEvent);
                            if (result != null) {
                                handled = (Boolean)result;
                            }
                        }
                        catch (IllegalAccessException | InvocationTargetException e) {
                            handled = false;
                        }
                    }
                    if (handled) {
                        return true;
                    }
                }
            }
            if (window.superDispatchKeyEvent(keyEvent)) {
                return true;
            }
            View decorView = window.getDecorView();
            if (ViewAnimatorFactory.dispatchUnhandledKeyEventBefore(decorView, keyEvent)) {
                return true;
            }
            // The activity is both the receiver and the target of KeyEvent.dispatch; the decor
            // view's dispatcher state is passed along when there is a decor view.
            return keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
        }
        if (callback instanceof Dialog) {
            Dialog dialog = (Dialog)callback;
            if (!dialogFieldResolved) {
                try {
                    // mOnKeyListener is a private Dialog field. If it is missing, the field stays
                    // null and the listener step is skipped for every later dialog.
                    dialogKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    dialogKeyListenerField.setAccessible(true);
                }
                catch (NoSuchFieldException e) {
                    // empty catch block
                }
                dialogFieldResolved = true;
            }
            DialogInterface.OnKeyListener keyListener = null;
            if (dialogKeyListenerField != null) {
                try {
                    keyListener = (DialogInterface.OnKeyListener)dialogKeyListenerField.get(dialog);
                }
                catch (IllegalAccessException illegalAccessException) {
                    // empty catch block
                }
            }
            // The listener sees the event before the window does, and a true return from it ends
            // dispatch here.
            if (keyListener != null && keyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                return true;
            }
            Window window = dialog.getWindow();
            if (window.superDispatchKeyEvent(keyEvent)) {
                return true;
            }
            View decorView = window.getDecorView();
            if (ViewAnimatorFactory.dispatchUnhandledKeyEventBefore(decorView, keyEvent)) {
                return true;
            }
            return keyEvent.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
        }
        // Callbacks that are neither Activity nor Dialog get only the unhandled-key hook on the
        // given view before the super dispatcher.
        if (view != null && ViewAnimatorFactory.dispatchUnhandledKeyEventBefore(view, keyEvent)) {
            return true;
        }
        return superKeyDispatcher.superDispatchKeyEvent(keyEvent);
    }

    public static interface SuperKeyDispatcher {
        public boolean superDispatchKeyEvent(KeyEvent event);
    }

}
