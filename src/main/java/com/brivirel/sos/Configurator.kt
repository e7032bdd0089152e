package com.brivirel.sos

/**
 * Base of a screen variant's configuration, which its delegate fills and hands to the screen.
 */
abstract class Configurator
