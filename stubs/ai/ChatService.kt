// Stand-in for the chat's AI service: no model or server can be reached here, so it answers that
// the assistant is offline, naming the question it was asked.
package ai

object ChatService {
    fun reply(question: String): String =
        "The assistant is not available offline. Your question was: \"$question\""
}
