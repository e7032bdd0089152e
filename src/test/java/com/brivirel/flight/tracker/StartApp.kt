package com.brivirel.flight.tracker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivirel.flight.tracker.server.FlightServerRule
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/**
 * Starts the app the way Android would, with Robolectric as host: the flight server and the other
 * stand-in servers ([StandInServers]) on this machine, the Application named in the manifest, then its
 * launcher activity, which runs a few seconds. Prints each server's address, saves the
 * window to target/start.png and prints the visible texts. Run with `mvn -B -q test-compile surefire:test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = StandInServers()

        private const val RUN_MILLIS = 5_000
    }

    @get:Rule
    val flightServer = FlightServerRule()

    @Test
    fun start() {
        System.setProperty("flights.server.url", flightServer.url)
        println("flight server: ${flightServer.url}")
        val app = RuntimeEnvironment.getApplication()
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
            "the manifest names no launcher activity"
        }
        val name = launch.component!!.className
        @Suppress("UNCHECKED_CAST")
        val type = runCatching { Class.forName(name) }.getOrElse { error("the launcher $name is not in the build") } as Class<Activity>
        // This machine's network, with internet as on a device: the app's engines call their servers only then.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )
        val activity = Robolectric.buildActivity(type, launch).setup().visible().get()
        // The app runs a few seconds, so the calls its start makes reach the servers.
        repeat(RUN_MILLIS / 20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Started ${app.javaClass.name}, launcher ${type.name}; window saved to ${png.absolutePath}")
        println("Visible texts:")
        visibleTexts(root).forEach { println("  $it") }
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
