package ru.bravania.lib.slnet.model.user

private const val KEY_PIN = "key"
private const val KEY_DEVICE_ID = "device_id"
private const val KEY_TOKEN = "token"
private const val KEY_OS_TYPE = "os_type"
private const val KEY_IMEI = "imei"
private const val KEY_OWNER_PHONE = "owner_phone"
/**
 * Two serial keys exist: "ser_num" matches TokenData's field, while "serial_number" is a different
 * wire name. Keep both spellings.
 */
private const val KEY_SERIAL = "ser_num"
private const val KEY_SERIAL_NUMBER = "serial_number"
private const val KEY_ANDROID_ID = "android_id"
private const val KEY_TRACKER = "tracker"
private const val KEY_TYPE = "type"
private const val KEY_NAME = "name"
private const val KEY_TEL = "tel"
private const val KEY_TRANSFER_DEVICE = "move_code"
private const val KEY_PHONE = "phone"
