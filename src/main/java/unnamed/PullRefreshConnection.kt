package unnamed

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Nested scroll connection that hands pull-to-refresh drags to [adjust]
 * and pre-fling velocities to [onFling].
 *
 *  - onPreScroll: upward (negative) drags are passed to [adjust].
 *  - onPostScroll: downward (positive) leftover drags are passed to [adjust].
 *  - onPreFling: the vertical velocity is passed to [onFling]; its result is consumed.
 *  - onPostFling: consumes nothing.
 *
 * The scroll callbacks consume nothing when [enabled] is false or the source isn't a drag.
 */
internal class PullRefreshConnection(
    private val adjust: (Float) -> Float,
    private val onFling: suspend (Float) -> Float,
    private val enabled: Boolean,
) : NestedScrollConnection {

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        if (!enabled) return Offset.Zero
        if (source != NestedScrollSource.Drag) return Offset.Zero
        val dy = available.y
        // Only a downward leftover goes to adjust, which pulls the indicator after the content has
        // reached its top.
        return if (dy > 0f) {
            Offset(0f, adjust(dy))
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return Velocity.Zero
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        if (!enabled) return Offset.Zero
        if (source != NestedScrollSource.Drag) return Offset.Zero
        val dy = available.y
        // Upward drags go to adjust before the child scrolls, so a retracting pull shrinks the
        // indicator first.
        return if (dy < 0f) {
            Offset(0f, adjust(dy))
        } else {
            Offset.Zero
        }
    }

    /**
     * Unlike the scroll callbacks, this runs even when enabled is false, and only the y velocity
     * is reported consumed.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        val consumed = onFling(available.y)
        return Velocity(0f, consumed)
    }
}
