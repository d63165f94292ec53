/*
 * Wraps a failure as a UiState whose text shows the exception.
 */
package app.articles.coroutines

data class ErrorResult(val exception: Throwable) : UiState() {
    override fun toString(): String = "Error(exception=$exception)"
}
