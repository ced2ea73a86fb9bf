/*
 * Holds the editable widget settings and the selectable command list for the settings screen. On
 * creation it resolves which device the widget follows. It then loads that device's commands, the
 * stored widget settings, the app widget settings and the unauthorized-control and biometrics
 * flags, and merges them into ItemWidgetSettings plus a list of command items. The command dialog
 * changes selection flags in deviceCommands, and confirming copies the selection into the
 * third-button config. Saving needs the device id posted during loading and reports through
 * onWidgetSettingsSaved; a missing device selection is reported through onDeviceNotSelected.
 */
package ru.bravania.app.feature.widgetconfig.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

import ru.bravania.app.feature.widgetconfig.commands.dialog.CommandItem
import ru.bravania.app.feature.widgetconfig.model.ConfigMode
import ru.bravania.app.feature.widgetconfig.model.ItemWidgetSettings
import ru.bravania.app.feature.widgetconfig.model.ThirdButtonConfig
import ru.bravania.app.feature.widgetconfig.navigator.WidgetConfigFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.cmd.domain.CmdInteractor
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.CmdKeys
import ru.bravania.sdk.device.domain.DeviceInteractor
import ru.bravania.sdk.device.domain.model.StateSelected
import ru.bravania.sdk.security.domain.SecurityInteractor
import ru.bravania.sdk.widget.domain.WidgetInteractor
import ru.bravania.sdk.widget.domain.model.CmdButtonSetting
import ru.bravania.sdk.widget.domain.model.WidgetDeviceIdSameAsInApp
import ru.bravania.sdk.widget.domain.model.WidgetSettings
import ru.bravania.widgetrender.utils.defaultFlavorCmdList

private const val EMPTY = ""

private const val ID_GET_SETTINGS: Int = 1

private const val ID_SET_SETTINGS: Int = 2

class WidgetSettingsViewModel(
    val widgetId: Int,
    val configMode: ConfigMode,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val widgetInteractor: WidgetInteractor,
    private val deviceInteractor: DeviceInteractor,
    private val cmdInteractor: CmdInteractor,
    private val securityInteractor: SecurityInteractor,
    private val navigator: WidgetConfigFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Filled by getDeviceId through postValue, so it is set asynchronously; until then
     * saveWidgetSettings does nothing.
     */
    private val deviceIdInternal = MutableLiveData<Long>()
    private val widgetSettingsOriginInternal = MutableLiveData<ItemWidgetSettings>()
    private val widgetSettingsInternal = MutableLiveData<ItemWidgetSettings>()
    private val deviceCommandsInternal = MutableLiveData<List<CommandItem>>()
    private val inProgressInternal = MutableLiveData<Boolean>()

    val widgetSettings: LiveData<ItemWidgetSettings> = widgetSettingsInternal
    val deviceCommands: LiveData<List<CommandItem>> = deviceCommandsInternal
    val inProgress: LiveData<Boolean> = inProgressInternal

    val onWidgetSettingsSaved = SingleLiveEvent<Unit>()
    val onCloseSelectCommandDialog = SingleLiveEvent<Unit>()
    val onDeviceNotSelected = SingleLiveEvent<Unit>()

    /**
     * Defaults are set before loading so bindings and mapSelected read non-null values while the
     * request is running.
     */
    init {
        widgetSettingsOriginInternal.value = ItemWidgetSettings()
        widgetSettingsInternal.value = ItemWidgetSettings()
        deviceCommandsInternal.value = emptyList()
        inProgressInternal.value = false
        loadWidgetSettings()
    }

    fun setAllCommandsConfig() = setThirdButtonConfig(ThirdButtonConfig.AllCommands)

    fun setEmptyButtonConfig() = setThirdButtonConfig(ThirdButtonConfig.Empty)

    /**
     * Marks only items whose key equals the given one; with an unknown key every item ends up
     * unselected, and a null list becomes empty.
     */
    fun onSelectCmd(key: String) {
        deviceCommandsInternal.value = deviceCommandsInternal.value?.map {
            if (it.key == key) {
                it.copy(selected = true)
            } else {
                it.copy(selected = false)
            }
        }.orEmpty()
    }

    /**
     * Closes the dialog first; if no item is selected the third-button config stays as it was,
     * otherwise it becomes a Cmd with that item's key and name.
     */
    fun confirmCmdSelect() {
        onCloseSelectCommandDialog.call()
        deviceCommandsInternal.value
            ?.firstOrNull { it.selected }?.let {
                setThirdButtonConfig(
                    ThirdButtonConfig.Cmd(it.key, it.name)
                )
            }
    }

    /**
     * Discards unconfirmed picks by rebuilding the selection flags from the current third-button
     * config.
     */
    fun cancelCmdSelect() {
        onCloseSelectCommandDialog.call()
        deviceCommandsInternal.value = deviceCommandsInternal.value?.let { mapSelected(it) }
    }

    fun navigateToThirdButtonConfig() {
        navigator.navigateToCommandSettings()
    }

    fun onSaveConfigClick() {
        saveWidgetSettings()
    }

    /**
     * Replaces the whole settings value with a copy so observers of widgetSettings are notified;
     * nothing happens while the value is null.
     */
    private fun setThirdButtonConfig(thirdButtonConfig: ThirdButtonConfig) =
        widgetSettingsInternal.value?.let {
            widgetSettingsInternal.value = it.copy(thirdButton = thirdButtonConfig)
        }

    private fun loadWidgetSettings() {
        // Progress goes true on subscribe and back to false through doFinally on success, error or
        // disposal.
        add(
            ID_GET_SETTINGS,
            getCombinedSettings()
                .observeOn(uiScheduler)
                .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
                .doFinally { inProgressInternal.setDistinctValue(false) }
                .subscribe(
                    { (widgetSettings, commands) ->
                        SLog.v(
                            TAG,
                            "[getWidgetSettings] succeed: " + "%s",
                            widgetSettings
                        )
                        widgetSettingsOriginInternal.value = widgetSettings
                        // This value must be set before mapSelected runs, because mapSelected
                        // reads its third button to choose the preselected command.
                        widgetSettingsInternal.value = widgetSettings
                        deviceCommandsInternal.value = mapSelected(mapToCommandItems(commands))
                    },
                    {
                        SLog.e(TAG, "[getWidgetSettings] error: %s", it)
                        // Only a missing device selection is surfaced; other errors are just
                        // logged and the screen keeps its default settings.
                        if (it is DeviceNotSelectedException) {
                            onDeviceNotSelected.call()
                        }
                    }
                )
        )
    }

    private fun saveWidgetSettings() {
        // If loading has not yet posted a device id, the save click is ignored.
        deviceIdInternal.value?.let { deviceId ->
            add(
                ID_SET_SETTINGS,
                widgetInteractor.saveWidgetSettings(
                    widgetId, deviceId, mapToWidgetSettings(widgetSettingsInternal.value)
                )
                    .observeOn(uiScheduler)
                    .subscribe(
                        {
                            SLog.v(TAG, "[saveWidgetSettings] settings saved")
                            onWidgetSettingsSaved.call()
                        },
                        { SLog.e(TAG, "[saveWidgetSettings] error: %s", it) }
                    )
            )
        }
    }

    /**
     * Resolves the device id first, then zips four sources for it: the first emission of the
     * command list, the stored widget settings, the app widget settings, and a flag that is true
     * when widget control without auth is on or biometrics are enabled. Any failing source fails
     * the whole Single.
     */
    private fun getCombinedSettings(): Single<Pair<ItemWidgetSettings, List<Cmd>>> =
        getDeviceId().flatMap { deviceId ->
            cmdInteractor.getCommands(deviceId).take(1).singleOrError()
                .zipWith(
                    widgetInteractor.getWidgetSettings(widgetId, deviceId)
                        .zipWith(appSettingsInteractor.obtainWidgetSettings())
                )
                .map {
                    // Flattens Pair(commands, Pair(widget settings, app settings)) into
                    // Triple(commands, widget settings, app settings).
                    Triple(it.first, it.second.first, it.second.second)
                }
                .zipWith(
                    appSettingsInteractor.getUnauthorizedControl()
                        .zipWith(securityInteractor.isBiometricsEnabled())
                        .map { it.first.widgetControl || it.second }
                ).map {
                    val commands = it.first.first
                    val widgetSettings = it.first.second
                    val appSettings = it.first.third
                    val itemWidgetSettings = ItemWidgetSettings(
                        alpha = appSettings.widget.transparency,
                        controlWithoutAuth = it.second,
                        baseUrl = commands.baseUrl,
                        thirdButton = when (val config = widgetSettings.thirdButtonConfig) {
                            is CmdButtonSetting.AllCommands -> ThirdButtonConfig.AllCommands
                            is CmdButtonSetting.Empty -> ThirdButtonConfig.Empty
                            is CmdButtonSetting.Cmd -> {
                                // The name is looked up by key in the loaded command list; if the
                                // key is missing the name is empty.
                                ThirdButtonConfig.Cmd(
                                    config.cmdKey,
                                    commands.commands.firstOrNull {
                                        it.key == config.cmdKey
                                    }?.name.orEmpty(),
                                )
                            }
                        }
                    )
                    itemWidgetSettings to commands.commands
                }
        }

    /**
     * The device id is posted for later saving as soon as it is resolved, even if loading the
     * other sources fails afterwards.
     */
    private fun getDeviceId(): Single<Long> = widgetInteractor.getDeviceId(widgetId)
        .flatMap {
            mapToDeviceId(it)
        }
        .doOnSuccess {
            deviceIdInternal.postValue(it)
        }

    private fun mapToDeviceId(deviceId: Long): Single<Long> =
        if (deviceId == WidgetDeviceIdSameAsInApp.deviceId) {
            deviceInteractor.state.map {
                if (it !is StateSelected) {
                    throw DeviceNotSelectedException
                }
                it.device.id
            }.take(1).singleOrError()
        } else {
            Single.just(deviceId)
        }

    // Toggle commands with a name that are not part of the default flavor list
    private fun mapToCommandItems(commands: List<Cmd>): List<CommandItem> =
        commands.filter {
            CmdKeys.Toggle.ALL.contains(it.key)
                && !defaultFlavorCmdList.contains(it.key)
                && it.name.isNotBlank()
        }.map {
            // Every item starts unselected; mapSelected sets the flags afterwards.
            CommandItem(
                false,
                it.name,
                it.key
            )
        }

    /**
     * Preselects the item matching a Cmd third button; for AllCommands or Empty, each item equal
     * to the first one is selected. An empty list stays empty because first() is never reached.
     */
    private fun mapSelected(commandItems: List<CommandItem>) = commandItems.map {
        it.copy(
            selected = when (val thirdButton = widgetSettingsInternal.value?.thirdButton) {
                is ThirdButtonConfig.Cmd -> it.key == thirdButton.cmdKey
                else -> it == commandItems.first()
            }
        )
    }

    /**
     * A null settings value falls back to a default WidgetSettings; only the third-button choice
     * is carried into the saved settings.
     */
    private fun mapToWidgetSettings(itemSettings: ItemWidgetSettings?) =
        itemSettings?.let {
            WidgetSettings(
                thirdButtonConfig = when (val thirdButton = it.thirdButton) {
                    is ThirdButtonConfig.AllCommands -> CmdButtonSetting.AllCommands
                    is ThirdButtonConfig.Empty -> CmdButtonSetting.Empty
                    is ThirdButtonConfig.Cmd -> CmdButtonSetting.Cmd(thirdButton.cmdKey)
                }
            )
        } ?: WidgetSettings()

    private companion object {
        const val TAG = "WidgetSettingsViewModel"
    }
}
