/*
 * Hosts the article detail dialog's Compose content for a fragment. On each composition it either
 * skips, when Compose reports nothing changed, or reads the host fragment's view model and renders
 * the detail for the stored article id, passing a factory built from the dialog.
 */
package app.article.ui;

import androidx.compose.runtime.Composer;

import app.articledetail.LazyFactory;
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel;
import app.articledetail.ArticleDetailDialogKt;

public final class ArticleDetailLambda implements kotlin.jvm.functions.Function2 {
	public final ArticleDetailFragment host;
	public final int id;
	public final androidx.appcompat.app.AlertDialog dialog;

	public ArticleDetailLambda(ArticleDetailFragment host, int id, androidx.appcompat.app.AlertDialog dialog)
	{
		this.host = host;
		this.id = id;
		this.dialog = dialog;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		// Bit test on the changed-flags argument; combined with getSkipping() it lets
		// recomposition reuse the previous output instead of redrawing.
		if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			ArticleDetailViewModel vm = host.getViewModel();
			// Wraps the dialog so the rendered content can act on it later.
			LazyFactory lazy = new LazyFactory(dialog,3);
			ArticleDetailDialogKt.showArticleDetail(vm, id, lazy, composer, 8);
		}
		return kotlin.Unit.INSTANCE;
	}
}
