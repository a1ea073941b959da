/*
 * Oscillator subclasses that each write the oscillator's value into one View property: alpha,
 * elevation, rotation, scale, translation, a custom attribute, or a progress value. applyToView
 * takes a position, reads getValue(position) from the base Oscillator and sets that result on the
 * view. The reflective variant calls E on a MotionLayout and otherwise looks up setProgress by
 * reflection, remembering a failed lookup. The no-op variant ignores every call.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ViewOscillator extends Oscillator
{
    /**
     * Implementations apply getValue(f), not f itself.
     */
    public abstract void applyToView(View view, float f);

    public static final class AlphaOscillator extends ViewOscillator
    {
        @Override
        public final void applyToView(View view, float fl)
        {
            view.setAlpha(getValue(fl));
        }
    }

    public static final class CustomAttributeOscillator extends ViewOscillator
    {
        /**
         * A one-element array reused on every call, so no array is allocated per frame.
         */
        public final float[] customAttributeSetter = new float[1];
        public CustomAttribute customSet;

        @Override
        public final void setCustomAttribute(CustomAttribute customSet)
        {
            this.customSet = customSet;
        }

        @Override
        public final void applyToView(View view, float fl)
        {
            float mValue = (getValue(fl));
            float[] fArr = this.customAttributeSetter;
            fArr[0] = mValue;
            // Uses whatever setCustomAttribute last stored in customSet.
            ViewHelper.applyPropertyValues(customSet, view, fArr);
        }
    }

    public static final class ElevationOscillator extends ViewOscillator
    {
        @Override
        public final void applyToView(View view, float fl)
        {
            view.setElevation(getValue(fl));
        }
    }

    public static final class NoOpOscillator extends ViewOscillator
    {
        @Override
        public final void applyToView(View view, float fl)
        {
        }
    }

    public static final class ReflectiveOscillator extends ViewOscillator
    {
        /**
         * Set once getMethod fails. After that, every non-MotionLayout view this instance handles
         * skips the lookup, not only the view that failed.
         */
        public boolean reflectionFailed = false;

        @Override
        public final void applyToView(View view, float fl)
        {
            if (view instanceof MotionLayout) {
                ((MotionLayout) view).E(getValue(fl));
            } else if (!reflectionFailed) {
                Method method;
                try {
                    // Looked up again on every call and not cached. getMethod finds only a public
                    // setProgress(float), including an inherited one.
                    method = view.getClass().getMethod("setProgress", new Class[]{Float.TYPE});
                } catch (NoSuchMethodException e) {
                    reflectionFailed = true;
                    method = null;
                }
                if (method != null) {
                    try {
                        // Invocation errors are logged and leave reflectionFailed false, so the
                        // next call tries again.
                        method.invoke(view, new Object[]{Float.valueOf(getValue(fl))});
                    } catch (IllegalAccessException e) {
                        Log.e("ViewOscillator", "unable to setProgress", e);
                    } catch (InvocationTargetException e) {
                        Log.e("ViewOscillator", "unable to setProgress", e);
                    }
                }
            }
        }
    }

    public static final class RotationOscillator extends ViewOscillator
    {
        @Override
        public final void applyToView(View view, float fx)
        {
            float rot = getValue(fx);
            view.setRotation(rot);
        }
    }

    public static final class RotationXOscillator extends ViewOscillator
    {
        @Override
        public final void applyToView(View view, float fx)
        {
            float rot = getValue(fx);
            view.setRotationX(rot);
        }
    }

    public static final class RotationYOscillator extends ViewOscillator
    {
        @Override
        public final void applyToView(View view, float fx)
        {
            float rot = getValue(fx);
            view.setRotationY(rot);
        }
    }

    public static final class ScaleXOscillator extends ViewOscillator
    {
        @Override
        public final void applyToView(View view, float fx)
        {
            float sc = getValue(fx);
            view.setScaleX(sc);
        }
    }

    public static final class ScaleYOscillator extends ViewOscillator
    {
        @Override
        public final void applyToView(View view, float fx)
        {
            float sc = getValue(fx);
            view.setScaleY(sc);
        }
    }

    public static final class TranslationXOscillator extends ViewOscillator
    {
        @Override
        public final void applyToView(View view, float fx)
        {
            float sc = getValue(fx);
            view.setTranslationX(sc);
        }
    }

    public static final class TranslationYOscillator extends ViewOscillator
    {
        @Override
        public final void applyToView(View view, float fx)
        {
            float sc = getValue(fx);
            view.setTranslationY(sc);
        }
    }

    public static final class TranslationZOscillator extends ViewOscillator
    {
        @Override
        public final void applyToView(View view, float fx)
        {
            float sc = getValue(fx);
            view.setTranslationZ(sc);
        }
    }
}
