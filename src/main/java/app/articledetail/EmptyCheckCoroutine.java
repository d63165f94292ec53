/*
 * A coroutine body that mirrors one Compose state into two others: each run copies the String held
 * by sourceState into textState and sets emptyState to whether that String has length zero. create
 * builds a fresh instance over the same three states for each new continuation, and invoke creates
 * one and runs invokeSuspend at once, which returns without suspending.
 */
package app.articledetail;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EmptyCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State sourceState;
    public final MutableState emptyState;
    public final MutableState textState;

    /**
     * Arguments arrive as source, text, empty; create passes them back in this same order, and
     * swapping them would swap the two target states.
     */
    public EmptyCheckCoroutine(State sourceState, MutableState textState, MutableState emptyState, Continuation continuation) {
        super(2, continuation);
        this.sourceState = sourceState;
        this.textState = textState;
        this.emptyState = emptyState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmptyCheckCoroutine(this.sourceState, this.textState, this.emptyState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        ((EmptyCheckCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        String currentText = (String) this.sourceState.getValue();
        this.textState.setValue(currentText);
        // sourceState must hold a non-null String because length is called on it; a zero-length
        // text stores true, while "ab" stores false.
        Boolean isEmpty = ((String) this.sourceState.getValue()).length() == 0;
        this.emptyState.setValue(isEmpty);
        return Unit.INSTANCE;
    }
}
