/*
 * Private constants: a log tag, a command timeout and the size of the byte value range.
 */
package ru.gardavex.ble.sle

private const val TAG = "SSLPManager"
private const val CMD_TIMEOUT = 10
private const val BYTE_MAX_VALUE = 0x100
