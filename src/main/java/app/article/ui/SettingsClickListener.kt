/*
 * Handles clicks on the settings screen, with the type given at construction choosing the action:
 * email feedback, the FAQ or privacy dialog, the speech or text settings dialog, the store
 * listing, or, for any other type, the consent privacy options form. Each branch reads its
 * context, activity or fragment manager from the SettingsFragment at click time. Clicks must
 * therefore arrive only while that fragment is attached, because requireContext and
 * requireActivity throw otherwise.
 */
package app.article.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import app.ads.AdConsentManager
import app.ads.PrivacyOptionsHandler
import app.textsettings.SpeechSettingsDialog
import app.textsettings.TextSettingsDialogFragment
import app.util.FragmentUtils
import com.DalveVik.BusinessManagementOffline.R
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import com.google.android.ump.UserMessagingPlatform

class SettingsClickListener(
    private val owner: SettingsFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val context = owner.requireContext()
                val addresses = arrayOf("feedback@mail.example")
                val subject = owner.getString(R.string.feedback_subject)
                // ACTION_SENDTO with a bare mailto URI resolves only to email apps; the recipient,
                // subject and prefilled body are passed as extras.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = "mailto:".toUri()
                    putExtra(Intent.EXTRA_EMAIL, addresses)
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, "What message do you wish to convey ?")
                }
                // resolveActivity returns null when no app can take the intent, and a toast is
                // shown instead of calling startActivity, which would throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    Toast.makeText(context, "No email application found.", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                // Types 1 and 2 act only when the host activity is an AppCompatActivity; with a
                // null or other activity, the click does nothing.
                owner.activity?.let { activity ->
                    if (activity is AppCompatActivity) {
                        FragmentUtils.showDialogFragment(
                            activity,
                            FaqFragment(),
                            "FAQFragment"
                        )
                    }
                }
            }
            2 -> {
                owner.activity?.let { activity ->
                    if (activity is AppCompatActivity) {
                        FragmentUtils.showDialogFragment(
                            activity,
                            PrivacyFragment(),
                            "privacyPolicyFragment"
                        )
                    }
                }
            }
            3 -> {
                // Types 3 and 4 show their dialogs on the child fragment manager, so the dialogs
                // belong to the settings fragment rather than to the activity.
                val fragmentManager = owner.childFragmentManager
                val ttsConfigDialog = SpeechSettingsDialog()
                ttsConfigDialog.show(fragmentManager, "TTSConfigDialog")
            }
            4 -> {
                owner.childFragmentManager.run {
                    TextSettingsDialogFragment().show(
                        this,
                        "fontSettings"
                    )
                }
            }
            5 -> {
                val context = owner.requireContext()
                val packageName = context.packageName
                // Tries the market scheme first; if no app handles it, the caught
                // ActivityNotFoundException falls back to the same package's web page, which has
                // no catch of its own.
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "market://details?id=$packageName".toUri()
                        )
                    )
                } catch (_: android.content.ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=$packageName".toUri()
                        )
                    )
                }
            }
            else -> {
                // Only a REQUIRED status opens the privacy options form; any other status,
                // including a null consentInfo, shows a toast instead.
                when (AdConsentManager.consentInfo?.privacyOptionsRequirementStatus) {
                    PrivacyOptionsRequirementStatus.REQUIRED -> {
                        UserMessagingPlatform.showPrivacyOptionsForm(
                            owner.requireActivity(), PrivacyOptionsHandler(1)
                        )
                    }
                    else -> {
                        Toast.makeText(
                            owner.context,
                            "No privacy options are required at this time.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
        }
    }
}
