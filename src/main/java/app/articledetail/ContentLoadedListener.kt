package app.articledetail

/** Told when a screen's content has loaded (DeferredTask kinds 1-3). */
interface ContentLoadedListener {
    /**
     * Carries no payload, only the fact that loading finished.
     */
    fun onContentLoaded()
}
