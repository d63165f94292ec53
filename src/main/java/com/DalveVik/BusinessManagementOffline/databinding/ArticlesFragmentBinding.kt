/*
 * Finds the articles screen's toolbar, progress bar, empty-state text and list inside one inflated
 * layout and keeps them as fields, so callers look each view up once and read it by name
 * afterwards.
 */
package com.DalveVik.BusinessManagementOffline.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/articles_fragment.xml, written by hand (no binding generator runs in this build). */
class ArticlesFragmentBinding(
    val root: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val progressBar: ProgressBar,
    @JvmField val emptyText: TextView,
    @JvmField val recyclerView: RecyclerView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ArticlesFragmentBinding {
            // The parent is passed only so the root gets layout params from it; attaching, when
            // asked for, happens on the next line.
            val view = inflater.inflate(R.layout.articles_fragment, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * A root that isn't a LinearLayout throws ClassCastException, and an id not found gives
         * null to a non-null parameter, which throws at construction.
         */
        @JvmStatic
        fun bind(view: View): ArticlesFragmentBinding = ArticlesFragmentBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.emptyText),
            view.findViewById(R.id.recyclerView)
        )
    }
}
