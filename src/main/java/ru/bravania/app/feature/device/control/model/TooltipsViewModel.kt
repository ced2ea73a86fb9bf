package ru.bravania.app.feature.device.control.model

private const val TAG = "TooltipsViewModel"
/**
 * Subscription keys; each must stay distinct within this view model.
 */
private const val ID_STATE = 1
private const val ID_PROLONG_ENGINE_TIMER = 2
private const val ID_PROLONG_WEBASTO_TIMER = 3
