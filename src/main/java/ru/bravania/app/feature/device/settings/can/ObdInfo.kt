/*
 * Results that ObdErrorsFragment shows: three as error dialogs, three as toasts.
 */
package ru.bravania.app.feature.device.settings.can

enum class ObdInfo {
    SUCCESS_SENT_REQUEST,
    REFRESH_ERROR,
    LOAD_DATA_ERROR,
    ENGINE_NOT_RUNNING,
    VALET_MODE_ENABLED,
    DEVICE_OFFLINE
}
