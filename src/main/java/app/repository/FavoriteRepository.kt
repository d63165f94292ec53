/*
 * Wraps the favourites DAO for checking, removing and adding favourites by item id. Articles come
 * through ArticleRepository's default getArticle over the given item DAO.
 */
package app.repository

import com.DalveVik.data.datasource.local.model.FavoriteDao
import com.DalveVik.data.datasource.local.model.FavoriteEntity
import com.DalveVik.data.datasource.local.model.ItemDao
import com.DalveVik.data.datasource.local.model.UserProgressDao

/** Favourites (one row per item), with the articles they point at. */
class FavoriteRepository(
    val favoriteDao: FavoriteDao,
    override val itemDao: ItemDao,
    val userProgressDao: UserProgressDao
) : ArticleRepository {
    /**
     * An item counts as a favourite exactly when the DAO returns a row for that id.
     */
    suspend fun isFavorite(itemId: Int): Boolean = favoriteDao.getFavoriteById(itemId) != null

    suspend fun removeFavoriteByItemId(itemId: Int) {
        favoriteDao.deleteFavoriteByItemId(itemId)
    }

    suspend fun addArticleCategoryToFavorite(itemId: Int) = favoriteDao.insertFavorite(FavoriteEntity(itemId = itemId))
}
