/*
 * Reads and writes the dark-mode choice in the "MyAppPrefs" preferences under "dark_mode_key" and
 * applies it with AppCompatDelegate. It gets its Context from MyApplication.appContextHolder,
 * which MyApplication.onCreate sets.
 */
package com.DalveVik.BusinessManagementOffline.presentation.viewmodel

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.DalveVik.BusinessManagementOffline.presentation.ui.MyApplication

class DarkModeViewModel() : ViewModel() {

    val darkMode: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Load the saved dark mode preference
        val context: Context = MyApplication.appContextHolder.context
        val sharedPreferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
        // A missing key reads as false, meaning light mode.
        darkMode.value = sharedPreferences.getBoolean("dark_mode_key", false)
    }

    fun setDarkMode(isDark: Boolean) {
        val appContextHolder = MyApplication.appContextHolder
        val context: Context = appContextHolder.context
        val sharedPreferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
        // The core-ktx edit block applies rather than commits by default, so the disk write
        // finishes asynchronously.
        sharedPreferences.edit { putBoolean("dark_mode_key", isDark) }

        darkMode.value = isDark
        // The changing-theme flag is raised only around the night-mode switch and is back to false
        // before this method returns.
        appContextHolder.setChangingTheme(true)
        if (isDark) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        appContextHolder.setChangingTheme(false)

    }
}
