/*
 * A chat in a Compose column. The question field's text lives in remembered state, and Send
 * appends the trimmed question and ChatService's reply to a remembered message list shown under
 * the title, then clears the field. Close is shown only when the screen runs inside a dialog that
 * was passed in.
 */
package app.article.ui

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ai.ChatService

/** Chat about the article: the reader's questions and the service's answers; Close ends the dialog. */
@Composable
fun GeminiChatScreen(isFromDialog: Boolean, dialog: AlertDialog? = null) {
    // A snapshot state list, so each add triggers recomposition; remember keeps the messages
    // across recompositions of this screen.
    val messages = remember { mutableStateListOf<String>() }
    val question = remember { mutableStateOf("") }
    Column(modifier = Modifier.padding(16.dp)) {
        Text("Chat")
        messages.forEach { Text(it, modifier = Modifier.padding(vertical = 4.dp)) }
        OutlinedTextField(
            value = question.value,
            onValueChange = { question.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Ask about the article") }
        )
        Row {
            // The question is trimmed first, so a blank or spaces-only question adds nothing and
            // leaves the field as typed.
            Button(onClick = {
                val asked = question.value.trim()
                if (asked.isNotEmpty()) {
                    messages.add("You: $asked")
                    // reply is called inline, so each answer line always directly follows its
                    // question line.
                    messages.add("Assistant: " + ChatService.reply(asked))
                    question.value = ""
                }
            }) { Text("Send") }
            if (isFromDialog && dialog != null) {
                Button(onClick = { dialog.dismiss() }, modifier = Modifier.padding(start = 8.dp)) { Text("Close") }
            }
        }
    }
}
