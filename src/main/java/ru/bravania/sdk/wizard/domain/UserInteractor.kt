package ru.bravania.sdk.wizard.domain

import io.reactivex.Completable

/**
 * Public contract for adding and binding devices. Every operation reports only completion or an
 * error through its Completable, with no result value.
 */
@Suppress("UNUSED")
public interface UserInteractor {

    /**
     * Добавление трекера.
     */
    public fun addTracker(
        name : String,
        tel  : String,
    ): Completable

    /**
     * Добавление маяка.
     */
    public fun addBeacon(
        name : String,
        tel  : String,
        imei : String,
    ): Completable

    /**
     * Добавление сигмода.
     */
    public fun addSigmod(
        name : String,
        tel  : String,
        pin  : String,
    ): Completable

    /**
     * Добавление устройства по коду активации.
     */
    public fun addDeviceByActivationCode(
        code: String,
    ): Completable

    /**
     * Трансфер устройства.
     */
    public fun transferDevice(
        code: String,
    ): Completable

    /**
     * Добавление устройства по серийному номеру.
     */
    public fun addDeviceBySerial(
        serial: String,
    ): Completable

    /**
     * Привязка трекера.
     */
    public fun addHere(targetPhone: String, ownerPhone: String): Completable
}
