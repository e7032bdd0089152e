package com.brivirel.sos.core.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * An activity that an ActivityScreenVariant can launch.
 */
abstract class ScreenVariantActivity : AppCompatActivity()
