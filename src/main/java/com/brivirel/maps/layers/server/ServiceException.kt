/*
 * Signals a non-successful HTTP answer; NetworkManager throws it, and it is visible only inside
 * this module.
 */
package com.brivirel.maps.layers.server

internal class ServiceException : Exception()
