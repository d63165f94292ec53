/*
 * Wraps any result, possibly null, as a successful UiState with readable text.
 */
package app.articles.coroutines

data class SuccessResult(val data: Any?) : UiState() {
    override fun toString(): String = "Success(data=$data)"
}
