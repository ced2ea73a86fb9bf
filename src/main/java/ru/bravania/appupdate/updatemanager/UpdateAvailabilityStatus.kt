/*
 * Outcome of an update check, cached and returned by update managers.
 */
package ru.bravania.appupdate.updatemanager

enum class UpdateAvailabilityStatus {
    DOWNLOADED,
    NOT_DOWNLOADED,
    NO_UPDATE
}
