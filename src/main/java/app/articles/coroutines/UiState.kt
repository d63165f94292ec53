package app.articles.coroutines

/** What a list screen shows: loading, a page stream (SuccessResult) or an error (ErrorResult). */
sealed class UiState

/**
 * A singleton, since loading carries no data and one instance serves every screen.
 */
object LoadingState : UiState()
