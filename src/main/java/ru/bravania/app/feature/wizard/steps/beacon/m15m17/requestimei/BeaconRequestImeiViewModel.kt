package ru.bravania.app.feature.wizard.steps.beacon.m15m17.requestimei

import io.reactivex.Scheduler
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.sdk.wizard.domain.WizardInteractor

/**
 * The SMS that asks the M15/M17 beacon for its IMEI: [cmd] to [phone]. The wizard's forward button
 * sends it and moves on to the input step, where the answer fills the IMEI in.
 */
class BeaconRequestImeiViewModel(
    private val wizardInteractor: WizardInteractor,
    phone: String?,
    cmd: String?,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    val phone: String = phone.orEmpty()

    val cmd: String = cmd.orEmpty()
}
