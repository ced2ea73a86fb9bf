package ru.bravania.widgetrender.data

private const val TAG = "WidgetRendererImpl"

private val IMAGE_LOADER_TIMEOUT_IN_SECONDS = 5L

private const val SET_ALPHA_METHOD_NAME = "setAlpha"

/**
 * The alpha range is 0 to 255, and 255 is fully opaque.
 */
private const val DRAWABLE_MAX_ALPHA = 255

private const val CMD_BUTTON_IMAGE_SIZE = 128
private const val ICON_IMAGE_SIZE = 100
private const val VEHICLE_IMAGE_SIZE = 320
