/*
 * Lets Java code call slideIntoContainer on an animated content scope, sliding new content in from
 * the start edge.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition

object TransitionSupport {
    @JvmStatic
    fun slideIntoStart(scope: AnimatedContentTransitionScope<*>): EnterTransition =
        scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
}
