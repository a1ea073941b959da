package unnamed

import android.animation.ValueAnimator
import app.common.ReadTracker
import app.gift.HitCallGiftView

// Animation update listener shared by several targets; type selects how the target is updated.
internal class AnimatorListenerDispatch(private val target: Any, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // type 0 expects a HitCallGiftView target and any other value a PrizeDialog; a mismatched
        // target fails its cast.
        when (type) {
            0 -> {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                (animator.animatedValue as Float).also {
                    val view = target as HitCallGiftView; view.giftImageView?.scaleX = it; view.giftImageView?.scaleY = it
                }
            }
            else -> {
                val state = PrizeDialog.STABLE
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                (animator.animatedValue as Float).also {
                    val dialog = target as PrizeDialog
                    // Updates are ignored unless the dialog is active, so both views keep their
                    // last scale.
                    if (dialog.isActive) {
                        dialog.getCtlLayout().scaleX = it; dialog.getCtlLayout().scaleY = it
                        dialog.getIvLightEffect().scaleX = it; dialog.getIvLightEffect().scaleY = it
                    }
                }
            }
        }
    }
}
