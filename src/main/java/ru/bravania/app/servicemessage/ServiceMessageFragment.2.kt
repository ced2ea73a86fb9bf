package ru.bravania.app.servicemessage

private const val TAG = "ServiceMessageFragment"

private const val DURATION = 500L

/**
 * Alpha bounds: 1.0 is fully opaque, 0.0 fully transparent.
 */
private const val ALPHA_OPAQUE = 1.0f
private const val ALPHA_TRANSPARENT = 0.0f
