/*
 * Typed holder for the first settings card: a CardView root with one LinearLayout inside it.
 * SettingsBinding builds it from the card view it finds.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/settings_first_card.xml, written by hand (no binding generator runs in this build). */
class SettingsFirstCardBinding(
    val root: CardView,
    @JvmField val itemShableh: LinearLayout
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SettingsFirstCardBinding {
            val view = inflater.inflate(R.layout.settings_first_card, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The view passed in must itself be the card root; item_shableh is then searched for
         * beneath it.
         */
        @JvmStatic
        fun bind(view: View): SettingsFirstCardBinding = SettingsFirstCardBinding(
            view as CardView,
            view.findViewById(R.id.item_shableh)
        )
    }
}
