/*
 * Function reference to AnimationState2.onPull. Given a pull delta, it moves the stored offset
 * while keeping it at zero or above, updates the shown distance with resistance past the maximum,
 * and returns how much of the delta was used.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class OnPullFunction extends BoundFunctionRef implements Function1 {
    public OnPullFunction(Object obj) {
        super(1, obj, AnimationState2.class, "onPull", "onPull$material_release(F)F", 0);
    }

    @Override // unnamed.OneArgFunction
    public final Object invoke(Object obj) {
        float fAbs;
        float fFloatValue = ((Number) obj).floatValue();
        AnimationState2 animationState2 = (AnimationState2) this.receiver;
        if (animationState2.isFinished()) {
            // A finished state uses none of the delta.
            return Float.valueOf(0.0f);
        }
        float fOffset = fFloatValue + animationState2.getOffset();
        if (fOffset < 0.0f) {
            fOffset = 0.0f;
        }
        // Amount actually used: offset 10 with delta -15 clamps to 0 and returns -10.
        float fOffset2 = fOffset - animationState2.getOffset();
        animationState2.offsetState.setValue(Float.valueOf(fOffset));
        // Up to the maximum the distance is used as is. Past it, o is the ratio minus 1 clamped to
        // 0..2, and (o - o²/4)*max is added. Max 100 and pull 150 give 143.75, and the result
        // never exceeds twice the maximum.
        if (animationState2.getPullDistance() <= animationState2.getMaxDistance()) {
            fAbs = animationState2.getPullDistance();
        } else {
            float overshoot = MathUtil.coerceFloat(Math.abs(animationState2.getPullDistance() / animationState2.getMaxDistance()) - 1.0f, 0.0f, 2.0f);
            float f = (overshoot - (((float) Math.pow(overshoot, 2)) / 4)) * animationState2.getMaxDistance();
            fAbs = animationState2.getMaxDistance() + f;
        }
        animationState2.distanceState.setValue(Float.valueOf(fAbs));
        return Float.valueOf(fOffset2);
    }
}
