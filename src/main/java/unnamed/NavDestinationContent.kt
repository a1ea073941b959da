/*
 * Renders this entry's destination content, or skips the group when recomposition allows it.
 */
package unnamed

import androidx.compose.runtime.Composer

class NavDestinationContent(
    @JvmField val navigator: NavEntry,
    @JvmField val content: Content
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(composer: Any?, changed: Any?): Any {
        val c = composer as Composer
        val flags = (changed as Number).toInt()
        // skip when the composer reports nothing changed
        if ((flags and 0xB) == 2 && c.getSkipping()) {
            // For example, changed = 2 gives 2 and 0xB = 2, so a skipping composer skips the
            // group, while changed = 3 gives 3 and renders.
            c.skipToGroupEnd()
        } else {
            val constants = ComposerConstants.instance
            val entry = navigator
            val destination = entry.destination as AnimatedComposeNavigator.Destination
            // The entry's destination must be an AnimatedComposeNavigator.Destination or the cast
            // throws.
            destination.content.render(content, entry, c, 72)
        }
        return Unit
    }
}
