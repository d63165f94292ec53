/*
 * Adapts a function to a LiveData Observer; equality follows the wrapped function, so adapters
 * around one function count as the same observer.
 */
package app.articles.coroutines

import androidx.lifecycle.Observer

internal class FunctionObserverAdapter(
    private val function: (Any) -> Unit
) : Observer<Any> {
    override fun onChanged(value: Any) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is FunctionObserverAdapter && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
