/*
 * Stores and restores per-widget, per-device button settings in a key-value cache, with every
 * operation wrapped in RxJava types that subscribe on the injected scheduler. Saving first adds
 * the device id to the widget's id list and then writes the third button's setting under a prefix
 * built from the widget id and device id. Reading rebuilds the setting from the same keys.
 * Deleting reads the widget's id list and overwrites each device's settings with a default
 * `WidgetSettings()`, but it keeps the list itself.
 */
package ru.bravania.sdk.widget.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.widget.domain.WidgetSettingsRepository
import ru.bravania.sdk.widget.domain.model.CmdButtonSetting
import ru.bravania.sdk.widget.domain.model.WidgetSettings

private const val PREF_KEY_THIRD_BUTTON = "thirdButton"
private const val POSTFIX_DEVICE_IDS = "deviceIds"
private const val POSTFIX_CLASS = "class"
private const val POSTFIX_CMD_KEY = "cmdKey"
private const val TAG = "WidgetSettingsRepositoryImpl"

class WidgetSettingsRepositoryImpl(
    private val cacheStorage: CacheStorage,
    private val scheduler: Scheduler
) : WidgetSettingsRepository {

    override fun saveWidgetSettings(
        appWidgetId: Int,
        deviceId: Long,
        settings: WidgetSettings
    ): Completable {
        // `andThen` makes the id list update finish before the button keys are written. For
        // example, widget 5 with device 42 lists 42 under "5_deviceIds" and then writes keys that
        // start with "thirdButton_5_42".
        return putDeviceId(cacheStorage, appWidgetId, deviceId)
            .andThen(putThirdButtonConfig(cacheStorage, thirdButtonKey(getId(appWidgetId, deviceId)), settings.thirdButtonConfig))
            .doOnComplete { SLog.d(TAG, "[saveWidgetSettings] saved") }
            .doOnError { SLog.e(TAG, "[saveWidgetSettings] error: %s", it) }
            .subscribeOn(scheduler)
    }

    override fun getWidgetSettings(
        appWidgetId: Int,
        deviceId: Long
    ): Single<WidgetSettings> {
        return Single.fromCallable {
            val id = getId(appWidgetId, deviceId)
            WidgetSettings(
                getThirdButtonConfig(cacheStorage, thirdButtonKey(id))
            )
        }.subscribeOn(scheduler)
    }

    override fun deleteWidgetSettings(appWidgetId: Int): Completable {
        // `concat` subscribes to the saves one after another. An empty id list completes at once
        // and writes nothing.
        return getDeviceIds(cacheStorage, appWidgetId)
            .flatMapCompletable { ids ->
                ids.map { saveWidgetSettings(appWidgetId, it, WidgetSettings()) }
                    .let { Completable.concat(it) }
            }
            .doOnComplete { SLog.d(TAG, "[deleteWidgetSettings] complete") }
            .doOnError { SLog.e(TAG, "[deleteWidgetSettings] error: %s", it) }
            .subscribeOn(scheduler)
    }

    private fun putDeviceId(cacheStorage: CacheStorage, appWidgetId: Int, deviceId: Long): Completable {
        return getDeviceIds(cacheStorage, appWidgetId)
            .flatMapCompletable { ids ->
                Completable.fromCallable {
                    // The check keeps the stored array free of duplicates. A new id is appended to
                    // a new array, so [1, 2] plus 3 stores [1, 2, 3], and saving 2 again writes
                    // nothing.
                    if (!ids.contains(deviceId)) {
                        cacheStorage.putTyped(deviceIdsKey(appWidgetId), ids + deviceId)
                    }
                }
            }
            .doOnComplete { SLog.d(TAG, "[putDeviceId] complete") }
            .doOnError { SLog.e(TAG, "[putDeviceId] error: %s", it) }
            .subscribeOn(scheduler)
    }

    private fun getDeviceIds(cacheStorage: CacheStorage, appWidgetId: Int): Single<LongArray> {
        return Single.fromCallable {
            // A missing entry becomes an empty array, so the first save for a widget starts a
            // fresh list.
            cacheStorage.getTyped(deviceIdsKey(appWidgetId), LongArray::class.java)
                ?: longArrayOf()
        }
            .doOnSuccess { SLog.d(TAG, "[getDeviceIds] widgetId: %s, deviceIds: %s", appWidgetId, it.contentToString()) }
            .doOnError { SLog.e(TAG, "[getDeviceIds] error: %s", it) }
            .subscribeOn(scheduler)
    }

    private fun putThirdButtonConfig(
        cacheStorage: CacheStorage,
        keyPrefix: String,
        config: CmdButtonSetting
    ): Completable {
        return Completable.fromCallable {
            // Only the simple class name is stored, and `getThirdButtonConfig` matches that same
            // name to choose the type when it reads it back.
            cacheStorage.putTyped("$keyPrefix.${POSTFIX_CLASS}", config::class.simpleName.toString())
            if (config is CmdButtonSetting.Cmd) {
                // `Cmd` is the only variant that carries data, so it is the only one that writes a
                // second key.
                cacheStorage.putTyped("$keyPrefix.${POSTFIX_CMD_KEY}", config.cmdKey)
            }
        }
            .subscribeOn(scheduler)
    }

    // Restores the setting from the stored class simple name; unknown names fall back to Empty
    private fun getThirdButtonConfig(cacheStorage: CacheStorage, keyPrefix: String): CmdButtonSetting {
        // `orEmpty` turns a missing entry into an empty name, which then lands in the `Empty`
        // branch below.
        val clazz = cacheStorage.getTyped("$keyPrefix.${POSTFIX_CLASS}", String::class.java).orEmpty()
        return when (clazz) {
            CmdButtonSetting.AllCommands::class.simpleName -> CmdButtonSetting.AllCommands
            // If the key entry is missing, this yields a `Cmd` with an empty `cmdKey`.
            CmdButtonSetting.Cmd::class.simpleName -> CmdButtonSetting.Cmd(
                cacheStorage.getTyped("$keyPrefix.${POSTFIX_CMD_KEY}", String::class.java).orEmpty()
            )
            else -> CmdButtonSetting.Empty
        }
    }

    private fun thirdButtonKey(id: String) = "${PREF_KEY_THIRD_BUTTON}_$id"

    private fun getId(appWidgetId: Int, deviceId: Long) = "${appWidgetId}_$deviceId"

    private fun deviceIdsKey(id: Int) = "${id}_$POSTFIX_DEVICE_IDS"
}
