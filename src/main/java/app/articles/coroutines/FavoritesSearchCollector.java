/*
 * Runs a favorites search for one query string. It sets FavoriteViewModel's state to loading, then
 * pages ViewModelSourceFactory kind 2 results at a page size of 20. The flow is cached in a scope
 * built from this coroutine's context and collected there. Pages go to FavoritesPagingCollector
 * and collection errors to ErrorStateSetter kind 3, while exceptions thrown while assembling the
 * pipeline become ErrorResult directly.
 */
package app.articles.coroutines;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.FavoriteViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class FavoritesSearchCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The search string set by create; invoke casts it to String, so it may be null but never
     * another type.
     */
    public Object query;
    public final FavoriteViewModel viewModel;

    public FavoritesSearchCollector(FavoriteViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        FavoritesSearchCollector continuation = new FavoritesSearchCollector(this.viewModel, completion);
        continuation.query = obj;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FavoritesSearchCollector) create((String) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        String query = (String) this.query;
        FavoriteViewModel vm = FavoritesSearchCollector.this.viewModel;
        LoadingState loadingState = LoadingState.INSTANCE;
        vm.mutableUiState.setValue(loadingState);
        try {
            // The query goes in as is, null or empty included; unlike the articles search, there
            // is no "%" wrapping and no fallback source.
            Function0 source = new ViewModelSourceFactory(vm, query, 2);
            // PagingConfig(20) sets a page size of 20 and leaves the other settings at their
            // defaults.
            Flow pagingFlow = new Pager(new PagingConfig(20), null, source).getFlow();
            FavoritesPagingCollector collector = new FavoritesPagingCollector(vm, null);
            ErrorStateSetter errorStateSetter = new ErrorStateSetter(vm, null, 3);
            CoroutineScope queryScope = CoroutineScopeKt.CoroutineScope(getContext());
            Flow emittingFlow = FlowCatch.catch_(FlowKt.onEach(CachedPagingDataKt.cachedIn(pagingFlow, queryScope), collector), errorStateSetter);
            // Every new query launches its collection in the scope of that query, which the next
            // query cancels.
            FlowKt.launchIn(emittingFlow, queryScope);
        } catch (Exception error) {
            // Only failures thrown while the pipeline is built land here; errors raised later
            // inside the launched collection are handled by errorStateSetter instead.
            ErrorResult errorResult = new ErrorResult(error);
            vm.mutableUiState.setValue(errorResult);
        }
        return Unit.INSTANCE;
    }
}
