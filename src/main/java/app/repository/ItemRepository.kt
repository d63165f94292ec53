package app.repository

import com.DalveVik.data.datasource.local.model.ItemDao
import com.DalveVik.data.datasource.local.model.UserProgressDao

/**
 * The app's one-DAO repository: over ItemDao it is the article repository, over UserProgressDao
 * the progress data source.
 */
class ItemRepository(@JvmField val dao: Any?) : ArticleRepository, LocalDataSource {
    /**
     * Only the getter that matches the DAO passed in works; the other cast throws.
     */
    override val itemDao: ItemDao
        get() = dao as ItemDao

    override val userProgressDao: UserProgressDao
        get() = dao as UserProgressDao
}
