package ru.bravania.widgetrender.data

/**
 * Taps on the paired status items, each with the action RemoteViewsUpdateBroadcastReceiver handles.
 */
internal enum class ItemClickId(val action: String) {
    SIM_1(RemoteViewsUpdateBroadcastReceiver.ON_SIM_1_ICON_CLICK),
    SIM_2(RemoteViewsUpdateBroadcastReceiver.ON_SIM_2_ICON_CLICK),
    CABIN_TEMP(RemoteViewsUpdateBroadcastReceiver.ON_CABIN_TEMP_ICON_CLICK),
    ENGINE_TEMP(RemoteViewsUpdateBroadcastReceiver.ON_ENGINE_TEMP_ICON_CLICK),
}
