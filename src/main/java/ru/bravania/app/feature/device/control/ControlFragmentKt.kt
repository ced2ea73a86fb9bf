/*
 * Holds constants for the control screen; being private, they are visible only inside this file.
 */
package ru.bravania.app.feature.device.control

private const val INDEX_FIRST = 0

private const val INDEX_SECOND = 1

private const val INDEX_THIRD = 2

private const val CORNER = 30

private const val TAG = "ControlFragment"

private const val ANIM_DURATION = 350L

private const val FADE_DURATION = 350L

private const val ZERO: Float = 0.0f

private const val MINUTES_IN_ONE_HOUR: Float = 60.0f
