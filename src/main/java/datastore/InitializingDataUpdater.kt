/*
 * Lets an initializer change a value before initialization finishes. Under the mutex, it rejects
 * calls once initializer is set and applies the given transform to the current value. It commits
 * and stores the result only when it differs from the current value, then returns the latest
 * value.
 */
package datastore

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class InitializingDataUpdater<T>(
    private val mutex: Mutex,
    private val initializer: Ref.BooleanRef,
    // Access to these values should be protected by the mutex...
    private val initialValue: Ref.ObjectRef<T>,
    private val transform: DataTransform<T>
) {
    suspend fun updateData(transform: suspend (t: T) -> T): T {
        return mutex.withLock {
            if (initializer.element) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization " +
                            "is complete."
                )
            }

            val newState = transform(initialValue.element)
            if (newState != initialValue.element) {
                this.transform.commit(newState)
                initialValue.element = newState
            }

            initialValue.element
        }
    }
}
