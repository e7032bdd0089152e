/*
 * Hosts the shared HelpScreen as Compose content in a fragment, themed with PlanesTheme. Koin
 * supplies the legal and support collaborators, and HelpComposableSingletons fills the screen's
 * content slot.
 */
package com.brivirel.flight.tracker.ui.fragments.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.brivirel.flight.tracker.ui.compose.PlanesTheme
import com.dormevan.customersupport.CustomerSupport
import com.dormevan.legal.LegalManager
import com.dormevan.uicomponent.help.HelpScreen
import org.koin.android.ext.android.inject

class ComposeHelpFragment : Fragment() {
    /**
     * Koin resolves this lazily on first read, which happens when the composition first runs
     * rather than when the fragment is constructed.
     */
    private val legal by inject<LegalManager>()
    private val customerSupport by inject<CustomerSupport>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PlanesTheme {
                    HelpScreen(
                        legal = legal,
                        customerSupport = customerSupport,
                        customerSupportEmails =
                            listOf(
                                "support@app.example",
                            ),
                    ) {
                        // Invokes the stored lambda with the content block's receiver, which must
                        // be a ColumnScope to match the lambda's type.
                        HelpComposableSingletons.helpScreenLambda(this)
                    }
                }
            }
        }
    }

    private companion object
}
