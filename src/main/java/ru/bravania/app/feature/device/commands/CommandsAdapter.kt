/*
 * Holds file-private Float, Int and Long constants and one internal range.
 */
package ru.bravania.app.feature.device.commands

private const val DEFAULT_TRANSLATION = 0f
private const val MIN_ALPHA = 0f
private const val MAX_ALPHA = 1f
private const val COMMAND_ICON_ALPHA_MIN = 0.2f
private const val COMMAND_ICON_ALPHA_MAX = 1f
private const val HIGHLIGHT_DURATION = 500L
private const val EDIT_ICON_ANIMATION_DURATION = 100L
private const val ZERO = 0
/**
 * An inclusive range holding the three indexes 0, 1 and 2.
 */
internal val COMMANDS_ON_CONTROL_SCREEN_INDEXES = (0..2)
