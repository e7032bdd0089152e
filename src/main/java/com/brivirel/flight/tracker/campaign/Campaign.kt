/*
 * Declares the single action that each campaign runs on execute.
 */
package com.brivirel.flight.tracker.campaign

interface Campaign {
    fun execute()
}
