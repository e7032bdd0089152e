package com.brivirel.sos

/**
 * What the app's chooser factory gives for a config: the chooser that maps spots and deep links
 * to screen variants.
 */
typealias ChooserResult = ScreenVariantChooser
