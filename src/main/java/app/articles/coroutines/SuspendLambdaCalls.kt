@file:JvmName("FlowCatch")

package app.articles.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs one of the compiled suspend lambdas here (Java SuspendLambda classes) from Kotlin. */
@Suppress("UNCHECKED_CAST")
suspend fun Function2<*, *, *>.callSuspend(argument: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> (this as Function2<Any?, Any?, Any?>).invoke(argument, continuation) }

/**
 * As in the one-argument form, the continuation goes last, and a COROUTINE_SUSPENDED result
 * suspends the caller until the lambda resumes it.
 */
@Suppress("UNCHECKED_CAST")
suspend fun Function3<*, *, *, *>.callSuspend(first: Any?, second: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        (this as Function3<Any?, Any?, Any?, Any?>).invoke(first, second, continuation)
    }

/** Flow.catch for the Java callers, which cannot name a method called catch. */
fun catch_(flow: Flow<*>, action: Function3<*, *, *, *>): Flow<Any?> =
    flow.catch { error -> action.callSuspend(this, error) }
