/*
 * Launches the app the way the launcher would, waits out the splash, opens the MainActivity it
 * starts and lets queued work settle. It then reports the screen twice: as the visible texts
 * printed depth first, and as an image drawn with AWT from the laid-out view tree. Both walks skip
 * views that are not VISIBLE, along with their children.
 */
package com.DalveVik.BusinessManagementOffline.presentation.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The start command's runner (tools/start.sh): launches the manifest's launcher activity in
 * Robolectric, follows the splash to MainActivity, prints the texts the main screen shows and
 * writes target/main-screen.png: the laid-out views as outlines with their texts (Robolectric's
 * pixel rendering needs native graphics, which fail here while loading the system fonts).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The launcher activity's class comes from the manifest's launch intent rather than being
        // named here.
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<android.app.Activity>, launch).setup().get()
        // Three seconds of looper time let the splash post the intent for the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next: Intent = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        // Real sleeps alternate with looper idling so work finishing on other threads can post
        // back to the main thread before the screen is read.
        repeat(5) { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        val root = main.window.decorView
        println("Main screen (${main.javaClass.simpleName}) shows:")
        texts(root).forEach { println("  $it") }
        // The tree is laid out at exactly 1080 by 1920 so positions match the image size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        // Set before any AWT graphics are created, so no display is needed.
        System.setProperty("java.awt.headless", "true")
        val image = BufferedImage(1080, 1920, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, 1080, 1920)
        g.font = Font(Font.SANS_SERIF, Font.PLAIN, 36)
        draw(root, 0, 0, g)
        val png = File("target/main-screen.png")
        ImageIO.write(image, "png", png)
        println("Wrote ${png.absolutePath}")
    }

    private fun draw(view: View, parentX: Int, parentY: Int, g: java.awt.Graphics2D) {
        if (view.visibility != View.VISIBLE) return
        val x = parentX + view.left
        val y = parentY + view.top
        if (view.width > 0 && view.height > 0) {
            g.color = Color.LIGHT_GRAY
            g.drawRect(x, y, view.width - 1, view.height - 1)
            if (view is TextView && view.text.isNotBlank()) {
                g.color = Color.BLACK
                // The baseline sits 44 below the top for tall views and 8 above the bottom for
                // short ones: a 30-high view draws at y plus 22.
                g.drawString(view.text.toString(), x + 8, y + minOf(view.height - 8, 44))
            }
        }
        // Children are positioned relative to this view, minus its scroll offset.
        if (view is ViewGroup) (0 until view.childCount).forEach { draw(view.getChildAt(it), x - view.scrollX, y - view.scrollY, g) }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
