/*
 * Saves each device's telemetry layout, made of visible and hidden TelemetryTypeWrapper lists,
 * through TelemetryDao, and keeps each device's TelemetrySettings in a separate storage. Layouts
 * are converted between the domain TelemetryTypes and a TelemetryEntity that carries the deviceId.
 * When reading a layout fails, a built-in default layout is returned instead. The settings calls
 * wrap the storage in Rx sources that run on the injected scheduler.
 */
package ru.bravania.sdk.telemetry.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.telemetry.data.db.TelemetryDao
import ru.bravania.sdk.telemetry.data.db.TelemetryEntity
import ru.bravania.sdk.telemetry.data.storage.TelemetrySettingsStorage
import ru.bravania.sdk.telemetry.domain.TelemetryRepository
import ru.bravania.sdk.telemetry.domain.model.TelemetrySettings
import ru.bravania.sdk.telemetry.domain.model.TelemetryType
import ru.bravania.sdk.telemetry.domain.model.TelemetryTypeWrapper
import ru.bravania.sdk.telemetry.domain.model.TelemetryTypes

class TelemetryRepositoryImpl(
        private val storage: TelemetrySettingsStorage,
        private val telemetryDao: TelemetryDao,
        private val scheduler: Scheduler
) : TelemetryRepository {

    /**
     * Fallback layout used by getTelemetry: the listed types, in this order, each wrapped with the
     * flag true.
     */
    private val defaultVisible = listOf(
            TelemetryTypeWrapper(TelemetryType.BALANCE_ACTIVE_OK, true),
            TelemetryTypeWrapper(TelemetryType.BALANCE_ACTIVE_LOW, true),
            TelemetryTypeWrapper(TelemetryType.BALANCE_STAND_BY_OK, true),
            TelemetryTypeWrapper(TelemetryType.BALANCE_STAND_BY_LOW, true),
            TelemetryTypeWrapper(TelemetryType.BATTERY_VOLT_OK, true),
            TelemetryTypeWrapper(TelemetryType.BATTERY_VOLT_LOW, true),
            TelemetryTypeWrapper(TelemetryType.TEMPERATURE, true),
            TelemetryTypeWrapper(TelemetryType.ENGINE_TEMPERATURE, true),
            TelemetryTypeWrapper(TelemetryType.HEATER_LIQUID_TEMPERATURE, true),
            TelemetryTypeWrapper(TelemetryType.HEATER_AIR_TEMPERATURE, true),
            TelemetryTypeWrapper(TelemetryType.FUEL, true),
            TelemetryTypeWrapper(TelemetryType.MAIN_BATTERY_PERCENT_NOT_CHARGING, true),
            TelemetryTypeWrapper(TelemetryType.MAIN_BATTERY_PERCENT_CHARGING, true),
            TelemetryTypeWrapper(TelemetryType.MAIN_BATTERY_WATT_NOT_CHARGING, true),
            TelemetryTypeWrapper(TelemetryType.MAIN_BATTERY_WATT_CHARGING, true),
            TelemetryTypeWrapper(TelemetryType.MILEAGE, true),
            TelemetryTypeWrapper(TelemetryType.BATTERY_PERCENT_OK, true),
            TelemetryTypeWrapper(TelemetryType.BATTERY_PERCENT_LOW, true),
            TelemetryTypeWrapper(TelemetryType.MOTORHOURS, true),
            TelemetryTypeWrapper(TelemetryType.GPS_LEVEL, true),
            TelemetryTypeWrapper(TelemetryType.GSM_LEVEL, true)
    )
    /**
     * The fallback layout hides no types.
     */
    private val defaultHidden: List<TelemetryTypeWrapper> = emptyList()

    /**
     * The DAO call is a Single, and ignoreElement drops the saved value, so callers see only
     * completion or an error.
     */
    override fun setTelemetry(deviceId: Long, telemetry: TelemetryTypes): Completable =
            telemetryDao.insertOrReplace(mapToDb(deviceId, telemetry))
                    .subscribeOn(scheduler)
                    .doOnSubscribe { SLog.d("TelemetryRepository", "#setTelemetry deviceId=%s", deviceId) }
                    .doOnSuccess { SLog.d("TelemetryRepository", "#setTelemetry; saved to database: %s", it) }
                    .observeOn(scheduler)
                    .doOnError { SLog.e("TelemetryRepository", "#setTelemetry; failed: %s", it) }
                    .ignoreElement()

    /**
     * onErrorReturn turns any error before it, whether from the DAO or from mapping, into the
     * default layout, so subscribers always receive a value. A failure is logged twice, once by
     * doOnError and once in the fallback.
     */
    override fun getTelemetry(deviceId: Long): Single<TelemetryTypes> = telemetryDao.find(deviceId)
            .subscribeOn(scheduler)
            .map { mapToDomain(it) }
            .doOnSuccess { SLog.d("TelemetryRepository", "#getTelemetry; succeed: %s", it) }
            .doOnError { SLog.e("TelemetryRepository", "#getTelemetry; failed on database: %s", it) }
            .onErrorReturn {
                SLog.w("TelemetryRepository", "#getTelemetry; fallback on: %s", it)
                TelemetryTypes(
                        defaultVisible,
                        defaultHidden
                )
            }

    /**
     * The storage read runs again on every subscription, on the scheduler, and an exception from
     * storage becomes an error of the Single.
     */
    override fun getSettings(deviceId: Long): Single<TelemetrySettings> {
        return Single
                .fromCallable {
                    storage.getSetting(deviceId)
                }
                .subscribeOn(scheduler)
    }

    /**
     * The write happens only when the Completable is subscribed, so nothing is saved if it is
     * never subscribed.
     */
    override fun setSettings(deviceId: Long, telemetrySettings: TelemetrySettings): Completable {
        return Completable
                .fromAction {
                    storage.setSetting(deviceId, telemetrySettings)
                }
                .subscribeOn(scheduler)
    }

    /**
     * Copies the two lists across; the deviceId that mapToDb adds is dropped here.
     */
    private fun mapToDomain(entity: TelemetryEntity): TelemetryTypes =
            TelemetryTypes(entity.visible, entity.hidden)

    private fun mapToDb(deviceId: Long, telemetry: TelemetryTypes): TelemetryEntity =
            TelemetryEntity(deviceId, telemetry.visible, telemetry.hidden)
}
