/*
 * Hosts one fragment whose class is passed in the launching intent under "fragment class", with
 * the intent's extras as its arguments; a failed instantiation closes the activity.
 */
package com.brivirel.sos.core.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivirel.sos.ModuleConfigHolder
import com.brivirel.flight.tracker.R
import com.brivirel.sos.SosLog

internal class FragmentContainerActivity : AppCompatActivity() {

    private fun createFragment(): Fragment? {
        return runCatching {
            (intent.getSerializableExtra("fragment class") as Class<Fragment>)
                .newInstance()
                .also {
                    it.arguments = intent.extras
                }
        }.onFailure {
            SosLog.exception("Unable to create fragment for FragmentContainerActivity", it)
            finish()
        }.getOrNull()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        ModuleConfigHolder.getConfig()?.fragmentContainerTheme?.let { theme -> setTheme(theme) }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // After recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it.
        if (savedInstanceState == null) {
            createFragment()?.let { fragment ->
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment, fragment.javaClass.canonicalName)
                    .commit()
            }
        }
    }

    companion object
}
