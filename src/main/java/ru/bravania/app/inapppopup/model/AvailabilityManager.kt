/*
 * Asynchronous check of whether a popup may show, with the answer reported through a callback.
 */
package ru.bravania.app.inapppopup.model

interface AvailabilityManager {
    fun check(credentials: Array<AdditionalCredentials>, result: (Boolean) -> Unit)
}
