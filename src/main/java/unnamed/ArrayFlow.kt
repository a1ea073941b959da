/*
 * A cold flow that emits every element of items in array order, nulls included, on each collect.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArrayFlow(
    val items : Array<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        for(item in this.items){
            collector.emit(item)
        }
    }
}
