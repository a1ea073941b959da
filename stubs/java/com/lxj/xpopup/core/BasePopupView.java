package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Stands in for XPopup's BasePopupView (com.lxj.xpopup, not served): a FrameLayout shown inside a dialog by
 * its callers. The layout named by x() (or y()) is inflated into it once; popupStatus is 1 shown, 2 showing,
 * 3 dismissed, 4 dismissing. Subclasses override the hooks under the names the app's build gave them:
 * Q() on create, T()/u() on show, R()/t() on dismiss, A() the popup width (0: as laid out).
 */
public class BasePopupView extends FrameLayout implements LifecycleOwner, LifecycleObserver {
    public PopupInfo popupInfo = new PopupInfo();
    public int popupStatus = 3;
    public Dialog dialog;
    public boolean isCreated;
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable initTask = new Runnable() {
        @Override
        public void run() {
            popupStatus = 1;
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            T();
            u();
        }
    };

    public BasePopupView(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public int x() {
        return y();
    }

    public int y() {
        return 0;
    }

    public int A() {
        return 0;
    }

    public void initPopup() {
        if (getChildCount() == 0 && x() != 0) {
            View content = LayoutInflater.from(getContext()).inflate(x(), this, false);
            if (A() > 0) {
                content.getLayoutParams().width = A();
            }
            addView(content);
        }
    }

    public void onCreate() {
        Q();
    }

    public void Q() {
    }

    public void T() {
    }

    public void u() {
    }

    public void R() {
    }

    public void t() {
    }

    /**
     * Shows the popup in a full-screen dialog over its activity (nothing while the activity is gone or
     * finishing, or while it is showing or dismissing); it is built once, and initTask runs 10 ms later.
     */
    public void show() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (popupInfo == null) {
            throw new IllegalArgumentException("popupInfo is null");
        }
        if (popupStatus == 2 || popupStatus == 4) {
            return;
        }
        popupStatus = 2;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().addObserver(this);
        }
        if (dialog == null) {
            FullScreenDialog fullScreenDialog = new FullScreenDialog(getContext());
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            fullScreenDialog.contentView = this;
            dialog = fullScreenDialog;
        }
        dialog.show();
        initPopup();
        if (!isCreated) {
            isCreated = true;
            onCreate();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        handler.postDelayed(initTask, 10L);
    }

    public void dismiss() {
        if (popupStatus == 3 || popupStatus == 4) {
            return;
        }
        popupStatus = 4;
        handler.removeCallbacks(initTask);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        popupStatus = 3;
        R();
        t();
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public Window getHostWindow() {
        if (dialog != null) {
            return dialog.getWindow();
        }
        Activity activity = getActivity();
        return activity == null ? null : activity.getWindow();
    }

    public int getActivityContentLeft() {
        Activity activity = getActivity();
        if (activity == null) {
            return 0;
        }
        int[] location = new int[2];
        activity.getWindow().getDecorView().findViewById(android.R.id.content).getLocationInWindow(location);
        return location[0];
    }

    public int getAnimationDuration() {
        return 300;
    }
}
