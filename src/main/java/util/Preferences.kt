package util

import android.content.Context
import android.content.SharedPreferences

/** The app's settings store: dark mode and speech settings. */
fun Context.preferences(): SharedPreferences = getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
