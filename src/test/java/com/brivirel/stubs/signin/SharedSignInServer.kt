package com.brivirel.stubs.signin

/**
 * One sign-in stand-in for the whole test JVM: the sign-in module keeps the address it was first given, so every
 * test that signs in must talk to the same server.
 */
object SharedSignInServer {
    val server = SignInStandInServer(0, "test-api-key").apply { start() }
}
