package ru.bravania.app.feature.appsupport.reservechannel.commands

import ru.bravania.app.feature.appsupport.model.DeviceSmsData
import ru.bravania.app.feature.appsupport.model.ItemCommandTrigger
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent

/** An on/off SMS command: the chosen code goes to the unit's phone through the SMS app. */
class TriggerCommandViewModel(val item: ItemCommandTrigger) : BaseViewModel() {

    val openSmsApp = SingleLiveEvent<DeviceSmsData>()

    fun onOnClick() {
        openSmsApp.value = DeviceSmsData(item.phone, item.on)
    }

    fun onOffClick() {
        openSmsApp.value = DeviceSmsData(item.phone, item.off)
    }
}
