/*
 * Adapts a Kotlin function into a lifecycle Observer that forwards each value to it. equals and
 * hashCode use the wrapped function, so two wrappers of the same function compare equal and hash
 * the same.
 */
package app.articledetail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverDelegate(
    val delegate: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // An object can be equal only if it is both an Observer and a FunctionAdapter; anything
        // else is unequal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = delegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        delegate(value)
    }
}
