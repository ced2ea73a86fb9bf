/*
 * Byte constants for SSLP command codes, parameter codes and header filler, plus header and packet
 * sizes as byte counts; SSLP_PARAM_FIRMWARE and SSLP_PARAM_APPLY share the value 0x02.
 */
package ru.gardavex.ble.sle.model

const val SSLP_PARAM_RESET = 0x00.toByte()

const val SSLP_PARAM_FIRMWARE = 0x02.toByte()

const val SSLP_DEFAULT_VALUE = 0x00.toByte()

const val SSLP_PARAM_APPLY = 0x02.toByte()

const val SSLP_CMD_WRITE = 0x08.toByte()

const val SSLP_CMD_READ = 0x09.toByte()

const val SSLP_CMD_RESET = 0x0A.toByte()

const val SSLP_CMD_GET_VERSION = 0x12.toByte()

const val SSLP_CMD_GET_ABILITY = 0x15.toByte()

const val SSLP_HEADER_RESERVED_VALUE = 0x00.toByte()

const val SSLP_HEADER_SIZE = 5

const val SSLP_PACKET_SIZE = 15
