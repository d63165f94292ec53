/*
 * Declares a callable that takes any number of untyped arguments and reports its arity.
 */
package app.functional

import core.FunctionMarker
import kotlin.jvm.internal.FunctionBase

interface VarargFunction : FunctionMarker, FunctionBase<Any?> {
    override val arity: Int
    operator fun invoke(vararg args: Any?): Any?
}
