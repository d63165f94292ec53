/*
 * Turns a Pair of search query and category id into a live articles paging flow whose results go
 * into ArticlesViewModel.mutableUiState. It first sets the state to loading, then picks a paging
 * source, builds a Pager from vm.pagingConfig and caches its flow in a scope built from this
 * coroutine's context. Each page is sent to ArticlesPagingCollector and errors to ErrorStateSetter
 * kind 1. The Pair has the same (String, Integer) shape that ErrorStateSetter kind 0 produces.
 */
package app.articles.coroutines;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;

import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticlesViewModel;

import app.articledetail.LazyFactoryKt;

import datastore.StoreOwnerProducer;

import kotlin.Pair;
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

import app.articledetail.LazyFactory;

public final class ArticlesSearchPager extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the Pair(query, categoryId) set by create; either element may be null.
     */
    public Object params;
    public final ArticlesViewModel viewModel;

    public ArticlesSearchPager(ArticlesViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        ArticlesSearchPager continuation = new ArticlesSearchPager(this.viewModel, completion);
        continuation.params = obj;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ArticlesSearchPager) create((Pair) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Pair searchParams = (Pair) this.params;
        String query = (String) searchParams.getFirst();
        Integer categoryId = (Integer) searchParams.getSecond();
        ArticlesViewModel vm = viewModel;
        // A null query becomes "" before being passed to surround with "%" as prefix and suffix.
        // The resulting pattern is only used when the query is non-empty.
        String searchPattern = LazyFactoryKt.surround("%", query == null ? "" : query, "%");
        LoadingState loadingState = LoadingState.INSTANCE;
        // Loading is published before the pager exists, so the state reads loading until the first
        // page or an error is written.
        vm.mutableUiState.setValue(loadingState);
        // Định nghĩa nguồn dữ liệu phân trang dựa trên tham số tìm kiếm
        Function0 pagingSourceStrategy = query != null && query.length() != 0 ?
                new ViewModelSourceFactory(vm, searchPattern, 0) :
                categoryId != null ?
                        new ViewModelSourceFactory(vm, categoryId, 1) :
                        new LazyFactory(vm, 4);
        // Khởi tạo luồng Pager
        final Flow pagerFlow = new Pager(vm.pagingConfig, null, pagingSourceStrategy).getFlow();

        // Collected in the scope of this search, which the next query or category cancels
        CoroutineScope searchScope = CoroutineScopeKt.CoroutineScope(getContext());
        // cachedIn comes before onEach, so ArticlesPagingCollector receives the cached flow.
        // Errors reaching catch_ are handed to ErrorStateSetter kind 1, which writes ErrorResult
        // into the articles state. launchIn starts collection without suspending, so this method
        // returns as soon as the pipeline is launched, and the returned Job is not kept. The query
        // takes precedence over the category: a query of "a" with category 5 builds source kind 0,
        // while "" with category 5 builds kind 1, and "" with null builds LazyFactory.
        FlowKt.launchIn(FlowCatch.catch_(FlowKt.onEach(CachedPagingDataKt.cachedIn(new StoreOwnerProducer(pagerFlow, 1), searchScope), new ArticlesPagingCollector(vm, null)), new ErrorStateSetter(vm, null, 1)), searchScope);
        return Unit.INSTANCE;
    }
}
