/*
 * Popup kinds that screens allow and that availability managers map to.
 */
package ru.bravania.app.inapppopup.model

enum class PopupType {
    APP_UPDATE,
    RATE_APP,
    SPOTLIGHT,
    ADVICE
}
