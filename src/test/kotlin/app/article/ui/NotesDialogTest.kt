/*
 * Opens article 4 inside the running MainActivity, presses its notes button, types a note into the
 * Compose dialog and saves it. It then checks that the note reached the progress row for user 1
 * and item 4, and that the button text changed. View work goes onto the UI thread through
 * runOnUiThread, while the Compose rule drives the dialog. Each stage waits on the one before,
 * since the title, the stored row and the button text all arrive asynchronously.
 */
package app.article.ui

import android.Manifest
import android.widget.Button
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.profileinstaller.ProfileInstallerCallback
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.DalveVik.data.datasource.local.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.waitFor

/** The notes dialog: a note typed and saved there is stored and labels the notes button. */
@RunWith(RobolectricTestRunner::class)
class NotesDialogTest {
    /**
     * Launches MainActivity before each test and gives both the activity and the Compose node
     * finders used for the dialog.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun closeDatabase() = testutil.closeDatabase()

    @Test
    fun aNoteSavedInTheDialogIsStored() {
        // Granted up front so the app's notification permission request does not get in the way of
        // the screens under test.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = compose.activity
        // Item 4 is the article titled Leading Teams, which is why that title is expected in the
        // dialog below.
        compose.runOnUiThread { activity.showFragment(ProfileInstallerCallback.newArticleFragment(4), true) }
        compose.waitForIdle()
        val detail = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ArticleDetailFragment
        compose.runOnUiThread { waitFor { detail.viewModel.articleTitle.value != null } }
        compose.runOnUiThread { detail.requireView().findViewById<Button>(R.id.notesStatusButton).performClick() }
        compose.waitForIdle()
        compose.onNodeWithText("Leading Teams").assertExists()
        // The note field is found as the single node that accepts text input, not by a label.
        compose.onNode(hasSetTextAction()).performTextInput("Ask the team first")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        val db = AppDatabase.getDatabase(activity)
        compose.runOnUiThread { waitFor { runBlocking { db.userProgressDao().getUserProgress(1, 4) }?.notes == "Ask the team first" } }
        assertEquals("Ask the team first", runBlocking { db.userProgressDao().getUserProgress(1, 4) }!!.notes)
        compose.runOnUiThread { waitFor { detail.viewModel.notesStatus.value == "View Notes" } }
        assertEquals("View Notes", detail.requireView().findViewById<Button>(R.id.notesStatusButton).text.toString())
    }
}
