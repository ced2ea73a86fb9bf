package ru.bravania.sdk.device.domain.model

/**
 * A bonded device known by name and address, with its activation status.
 */
data class Bonded(
    val name: String,
    val address: String,
    val status: Status,
) {

    enum class Status {
        /**
         * Сигнализация уже активирована.
         */
        ACTIVATED,

        /**
         * Есть устройство, управляемое текущим аккаунтом. В данный момент подключено к сигнализации по BLE и блокирует
         * попытки подключения с других устройств, управляемых другими аккаунтами.
         */
        OCCUPIED,

        /**
         * Сигнализация доступна для активации.
         */
        NONE,
        ;
    }
}
