package app.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.DalveVik.BusinessManagementOffline.R

object FragmentUtils {
    // A dialog is shown over the screen; a page replaces it, and back returns.
    fun showDialogFragment(activity: AppCompatActivity, fragment: Fragment, tag: String) {
        if (fragment is DialogFragment) {
            // show commits its own transaction, and no back-stack entry is added.
            fragment.show(activity.supportFragmentManager, tag)
        } else {
            activity.supportFragmentManager.commit {
                replace(R.id.fragment_container, fragment, tag)
                // The entry carries the same tag, so it can be popped by name.
                addToBackStack(tag)
            }
        }
    }
}
