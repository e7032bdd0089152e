package com.brivirel.flight.tracker.bsplibs.secretmenu.internal

import android.app.Application
import android.widget.Toast
import com.brivirel.flight.tracker.bsplibs.secretmenu.SecretMenuInstaller
import com.brivirel.flight.tracker.bsplibs.secretmenu.SecretMenuSettings
import com.brivirel.flight.tracker.bsplibs.secretmenu.internal.items.FTEligibilitySwitch
import com.dormevan.secretmenu.domain.f
import com.dormevan.secretmenu.g

internal class InstallSecretMenuUseCaseImpl(
    private val secretMenu: g,
    private val forcedTrialEligibilityUseCase: SecretMenuSettings,
) : SecretMenuInstaller {
    override fun install(application: Application) {
        secretMenu.f(
            g.e.DEVELOPER,
            listOf(
                f.b("Force Free Trial Eligibility", "🆓") {
                    // The switch starts from the value stored when this item is built. Each toggle
                    // is saved first and then confirmed with a short toast.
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

        secretMenu.e(
            g.d.c(application, g.d.a(4, 3)),
        )
    }
}
