package com.brivirel.am4.action.display

/**
 * A display that does its work without a screen (show()), so no InAppActionActivity is started
 * for it.
 */
internal interface SelfHostedActionDisplay
