package ru.bravania.app.feature.device.settings.notifications

private const val TAG = "NotificationsViewModel"

private const val ID_GET_PUSH_CONFIG = 1
private const val ID_NOTIFICATION_SAVE = 2

private const val ALARM_PUSH_ID = 0
private const val ARBOFF_PUSH_ID = 1
private const val ARBON_PUSH_ID = 2
private const val ARMON_PUSH_ID = 3
private const val ARMOFF_PUSH_ID = 4
private const val BALANCE_PUSH_ID = 5
private const val COMMON_PUSH_ID = 6
private const val IGNOFF_PUSH_ID = 7
private const val IGNON_PUSH_ID = 8
private const val OUTOFF_PUSH_ID = 9
private const val OUTON_PUSH_ID = 10
private const val SMART_PUSH_ID = 11
private const val CONTROL_CHANNEL_ID = 12
private const val REED_ID = 13
private const val PARKING_PAY = 14

/**
 * Builds a new set from each item's copy(); copies that compare equal collapse into one entry, so
 * the result can hold fewer items.
 */
internal fun Set<ItemNotification>.copy(): Set<ItemNotification> = map { it.copy() }.toSet()
