/*
 * Compose content for a RowScope, such as a button body, that draws only the text "Edit".
 */
package app.articledetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object EditButtonContent {

    @Composable
    fun RowScope.Content() {
        Text("Edit")
    }
}
