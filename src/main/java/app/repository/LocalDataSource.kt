/*
 * The default methods forward progress reads and writes to userProgressDao, so an implementer only
 * has to supply the DAO.
 */
package app.repository

import com.DalveVik.data.datasource.local.model.UserProgressDao
import com.DalveVik.data.datasource.local.model.UserProgressEntity

/** The user's study progress, one row per user and item. */
interface LocalDataSource {
    val userProgressDao: UserProgressDao

    suspend fun getUserProgress(userId: Int, itemId: Int): UserProgressEntity? =
        userProgressDao.getUserProgress(userId, itemId)

    suspend fun insertUserProgress(progress: UserProgressEntity): Long = userProgressDao.insertUserProgress(progress)

    /**
     * insert is an alias of insertUserProgress and returns the same Long the DAO reports.
     */
    suspend fun insert(progress: UserProgressEntity): Long = insertUserProgress(progress)

    suspend fun update(progress: UserProgressEntity) = userProgressDao.updateUserProgress(progress)
}
