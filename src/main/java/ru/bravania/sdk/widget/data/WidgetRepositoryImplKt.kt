@file:JvmName("WidgetRepositoryImplKt")

package ru.bravania.sdk.widget.data

import ru.bravania.sdk.widget.domain.model.StatusItemType

private const val POSTFIX_CMD_ICON: String = "cmdIconUrl"

private const val POSTFIX_CMD_NAME: String = "cmdName"

private const val POSTFIX_CMD_KEY: String = "cmdKey"

private const val POSTFIX_CMD_STATE: String = "state"

private const val OPERATOR_TELE2: String = "tele2"

private const val OPERATOR_BEELINE: String = "beeline"

private const val OPERATOR_MEGAFON: String = "megafon"

private const val OPERATOR_MTS: String = "mts"

private const val POSTFIX_TIMER: String = "timer"

private const val POSTFIX_CURRENCY: String = "currency"

private const val POSTFIX_PAYMENT_URL: String = "payment"

private const val POSTFIX_SUCCESS: String = "success"

private const val POSTFIX_VISIBILITY: String = "visibility"

private const val POSTFIX_OPERATOR: String = "operator"

private const val POSTFIX_CRITICAL: String = "critical"

private const val POSTFIX_VALUE: String = "value"

private const val POSTFIX_SIZE: String = "size"

private const val POSTFIX_SECOND_ITEM: String = "second"

private const val POSTFIX_FIRST_ITEM: String = "first"

private const val POSTFIX_MEASURE_UNIT: String = "type"

private const val POSTFIX_CLASS: String = "class"

private const val POSTFIX_TRUNK: String = "trunk"

private const val POSTFIX_ALARM: String = "alarm"

private const val POSTFIX_HOOD: String = "hood"

private const val POSTFIX_DOOR: String = "door"

private const val POSTFIX_ENGINE: String = "engine"

/**
 * Goes between the widget id and the status item type name in widgetStatusItemTypeKey.
 */
private const val POSTFIX_SPACE: String = "."

private const val DEFAULT_ALPHA: Float = 0.6f

private const val PREF_KEY_ALPHA: String = "alpha"

private const val PREF_KEY_TAG: String = "tag"

private const val PREF_KEY_VEHICLE_VISIBLE: String = "vehicleVisible"

private const val PREF_KEY_CAN_SELECT_OTHER_DEVICE: String = "canSelectOtherDevice"

private const val PREF_KEY_UPDATE_TIME: String = "updateTimestamp"

private const val PREF_KEY_BLE_ONLINE: String = "bleOnline"

private const val PREF_KEY_BIOMETRICS_ENABLED: String = "biometricsEnabled"

private const val PREF_KEY_ONLINE: String = "online"

private const val PREF_KEY_VEHICLE_URI: String = "vehicleUri"

private const val PREF_KEY_ALIAS: String = "alias"

private const val PREF_KEY_ID: String = "id"

private const val PREF_KEY_LIQUID_HEATER_TEMP: String = "liquidHeaterTemp"

private const val PREF_KEY_AIR_HEATER_TEMP: String = "airHeaterTemp"

private const val PREF_KEY_ENGINE_TEMP: String = "engineTemp"

private const val PREF_KEY_CABIN_TEMP: String = "cabinTemp"

private const val PREF_KEY_MODE: String = "mode"

private const val PREF_KEY_BATTERY: String = "battery"

private const val PREF_KEY_BALANCE_SIM2: String = "balance_sim2"

private const val PREF_KEY_BALANCE_SIM1: String = "balance_sim1"

private const val PREF_KEY_CMD_LIST: String = "cmdList"

private const val PREF_KEY_VEHICLE_STATE: String = "vehicleState"

private const val PREF_KEY_NEUTRAL: String = "neutral"

private const val PREF_KEY_KEY: String = "key"

private const val PREF_KEY_PARKING: String = "parking"

private const val PREF_KEY_HANDS_FREE: String = "handsFree"

private const val PREF_KEY_STAY_HOME: String = "stayHome"

private const val PREF_KEY_GUARD: String = "guard"

private const val PREF_KEY_HOOD_LOCKS: String = "hoodLocks"

private const val PREF_KEY_MOVE_SENSOR: String = "moveSensor"

private const val PREF_KEY_TILT_SENSOR: String = "tiltSensor"

private const val PREF_KEY_HIT_SENSOR: String = "hitSensor"

private const val PREF_KEY_ENGINE_LOCK: String = "engineLock"

private const val PREF_KEY_WEBASTO: String = "webastoTimer"

private const val PREF_KEY_AUTOSTART: String = "autoStartTimer"

private const val PREF_KEY_HAS_PROLONG_WEBASTO_ACTION: String = "prolongWebastoAction"

private const val PREF_KEY_HAS_PROLONG_ENGINE_ACTION: String = "prolongEngineAction"

private const val PREF_KEY_CONTROLS_RESTRICTED: String = "controlsRestricted"

private const val PREF_KEY_CONTROLS_WITHOUT_AUTH: String = "controlWithoutAuth"

private const val PREF_KEY_HAS_CONTROLS: String = "hasControls"

private const val PREF_KEY_ICONS: String = "icons"

private const val PREF_NAME: String = "widgetItem"

private const val TAG: String = "WidgetRepositoryImpl"

/**
 * Each per-widget key is a field prefix, "_" and the widget id, so widget 42 gets "id_42" and
 * "alias_42". The prefixes repeat the PREF_KEY_ strings as literals. Changing a PREF_KEY_ constant
 * therefore does not change these keys, while changing a prefix here leaves values saved under the
 * old key unread.
 */
private fun widgetIdKey(
  id: Int
): String = "id_" + id

private fun widgetTagKey(
  id: Int
): String = "tag_" + id

private fun widgetAlphaKey(
  id: Int
): String = "alpha_" + id

private fun widgetUpdateTimeKey(
  id: Int
): String = "updateTimestamp_" + id

private fun widgetAliasKey(
  id: Int
): String = "alias_" + id

private fun widgetBleOnlineKey(
  id: Int
): String = "bleOnline_" + id

private fun widgetOnlineKey(
  id: Int
): String = "online_" + id

private fun widgetCanSelectOtherDevice(
  id: Int
): String = "canSelectOtherDevice_" + id

private fun widgetAutostartKey(
  id: Int
): String = "autoStartTimer_" + id

private fun widgetWebastoKey(
  id: Int
): String = "webastoTimer_" + id

private fun widgetVehicleStateKey(
  id: Int
): String = "vehicleState_" + id

private fun widgetVehicleUriKey(
  id: Int
): String = "vehicleUri_" + id

private fun widgetIconsKey(
  id: Int
): String = "icons_" + id

private fun widgetGuardKey(
  id: Int
): String = "guard_" + id

private fun widgetStayHomeKey(
  id: Int
): String = "stayHome_" + id

private fun widgetHandsFreeKey(
  id: Int
): String = "handsFree_" + id

private fun widgetParkingKey(
  id: Int
): String = "parking_" + id

private fun widgetKeyKey(
  id: Int
): String = "key_" + id

private fun widgetNeutralKey(
  id: Int
): String = "neutral_" + id

/**
 * The prefix has its own underscore. Widget 3 gives "balance_sim1_3", and the id is still the last
 * part.
 */
private fun widgetBalanceSim1Key(
  id: Int
): String = "balance_sim1_" + id

private fun widgetBalanceSim2Key(
  id: Int
): String = "balance_sim2_" + id

private fun widgetCabinTempKey(
  id: Int
): String = "cabinTemp_" + id

private fun widgetEngineTempKey(
  id: Int
): String = "engineTemp_" + id

private fun widgetLiquidHeaterTempKey(
  id: Int
): String = "liquidHeaterTemp_" + id

private fun widgetAirTempKey(
  id: Int
): String = "airHeaterTemp_" + id

private fun widgetBatteryKey(
  id: Int
): String = "battery_" + id

private fun widgetHasControlsKey(
  id: Int
): String = "hasControls_" + id

private fun widgetControlsRestrictedKey(
  id: Int
): String = "controlsRestricted_" + id

private fun widgetControlsWithoutAuthKey(
  id: Int
): String = "controlWithoutAuth_" + id

private fun widgetBiometricsEnabledKey(
  id: Int
): String = "biometricsEnabled_" + id

private fun widgetVehicleVisibleKey(
  id: Int
): String = "vehicleVisible_" + id

private fun widgetModeKey(
  id: Int
): String = "mode_" + id

private fun widgetEngineLockKey(
  id: Int
): String = "engineLock_" + id

private fun widgetCmdListKey(
  id: Int
): String = "cmdList_" + id

private fun widgetHitSensorKey(
  id: Int
): String = "hitSensor_" + id

private fun widgetTiltSensorKey(
  id: Int
): String = "tiltSensor_" + id

private fun widgetMoveSensorKey(
  id: Int
): String = "moveSensor_" + id

private fun widgetHoodLocksKey(
  id: Int
): String = "hoodLocks_" + id

private fun widgetProlongEngineActionKey(
  id: Int
): String = "prolongEngineAction_" + id

private fun widgetProlongWebastoActionKey(
  id: Int
): String = "prolongWebastoAction_" + id

/**
 * The leading "" turns the expression into string concatenation, because Int has no plus that
 * takes a String. Widget 7 gives "7." followed by the type name. These keys begin with the id, not
 * a letter, so they never match the prefixed keys above. The key depends on the enum constant
 * name, so renaming a StatusItemType constant leaves its saved values unread.
 */
private fun widgetStatusItemTypeKey(
  id: Int,
  type: StatusItemType
): String = "" + id + POSTFIX_SPACE + type.name
