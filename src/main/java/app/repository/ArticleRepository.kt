package app.repository

import app.articles.Article
import com.DalveVik.data.datasource.local.model.ItemDao

/**
 * The article side of the data layer. getArticle reads the item alone (isCompleted false); callers
 * add the user's completion from user_progress.
 */
interface ArticleRepository {
    val itemDao: ItemDao

    /**
     * The result is nullable, so callers must handle an id that has no item.
     */
    suspend fun getArticle(id: Int): Article? = itemDao.getItemById(id)
}
