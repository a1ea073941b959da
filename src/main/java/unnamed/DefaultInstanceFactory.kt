/*
 * Supplies a new default DefaultConfig each time it is invoked.
 */
package unnamed

internal object DefaultInstanceFactory : () -> DefaultConfig {
    override fun invoke(): DefaultConfig = DefaultConfig()
}
