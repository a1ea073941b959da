/*
 * Forwards each Float value from a ValueAnimator to target.update, along with the fixed fraction
 * given at construction.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatAnimationListener implements ValueAnimator.AnimatorUpdateListener
{
	public final AnimationTarget target;
	public final float fraction;
	
	public FloatAnimationListener(AnimationTarget target, float fraction)
	{
		this.target = target;
		this.fraction = fraction;
	}
	
	public final void onAnimationUpdate(ValueAnimator animator)
	{
		float animatedValue = ((Float) animator.getAnimatedValue()).floatValue();
		target.update(animatedValue, fraction);
	}
}
