/*
 * Builds the splash activity and lets three seconds of looper time pass so it starts MainActivity
 * and finishes. It then opens MainActivity with that intent and checks the home fragment's list.
 * The list fills from the database off the main thread, so the test sleeps briefly and idles the
 * looper before counting. Nine matches the articles in the bundled database.
 */
package com.DalveVik.BusinessManagementOffline.presentation.ui

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.article.ui.ArticlesFragment
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.data.datasource.local.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start: the launcher's splash, then MainActivity with the home screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun closeDatabase() = testutil.closeDatabase()

    @Test
    fun splashOpensTheMainScreenWhichShowsTheHomeList() {
        val splash = Robolectric.buildActivity(LayarPembukaActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(home is ArticlesFragment)
        val list = home!!.requireView().findViewById<RecyclerView>(R.id.articlesRecycler)
        // Real time for the background load, then idle to deliver its result to the adapter.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(9, list.adapter!!.itemCount - 0)
    }
}
