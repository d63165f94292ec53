/*
 * Publishes each PagingData emitted by a category pager into CategoryViewModel.mutableUiState,
 * wrapped in SuccessResult. The instance passed to the flow only carries the view model. For every
 * emission, invoke has create make a fresh instance storing the value, then runs invokeSuspend on
 * that instance, which never suspends.
 */
package app.articles.coroutines;

import androidx.paging.PagingData;

import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.CategoryViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CategoryPagingCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only on instances made by create. It is null on the one built directly with a null
     * continuation.
     */
    public Object pagingData;
    public final CategoryViewModel viewModel;

    public CategoryPagingCollector(CategoryViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        CategoryPagingCollector continuation = new CategoryPagingCollector(this.viewModel, completion);
        continuation.pagingData = obj;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A fresh instance per emission keeps the stored value separate between emissions.
        return ((CategoryPagingCollector) create((PagingData) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        PagingData value = (PagingData) this.pagingData;
        // Each emission replaces whatever the category state held before, including a loading or
        // error value.
        viewModel.mutableUiState.setValue(new SuccessResult(value));
        return Unit.INSTANCE;
    }
}
