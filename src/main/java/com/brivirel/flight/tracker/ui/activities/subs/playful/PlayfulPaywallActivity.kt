/*
 * Shows the playful paywall screen in Compose on top of BaseSubsActivity. setUpContent hosts a
 * ComposeView whose content observes the view model's uiState and passes its products and loading
 * flag to PlayfulPaywallComposable, along with a fixed badge and colours. Tapping a card starts a
 * purchase through the view model with the tapped item. Tapping close goes to the base
 * onCloseButtonClick. The view model is built by a factory from the application and the intent
 * extras.
 */
package com.brivirel.flight.tracker.ui.activities.subs.playful

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.brivirel.flight.tracker.StringIds
import com.brivirel.flight.tracker.ui.activities.subs.BaseSubsActivity
import com.brivirel.flight.tracker.ui.activities.subs.playful.PlayfulPaywallViewModel
import com.brivirel.flight.tracker.ui.activities.subs.util.WinBackHandler
import com.dormevan.uicomponent.paywall.playful.PlayfulPaywallBadge
import com.dormevan.uicomponent.paywall.playful.PlayfulPaywallComposable
import com.dormevan.uicomponent.paywall.playful.PlayfulPaywallState

class PlayfulPaywallActivity : BaseSubsActivity() {

    /**
     * The factory lambda runs only when the view model is first accessed, so intent.extras is read
     * at that point, once the activity has its intent.
     */
    override val viewModel by viewModels<PlayfulPaywallViewModel>() {
        PlayfulPaywallViewModel.ViewModelFactory(
            application = application,
            intentExtras = intent.extras,
        )
    }

    /**
     * Set to null, so this screen gives the base class no win-back handler.
     */
    override val winBackHandler: WinBackHandler? = null
    var isCloseButtonEnabled: Boolean = false
        private set

    override fun setUpContent() {
        val composeView = ComposeView(this)
        composeView.setContent {
            PlayfulContent()
        }

        setContentView(composeView)
    }

    @Composable
    private fun PlayfulContent() {
        // Until the LiveData emits, a default PlayfulPaywallUiState is used, so the first
        // composition already has products and a loading flag to show.
        val uiState by viewModel.uiState.observeAsState(PlayfulPaywallUiState())
        // Rebuilt on each recomposition. Only featureName depends on resources; the badge and
        // colours are constants, for example badge text that is white at 10% alpha.
        val playfulState = PlayfulPaywallState(
            featureName = stringResource(StringIds.paywall_feature_name),
            badge = PlayfulPaywallBadge.SPLICE,
            badgeBackgroundColor = Color.Black,
            badgeTextColor = Color.White.copy(alpha = .1f),
            disclaimerTextColor = Color(0xFF6E57FF),
        )
        // onCardClick passes this activity and the clicked item so the view model can launch the
        // purchase flow from it.
        PlayfulPaywallComposable(
            state = playfulState,
            style = viewModel.style,
            products = uiState.products,
            onCardClick = {
                viewModel.startPurchase(this, it)
            },
            onCloseClick = {
                onCloseButtonClick()
            },
            isLoading = uiState.isLoading,
        )
    }
}
