package app.ui.adapter

/** A favourites row was tapped, at this adapter position. */
fun interface FavoriteClickCallback {
    /**
     * operator invoke lets Kotlin call this as callback(position).
     */
    operator fun invoke(position: Int)
}
