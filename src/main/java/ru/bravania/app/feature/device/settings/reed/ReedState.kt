/*
 * View-side copy of a reed's connect, open and move flags.
 */
package ru.bravania.app.feature.device.settings.reed

data class ReedState(
    val connect: Boolean,
    val open: Boolean,
    val move: Boolean
)
