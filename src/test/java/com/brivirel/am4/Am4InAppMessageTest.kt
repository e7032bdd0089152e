package com.brivirel.am4

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class Am4InAppMessageTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = Am4ServerRule()
    }

    @Test
    fun sessionStartCampaignShowsItsAlert() {
        val app = RuntimeEnvironment.getApplication()
        // The engine asks for a network with internet before it calls its server.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )

        // The app's start pointed am4 at the server and tracks sessions on this, the JVM's first
        // Application. The launcher begins a session; the campaign whose spot rule names the session
        // start is chosen from the server's config and its alert is opened over the app.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = ScreenHost<Fragment>(main, main.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
        val started = ArrayList<Intent>()
        host.idleUntil(15_000) {
            shadowOf(app).nextStartedActivity?.let { started += it }
            started.any { it.component?.className == InAppActionActivity::class.java.name }
        }

        val message = Robolectric.buildActivity(
            InAppActionActivity::class.java,
            started.first { it.component?.className == InAppActionActivity::class.java.name }
        ).setup().get()
        host.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val shown = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(shown, "Welcome aboard", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.isNotEmpty())
        message.finish()
        main.finish()
        host.idle()
    }
}
