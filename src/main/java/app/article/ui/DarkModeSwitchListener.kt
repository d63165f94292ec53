/*
 * Routes a checked-state change by type: type 0 stores the dark mode flag in private shared
 * preferences and passes it to the fragment's dark mode view model, while any other type hands
 * owner, button and state to Chip.a.
 */
package app.article.ui

import android.content.Context
import android.widget.CompoundButton
import hidden.Chip

class DarkModeSwitchListener(
    private val owner: Any,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                // The cast throws if the owner given with type 0 is not a SettingsFragment; once
                // it passes, owner is smart-cast for the lines below.
                owner as SettingsFragment
                val sharedPreferences = owner.requireContext()
                    .getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()

                // Set the dark mode preference
                editor.putBoolean("dark_mode_key", isChecked)
                editor.apply()

                owner.DarkModeviewModel.setDarkMode(isChecked)
            }
            else -> {
                Chip.a(owner as Chip, buttonView, isChecked)
            }
        }
    }
}
