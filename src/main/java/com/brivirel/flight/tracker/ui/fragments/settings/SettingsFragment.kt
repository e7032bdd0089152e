/*
 * Builds the settings screen by setting up the toolbar, then the click handlers, then the LiveData
 * observers, in that order, once the view exists. Most rows navigate through SettingsNavDirections
 * and navigateToDirectionsSafely, while privacy, open-source, share and rate start activities or
 * helpers directly. The view model's premium flag both hides the subscribe card and decides
 * whether the upgrade button does anything. When it does, the oracle settings choose between the
 * Injet paywall and the web paywall. The profile row's text and click target switch together
 * between the user's name and a login prompt, depending on whether user data is present.
 */
package com.brivirel.flight.tracker.ui.fragments.settings

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.StringRes
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.data.model.UserData
import com.brivirel.flight.tracker.databinding.FragmentSettingsBinding
import com.brivirel.flight.tracker.legal.PrivacySettingsActivity
import com.brivirel.flight.tracker.platforms.AnalyticsSpot
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.ui.fragments.settings.change.Setting
import com.brivirel.flight.tracker.ui.fragments.settings.change.SettingType
import com.brivirel.flight.tracker.ui.fragments.settings.model.SettingsViewModel
import com.brivirel.flight.tracker.util.RateAppHelper
import com.brivirel.flight.tracker.util.navigateToDirectionsSafely
import com.dormevan.injet.Injet
import com.dormevan.uicomponent.opensource.OpenSourceLibrariesActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseToolbarFragment(LayoutIds.fragmentSettings) {

    /**
     * Bound from requireView(), so it can only be read while the fragment has a view, that is,
     * from onViewCreated until the view is destroyed.
     */
    private val binding: FragmentSettingsBinding by viewBinding { FragmentSettingsBinding.bind(requireView()) }
    private val viewModel: SettingsViewModel by viewModel()
    private val oracle: OracleDataSource by inject()
    private val injet: Injet by inject()
    /**
     * Resolved through Koin, so the toolbar can be adjusted from outside this fragment; it runs
     * after the base setup and the title.
     */
    private val toolbarConfigurer: ToolbarConfigurer by inject()

    /**
     * Hook that gets the last word on the settings toolbar, called once each time the view is
     * created.
     */
    interface ToolbarConfigurer {
        fun configureToolbar(context: Context, toolbar: Toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupClickListeners()
        observeViewModel()
    }

    /**
     * configureToolbar runs last, so an implementation can override the title or anything the base
     * setupToolbar applied.
     */
    private fun setupToolbar() {
        setupToolbar(binding.toolbar)
        binding.toolbar.title = getText(StringRes.settings)
        toolbarConfigurer.configureToolbar(requireContext(), binding.toolbar)
    }

    /**
     * Observing with viewLifecycleOwner detaches the observers when the view is destroyed, so a
     * view recreated from the back stack doesn't collect duplicate observers.
     */
    private fun observeViewModel() {
        viewModel.premiumLiveData.observe(viewLifecycleOwner, ::onPremiumStateChanged)
        viewModel.userLiveData.observe(viewLifecycleOwner, ::onUserDataChanged)
    }

    /**
     * Also decides whether the custom settings row is visible, since that depends on the oracle
     * settings rather than on LiveData.
     */
    private fun setupClickListeners() {
        // Once laid out, stretch the content to at least the screen height.
        requireView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Removed before doing anything else so the minimum height is set only on the
                // first layout pass and not again on later relayouts.
                v.removeOnLayoutChangeListener(this)
                // Resources.getSystem() reports the device display metrics rather than this
                // fragment's window, so the minimum height is the full screen height.
                binding.scrollView.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
            }
        })

        with(binding) {
            subscriptionButton.setOnClickListener(::onUpgradeClick)
            notifications.setOnClickListener(::onNotificationsClick)
            units.setOnClickListener(::onUnitsClick)
            weather.setOnClickListener(::onWeatherClick)
            helpButton.setOnClickListener(::onAboutClick)
            // A null result from oracle() counts as disabled and hides the row, because only an
            // explicit true makes it visible.
            customSettings.visibility =
                if (oracle()?.isInAppTrackingEnabled == true) View.VISIBLE else View.GONE
            customSettings.setOnClickListener(::onPrivacyClick)
            more.setOnClickListener(::onOpenSourceClick)
            shareButton.setOnClickListener(::onShareClick)
            rateButton.setOnClickListener(::onRateClick)
        }
    }

    /**
     * Null means the premium state isn't known yet, so the card keeps its current visibility; true
     * hides the subscribe card and false shows it.
     */
    private fun onPremiumStateChanged(hasActiveSubscription: Boolean?) {
        if (hasActiveSubscription == null) return
        binding.subscribeCard.isVisible = !hasActiveSubscription
    }

    private fun onUserDataChanged(userData: UserData?) {
        binding.profile.run {
            if (userData != null) {
                // The nickname is shown unless it is null or empty; for example, an empty nickname
                // falls back to the email.
                setText(userData.nickname.takeIf { !it.isNullOrEmpty() } ?: userData.email)
                // The click target is replaced together with the text, so the row always opens the
                // screen that matches what it shows.
                setOnClickListener(::onProfileClick)
            } else {
                setTextResource(StringRes.logIn)
                setOnClickListener(::onLoginClick)
            }
        }
    }

    private fun onUpgradeClick(view: View) {
        // Only a confirmed true skips the paywall; both false and an unknown null value still open
        // one.
        if (viewModel.premiumLiveData.value != true) {
            val oracleSettings = oracle()
            // The Injet paywall is used only when the oracle settings exist and enable it; null
            // settings fall through to the web paywall.
            if (oracleSettings != null && oracleSettings.isInjetEnabled) {
                // Launched in lifecycleScope, so the work is tied to the fragment's lifecycle
                // rather than running on after the fragment is gone.
                lifecycleScope.launch {
                    injet.showPaywall(AnalyticsSpot.Settings.spotName)
                }
                // Returning here keeps the web paywall from opening as well.
                return
            }
            WebPaywallActivity.start(
                requireContext(),
                AnalyticsSpot.Settings.spotName
            )
        }
    }

    private fun onNotificationsClick(view: View) {
        findNavController().navigateToDirectionsSafely(SettingsNavDirections.toNotificationsSettings())
    }

    private fun onUnitsClick(view: View) {
        // The units screen gets its title and the three unit types it edits, all packed into one
        // Setting navigation argument.
        val args = Setting(
            StringRes.units,
            listOf(SettingType.UnitSpeed, SettingType.UnitDistance, SettingType.UnitAltitude)
        )
        findNavController().navigateToDirectionsSafely(SettingsNavDirections.toSettingsChange(args))
    }

    private fun onWeatherClick(view: View) {
        // Same change screen as units, but with the two weather types.
        val args = Setting(
            StringRes.weather,
            listOf(SettingType.WeatherWindSpeed, SettingType.WeatherTemperature)
        )
        findNavController().navigateToDirectionsSafely(SettingsNavDirections.toSettingsChange(args))
    }

    private fun onAboutClick(view: View) {
        findNavController().navigateToDirectionsSafely(SettingsNavDirections.toAboutApp())
    }

    private fun onPrivacyClick(view: View) {
        PrivacySettingsActivity.start(requireActivity())
    }

    private fun onShareClick(view: View) {
        RateAppHelper.shareApp(requireContext())
    }

    private fun onRateClick(view: View) {
        RateAppHelper.openRateAppPage(requireContext())
    }

    private fun onProfileClick(view: View) {
        findNavController().navigateToDirectionsSafely(SettingsNavDirections.toProfile())
    }

    private fun onLoginClick(view: View) {
        findNavController().navigateToDirectionsSafely(SettingsNavDirections.toLogin())
    }

    private fun onOpenSourceClick(view: View) {
        OpenSourceLibrariesActivity.start(requireContext())
    }
}
