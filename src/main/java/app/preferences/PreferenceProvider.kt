/*
 * An object that gives callers a context's SharedPreferences through the preferences() extension.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import app.textsettings.preferences

object PreferenceProvider {
    fun getPreferences(context: Context): SharedPreferences = context.preferences()
}
