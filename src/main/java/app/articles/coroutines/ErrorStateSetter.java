/*
 * One Function3 class serving four roles chosen by kind. Kind 0 builds the query and category
 * Pair. Kinds 1, 2 and 3 write an ErrorResult into the articles, category or favorites view model
 * state. invoke never runs the body on the instance it is called on: it builds a fresh instance,
 * stores the arguments in result and vm, and calls invokeSuspend, which branches on the same kind.
 */
package app.articles.coroutines;

import androidx.lifecycle.ViewModel;

import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticlesViewModel;
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.CategoryViewModel;
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.FavoriteViewModel;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// Nhánh 0 ghép truy vấn và danh mục thành Pair; nhánh 1-3 đưa lỗi vào trạng thái của ViewModel tương ứng
public final class ErrorStateSetter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Holds the query String for kind 0, or the Throwable to report for kinds 1 to 3.
     */
    public Serializable result;
    public final int kind;
    /**
     * Holds the view model for kinds 1 to 3, but holds the category Integer on the kind-0 instance
     * made in invoke.
     */
    public Object vm;

    /**
     * Builds only the per-call kind-0 instance; the arity of 3 matches the three arguments of
     * Function3.
     */
    public ErrorStateSetter(int arity, Continuation continuation) {
        super(arity, continuation);
        this.kind = 0; // Giá trị mặc định
    }

    public ErrorStateSetter(ViewModel viewModel, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.vm = viewModel;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (this.kind) {
            case 0: {
                final String query = (String) arg1;
                final Integer categoryId = (Integer) arg2;
                final Continuation continuation = (Continuation) arg3;
                // Example: query "tea" and category 3 give Pair("tea", 3), while nulls pass
                // through unchanged as Pair(null, null).
                final ErrorStateSetter pairBuilder = new ErrorStateSetter(3, continuation);
                pairBuilder.result = query;
                pairBuilder.vm = categoryId;
                return pairBuilder.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                // arg1 is not read; only the Throwable and the continuation are used. vm must be
                // an ArticlesViewModel here, or the cast throws ClassCastException.
                Throwable error = (Throwable) arg2;
                ErrorStateSetter setter = new ErrorStateSetter((ArticlesViewModel) vm, (Continuation) arg3, 1);
                setter.result = error;
                // The result of invokeSuspend is dropped and Unit returned, unlike kind 0, which
                // returns the Pair itself.
                setter.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                Throwable error = (Throwable) arg2;
                ErrorStateSetter setter = new ErrorStateSetter((CategoryViewModel) vm, (Continuation) arg3, 2);
                setter.result = error;
                setter.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            // Every kind other than 0, 1 and 2 reaches this branch and expects a
            // FavoriteViewModel.
            default: {
                Throwable error = (Throwable) arg2;
                ErrorStateSetter setter = new ErrorStateSetter((FavoriteViewModel) vm, (Continuation) arg3, 3);
                setter.result = error;
                setter.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object resultSuspend) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(resultSuspend);
                // The casts require result to be a String or null and vm an Integer or null, as
                // stored by the kind-0 invoke branch.
                return new Pair((String) this.result, (Integer) this.vm);
            case 1:
                ResultKt.throwOnFailure(resultSuspend);
                ((ArticlesViewModel) this.vm).mutableUiState.setValue(new ErrorResult((Throwable) this.result));
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(resultSuspend);
                ((CategoryViewModel) this.vm).mutableUiState.setValue(new ErrorResult((Throwable) this.result));
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(resultSuspend);
                ((FavoriteViewModel) this.vm).mutableUiState.setValue(new ErrorResult((Throwable) this.result));
                return Unit.INSTANCE;
        }
    }
}
