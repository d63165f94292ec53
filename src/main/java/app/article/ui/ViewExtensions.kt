package app.article.ui

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}
