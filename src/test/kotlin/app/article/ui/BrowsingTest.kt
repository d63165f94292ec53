/*
 * Robolectric tests that move a real MainActivity through its browsing screens and check what each
 * list shows. Each test acts on the screen in fragment_container as a reader would, then polls
 * with waitFor until the expected screen or rows appear. Data is written or checked through
 * AppDatabase, closed after each test.
 */
package app.article.ui

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.DalveVik.data.datasource.local.AppDatabase
import com.DalveVik.data.datasource.local.model.FavoriteEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testutil.waitFor

/** Home, search, categories, a category's articles and favourites, as a reader moves through them. */
@RunWith(RobolectricTestRunner::class)
class BrowsingTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    }

    @After
    fun closeDatabase() = testutil.closeDatabase()

    private fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * Polls until the list lays out exactly expected children; measuring and laying it out at 1080
     * by 1920 each time makes RecyclerView bind its visible rows, and only those rows are
     * returned.
     */
    private fun rows(listId: Int, expected: Int): List<View> {
        lateinit var list: RecyclerView
        waitFor {
            list = screen()!!.requireView().findViewById(listId)
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            list.childCount == expected
        }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun homeSearchNarrowsTheListAndARowOpensTheArticle() {
        // Nine articles in all, counted through the adapter rather than laid-out rows.
        waitFor { screen()!!.requireView().findViewById<RecyclerView>(R.id.articlesRecycler).adapter!!.itemCount == 9 }
        assertEquals(9, screen()!!.requireView().findViewById<RecyclerView>(R.id.articlesRecycler).adapter!!.itemCount)
        val home = screen() as ArticlesFragment
        home.requireView().findViewById<EditText>(R.id.searchInput).setText("money")
        // Setting the text and then clicking the field opens the search screen, which must show
        // one match for money.
        home.requireView().findViewById<EditText>(R.id.searchInput).performClick()
        waitFor { screen() is ArticleSearchFragment }
        val found = rows(R.id.articleLayout, 1)
        assertEquals("Cash Flow", text(found.single(), R.id.title))
        found.single().performClick()
        waitFor { screen() is ArticleDetailFragment }
        // Cash Flow is article 6, handed to the detail screen as its ARTICLE_ID argument.
        assertEquals(6, screen()!!.requireArguments().getInt("ARTICLE_ID"))
    }

    @Test
    fun categoriesShowCountsSearchAndOpenTheirOwnArticles() {
        runBlocking {
            // Marks article 7 completed for user 1 before categories open, so a category can show
            // a completed count.
            AppDatabase.getDatabase(activity).userProgressDao().insertUserProgress(
                com.DalveVik.data.datasource.local.model.UserProgressEntity(idUser = 1, idItem = 7, completed = true))
        }
        (screen() as ArticlesFragment).requireView().findViewById<View>(R.id.menu2Card).performClick()
        waitFor { screen() is CategoryFragment }
        val categories = rows(R.id.recyclerView, 4)
        assertEquals(listOf("Planning", "Leadership", "Finance", "Marketing"), categories.map { text(it, R.id.title) })
        // Finance, the third category, counts two articles, one of them completed.
        assertEquals("2 articles, 1 completed", text(categories[2], R.id.count))

        (screen() as CategoryFragment).viewModel.setQuery("mark")
        assertEquals("Marketing", text(rows(R.id.recyclerView, 1).single(), R.id.title))

        rows(R.id.recyclerView, 1).single().performClick()
        waitFor { screen() is CategoryArticlesFragment }
        // Only Marketing's two articles appear, in this order.
        assertEquals(listOf("Market Research", "Pricing"), rows(R.id.recyclerView, 2).map { text(it, R.id.title) })
    }

    @Test
    fun favouritesListOpensAndClearAllEmptiesIt() {
        val dao = AppDatabase.getDatabase(activity).favoriteDao()
        // Inserted through the DAO before the favourites screen opens.
        runBlocking { dao.insertFavorite(FavoriteEntity(itemId = 4)); dao.insertFavorite(FavoriteEntity(itemId = 9)) }
        // The floating action button opens favourites.
        activity.findViewById<View>(R.id.fab).performClick()
        waitFor { screen() is FavoriteFragment }
        val favourites = rows(R.id.recyclerView, 2)
        // Rows can be laid out before their titles arrive, so the test waits for text too.
        waitFor { text(favourites[0], R.id.title).isNotEmpty() }
        assertEquals(listOf("Leading Teams", "Pricing"), favourites.map { text(it, R.id.title) })

        ArticleMenuProvider(screen()!!, 3).onMenuItemSelected(RoboMenuItem(R.id.action_clear_all))
        // Waits for article 4's favorite to leave the database, then checks that the list, the DAO
        // and the empty-state text all agree.
        waitFor { runBlocking { dao.getFavoriteById(4) } == null }
        assertTrue(rows(R.id.recyclerView, 0).isEmpty())
        assertTrue(runBlocking { dao.searchFavoritesByQuery("%%") }.isEmpty())
        val empty = screen()!!.requireView().findViewById<TextView>(R.id.emptyText)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("Nothing here yet", empty.text.toString())
    }
}
