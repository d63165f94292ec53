/*
 * Supplies the action button's label from the shared edit flag: Save while isEditing is true,
 * Close otherwise.
 */
package app.articledetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ButtonLabel(
    val isEditing: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(if (isEditing.value) "Save" else "Close")
    }
}
