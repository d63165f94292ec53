/*
 * Typed holder for the settings card with a switch: a CardView root holding three LinearLayout
 * rows and a SwitchCompat, resolved by id in bind. SettingsBinding builds it from the card found
 * in the settings layout.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/settings_switch_card.xml, written by hand (no binding generator runs in this build). */
class SettingsSwitchCardBinding(
    val root: CardView,
    @JvmField val deactivLayout: LinearLayout,
    @JvmField val linearInternetLayout: LinearLayout,
    @JvmField val switch1: SwitchCompat,
    @JvmField val voiceSettingLayout: LinearLayout
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SettingsSwitchCardBinding {
            val view = inflater.inflate(R.layout.settings_switch_card, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Resource ids are case-sensitive, so deactiv_Layout and voice_Setting_Layout must match
         * the layout's spelling exactly; a failed lookup throws on the non-null parameter.
         */
        @JvmStatic
        fun bind(view: View): SettingsSwitchCardBinding = SettingsSwitchCardBinding(
            view as CardView,
            view.findViewById(R.id.deactiv_Layout),
            view.findViewById(R.id.linear_internet_layout),
            view.findViewById(R.id.switch1),
            view.findViewById(R.id.voice_Setting_Layout)
        )
    }
}
