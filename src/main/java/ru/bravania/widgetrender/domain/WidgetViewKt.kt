/*
 * Gathers shared string constants and integer request codes for the widget code. The string values
 * are fully qualified class names, intent actions, an extra key and config mode values; they are
 * referenced as text, so renaming a class elsewhere will not update them. The request codes are
 * grouped after them.
 */
package ru.bravania.widgetrender.domain

/**
 * Key under which a device id is stored in an intent's extras.
 */
const val EXTRA_DEVICE_ID = "deviceId"
const val APPWIDGET_UPDATE_RECEIVER_CLASS = "ru.bravania.app.feature.widget.AppWidgetUpdateReceiver"
const val CMD_BROADCAST_CLASS = "ru.bravania.app.feature.cmdconfirmation.CmdConfirmationBroadcastReceiver"
const val MAIN_ACTIVITY_CLASS = "ru.bravania.app.feature.device.DeviceFeatureActivity"
const val COMMAND_SELECT_ACTIVITY = "ru.bravania.app.feature.widgetconfig.commandselect.CommandSelectActivity"
const val DEVICE_SELECT_ACTIVITY = "ru.bravania.app.feature.widgetconfig.deviceselect.DeviceSelectActivity"

const val WIDGET_CONFIG_ACTIVITY = "ru.bravania.app.feature.widgetconfig.WidgetConfigFeatureActivity"
const val ACTION_WIDGET_UPDATE_BROADCAST_CLASS = "ru.bravania.app.feature.widget.WidgetUpdateBroadcastReceiver"
const val ACTION_CMD_BROADCAST = "ru.bravania.app.feature.cmdconfirmation.SOURCE_WIDGET"
const val BIG_WIDGET_WITHOUT_CONTROLS_CLASS = "ru.bravania.app.feature.widget.BigWidgetWithoutControls"
const val BIG_WIDGET_WITH_CONTROLS_CLASS = "ru.bravania.app.feature.widget.BigWidgetWithControls"
const val SMALL_WIDGET_WITHOUT_CONTROLS_CLASS = "ru.bravania.app.feature.widget.SmallWidgetWithoutControls"
const val SMALL_WIDGET_WITH_CONTROLS_CLASS = "ru.bravania.app.feature.widget.SmallWidgetWithControls"

/**
 * Extra key whose value is either ADD_WIDGET_MODE or RECONFIGURE_WIDGET_MODE.
 */
const val EXTRA_WIDGET_CONFIG_MODE = "ru.bravania.app.feature.widgetconfig.ConfigMode"
const val ADD_WIDGET_MODE = "ru.bravania.app.feature.widgetconfig.AddMode"
const val RECONFIGURE_WIDGET_MODE = "ru.bravania.app.feature.widgetconfig.ReconfigureMode"
const val REMOTE_VIEWS_UPDATE_BROADCAST_CLASS = "ru.bravania.widgetrender.data.RemoteViewsUpdateBroadcastReceiver"
const val ACTION_WIDGET_SETTINGS_BROADCAST_CLASS = "ru.bravania.app.widget.WidgetSettingsBroadcastReceiver"
/**
 * Request codes run from 1 to 16 with no repeats; reusing one would let two PendingIntents with
 * matching intents and the same code resolve to the same pending intent, so a new action needs a
 * new number.
 */
const val PENDING_REQUEST_OPEN_APP = 1
const val PENDING_REQUEST_IGN_CONFIRMATION_DIALOG = 2
const val PENDING_REQUEST_ARM_CONFIRMATION_DIALOG = 3
const val PENDING_REQUEST_UPDATE_WIDGET = 4
const val PENDING_REQUEST_SETTINGS = 5
const val PENDING_REQUEST_ICON_CABIN = 6
const val PENDING_REQUEST_ICON_ENGINE = 7
const val PENDING_REQUEST_SIM_1_BALANCE = 8
const val PENDING_REQUEST_SIM_2_BALANCE = 9
const val PENDING_REQUEST_VALET_CONFIRMATION_DIALOG = 10
const val PENDING_REQUEST_MAKE_PAYMENT = 11
const val PENDING_REQUEST_WEBASTO_ON_CONFIRMATION_DIALOG = 12
const val PENDING_REQUEST_WEBASTO_OFF_CONFIRMATION_DIALOG = 13
const val PENDING_REQUEST_DEVICE_SELECT = 14
const val PENDING_REQUEST_COMMAND_SELECT = 15
const val PENDING_REQUEST_WIDGET_CONFIG = 16
