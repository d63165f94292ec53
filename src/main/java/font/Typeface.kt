package font

import android.graphics.Typeface

/** The splash screen's font, loaded once from the assets. */
var typeface: Typeface? = null
