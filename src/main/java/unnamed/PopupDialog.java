/*
 * Full-screen Dialog with a transparent theme that hosts a BasePopupView. onCreate sets up the
 * window and only then sets the popup as content. The popup's a field supplies the
 * hasNavigationBar, blockInputFocus and hasStatusBar flags. popupView and its a must both be
 * non-null before onCreate runs; otherwise the dialog gets no content. needsStatusBarFix selects a
 * ROM on API 26 or 27. On that ROM, touches are shifted down and, in portrait, the decor is
 * shifted up by the navigation bar height. onWindowFocusChanged shows the keyboard again when
 * focus returns.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lxj.xpopup.core.BasePopupView;

public final class PopupDialog extends Dialog {
    public BasePopupView popupView;

    public PopupDialog(Context context) {
        super(context, PopupStyles._XPopup_TransparentDialog);
    }

    public static boolean needsStatusBarFix() {
        String model = Build.MODEL;
        int isSpecialDevice = !model.startsWith("") && !model.startsWith("") && !model.startsWith("") && !model.startsWith("") ? 0 : 1;
        // True only when the current ROM name equals the first entry of RomInfo.romNames, the SDK
        // is 26 or 27, and the model check passes.
        return RomInfo.romNames[0].equals(RomInfo.getRomInfo().name) && (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) && isSpecialDevice != 0;
    }

    /**
     * getAttributes returns the window's current params. setAttributes is needed for the changed
     * flag bits to take effect.
     */
    public void setWindowFlag(int bit, boolean on) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (on) {
            params.flags |= bit;
        }
        else {
            params.flags &= ~bit;
        }
        getWindow().setAttributes(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (needsStatusBarFix()) {
            // Adding the navigation bar height to Y keeps touches lined up with the decor view,
            // which onCreate moves up by that height in portrait.
            ev.setLocation(ev.getX(), ev.getY() + ScreenUtils.getNavigationBarHeight());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window there is nothing to configure, and the content view is not set either.
        if (getWindow() == null) {
            return;
        }
        if (popupView != null && popupView.a != null) {

            // Removing the background and the decor padding lets the popup view draw edge to edge.
            getWindow().setBackgroundDrawable(null);

            getWindow().getDecorView().setPadding(0, 0, 0, 0);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            /*****************************↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓状态栏的适配处理↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓************************************************/
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content lay out beneath the status
            // bar.
            getWindow().getDecorView().setSystemUiVisibility(uiFlags);

            // The translucent status and navigation flags are cleared so that the transparent
            // status bar colour set next is the one applied.
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
            getWindow().setStatusBarColor(0);

            int flag = Constants.DEFAULT_FLAG;
            getWindow().addFlags(Integer.MIN_VALUE);

            /*****************************↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓底部导航栏的适配处理↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓************************************************/
            if (!popupView.a.hasNavigationBar) {
                // 隐藏底部的NavigationBar
                ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                // Walks the decor's direct children and hides the one whose resource entry name is
                // navigationBarBackground. Children without an id (-1) are skipped. A failed name
                // lookup leaves the name empty, so that child is left alone.
                int count = rootView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = rootView.getChildAt(i);
                    int id = child.getId();
                    if (id != -1) {
                        String names = "";
                        try {
                            names = getContext().getResources().getResourceEntryName(id);
                        }
                        catch (Exception ignore) {
                        }
                        if ("navigationBarBackground".equals(names)) {
                            child.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // The existing visibility bits are kept, and sticky immersive mode is added to
                // hide the navigation bar itself.
                rootView.setSystemUiVisibility(rootView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }

            /*****************************↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓键盘弹起的处理↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓************************************************/

            if (popupView.a.blockInputFocus) {
                // FLAG_ALT_FOCUSABLE_IM is set so the window stops interacting with the input
                // method.
                setWindowFlag(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, true);
            }

            if (!popupView.a.hasStatusBar) {
                // 隐藏状态栏
                ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                // FULLSCREEN hides the status bar, and OR-ing keeps the navigation bits set above.
                getWindow().getDecorView().setSystemUiVisibility(rootView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                int navigationFlag = Constants.DEFAULT_FLAG;
            }
            int layoutFlag = Constants.DEFAULT_FLAG;

            // 让布局铺满全屏
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // Only portrait counts for the fix below, so a landscape window keeps the plain
            // MATCH_PARENT size.
            int orientation = getContext().getResources().getConfiguration().orientation;

            //屏幕是否处于垂直状态
            boolean isVertical = orientation == Configuration.ORIENTATION_PORTRAIT;

            if (needsStatusBarFix() && isVertical) {
                getWindow().getDecorView().setTranslationY(-ScreenUtils.getNavigationBarHeight());
                // The height is the larger of screen height and app height, so the upward shift
                // does not leave a gap at the bottom.
                getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), Math.max(ScreenUtils.getScreenHeight(getContext()), ScreenUtils.getAppHeight(getContext())));
            }
        }
        else {
            return;
        }

        // Reached only when popupView and its a are both non-null.
        setContentView(popupView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When focus returns while popupView.h is true and popupView.f equals 1, it calls
        // popupView.i() and then shows the keyboard for the popup view.
        if (hasFocus && popupView != null && popupView.h && popupView.f == 1) {
            popupView.i();
            KeyboardUtils.show(popupView);
        }
    }
}
