/*
 * Wraps the hijack settings check as a function for flatMapCompletable; the device argument is
 * ignored in favour of the stored device id and the view model's settings interactor.
 */
package ru.bravania.app.feature.device.commands

import io.reactivex.Completable
import io.reactivex.CompletableSource
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.device.domain.model.Device

internal class HijackSettingsUpdate(
    private val cmdKey: String,
    private val viewModel: CommandsViewModel,
    private val deviceId: Long
) : Function1<Device, CompletableSource> {

    /**
     * Only the hijack key reads the setting, passing true as the third argument; the value is
     * logged and discarded, and other keys complete at once.
     */
    override operator fun invoke(device: Device): CompletableSource = if (cmdKey == "hijack") {
        viewModel.xmlSettingsInteractor.readVariable(
            deviceId,
            "common_settings_disarming_from_any_state",
            true
        ).doOnSuccess {
            SLog.v("CommandsViewModel", "[updateHijackSettingsIfNeeded] success = %s", it)
        }.ignoreElement().doOnComplete {
            SLog.v("CommandsViewModel", "[updateHijackSettingsIfNeeded] complete")
        }
    } else {
        Completable.complete()
    }
}
