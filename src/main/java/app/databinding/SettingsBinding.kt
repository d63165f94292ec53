/*
 * Binds the settings screen, whose CoordinatorLayout root contains three cards. Instead of plain
 * views it exposes each card as its own binding, built by handing the card's view to that card
 * binding's bind.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/settings.xml, written by hand (no binding generator runs in this build). */
class SettingsBinding(
    val root: CoordinatorLayout,
    @JvmField val includeFirstCard: SettingsFirstCardBinding,
    @JvmField val secondCard: SettingsSwitchCardBinding,
    @JvmField val thirdCard: SettingsThirdCardBinding
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SettingsBinding {
            val view = inflater.inflate(R.layout.settings, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Each id must name the root of a card under this view, because the nested bind casts it
         * to CardView and looks up the card's children inside it. A missing id passes null and
         * fails the nested bind's non-null parameter.
         */
        @JvmStatic
        fun bind(view: View): SettingsBinding = SettingsBinding(
            view as CoordinatorLayout,
            SettingsFirstCardBinding.bind(view.findViewById(R.id.include_first_card)),
            SettingsSwitchCardBinding.bind(view.findViewById(R.id.second_card)),
            SettingsThirdCardBinding.bind(view.findViewById(R.id.third_card))
        )
    }
}
