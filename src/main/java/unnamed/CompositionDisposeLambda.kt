/*
 * Prunes a scope's recorded instance observations, removing every instance whose stored token
 * differs from slot. It acts only when the holder's version still equals slot and the given map
 * equals the holder's current scopes, so a stale callback changes nothing. Each removed instance
 * is taken out of the composition's observations. A removed derived value that is no longer
 * observed anywhere is also dropped from derivedStates and from the holder's dependency list.
 * Entries that survive are compacted to the front in their original order.
 */
package unnamed

class CompositionDisposeLambda(val holder: InvalidatableScope, val slot: Int, val removedValues: InstanceTokenMap) : (SubcomposeHandle) -> Unit {
    override fun invoke(composition: SubcomposeHandle) {
        val version = holder.version
        if (version == slot) {
            val scopes = holder.scopes
            if (removedValues == scopes && composition is ObservingComposition) {
                val instances = removedValues
                var kept = 0
                val count = instances.size
                for (i in 0 until count) {
                    var remove = false
                    val instance = instances.keys[i] as Any
                    val token = instances.values[i]
                    // Example: with slot 4 and tokens [4, 2, 4], the middle entry is removed and
                    // the other two are kept, so the final size is 2.
                    if (token != slot) {
                        remove = true
                    }
                    if (remove) {
                        val observations = composition.observations
                        observations.remove(instance, holder)
                        if (instance is DerivedValue) {
                            val unobserved = !observations.contains(instance)
                            if (unobserved) {
                                composition.derivedStates.remove(instance)
                            }
                            val dependencies = holder.values
                            if (dependencies != null) {
                                val index = dependencies.indexOf(instance)
                                if (index >= 0) {
                                    // Shift the remaining entries left over the removed one
                                    val values = dependencies.values
                                    val size = dependencies.size
                                    val keys = dependencies.keys
                                    // Example: with size 3 and index 0, entries 1 and 2 move to 0
                                    // and 1, slot 2 is nulled and size becomes 2.
                                    keys.copyInto(keys, index, index + 1, size)
                                    values.copyInto(values, index, index + 1, size)
                                    val last = size - 1
                                    keys[last] = null
                                    values[last] = null
                                    dependencies.size = last
                                }
                                // This check also runs when the instance was not found, so a list
                                // that is already empty is replaced by null too.
                                if (dependencies.size == 0) {
                                    holder.values = null
                                }
                            }
                        }
                    }
                    if (!remove) {
                        // kept never exceeds i, so this forward copy never overwrites an entry
                        // that has not been read yet.
                        if (kept != i) {
                            instances.keys[kept] = instance
                            instances.values[kept] = token
                        }
                        kept += 1
                    }
                }
                val total = instances.size
                // Only keys are nulled past kept; tail values are left in place.
                for (j in kept until total) {
                    instances.keys[j] = null
                }
                instances.size = kept
                // When no entry is left, the holder drops its map entirely.
                if (kept == 0) {
                    holder.scopes = null
                }
            }
        }
    }
}
