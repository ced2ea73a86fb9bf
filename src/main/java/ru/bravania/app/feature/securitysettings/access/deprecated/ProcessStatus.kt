package ru.bravania.app.feature.securitysettings.access.deprecated

/** How the password check ended. */
enum class ProcessStatus {
    SUCCESS,
    ERROR
}
