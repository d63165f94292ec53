/*
 * Supplies the palette grid's cells from the shared ColorPalette state: the cell count and colors
 * come from parsedColors and the bordered cell from selectedIndex, so callers change those fields
 * and call notifyDataSetChanged to redraw.
 */
package app.textsettings

import com.DalveVik.BusinessManagementOffline.R
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

class ColorGridAdapter(
    private val context: Context,
) : BaseAdapter() {

    override fun getCount(): Int {
        return ColorPalette.parsedColors.size
    }

    override fun getItem(i: Int): Any {
        return ColorPalette.parsedColors[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, view: View?, parent: ViewGroup): View {
        var root = view as? FrameLayout

        // Each new cell is a 100 by 100 pixel FrameLayout whose first child is the color swatch
        // and second the selection border; the code below finds them by these child indexes, so
        // the add order must stay.
        if (root == null) {
            root = FrameLayout(context)
            root.layoutParams = AbsListView.LayoutParams(100, 100)
            root.background = ContextCompat.getDrawable(context, R.drawable.circular_background)

            val swatch = View(context)
            swatch.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            root.addView(swatch)

            val indicator = View(context)
            indicator.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            indicator.background = ContextCompat.getDrawable(context, R.drawable.centered_circular_border)
            root.addView(indicator)
        }

        val swatch = root.getChildAt(0)
        swatch.setBackgroundColor(ColorPalette.parsedColors[i])

        val indicator = root.getChildAt(1)
        // Only the cell at selectedIndex shows its border; with selectedIndex 2, cell 2 is VISIBLE
        // and every other cell GONE.
        indicator.visibility = if (i == ColorPalette.selectedIndex) View.VISIBLE else View.GONE

        return root
    }
}
