/*
 * Public entry point for adding or binding devices. Each call goes to UserRepository, and its
 * Completable is returned unchanged, so errors and scheduling come from the repository. Where the
 * repository needs a type, fixed strings are added: "beacon" for addBeacon, "sigmod" for addSigmod
 * and "yatut" for addHere. addHere passes targetPhone twice, as both the name and the target
 * phone, so the repository gets no separate device name.
 */
package ru.bravania.sdk.wizard.domain

import io.reactivex.Completable

/**
 * Holds no state of its own besides userRepository.
 */
internal class UserInteractorImpl(
    private val userRepository: UserRepository,
): UserInteractor {

    /**
     * Добавление трекера.
     */
    override fun addTracker(name: String, tel: String): Completable =
        userRepository.addTracker(name, tel)

    /**
     * Добавление маяка.
     */
    override fun addBeacon(name: String, tel: String, imei: String): Completable =
        userRepository.addBeacon(
            name = name,
            tel  = tel,
            type = "beacon",
            imei = imei
        )

    /**
     * Добавление сигмода.
     */
    override fun addSigmod(name: String, tel: String, pin: String): Completable =
        userRepository.addSigmod(
            name = name,
            tel  = tel,
            type = "sigmod",
            pin  = pin,
        )

    /**
     * Трансфер устройства.
     */
    override fun transferDevice(code: String): Completable =
        userRepository.transferDevice(code)

    /**
     * Добавление устройства по коду активации.
     */
    override fun addDeviceByActivationCode(code: String): Completable =
        userRepository.addDeviceByActivationCode(code)

    /**
     * Добавление устройства по серийному номеру.
     */
    override fun addDeviceBySerial(serial: String): Completable =
        userRepository.addDeviceBySerial(serial)

    /**
     * Привязка устройства; номер цели передаётся и как имя.
     */
    override fun addHere(targetPhone: String, ownerPhone: String): Completable =
        userRepository.addHere(targetPhone, targetPhone, "yatut", ownerPhone)
}
