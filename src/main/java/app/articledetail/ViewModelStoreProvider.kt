/*
 * Supplies ViewModel pieces from MainActivity when invoked: kind 0 returns its ViewModelStore, and
 * any other kind returns its default CreationExtras.
 */
package app.articledetail

import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity

class ViewModelStoreProvider(
    val activity: MainActivity,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
