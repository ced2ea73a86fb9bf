package ru.gardavex.ble.sle

import io.reactivex.Completable
import io.reactivex.Single

import ru.gardavex.ble.sle.model.Abilities
import ru.gardavex.ble.sle.model.FirmwareVersion
import ru.gardavex.ble.sle.model.InputVariables
import ru.gardavex.ble.sle.model.OutputVariables
import ru.gardavex.ble.sle.model.Variables

/**
 * Интерфейс для взаимодействия со всеми функциями устройства, поддерживающими SSLP.
 */
interface SSLPManager {

    /**
     * Получение ранее полученной версии прошивки устройства.
     *
     * Для получения актуальной версии нужно использовать метод [obtainVersion].
     */
    fun getVersion(): Single<FirmwareVersion>

    /**
     * Получение актуальной версии прошивки устройства.
     * Запрашивает её напрямую у устройства.
     *
     * Для получения версии прошивки из кеша нужно использовать метод [getVersion].
     */
    fun obtainVersion(): Single<FirmwareVersion>

    /**
     * Получение ранее полученных поддерживаемых функций устройства.
     *
     * Для получения актуальным поддерживаемых функций нужно использовать метод [obtainAbilities].
     */
    fun getAbilities(): Single<Abilities>

    /**
     * Получение актуальных поддерживаемых функций устройства.
     * Запрашивает их напрямую у устройства.
     *
     * Для получения поддерживаемых функций из кеша нужно использовать метод [getAbilities].
     */
    fun obtainAbilities(): Single<Abilities>

    /**
     * Чтение значений переменных устройства.
     */
    fun read(input: InputVariables): Single<Variables>

    /**
     * Применить изменённые переменные.
     */
    fun apply(): Completable

    /**
     * Записывает значение переменной в устройство.
     */
    fun write(output: OutputVariables): Completable

    /**
     * Перезагрузка устройства.
     */
    fun reset(): Completable
}
