package app.article.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Adds a load-state listener for as long as the owner lives (a fragment's view), since the adapter
 * outlives the view.
 */
fun PagingDataAdapter<*, *>.addLoadStateListener(owner: LifecycleOwner, listener: (CombinedLoadStates) -> Unit) {
    addLoadStateListener(listener)
    // Removed only at ON_DESTROY; an owner already destroyed never sends that event, so it must
    // still be alive here.
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) removeLoadStateListener(listener)
    })
}
