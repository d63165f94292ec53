/*
 * Holds the suspended state of CategoryLoader.emit: the value it resumed with, and its label. When
 * resumed, it calls emit again with itself, so emit continues from the stored label.
 */
package app.articles.coroutines;

import datastore.CategoryLoader;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Holds the state label read by emit; invokeSuspend sets its top bit on every resume.
     */
    public int label;
    public final CategoryLoader collector;

    public CollectorContinuation(CategoryLoader collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Đánh dấu lần gọi lại sau khi tạm dừng
        this.label |= Integer.MIN_VALUE;
        // emit is re-entered with a null value and this continuation, whose result and label
        // fields carry the state forward.
        return this.collector.emit(null, this);
    }
}
