/*
 * Supplies MainActivity's default ViewModel factory, reading it on each invoke rather than at
 * construction.
 */
package app.articledetail

import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity

class ViewModelFactoryProvider(val activity: MainActivity) : Function0<Any> {
    override fun invoke(): Any = this.activity.defaultViewModelProviderFactory
}
