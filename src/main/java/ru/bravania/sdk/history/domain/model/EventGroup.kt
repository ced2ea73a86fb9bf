/*
 * Categories that history events fall into and that searches select by.
 */
package ru.bravania.sdk.history.domain.model

enum class EventGroup {
    COMMON, SENSOR, ALARM, ARMING, CAR_SUBSYSTEMS
}
