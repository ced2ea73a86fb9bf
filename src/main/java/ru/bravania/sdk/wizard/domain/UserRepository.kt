/*
 * Data-layer contract for registering devices; each call returns a Completable that signals only
 * success or failure.
 */
package ru.bravania.sdk.wizard.domain

import io.reactivex.Completable

interface UserRepository {
    fun addTracker(name: String, tel: String): Completable
    fun addBeacon(name: String, tel: String, type: String, imei: String): Completable
    fun addSigmod(name: String, tel: String, type: String, pin: String): Completable
    fun transferDevice(code: String): Completable
    fun addDeviceByActivationCode(code: String): Completable
    fun addDeviceBySerial(serial: String): Completable
    /**
     * The argument order is name, targetPhone, type, ownerPhone, and UserInteractorImpl fills name
     * with the target phone.
     */
    fun addHere(name: String, targetPhone: String, type: String, ownerPhone: String): Completable
}
