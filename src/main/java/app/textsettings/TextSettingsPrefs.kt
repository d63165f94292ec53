package app.textsettings

import android.content.Context
import android.content.SharedPreferences

/** The article text settings: size, font, colour and alignment. */
fun Context.preferences(): SharedPreferences = getSharedPreferences("TextSettingsPrefs", Context.MODE_PRIVATE)

/** The colour palette's parsed colours and the chosen one, shared by the grid and its click listener. */
object ColorPalette {
    var parsedColors: ArrayList<Int> = ArrayList()
    // -1 means no colour is chosen; any other value indexes parsedColors.
    var selectedIndex: Int = -1
}
