/*
 * Renders the same article detail content as the dialog-backed variant, but without a dialog. It
 * passes a StateFactory instead and a different flag value to showArticleDetail, and uses the same
 * skip check on recomposition.
 */
package app.article.ui;

import androidx.compose.runtime.Composer;

import app.articledetail.StateFactory;
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel;
import app.articledetail.ArticleDetailDialogKt;

public final class ArticleDetailPlaceholder implements kotlin.jvm.functions.Function2
{
	public final ArticleDetailFragment host;
	public final int id;

	public ArticleDetailPlaceholder(ArticleDetailFragment fragment, int id)
	{
		host = fragment;
		this.id = id;
	}

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		Composer composer = (Composer) obj;
		if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			ArticleDetailViewModel vm = host.getViewModel();
			StateFactory lazy = new StateFactory(1);
			ArticleDetailDialogKt.showArticleDetail(vm, id, lazy, composer, 384 | 8);
		}
		return kotlin.Unit.INSTANCE;
	}
}
