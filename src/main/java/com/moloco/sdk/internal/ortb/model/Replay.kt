package com.moloco.sdk.internal.ortb.model

import androidx.compose.ui.graphics.Color
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Styling and layout of the replay control.
 *
 * Control size and background color are optional and are null when omitted.
 */
@Serializable
internal class Replay(
    @SerialName("padding") val padding: UInt,
    @SerialName("horizontal_alignment") val horizontalAlignment: HorizontalAlignment,
    @SerialName("vertical_alignment") val verticalAlignment: VerticalAlignment,
    @Serializable(with = ColorSerializer::class)
    @SerialName("foreground_color") val foregroundColor: Color,
    @SerialName("control_size") val controlSize: UInt? = null,
    @Serializable(with = ColorSerializer::class)
    @SerialName("background_color") val backgroundColor: Color? = null,
)
