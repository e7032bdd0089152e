package com.brivirel.stubs.signin

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * One sign-in stand-in for the whole test JVM, started before the first test (pom.xml names this listener to
 * surefire): the sign-in module keeps the address it was first given, and every start of the app gives it the
 * "signin.server.url" address set here with the app's key, so every test that signs in talks to this server.
 */
class SharedSignInServer : RunListener() {
    override fun testRunStarted(description: Description?) {
        val server = SignInStandInServer(0, "local-signin-key").apply { start() }
        System.setProperty("signin.server.url", server.baseUrl())
    }
}
