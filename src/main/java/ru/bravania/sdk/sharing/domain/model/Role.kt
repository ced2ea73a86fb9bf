/*
 * Pairs each role constant with its string roleName, which often differs from the constant's own
 * name; for example, CONTROL is "manage".
 */
package ru.bravania.sdk.sharing.domain.model

enum class Role(val roleName: String) {
    CONTROL("manage"),
    LOCATION("location"),
    EVENTS_LOG("event_history"),
    DRIVE_STYLE("driving_style"),
    NOTIFICATIONS("shared_push"),
    SETTINGS("settings_manage"),
    USER("user"),
    SUPPORT("support"),
    FULL_ACCESS("user_full"),
    SUPPORT_ADVANCED("support_advanced")
}
