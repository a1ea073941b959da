/*
 * Adapts a lambda into a LiveData Observer whose equality and hash follow the wrapped function, so
 * two wrappers of one lambda compare equal.
 */
package app.room.ui

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?) = other is FunctionObserver<*> && function == other.function

    override fun hashCode() = function.hashCode()
}
