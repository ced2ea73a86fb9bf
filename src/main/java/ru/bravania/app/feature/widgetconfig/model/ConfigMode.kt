/*
 * Declares the two configuration modes, ADD and RECONFIGURE, as plain enum constants.
 */
package ru.bravania.app.feature.widgetconfig.model

enum class ConfigMode {
    ADD,

    RECONFIGURE,
}
