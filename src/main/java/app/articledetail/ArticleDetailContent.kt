/*
 * Shows the article title, then the note as either an editable field or plain text depending on
 * the shared isEditing flag, then a right-aligned button row. The caller owns noteText and
 * isEditing, and this class shares them with SaveNoteAction and ButtonLabel. Flipping isEditing
 * therefore swaps the field, hides or shows Edit and relabels the other button on the next
 * recomposition.
 */
package app.articledetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.ArticleDetailViewModel

// Lays out the actual article detail content inside the surface
class ArticleDetailContent(
    val viewModel: ArticleDetailViewModel,
    val noteText: MutableState<String>,
    val isEditing: MutableState<Boolean>,
    val articleId: Int,
    val onDismiss: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // observeAsState shows "Loading..." until the articleTitle LiveData emits, then
            // recomposes with each new title.
            val title by viewModel.articleTitle.observeAsState("Loading...")
            Text(
                text = title,
                style = MaterialTheme.typography.headlineMedium
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Reading isEditing.value here subscribes this composition to the flag, so toggling it
            // swaps field and text with no other wiring.
            if (isEditing.value) {
                // Each keystroke writes straight into the shared noteText state, which
                // SaveNoteAction reads when the save button is pressed.
                OutlinedTextField(
                    value = noteText.value,
                    onValueChange = { noteText.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Note") }
                )
            } else {
                Text(
                    text = noteText.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Edit appears only in view mode. Pressing it sets isEditing, which hides this
                // button and turns the other one into Save.
                if (!isEditing.value) {
                    Button(onClick = {
                        isEditing.value = true
                    }) {
                            Text("Edit")
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                // One button both saves and closes. SaveNoteAction checks isEditing at click time,
                // and ButtonLabel reads the same flag to show Save or Close.
                Button(onClick = SaveNoteAction(viewModel, articleId, onDismiss, isEditing, noteText)) { ButtonLabel(isEditing).invoke(this) }
            }
        }
    }
}
