/*
 * Checks the DAOs against the database that AppDatabase.getDatabase opens from its bundled asset.
 * The assertions rely on that seed data: four categories, nine articles and a user with id 1.
 * Paged queries are read through page(), which makes one refresh load and returns its rows, so
 * each test works with plain lists. Tests that need progress or favourites insert them first.
 */
package app.data

import android.database.sqlite.SQLiteConstraintException
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.articles.Article
import app.articles.CategoryWithItemCount
import com.DalveVik.data.datasource.local.AppDatabase
import com.DalveVik.data.datasource.local.model.FavoriteEntity
import com.DalveVik.data.datasource.local.model.UserProgressEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data layer as the app opens it: AppDatabase.getDatabase on the asset database. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Opened once per test instance; the threads test closes it and opens it again.
     */
    private val db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun closeDatabase() = testutil.closeDatabase()

    /**
     * Issues a single refresh load with no key, the given page size and no placeholders. The cast
     * fails if the source returns an error or invalid result instead of a page. With the default
     * of 20, all nine articles fit in one page.
     */
    private fun <T : Any> page(source: PagingSource<Int, T>, size: Int = 20): List<T> = runBlocking {
        (source.load(PagingSource.LoadParams.Refresh(null, size, false)) as PagingSource.LoadResult.Page).data
    }

    @Test
    fun categoriesCountArticlesAndCompletedOnes() = runBlocking {
        db.userProgressDao().insertUserProgress(UserProgressEntity(idUser = 1, idItem = 1, completed = true))
        val categories = page(db.categoryDao().allCategoriesWithArticleCountPagingSource)
        assertEquals(listOf("Planning", "Leadership", "Finance", "Marketing"), categories.map { it.name })
        // Marking item 1 completed for user 1 gives Planning three articles with one completed,
        // the last two fields.
        assertEquals(CategoryWithItemCount(1, "Planning", "cat1", 3, 1), categories[0])
        assertEquals(2, categories[1].totalArticles)
        // Search arguments are SQL LIKE patterns, so %lead% matches Leadership regardless of case.
        val found = page(db.categoryDao().searchCategoriesWithArticleCountPagingSource("%lead%"))
        assertEquals(listOf(CategoryWithItemCount(2, "Leadership", "icon1", 2, 0)), found)
        assertEquals(listOf("Finance"), page(db.categoryDao().searchCategoriesPagingSource("%fin%")).map { it.name })
    }

    @Test
    fun itemsArePagedByCategoryAllAndSearchWithTheUsersCompletion() = runBlocking {
        // Item 4 is Leading Teams, so only the first Leadership entry reports completed.
        db.userProgressDao().insertUserProgress(UserProgressEntity(idUser = 1, idItem = 4, completed = true))
        val leadership = page(db.itemDao().getItemsByCategoryIdPagingSource(2, 1))
        assertEquals(listOf("Leading Teams", "Delegation"), leadership.map { it.title })
        assertTrue(leadership[0].isCompleted)
        assertFalse(leadership[1].isCompleted)
        assertEquals(9, page(db.itemDao().getAllItemsPagingSource(1)).size)
        // A page size of 3 returns the first three by id, 1 to 3.
        assertEquals(listOf(1, 2, 3), page(db.itemDao().getAllItemsPagingSource(1), 3).map { it.id })
        assertEquals(listOf("Cash Flow"), page(db.itemDao().searchItemsPagingSource("%money%", 1)).map { it.title })
        // Text and bibliography are taken from the row itself, so the equality check covers only
        // the other fields.
        val item = db.itemDao().getItemById(6)!!
        assertEquals(Article(6, "Cash Flow", item.text, "icon6", 3, false, item.bibliography), item)
        assertTrue(item.bibliography.startsWith("Brealey"))
        assertNull(db.itemDao().getItemById(999))
    }

    @Test
    fun favouritesAreAddedFoundSearchedRemovedAndCleared() = runBlocking {
        val dao = db.favoriteDao()
        dao.insertFavorite(FavoriteEntity(itemId = 2))
        dao.insertFavorite(FavoriteEntity(itemId = 8))
        // A second favourite for the same item replaces the first (unique index, REPLACE).
        dao.insertFavorite(FavoriteEntity(itemId = 2))
        assertEquals(listOf(2, 8), page(dao.getAllFavoritesPagingSource()).map { it.itemId }.sorted())
        assertEquals(8, dao.getFavoriteById(8)!!.itemId)
        // Searches go through the favourited articles: %customers% finds only item 8 and
        // %Strategic% only item 2.
        assertEquals(listOf(8), dao.searchFavoritesByQuery("%customers%").map { it.itemId })
        assertEquals(listOf(2), page(dao.searchFavoritesByQueryPagingSource("%Strategic%")).map { it.itemId })
        // Returns the number of rows removed: the one favourite for item 8.
        assertEquals(1, dao.deleteFavoriteByItemId(8))
        assertNull(dao.getFavoriteById(8))
        dao.deleteAllFavorites()
        assertTrue(page(dao.getAllFavoritesPagingSource()).isEmpty())
    }

    @Test
    fun progressIsInsertedReadUpdatedAndCounted() = runBlocking {
        val dao = db.userProgressDao()
        val id = dao.insertUserProgress(UserProgressEntity(idUser = 1, idItem = 3, completed = false, studyStartTime = 1000L))
        val stored = dao.getUserProgress(1, 3)!!
        assertEquals(id.toInt(), stored.idProgress)
        // progressState was not passed to the entity, so studying comes from a default.
        assertEquals("studying", stored.progressState)
        dao.incrementReviewCount(1, 3)
        dao.incrementReviewCount(1, 3)
        // Each incrementReviewCount adds one to the row, so two calls give 2.
        assertEquals(2, dao.getUserProgress(1, 3)!!.reviewCount)
        dao.updateUserProgress(dao.getUserProgress(1, 3)!!.copy(completed = true, notes = "read again"))
        assertEquals("read again", dao.getUserProgress(1, 3)!!.notes)
        // Sets the last-accessed time, duration and start and end times (end minus start is 90000,
        // beside a duration of 90). The completed flag and review count set earlier must survive.
        dao.updateUserProgressDetails(1, 3, "2026-01-01 10:00", 90, 1000L, 91000L)
        val details = dao.getUserProgress(1, 3)!!
        assertEquals(listOf<Any?>("2026-01-01 10:00", 90, 1000L, 91000L, true, 2),
            listOf(details.lastAccessed, details.studyDuration, details.studyStartTime, details.studyEndTime, details.completed, details.reviewCount))
        dao.deleteUserProgress(1, 3)
        assertNull(dao.getUserProgress(1, 3))
    }

    @Test(expected = SQLiteConstraintException::class)
    fun progressForAnUnknownUserIsRefused() {
        // Only user 1 exists in the seed data, so user 7 breaks a constraint and the insert
        // throws.
        runBlocking { db.userProgressDao().insertUserProgress(UserProgressEntity(idUser = 7, idItem = 1, completed = false)) }
    }

    @Test
    fun threadsOpeningTheDatabaseTogetherShareOneInstance() {
        // Closed first so the four threads open the database from a closed state.
        testutil.closeDatabase()
        val start = java.util.concurrent.CountDownLatch(1)
        val opened = java.util.concurrent.ConcurrentLinkedQueue<AppDatabase>()
        // Each thread blocks on the latch until countDown releases them together, so their
        // getDatabase calls overlap.
        val threads = List(4) { Thread { start.await(); opened.add(AppDatabase.getDatabase(ApplicationProvider.getApplicationContext())) } }
        threads.forEach { it.start() }
        start.countDown()
        threads.forEach { it.join() }
        // One distinct object among the four results means every thread got the same instance, the
        // one held in INSTANCE.
        assertEquals(1, opened.toSet().size)
        assertEquals(AppDatabase.INSTANCE, opened.first())
    }
}
