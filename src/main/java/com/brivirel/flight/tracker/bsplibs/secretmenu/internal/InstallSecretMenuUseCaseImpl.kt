/*
 * Adds one developer-category control to the secret menu and then installs the menu on the
 * application's activities behind a gesture trigger. The control draws a switch seeded from the
 * stored setting. Each toggle writes the new value through SecretMenuSettings and then shows a
 * short toast.
 */
package com.brivirel.flight.tracker.bsplibs.secretmenu.internal

import android.app.Application
import android.widget.Toast
import com.brivirel.flight.tracker.bsplibs.secretmenu.SecretMenuInstaller
import com.brivirel.flight.tracker.bsplibs.secretmenu.SecretMenuSettings
import com.brivirel.flight.tracker.bsplibs.secretmenu.internal.items.FTEligibilitySwitch
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.secretmenu.domain.SecretMenuItem

internal class InstallSecretMenuUseCaseImpl(
    private val secretMenu: SecretMenu,
    private val forcedTrialEligibilityUseCase: SecretMenuSettings,
) : SecretMenuInstaller {
    override fun install(application: Application) {
        secretMenu.addItems(
            SecretMenu.Category.DEVELOPER,
            listOf(
                SecretMenuItem.Control("Force Free Trial Eligibility", "🆓") {
                    // This lambda runs whenever the menu builds the control, so get() reads the
                    // stored value at that moment rather than at install time.
                    FTEligibilitySwitch(
                        enabled = forcedTrialEligibilityUseCase.get(),
                        onCheckedChanged = { isForcedEligible: Boolean ->
                            forcedTrialEligibilityUseCase.setEnabled(isForcedEligible)
                            val statusText = if (isForcedEligible) "Forced" else "Disabled"
                            Toast.makeText(application, "$statusText free trial eligibility", Toast.LENGTH_SHORT).show()
                        },
                    )
                },
            ),
        )

        secretMenu.install(
            SecretMenu.Trigger.Activities(application, SecretMenu.Trigger.Gesture(4, 3)),
        )
    }
}
