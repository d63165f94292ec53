/*
 * Copies the review count from one UserProgressEntity into ArticleDetailViewModel._reviewCount.
 * Both are captured at construction. create ignores its argument and reuses them, and invoke runs
 * the new instance's body, so every run publishes the same entity's current getReviewCount value.
 * The received CoroutineScope is not used.
 */
package app.articles.coroutines;

import androidx.lifecycle.MutableLiveData;

import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel;
import com.DalveVik.data.datasource.local.model.UserProgressEntity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ReviewCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ArticleDetailViewModel viewModel;
    /**
     * Shared by every instance create makes, so a later change to this entity's count is seen on
     * the next run.
     */
    public final UserProgressEntity userProgress;

    public ReviewCountUpdater(ArticleDetailViewModel viewModel, UserProgressEntity userProgress, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.userProgress = userProgress;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ReviewCountUpdater(viewModel, userProgress, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReviewCountUpdater) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        MutableLiveData mutableLiveData = viewModel._reviewCount;
        int perRevcount = userProgress.getReviewCount();
        // MutableLiveData.setValue must run on the main thread, so this coroutine has to be
        // dispatched there. A count of 3 is boxed and observers receive Integer 3.
        mutableLiveData.setValue(new Integer(perRevcount));
        return Unit.INSTANCE;
    }
}
