/*
 * Manages the caption row under a TextInputLayout, where an error caption and a helper caption
 * share one slot. Caption states are 0 for none, 1 for error and 2 for helper; displayedState is
 * what is on screen and pendingState is the target. Views go into a horizontal row that is created
 * on first use: states 0 and 1 share a weighted frame, and other views are appended after it. A
 * state change either animates with a fade and slide or switches visibility at once, and then
 * calls back into the owning layout.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class InputCaptionManager {

    public final Context context;
    public final TextInputLayout inputLayout;
    public LinearLayout captionLayout;
    /**
     * Counts views added minus views removed; the row is hidden when it falls to 0.
     */
    public int captionCount;
    public FrameLayout captionFrame;
    public int displayedState;
    public AppCompatTextView errorView;
    public CharSequence errorText;
    public ColorStateList hintColor;
    public int hintState;
    public CharSequence hintText;
    public AppCompatTextView helperView;
    public ColorStateList helperColor;
    public boolean helperEnabled;
    public CharSequence helperText;
    public int helperState;
    /**
     * Non-null only while a state animation runs; its end listener sets it back to null.
     */
    public Animator currentAnimator;
    /**
     * The target caption state; it can differ from displayedState while an animation is still
     * running.
     */
    public int pendingState;
    public boolean errorVisible;

    /**
     * Distance in pixels that an arriving caption slides down from, read once from a dimension
     * resource.
     */
    public final float captionTranslationY;

    public InputCaptionManager(TextInputLayout input) {
        Context context = input.getContext();
        this.context = context;
        this.inputLayout = input;
        this.captionTranslationY =
                context.getResources().getDimensionPixelSize(MaterialDimens.design_textinput_caption_translate_y);
    }

    /**
     * Indexes 0 and 1 go into the shared frame so their views overlap in one slot; any other index
     * is appended to the row at wrap-content size.
     */
    public final void addCaptionView(TextView view, int index) {
        if (captionLayout == null && captionFrame == null) {
            Context ctx = this.context;
            this.captionLayout = new LinearLayout(ctx);
            this.captionLayout.setOrientation(LinearLayout.HORIZONTAL);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            this.inputLayout.addView(this.captionLayout, -1, -2);
            this.captionFrame = new FrameLayout(ctx);
            // Zero width with weight 1 makes the frame fill whatever row width the other children
            // leave.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, -2, 1.0F);
            this.captionLayout.addView(this.captionFrame, p);
            // Padding is copied from the edit text, so it is applied only once that edit text
            // exists.
            if (this.inputLayout.e_3 != null) {
                updateCaptionPadding();
            }
        }
        boolean isCaption;
        if (index == 0 || index == 1) {
            isCaption = true;
        } else {
            isCaption = false;
        }
        if (isCaption) {
            this.captionFrame.setVisibility(View.VISIBLE);
            this.captionFrame.addView(view);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            this.captionLayout.addView(view, params);
        }
        this.captionLayout.setVisibility(View.VISIBLE);
        this.captionCount++;
    }

    /**
     * Returns without change until both the row and the edit text exist. At normal font scale, the
     * start and end padding copy the edit text's padding and the top uses the default dimension.
     * At large font scale, fixed dimensions are used for both sides and the top. Bottom padding is
     * always 0.
     */
    public final void updateCaptionPadding() {
        LinearLayout captionLayout = this.captionLayout;
        TextInputLayout inputLayout = this.inputLayout;
        boolean visible = captionLayout != null && inputLayout.e_3 != null;
        if (!visible) {
            return;
        }
        EditText editText = inputLayout.e_3;
        Context ctx = this.context;
        boolean is_1_3 = ThemeResources.isLargeFontScale(ctx);
        int horizontalPadding = MaterialDimens.material_helper_text_font_1_3_padding_horizontal;

        int editTextStart = ViewCompat.getPaddingStart(editText);
        int startPadding = (!is_1_3) ? editTextStart : ctx.getResources().getDimensionPixelSize(horizontalPadding);

        int largeTopPadding = MaterialDimens.material_helper_text_font_1_3_padding_top;
        Resources resources = ctx.getResources();
        int defaultTopPadding = resources.getDimensionPixelSize(MaterialDimens.material_helper_text_default_padding_top);

        int topPadding = (!is_1_3) ? defaultTopPadding : ctx.getResources().getDimensionPixelSize(largeTopPadding);

        int editTextEnd = ViewCompat.getPaddingEnd(editText);

        ViewCompat.setPaddingRelative(captionLayout, startPadding, topPadding,
                !is_1_3
                        ? editTextEnd
                        : ctx.getResources().getDimensionPixelSize(horizontalPadding),
                0);
    }

    /**
     * Cancelling an Animator also fires onAnimationEnd, so the listener in changeCaptionState
     * still commits its target state and resets the views.
     */
    public final void cancelAnimator() {
        Animator animator = this.currentAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Adds animators only for a caption that is enabled, exists, and is either leaving or
     * arriving. The arriving caption fades to 1 over 167 ms and slides from -captionTranslationY
     * to 0 over 217 ms; the leaving one only fades to 0. Example: going from 1 to 2, the helper
     * gets a fade-in and slide and the error gets a fade-out.
     */
    public final void addTextViewAnimators(ArrayList list, boolean enabled, TextView text, int captionState, int fromState, int toState) {
        boolean isTargetState;
        ObjectAnimator translate;
        if (text != null) {
            if (enabled) {
                if (captionState != toState && captionState != fromState) {
                    return;
                }
                if (toState == captionState) {
                    isTargetState = true;
                } else {
                    isTargetState = false;
                }
                float alpha = isTargetState ? 1.0F : 0.0F;
                ObjectAnimator fade = ObjectAnimator.ofFloat(text, View.ALPHA, alpha);
                fade.setDuration(167L);
                fade.setInterpolator(AnimUtils.linearInterpolator);
                list.add(fade);
                if (toState == captionState) {
                    translate = ObjectAnimator.ofFloat(text, View.TRANSLATION_Y, -this.captionTranslationY, 0.0F);
                    translate.setDuration(217L);
                    translate.setInterpolator(AnimUtils.accelerateInterpolator);
                    list.add(translate);
                }
            }
        }
    }

    /**
     * Reads pendingState, so this is already true while an animation toward the error is still
     * running.
     */
    public final boolean isErrorShowing() {
        boolean error = this.pendingState == 1 && this.errorView != null && !TextUtils.isEmpty(this.errorText);
        return error;
    }

    /**
     * State 0 and unknown states have no view and return null.
     */
    public final TextView getCaptionView(int state) {
        switch (state) {
            case 1:
                return this.errorView;
            case 2:
                return this.helperView;
            default:
                return null;
        }
    }

    /**
     * Cancelling first may move displayedState to the target of an animation in flight. If the
     * error is then on screen, the next state is the helper when it is enabled with text,
     * otherwise none.
     */
    public final void refreshErrorState() {
        this.errorText = null;
        cancelAnimator();
        if (this.displayedState == 1) {
            if (!this.helperEnabled || TextUtils.isEmpty(this.helperText)) {
                this.pendingState = 0;
            } else {
                this.pendingState = 2;
            }
        }
        // Comparing against "" means the change animates whenever the layout is attached and
        // enabled and the error view still shows text or the state changes.
        boolean shouldUpdate = shouldUpdateText(this.errorView, "");
        changeCaptionState(this.displayedState, this.pendingState, shouldUpdate);
    }

    /**
     * Mirrors addCaptionView: states 0 and 1 are removed from the frame, other states from the
     * row. The row and frame are kept for reuse even when the row is hidden.
     */
    public final void removeCaptionView(TextView view, int state) {
        if (captionLayout == null) {
            return;
        }
        boolean isCaption = (state == 0 || state == 1);

        FrameLayout frame;
        if (isCaption && (frame = captionFrame) != null) {
            frame.removeView(view);
        } else {
            captionLayout.removeView(view);
        }
        int remaining = captionCount - 1;
        captionCount = remaining;

        LinearLayout container = captionLayout;
        if (remaining == 0) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Example: on a detached or disabled layout this returns false, so changeCaptionState switches
     * at once without animation.
     */
    public final boolean shouldUpdateText(TextView textView, CharSequence charSequence) {
        View view = this.inputLayout;
        boolean update = ViewCompat.isAttachedToWindow(view) && view.isEnabled()
                && (this.pendingState != this.displayedState || textView == null || !TextUtils.equals(textView.getText(), charSequence));
        return update;
    }

    public final void changeCaptionState(int fromState, int toState, boolean animate) {
        // Equal states return before the layout calls at the end as well.
        if (fromState == toState) {
            return;
        }

        if (animate) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Stored before start so cancelAnimator can stop this animation.
            this.currentAnimator = animatorSet;
            ArrayList arrayList = new ArrayList();
            addTextViewAnimators(arrayList, this.helperEnabled,
                    this.helperView, 2, fromState, toState);
            addTextViewAnimators(arrayList, this.errorVisible,
                    this.errorView, 1, fromState, toState);
            AnimatorSetHelper.playTogether(animatorSet, arrayList);

            // Both views are resolved now, so the listener works on the states as they were when
            // the animation began.
            TextView captionViewFrom = getCaptionView(fromState);
            TextView captionViewTo = getCaptionView(toState);

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    // The new state is committed only here; until the animation ends,
                    // displayedState still holds the old state.
                    displayedState = toState;
                    currentAnimator = null;

                    if (captionViewFrom != null) {
                        captionViewFrom.setVisibility(View.INVISIBLE);
                        // The hidden error caption loses its text; a hidden helper keeps its text.
                        if (fromState == 1) {
                            TextView error = errorView;
                            if (error != null) {
                                error.setText(null);
                            }
                        }
                    }

                    // Resets the values the animators changed, so even a cancelled animation
                    // leaves the arriving caption fully opaque and in place.
                    if (captionViewTo != null) {
                        captionViewTo.setTranslationY(0.0F);
                        captionViewTo.setAlpha(1.0F);
                    }
                }

                // Made visible at the start so its fade-in can be seen.
                @Override
                public final void onAnimationStart(Animator animator) {
                    if (captionViewTo != null) {
                        captionViewTo.setVisibility(View.VISIBLE);
                    }
                }
            });
            animatorSet.start();
        } else if (fromState != toState) {
            if (toState != 0) {
                TextView toView = this.getCaptionView(toState);
                if (toView != null) {
                    toView.setVisibility(View.VISIBLE);
                    toView.setAlpha(1.0F);
                }
            }

            if (fromState != 0) {
                TextView fromView = this.getCaptionView(fromState);
                if (fromView != null) {
                    fromView.setVisibility(View.INVISIBLE);
                    // state 1 is the error caption
                    if (fromState == 1) {
                        fromView.setText(null);
                    }
                }
            }

            this.displayedState = toState;
        }
        // These layout calls run right after the switch; on the animated path they run before
        // displayedState changes.
        TextInputLayout layout = this.inputLayout;
        layout.D();
        layout.H(animate, false);
        layout.M();
    }
}
