/*
 * Typed holder for the third settings card, a CardView with three LinearLayout rows. inflate
 * builds it on its own, while SettingsBinding reaches it through bind on the card inside the
 * settings layout.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/settings_third_card.xml, written by hand (no binding generator runs in this build). */
class SettingsThirdCardBinding(
    val root: CardView,
    @JvmField val legal: LinearLayout,
    @JvmField val privacy: LinearLayout,
    @JvmField val rate: LinearLayout
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): SettingsThirdCardBinding {
            val view = inflater.inflate(R.layout.settings_third_card, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * A root that is not a CardView, or a row id absent beneath it, throws, so a partly filled
         * binding is never returned.
         */
        @JvmStatic
        fun bind(view: View): SettingsThirdCardBinding = SettingsThirdCardBinding(
            view as CardView,
            view.findViewById(R.id.legal),
            view.findViewById(R.id.privacy),
            view.findViewById(R.id.rate)
        )
    }
}
