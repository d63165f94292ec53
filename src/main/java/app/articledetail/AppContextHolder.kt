/*
 * Wraps the static state held on MyApplication: the application instance, whose context it
 * exposes, and the changingTheme and requestingPermission flags. It keeps no storage of its own.
 */
package app.articledetail

import android.content.Context
import com.DalveVik.BusinessManagementOffline.presentation.ui.MyApplication

class AppContextHolder {

    val context: Context
        get() = instance.applicationContext

    /**
     * Reading this before MyApplication.instance is set throws
     * UninitializedPropertyAccessException instead of returning null, and context throws the same
     * way because it goes through this getter.
     */
    var instance: MyApplication
        get() = MyApplication.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        set(value) {
            MyApplication.instance = value
        }

    fun setChangingTheme(changingTheme: Boolean) {
        MyApplication.changingTheme = changingTheme
    }

    /**
     * DeferredTask kind 0 clears this flag before it checks permissions.
     */
    fun setRequestingPermission(requestingPermission: Boolean) {
        MyApplication.requestingPermission = requestingPermission
    }
}
