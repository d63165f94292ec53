/*
 * Builds the settings screen by inflating its layout and then looking up each required view by
 * hand. Any missing ID throws a NullPointerException naming the resource, and the found views are
 * assembled into card bindings and then a SettingsBinding. onViewCreated wires each row to a
 * SettingsClickListener kind and connects the dark mode switch to DarkModeViewModel. The view
 * model's darkMode LiveData then applies the app-wide night mode. binding is non-null only from
 * onCreateView until onDestroyView clears it.
 */
package app.article.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.SettingsBinding
import app.databinding.SettingsFirstCardBinding
import app.databinding.SettingsSwitchCardBinding
import app.databinding.SettingsThirdCardBinding
import app.util.DialogUtils
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.DarkModeViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

class SettingsFragment : Fragment() {
    /**
     * This field is assigned in onViewCreated before the switch listener or observer can use it,
     * and reading it earlier throws.
     */
    lateinit var DarkModeviewModel: DarkModeViewModel

    /**
     * The many binding!! uses below rely on the view still existing.
     */
    var binding: SettingsBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.settings, container, false)
        val appBar = root.findViewById<AppBarLayout?>(R.id.app_bar)
        if (appBar == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.app_bar)))
        }
        // toolbar_layout, fab and later toolbar are only checked for presence and are not kept in
        // the binding.
        val toolbarLayout = root.findViewById<CollapsingToolbarLayout?>(R.id.toolbar_layout)
        if (toolbarLayout == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.toolbar_layout)))
        }
        val fab = root.findViewById<FloatingActionButton?>(R.id.fab)
        if (fab == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.fab)))
        }
        val includeFirstCard = root.findViewById<CardView?>(R.id.include_first_card)
        if (includeFirstCard == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.include_first_card)))
        }
        // Nested lookups search inside the card, so these IDs must live within that card, not
        // merely somewhere in the layout.
        val itemShableh = includeFirstCard.findViewById<LinearLayout?>(R.id.item_shableh)
        if (itemShableh == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    includeFirstCard.resources.getResourceName(
                        R.id.item_shableh
                    )
                )
            )
        }
        // Each card binding pairs the card with the rows looked up inside it, in the constructor's
        // parameter order.
        val settingsFirstCardBinding =
            SettingsFirstCardBinding(includeFirstCard, itemShableh)
        val secondcard = root.findViewById<CardView?>(R.id.second_card)
        if (secondcard == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.second_card)))
        }
        val deactivLayout = secondcard.findViewById<LinearLayout?>(R.id.deactiv_Layout)
        if (deactivLayout == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    secondcard.resources.getResourceName(
                        R.id.deactiv_Layout
                    )
                )
            )
        }
        val linearInternetLayout = secondcard.findViewById<LinearLayout?>(R.id.linear_internet_layout)
        if (linearInternetLayout == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    secondcard.resources.getResourceName(
                        R.id.linear_internet_layout
                    )
                )
            )
        }
        val switch1 = secondcard.findViewById<SwitchCompat?>(R.id.switch1)
        if (switch1 == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    secondcard.resources.getResourceName(
                        R.id.switch1
                    )
                )
            )
        }
        val voiceSettingLayout = secondcard.findViewById<LinearLayout?>(R.id.voice_Setting_Layout)
        if (voiceSettingLayout == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    secondcard.resources.getResourceName(
                        R.id.voice_Setting_Layout
                    )
                )
            )
        }
        // Arguments are positional, so reordering them would bind the wrong views to the switch
        // card's properties.
        val settingsSwitchCardBinding =
            SettingsSwitchCardBinding(
                secondcard, deactivLayout, linearInternetLayout, switch1,
                voiceSettingLayout
            )
        val thirdCard = root.findViewById<CardView?>(R.id.third_card)
        if (thirdCard == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.third_card)))
        }
        val legal = thirdCard.findViewById<LinearLayout?>(R.id.legal)
        if (legal == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    thirdCard.resources.getResourceName(
                        R.id.legal
                    )
                )
            )
        }
        val privacy = thirdCard.findViewById<LinearLayout?>(R.id.privacy)
        if (privacy == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    thirdCard.resources.getResourceName(
                        R.id.privacy
                    )
                )
            )
        }
        val rate = thirdCard.findViewById<LinearLayout?>(R.id.rate)
        if (rate == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    thirdCard.resources.getResourceName(
                        R.id.rate
                    )
                )
            )
        }
        val settingsThirdCardBinding =
            SettingsThirdCardBinding(thirdCard, legal, privacy, rate)
        val toolbar = root.findViewById<Toolbar?>(R.id.toolbar)
        if (toolbar == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.toolbar)))
        }
        // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
        binding = SettingsBinding(
            root  as CoordinatorLayout, settingsFirstCardBinding,
            settingsSwitchCardBinding, settingsThirdCardBinding
        )
        return binding!!.root
    }

    /**
     * Showing the bottom bar again restores it for the next screen, and nulling binding lets the
     * view be released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val activity = getActivity() as? MainActivity
        activity?.setBottomBarVisibility(true)

        binding = null
    }

    override fun onResume() {
        super.onResume()
        val activity = getActivity() as? MainActivity
        // This runs on every resume, so these visibility flags are reapplied each time the screen
        // returns to the foreground.
        activity?.setBottomBarAndAdVisibility(true, false)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Row-to-kind mapping: privacy 2, legal 1, rate 5, voice settings 3, internet 6,
        // first-card row 0, deactivate 4. A new SettingsClickListener is created for each click.
        DialogUtils.setClickAction({ v  ->
            SettingsClickListener(this, 2).onClick(v)


        }, binding!!.thirdCard.privacy)
        DialogUtils.setClickAction({ v ->
            SettingsClickListener(this, 1).onClick(v)
        }, binding!!.thirdCard.legal)

        DialogUtils.setClickAction({ v ->
            SettingsClickListener(this, 5).onClick(v)
        }, binding!!.thirdCard.rate)

        DialogUtils.setClickAction({ v ->
            SettingsClickListener(this, 3).onClick(v)
        }, binding!!.secondCard.voiceSettingLayout)

        DialogUtils.setClickAction({ v ->
            SettingsClickListener(this, 6).onClick(v)
        }, binding!!.secondCard.linearInternetLayout)

        DialogUtils.setClickAction({ v ->
            SettingsClickListener(this, 0).onClick(v)
        }, binding!!.includeFirstCard.itemShableh)
        DialogUtils.setClickAction({ v ->
            SettingsClickListener(this, 4).onClick(v)
        }, binding!!.secondCard.deactivLayout)
        val activity = getActivity() as? MainActivity
        // The bottom bar is also shown here, and onResume later sets it again.
        activity?.setBottomBarVisibility(true)

        // Initialize ViewModel
        DarkModeviewModel = ViewModelProvider(this).get(DarkModeViewModel::class.java)

        // Set the Switch listener to toggle dark mode
        binding!!.secondCard.switch1.apply {
            // Clearing the listener first keeps the initial isChecked assignment from calling
            // setDarkMode.
            setOnCheckedChangeListener(null)

            // The initial switch state comes from "dark_mode_key" in "MyAppPrefs", defaulting to
            // off, not from the view model.
            val sharedPref = requireContext().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
            val isDarkMode = sharedPref.getBoolean("dark_mode_key", false)

            isChecked = isDarkMode
            // Only user toggles after the initial state is set reach the view model.
            setOnCheckedChangeListener { _, isChecked ->
                DarkModeviewModel.setDarkMode(isChecked)
            }
        }




        // The observer is tied to the view lifecycle, and each emission calls setDefaultNightMode.
        // That call can recreate running activities to apply the theme.
        DarkModeviewModel.darkMode.observe(viewLifecycleOwner) {
            AppCompatDelegate.setDefaultNightMode(
                if (it) AppCompatDelegate.MODE_NIGHT_YES
                else AppCompatDelegate.MODE_NIGHT_NO
            )
        }


    }
}
