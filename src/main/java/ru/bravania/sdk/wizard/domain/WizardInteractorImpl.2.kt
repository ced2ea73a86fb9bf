package ru.bravania.sdk.wizard.domain

private const val TAG = "WizardInteractor"
/**
 * Ids 1 to 5 continue at 6 below; no two share a value.
 */
private const val ID_ADD_SIGMOD = 1
private const val ID_ADD_TRACKER = 2
private const val ID_ADD_BEACON = 3
private const val ID_PIN = 4
private const val ID_IMEI = 5

private const val ID_TRANSFER_DEVICE = 6
private const val ID_MOVE_DEVICE_WITHOUT_GSM = 7
private const val ID_ADD_DEVICE_BY_CODE = 8
private const val ID_ADD_HERE = 9
