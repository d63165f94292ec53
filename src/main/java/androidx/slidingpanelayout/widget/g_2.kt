package androidx.slidingpanelayout.widget

import app.repository.ArticleRepository
import app.repository.LocalDataSource
import com.DalveVik.data.datasource.local.model.ItemDao
import com.DalveVik.data.datasource.local.model.UserProgressDao

/**
 * The app's one-DAO repository, under the name the shrunk build gave it: over ItemDao it is the
 * article repository, over UserProgressDao the progress data source.
 */
class g_2(@JvmField val e: Any?) : ArticleRepository, LocalDataSource {
    override val itemDao: ItemDao
        get() = e as ItemDao

    override val userProgressDao: UserProgressDao
        get() = e as UserProgressDao
}

typealias ItemRepository = g_2
