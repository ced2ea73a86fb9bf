/*
 * Picks the updater and obtainer that match the load method reported by the alarm widget
 * interactor. The method is fetched on first access to either property and then reused by both.
 * Each property then builds its SETTINGS or XML_SETTINGS variant from the matching interactor, and
 * any other value throws IllegalStateException.
 */
package ru.bravania.alarmwidget.common.android

import ru.bravania.alarmwidget.common.AlarmObtainer
import ru.bravania.alarmwidget.common.AlarmSyncProvider
import ru.bravania.alarmwidget.common.AlarmUpdater
import ru.bravania.alarmwidget.settings.AlarmObtainerSettings
import ru.bravania.alarmwidget.settings.AlarmUpdaterSettings
import ru.bravania.alarmwidget.xmlsettings.AlarmObtainerXmlSettings
import ru.bravania.alarmwidget.xmlsettings.AlarmUpdaterXmlSettings
import ru.bravania.sdk.alarmwidget.domain.AlarmWidgetInteractor
import ru.bravania.sdk.alarmwidget.domain.model.AlarmLoadMethod
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.settings.domain.SettingsInteractor
import ru.bravania.sdk.xmlsettings.domain.XmlSettingsInteractor

internal class AlarmSyncProviderImpl(

    private val alarmWidgetInteractor: AlarmWidgetInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val xmlSettingsInteractor: XmlSettingsInteractor
) : AlarmSyncProvider {

    /**
     * blockingGet blocks the calling thread until the Single emits and rethrows its error; lazy
     * caches the result, so the interactor is queried only once.
     */
    private val loadMethod by lazy { alarmWidgetInteractor.getAlarmLoadMethod().blockingGet() }

    override val updater: AlarmUpdater by lazy {
        when (loadMethod) {
            AlarmLoadMethod.SETTINGS -> AlarmUpdaterSettings(
                alarmWidgetInteractor,
                settingsInteractor
            )
            AlarmLoadMethod.XML_SETTINGS -> AlarmUpdaterXmlSettings(
                alarmWidgetInteractor,
                xmlSettingsInteractor
            )
            else -> error("AlarmLoadMethod is null")
        }
    }

    /**
     * Unlike the updaters, the obtainers take appSettingsInteractor instead of
     * alarmWidgetInteractor.
     */
    override val obtainer: AlarmObtainer by lazy {
        when (loadMethod) {
            AlarmLoadMethod.SETTINGS -> AlarmObtainerSettings(
                appSettingsInteractor,
                settingsInteractor
            )
            AlarmLoadMethod.XML_SETTINGS -> AlarmObtainerXmlSettings(
                appSettingsInteractor,
                xmlSettingsInteractor
            )
            else -> error("AlarmLoadMethod is null")
        }
    }
}
