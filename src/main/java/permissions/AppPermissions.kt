package permissions

import android.Manifest

/** Runtime permissions the app asks for at start: notifications. */
object AppPermissions {
    /**
     * This array is what gets requested; an entry added here is asked for too.
     */
    val required: Array<String> = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
}
