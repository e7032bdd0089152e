/*
 * Registers an account with AuthManager and the flight repository, then logs in through
 * LoginFragment and asks for a password reset through ForgotPasswordFragment, with a
 * FlightServerRule server for the whole class. Before each test the app context is set and the
 * active network gets the internet capability. After each test AuthManager signs out, so no
 * session carries over to the next test. The login is judged by the screen being left and by
 * UserManager's current email. The reset is judged by a TextView anywhere in the reset screen
 * showing the expected string.
 */
package com.brivirel.flight.tracker.ui.fragments.user

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import com.brivirel.android.AppContext
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.databinding.FragmentForgotPasswordBinding
import com.brivirel.flight.tracker.databinding.FragmentLoginBinding
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.ScreenHost.Companion.leftTheScreen
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.ui.fragments.user.login.LoginFragment
import com.brivirel.flight.tracker.ui.fragments.user.password.ForgotPasswordFragment
import com.brivirel.flight.tracker.user.UserManager
import com.brivirel.platforms.auth.AuthManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Log in and forgot password, each through its screen, against the sign-in stand-in and the flight server
 * replacement (sign up, profile and log out from the app's start: StartScreensTest).
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val flights = FlightServerRule()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val users get() = GlobalContext.get().get<UserManager>()

    @Before
    fun setUp() {
        // Set first, so code reaching AppContext during the test finds this application.
        AppContext.set(app)
        // Robolectric's network has no internet capability unless given one.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // The capability goes on the active network itself, so capability checks of that network
        // see internet.
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )
    }

    @After
    fun tearDown() {
        // runBlocking keeps teardown from ending before the sign-out does.
        runBlocking { AuthManager.signOut() }
    }

    @Test
    fun logInWithTheAccountAndAskForAPasswordReset() {
        runBlocking {
            AuthManager.register("crew@example.com", "Secret123")
            // The account is also registered with the repository under the token the
            // TokenRegistrar request returns, and !! fails the test if that token is null. Both
            // awaits finish before any screen opens.
            GlobalContext.get().get<FlightRepository>().registerUserAsync(
                GlobalContext.get().get<TokenRegistrar>().startTokenRequest().await()!!, "crew@example.com"
            ).await()
        }
        val login = ScreenHost.launch(LoginFragment::class.java, actions = listOf(R.id.action_login_to_support))
        FragmentLoginBinding.bind(login.fragment.requireView()).apply {
            firstInput.setText("crew@example.com")
            passwordEdit.setText("Secret123")
            actionButton.performClick()
        }
        // The user state is read only after the host reports that the login screen was left.
        login.idleUntil { login.leftTheScreen() }
        assertEquals("crew@example.com", users.userState.value?.userData?.email)

        val forgot = ScreenHost.launch(ForgotPasswordFragment::class.java)
        FragmentForgotPasswordBinding.bind(forgot.fragment.requireView()).apply {
            emailEdit.setText("crew@example.com")
            button.performClick()
        }
        // A sent reset shows its message in a snackbar on the screen.
        val sent = app.getString(R.string.usrs_reset_password_error)
        forgot.idleUntil { forgot.fragment.requireView().allViews().any { it is TextView && it.text.toString() == sent } }
    }
}
