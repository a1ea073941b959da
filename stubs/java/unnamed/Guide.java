package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

/**
 * Stand-in for the guide/tip popup library the app uses (a view-anchored tip popup built by a
 * builder from one content component). Shows the component's view in a PopupWindow below the
 * anchor view.
 */
public class Guide {

    /** Content of a guide: the view shown next to the anchor. */
    public interface Component {
        View getView(LayoutInflater inflater);
    }

    /** A built guide: shown once in an activity, dismissed by the caller, an outside touch or the back key. */
    public static class Handle {
        final Builder builder;
        PopupWindow window;

        Handle(Builder builder) {
            this.builder = builder;
        }

        public void show(Activity activity) {
            if (activity == null || activity.isFinishing() || window != null) {
                return;
            }
            GuideConfig config = builder.config;
            LayoutInflater inflater = LayoutInflater.from(activity);
            View content = builder.component != null ? builder.component.getView(inflater) : builder.overlay.createView(inflater);
            window = new PopupWindow(content, -2, -2, config.outsideDismiss);
            window.setOutsideTouchable(config.outsideDismiss);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setOnDismissListener(() -> {
                window = null;
                if (builder.listener != null) {
                    builder.listener.onDismiss();
                }
            });
            View anchor = builder.anchor;
            if (anchor != null && anchor.getWindowToken() != null) {
                window.showAsDropDown(anchor, 0, config.targetPadding, Gravity.START);
            } else {
                window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
            if (config.alpha > 0) {
                View root = window.getContentView().getRootView();
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.dimAmount = config.alpha / 255f;
                activity.getWindowManager().updateViewLayout(root, params);
            }
            if (config.enterAnim != 0) {
                content.startAnimation(AnimationUtils.loadAnimation(activity, config.enterAnim));
            }
            if (builder.listener != null) {
                builder.listener.onShow();
            }
        }

        public void dismiss() {
            PopupWindow shown = window;
            if (shown != null) {
                shown.dismiss();
            }
        }
    }

    public static class Builder {
        public boolean built;
        public final GuideConfig config = new GuideConfig();
        View anchor;
        Component component;
        GuideContent content;
        GuideOverlay.Component overlay;
        Listener listener;

        public interface Listener {
            void onShow();

            void onDismiss();
        }

        private void check() {
            if (built) {
                throw new GuideBuildException("Already created. rebuild a new one.");
            }
        }

        public Builder anchor(View view) {
            check();
            anchor = view;
            return this;
        }

        public Builder setTargetView(View view) {
            return anchor(view);
        }

        public Builder setAlpha(int alpha) {
            check();
            config.alpha = alpha;
            return this;
        }

        public Builder addComponent(GuideContent content) {
            check();
            this.content = content;
            return this;
        }

        public Builder setCallback(GuideOverlay.Component overlay) {
            check();
            this.overlay = overlay;
            return this;
        }

        public Handle create() {
            return build();
        }

        public Builder gravity(int gravity) {
            check();
            config.targetStyle = gravity;
            return this;
        }

        public Builder setListener(Listener listener) {
            check();
            this.listener = listener;
            return this;
        }

        public Builder addContent(Component component) {
            check();
            this.component = component;
            return this;
        }

        public Builder enterAnim(int anim) {
            check();
            config.enterAnim = anim;
            return this;
        }

        public Builder exitAnim(int anim) {
            check();
            config.exitAnim = anim;
            return this;
        }

        public Builder outsideDismiss(boolean dismiss) {
            check();
            config.outsideDismiss = dismiss;
            return this;
        }

        public Handle build() {
            check();
            built = true;
            return new Handle(this);
        }
    }
}
