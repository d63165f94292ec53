/*
 * Binds a layout whose FrameLayout root holds one TextView found by the id textView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/layar_pembuka.xml, written by hand (no binding generator runs in this build). */
class LayarPembukaBinding(
    val root: FrameLayout,
    @JvmField val textView: TextView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): LayarPembukaBinding {
            val view = inflater.inflate(R.layout.layar_pembuka, parent, false)
            // With a null parent nothing is attached, whatever attachToParent says.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be a FrameLayout here, not a LinearLayout as in the other bindings;
         * otherwise the cast throws.
         */
        @JvmStatic
        fun bind(view: View): LayarPembukaBinding = LayarPembukaBinding(
            view as FrameLayout,
            view.findViewById(R.id.textView)
        )
    }
}
