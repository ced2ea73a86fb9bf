package ru.bravania.sdk.device.domain.model

/**
 * Доступные фичи для пользователя.
 */
data class Features(
    /**
     * Доступны функции GSM?
     */
    val gsm: Boolean,
    val gsmControl: Boolean,
    /**
     * Доступно получение состояния на устройстве?
     */
    val state: Boolean,
    /**
     * Доступно получение расширенного состояния на устройстве?
     */
    val stateExtra: Boolean,
    /**
     * Доступно получение расширенных данных о состоянии охраны?
     */
    val guardExtra: Boolean,
    /**
     * Доступно управление устройством?
     */
    val controls: Boolean,
    /**
     * Доступно расширенное управление устройством?
     */
    val controlsExtra: Boolean,
    /**
     * Управление ограничено?
     */
    val controlsRestricted: Boolean,
    /**
     * Доступны функции геолокации?
     */
    val geo: Boolean,
    /**
     * Возможно отслеживание?
     */
    val tracking: Boolean,
    /**
     * Возможно получение событий?
     */
    val events: Boolean,
    /**
     * Доступен скоринг?
     */
    val scoring: Boolean,
    /**
     * Доступы к ConfigAPI.
     */
    val config: Config,
    /**
     * Доступно подключение каких датчиков?
     */
    val sensors: Sensors,
    /**
     * Доступна функция CAN?
     */
    val canInfo: Boolean,
    /**
     * Поддержка BLEv5?
     */
    val bleV5: Boolean,
    /**
     * Поддержка BLEv6?
     */
    val bleV6: Boolean,
    /**
     * Доступен ICON here?
     */
    val iconHere: Boolean,
    /**
     * Отключение Hijack ограничено?
     */
    val hijackOffRestricted: Boolean,
    /**
     * Доступно продление RSTART?
     */
    val prolongRStart: Boolean,
    /**
     * Доступно продление Webasto?
     */
    val prolongWebasto: Boolean,
    /**
     * Установлен пользователь в статус суперюзер?
     */
    val superUser: Boolean,
    val reed: Boolean,
    val trunk: Boolean,
    /**
     * Доступна оплата парковки?
     */
    val parkingPay: Boolean,
    /**
     * Доступен сброс моточасов?
     */
    val motorhoursReset: Boolean
) {
    /**
     * Reached through Config.autostart. Each flag grants ConfigAPI editing of one autostart mode
     * on its own, so any mix of the three can be set.
     */
    data class Autostart(
        /**
         * Доступен ConfigAPI для редактирования автозапуска «по умолчанию»?
         */
        val byDefaults: Boolean,
        /**
         * Доступен ConfigAPI для редактирования автозапуска «по напряжению»?
         */
        val byBattery: Boolean,
        /**
         * Доступен ConfigAPI для редактирования автозапуска «по сигнализации»?
         */
        val byAlarms: Boolean
    )

    /**
     * ConfigAPI editing rights. Config.sensors is the right to edit sensor settings, which is
     * separate from Features.sensors, the sensors that can be connected.
     */
    data class Config(
        /**
         * Доступен ConfigAPI для редактирования общих параметров?
         */
        val general: Boolean,
        /**
         * Доступен ConfigAPI для редактирования уведомлений?
         */
        val notifications: Boolean,
        /**
         * Доступен ConfigAPI для редактирования датчиков?
         */
        val sensors: Boolean,
        /**
         * Доступен ConfigAPI для редактирования автозапуска?
         */
        val autostart: Autostart,
        /**
         * Возможно изменение XML?
         */
        val xml: Boolean
    )

    /**
     * Sensor availability grouped by sensor kind. Temperature is the only kind.
     */
    data class Sensors(
        /**
         * Доступен датчик температуры?
         */
        val temperature: Temperature
    ) {
        /**
         * Engine and cabin are separate flags, so either sensor can be available without the
         * other.
         */
        data class Temperature(
            /**
             * Доступен датчик температуры двигателя?
             */
            val engine: Boolean,
            /**
             * Доступен датчик температуры в салоне?
             */
            val cabin: Boolean
        )
    }
}
