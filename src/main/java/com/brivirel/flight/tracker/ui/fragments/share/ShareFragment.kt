/*
 * Shows a swipeable pager of share pages and shares the visible page as an image. The targets are
 * WhatsApp, Instagram, Facebook, or any app that accepts an image. A tap captures the current
 * page's bitmap and saves it through the view model. Once a uri comes back, the fragment sends it
 * with an ACTION_SEND intent. A one-time tip snackbar appears at the top after the first layout
 * and is dismissed as soon as the pager scrolls. onDestroyView clears both the tip and the page
 * listener.
 */
package com.brivirel.flight.tracker.ui.fragments.share

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.databinding.PagerLayoutBinding
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.ui.fragments.share.model.ShareViewModel
import com.brivirel.flight.tracker.ui.fragments.share.page.SharePagerAdapter
import com.brivirel.flight.tracker.util.RateAppHelper
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.rd.draw.data.RtlMode
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShareFragment : BaseToolbarFragment(R.layout.pager_layout) {

    private companion object

    private val binding by viewBinding { fragment: Fragment -> PagerLayoutBinding.bind(fragment.requireView()) }

    private val navArgs: ShareFragmentArgs by navArgs()
    private val shareViewModel: ShareViewModel by viewModel()
    private val prefs: AppPreferences by inject()

    /**
     * The adapter is created lazily on first access in setupPager, so the nav args are read only
     * once the view is being set up.
     */
    private val adapter by lazy { SharePagerAdapter(this, navArgs.shareData) }
    private var snackbar: Snackbar? = null
    private var pageChangeListener: PageChangeListener? = null

    /**
     * Dismisses any tip still showing and drops the references that belong to the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pageChangeListener = null
        snackbar?.dismiss()
        snackbar = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
        bindClickListeners()
        setupToolbar()

        // The first section is made at least as tall as the physical screen. The height comes from
        // the system display metrics, not from this window's size.
        binding.firstSection.minimumHeight = Resources.getSystem().displayMetrics.heightPixels

        // This listener runs only once. It removes itself on the first layout pass, then shows the
        // tip only if the fragment is still resumed. A layout that arrives after the user has left
        // therefore shows nothing.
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
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                if (isResumed) {
                    showHintSnackbar()
                }
            }
        })
    }

    private fun setupPager() {
        binding.pager.adapter = adapter
        pageChangeListener = PageChangeListener()
        binding.pager.registerOnPageChangeCallback(pageChangeListener!!)
        binding.pageIndicator.setRtlMode(RtlMode.Auto)
        // The indicator takes its dot count from the adapter once, at setup time.
        binding.pageIndicator.count = adapter.itemCount
    }

    private fun setupToolbar() {
        setupToolbar(binding.toolbar)
        binding.toolbar.title = getText(StringRes2.s_share)
    }

    private fun bindClickListeners() {
        binding.fifthSection.setOnClickListener(::onWhatsAppClick)
        binding.thirdSection.setOnClickListener(::onInstagramClick)
        binding.secondSection.setOnClickListener(::onFacebookClick)
        binding.fourthSection.setOnClickListener(::onOtherClick)
    }

    private fun onFacebookClick(view: View) {
        shareImageTo("Facebook") { shareViaFacebook(it) }
    }

    private fun onOtherClick(view: View) {
        shareImageTo("Other") { shareViaChooser(it) }
    }

    private fun onWhatsAppClick(view: View) {
        shareImageTo("WhatsApp") { shareViaWhatsApp(it) }
    }

    private fun onInstagramClick(view: View) {
        shareImageTo("Instagram") { shareViaInstagram(it) }
    }

    // Captures the current page, saves it and hands the resulting image uri over
    private fun shareImageTo(destination: String, onImageReady: (Uri) -> Unit) {
        val fragment = adapter.getFragment(binding.pager.currentItem)
        // Runs in the page fragment's view lifecycle scope, so the capture and save are cancelled
        // if that page's view is destroyed. A null uri from the save means the tap shares nothing.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val uri = shareViewModel.saveBitmap(fragment.captureBitmap()).await()
            if (uri != null) {
                onImageReady(uri)
            }
        }
    }

    private fun shareViaFacebook(imageUri: Uri) =
        shareViaPackage(imageUri, "com.facebook.katana")

    private fun shareViaInstagram(imageUri: Uri) =
        shareViaPackage(imageUri, "com.instagram.android")

    private fun shareViaPackage(imageUri: Uri, appPackage: String) {
        // A launch intent exists only when the target app is installed. If it is not installed,
        // the store page for that package opens instead of the share.
        val lauchIntent = requireContext().packageManager.getLaunchIntentForPackage(appPackage)
        if (lauchIntent != null) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                setPackage(appPackage)
                putExtra(Intent.EXTRA_STREAM, imageUri)
                // Grants the target app read access to the image uri. Without this grant it may be
                // unable to open a content uri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                type = "image/*"
            }
            startActivity(shareIntent)
        } else {
            RateAppHelper.openPlayStoreForPackage(requireContext(), appPackage)
        }
    }

    private fun shareViaChooser(imageUri: Uri) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, imageUri)
            type = "image/jpeg"
        }
        // resolveActivity returns null when no installed app handles the intent. In that case the
        // tap does nothing, and startActivity is never called with an unhandled intent.
        if (shareIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(shareIntent)
        }
    }

    private fun shareViaWhatsApp(imageUri: Uri) = shareViaPackage(imageUri, "com.whatsapp")

    private fun showHintSnackbar() {
        // The preference flag is set as soon as the snackbar is shown, whether or not the user
        // taps OK. The tip therefore appears at most once while the flag stays set.
        if (!prefs.isShareTipShowed) {
            val openApp = Snackbar.make(binding.firstSection, StringRes2.tip_share_app, Snackbar.LENGTH_INDEFINITE)
            (openApp.view.layoutParams as CoordinatorLayout.LayoutParams).apply {
                openApp.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
                gravity = Gravity.TOP
                openApp.view.layoutParams = this
            }
            openApp.setAction(android.R.string.ok) {
                onHintActionClick(it)
            }
            openApp.show()
            // The snackbar is kept so onDestroyView and the page callback can dismiss it, because
            // LENGTH_INDEFINITE never times out on its own.
            snackbar = openApp
            prefs.isShareTipShowed = true
        }
    }

    private fun onHintActionClick(view: View) {}

    /**
     * Any scroll, even a small drag, dismisses the tip. onPageScrolled fires repeatedly during a
     * swipe, and since snackbar is null after the first call, the repeats do nothing.
     */
    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            snackbar?.dismiss()
            snackbar = null
        }
    }

}
