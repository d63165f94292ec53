/*
 * Splash activity that shows a text view in a medium Roboto font loaded from assets and starts a
 * SplashTimer, cancelling it when the activity is destroyed.
 */
package com.DalveVik.BusinessManagementOffline.presentation.ui

import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import databinding.LayarPembukaBinding
import font.typeface
import app.articledetail.SplashTimer

class LayarPembukaActivity : AppCompatActivity() {
    private lateinit var binding: LayarPembukaBinding

    private var splashTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayarPembukaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The typeface is cached globally and loaded only once
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, "fonts/roboto/Roboto-Medium.ttf")
        }
        // The !! is needed because a top-level var cannot be smart-cast after the null check
        // above.
        binding.textView.typeface = typeface!!

        splashTimer = SplashTimer(this).start()
    }

    override fun onDestroy() {
        // Cancelling keeps a pending countdown from firing its callbacks after the activity is
        // gone.
        splashTimer?.let { timer ->
            timer.cancel()
        }
        super.onDestroy()
    }
}
