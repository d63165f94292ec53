/*
 * Runs the view models against the app database, which opens from its asset under Robolectric, and
 * builds each one through its factory. Each test drives a view model through its setters and
 * calls, then polls with waitFor while Room works on its own threads. It then reads either the
 * SuccessResult's paging data through items or the rows straight from the DAOs. The database
 * instance is dropped after every test.
 */
package com.DalveVik.BusinessManagementOffline.presentation.viewmodel

import app.repository.ItemRepository
import androidx.test.core.app.ApplicationProvider
import app.articles.Article
import app.articles.CategoryWithItemCount
import app.articles.coroutines.SuccessResult
import app.factory.ArticleDetailViewModelFactory
import app.factory.ArticlesViewModelFactory
import app.factory.CategoryViewModelFactory
import app.factory.FavoriteViewModelFactory
import app.repository.CategoryRepository
import app.repository.FavoriteRepository
import com.DalveVik.data.datasource.local.AppDatabase
import com.DalveVik.data.datasource.local.model.FavoriteEntity
import com.DalveVik.data.datasource.local.model.UserProgressEntity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.items
import testutil.waitFor

/** The view models on the asset database, built by their factories as the screens build them. */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    /**
     * JUnit 4 creates a new instance of the class for each test method, so each test takes the
     * database as it stands after the previous test's close.
     */
    private val db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext())

    /**
     * Runs after every test, including a failing one.
     */
    @After
    fun closeDatabase() = testutil.closeDatabase()

    /**
     * Waits for the first SuccessResult, then reads the state again and loads that PagingData's
     * first page. Callers cast the untyped items themselves.
     */
    private fun latestItems(state: () -> Any?): List<Any> {
        waitFor { state() is SuccessResult }
        return items((state() as SuccessResult).data)
    }

    /**
     * A fresh view model over the same database on every call, which the tests use to model
     * reopening a screen. The third argument is an ItemRepository built on the progress DAO.
     */
    private fun detailViewModel() = ArticleDetailViewModelFactory(
        ItemRepository(db.itemDao()), FavoriteRepository(db.favoriteDao(), db.itemDao(), db.userProgressDao()), ItemRepository(db.userProgressDao())
    ).create(ArticleDetailViewModel::class.java)

    @Test
    fun articlesArePagedAllByCategoryAndByQuery() {
        // Unfiltered, the first page holds 9 articles. The waits after each setter check the size,
        // not just SuccessResult, because the earlier SuccessResult stays in uiState until the new
        // paging arrives.
        val vm = ArticlesViewModelFactory(ItemRepository(db.itemDao()), db.userProgressDao()).create(ArticlesViewModel::class.java)
        assertEquals(9, latestItems { vm.uiState.value }.size)
        vm.setCategoryId(4)
        waitFor { (vm.uiState.value as? SuccessResult)?.let { items<Article>(it.data).size == 2 } == true }
        assertEquals(listOf("Market Research", "Pricing"), items<Article>((vm.uiState.value as SuccessResult).data).map { it.title })
        // The query is set while category 4 is still selected, and only one of its two articles
        // matches.
        vm.setQuery("break-even")
        waitFor { (vm.uiState.value as? SuccessResult)?.let { items<Article>(it.data).size == 1 } == true }
        assertEquals("Break-even Analysis", items<Article>((vm.uiState.value as SuccessResult).data).single().title)
        // Each new query or category replaces the paging of the one before it.
        assertEquals(1, vm.viewModelScope.coroutineContext[Job]!!.children.count())
    }

    @Test
    fun categoriesCarryTheirCountsAndSearchKeepsThem() {
        val vm = CategoryViewModelFactory(CategoryRepository(db.categoryDao())).create(CategoryViewModel::class.java)
        val all = latestItems { vm.uiState.value }.map { it as CategoryWithItemCount }
        // Counts come in the order the view model emits the categories.
        assertEquals(listOf(3, 2, 2, 2), all.map { it.totalArticles })
        vm.setQuery("lead")
        waitFor { (vm.uiState.value as? SuccessResult)?.let { items<Any>(it.data).size == 1 } == true }
        // The searched row still carries its count of 2.
        assertEquals(CategoryWithItemCount(2, "Leadership", "icon1", 2, 0), items<Any>((vm.uiState.value as SuccessResult).data).single())
        assertEquals(1, vm.viewModelScope.coroutineContext[Job]!!.children.count())
    }

    @Test
    fun favouritesAreListedSearchedAndCleared() {
        // The rows are inserted before the view model exists, so its first emission already holds
        // favourites 1 and 6.
        runBlocking {
            db.favoriteDao().insertFavorite(FavoriteEntity(itemId = 1))
            db.favoriteDao().insertFavorite(FavoriteEntity(itemId = 6))
        }
        val vm = FavoriteViewModelFactory(FavoriteRepository(db.favoriteDao(), db.itemDao(), db.userProgressDao()), db.userProgressDao())
            .create(FavoriteViewModel::class.java)
        assertEquals(listOf(1, 6), latestItems { vm.uiState.value }.map { (it as FavoriteEntity).itemId })
        vm.setQuery("cash")
        waitFor { (vm.uiState.value as? SuccessResult)?.let { items<Any>(it.data).size == 1 } == true }
        assertEquals(6, (items<Any>((vm.uiState.value as SuccessResult).data).single() as FavoriteEntity).itemId)
        assertEquals(1, vm.viewModelScope.coroutineContext[Job]!!.children.count())
        // The returned LiveData only gets a value while observed, hence the empty observer.
        val resolved = vm.getRemoteIdCollector(6)
        resolved.observeForever { }
        waitFor { resolved.value != null }
        assertTrue(resolved.value!!.isFavorite)
        vm.clearAllFavorites()
        // Clearing runs asynchronously, so the test polls until the row is gone. It then searches
        // with "%%" to read whatever favourites remain.
        waitFor { runBlocking { db.favoriteDao().getFavoriteById(1) } == null }
        assertTrue(runBlocking { db.favoriteDao().searchFavoritesByQuery("%%") }.isEmpty())
    }

    @Test
    fun openingStartsOneSessionAndReopeningResumesIt() {
        val vm = detailViewModel()
        // Opening article 3 creates a progress row for user 1 and item 3, and the view model's
        // start time matches it.
        vm.loadArticles(3)
        waitFor { runBlocking { db.userProgressDao().getUserProgress(1, 3) } != null && vm.studyStartTime.value != null }
        val progress = runBlocking { db.userProgressDao().getUserProgress(1, 3) }!!
        assertEquals("Budget Basics", vm.articleDetail.value!!.title)
        assertFalse(progress.completed)
        assertEquals(progress.studyStartTime, vm.studyStartTime.value)

        // A second view model on the same article reuses that row, with the same idProgress and
        // start time, instead of adding one.
        val again = detailViewModel()
        again.loadArticles(3)
        waitFor { again.studyStartTime.value != null }
        assertEquals(progress.studyStartTime, again.studyStartTime.value)
        assertEquals(progress.idProgress, runBlocking { db.userProgressDao().getUserProgress(1, 3) }!!.idProgress)
    }

    @Test
    fun completingStoresEndAndDurationAndRestartingBeginsAnew() {
        // A start ten minutes back makes the stored duration about 600 seconds, well above zero.
        val tenMinutesAgo = System.currentTimeMillis() - 10 * 60_000
        runBlocking { db.userProgressDao().insertUserProgress(UserProgressEntity(idUser = 1, idItem = 2, completed = false, studyStartTime = tenMinutesAgo)) }
        val vm = detailViewModel()
        vm.loadArticles(2)
        waitFor { vm.studyStartTime.value == tenMinutesAgo }
        var done = false
        // The callback marks when the write ends. On an unfinished row, this first call completes
        // it.
        vm.updateProgress(2) { done = true }
        waitFor { done }
        val completed = runBlocking { db.userProgressDao().getUserProgress(1, 2) }!!
        assertTrue(completed.completed)
        assertNotNull(completed.studyEndTime)
        // The duration is end minus start in whole seconds. Integer division truncates, so 600999
        // ms becomes 600.
        assertEquals(((completed.studyEndTime!! - completed.studyStartTime!!) / 1000).toInt(), completed.studyDuration)
        assertTrue(vm.timer.isPaused || vm.timerSource.value == true)

        done = false
        // A second call on a completed row starts it over: not completed, no end time, and a start
        // no earlier than before.
        vm.updateProgress(2) { done = true }
        waitFor { done }
        val restarted = runBlocking { db.userProgressDao().getUserProgress(1, 2) }!!
        assertFalse(restarted.completed)
        assertEquals(null, restarted.studyEndTime)
        assertTrue(restarted.studyStartTime!! >= completed.studyStartTime)
        assertEquals(restarted.studyStartTime, vm.studyStartTime.value)
        // The restarted timer counts from near zero, not from the old ten minutes.
        assertTrue(vm.timer.value!! < 60_000)
    }

    @Test
    fun reviewsCountUpNotesSaveAndFavouritesToggle() {
        val vm = detailViewModel()
        vm.loadArticles(5)
        waitFor { runBlocking { db.userProgressDao().getUserProgress(1, 5) } != null }
        // Both increments run on the view model's scope on the IO dispatcher. From the fresh row
        // they bring the count to 2.
        vm.viewModelScope.launch(Dispatchers.IO) { vm.incrementReviews(5); vm.incrementReviews(5) }
        waitFor { vm.reviewCount.value == 2 }
        assertEquals(2, vm.reviewCount.value)

        // Saving a note turns notesStatus into "View Notes". A new view model on article 5 shows
        // the same status from the stored note.
        vm.viewModelScope.launch(Dispatchers.IO) { app.articledetail.updateArticleNote(vm, 5, "delegate more") }
        waitFor { vm.notesStatus.value == "View Notes" }
        val notes = vm.loadNotes(5)
        notes.observeForever { }
        waitFor { notes.value == "delegate more" }
        assertEquals("delegate more", notes.value)
        val reopened = detailViewModel()
        reopened.loadArticles(5)
        waitFor { reopened.notesStatus.value != null }
        assertEquals("View Notes", reopened.notesStatus.value)

        // The test waits for the initial value before toggling. The first toggle adds a favourite
        // row for 5, and the second removes it.
        waitFor { vm.noteSource.value != null }
        vm.toggleFavorite(5) { _, _ -> }
        waitFor { vm.noteSource.value == true }
        assertNotNull(runBlocking { db.favoriteDao().getFavoriteById(5) })
        vm.toggleFavorite(5) { _, _ -> }
        waitFor { vm.noteSource.value == false }
        assertEquals(null, runBlocking { db.favoriteDao().getFavoriteById(5) })
    }

    @Test
    fun anUnknownArticleGivesTheNotFoundError() {
        val vm = detailViewModel()
        // Item 999 is absent from the asset data, so the view model reports its not-found error.
        vm.loadArticles(999)
        waitFor { vm.error.value != null }
        assertEquals("Article not found", vm.error.value)
    }
}
