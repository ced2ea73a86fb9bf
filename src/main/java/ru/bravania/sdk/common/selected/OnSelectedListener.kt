package ru.bravania.sdk.common.selected

/**
 * Told which device the user selected.
 */
interface OnSelectedListener {

    fun onSelected(deviceId: Long)
}
