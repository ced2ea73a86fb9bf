/*
 * Converts between the server's 1/0 integer flags and booleans, logging and reporting any value
 * with no counterpart.
 */
package ru.bravania.lib.slnet.model

import ru.bravania.lib.log.SLog

internal object TargetValueMapper {

    fun mapToBool(targetValue: Int?): Boolean? =
        when (targetValue) {
            1 -> true
            0 -> false
            else -> {
                val msg = "[TargetValueMapper.mapToBool] unexpected int value: $targetValue"
                SLog.e(TAG, "[mapToBool] unexpected int value: %s", targetValue)
                SLog.report(IllegalStateException(msg))
                null
            }
        }

    fun mapToInt(value: Boolean?): Int? =
        when (value) {
            true -> 1
            false -> 0
            else -> {
                val msg = "[TargetValueMapper.mapToInt] unexpected bool value:: $value"
                SLog.e(TAG, "[mapToInt] unexpected bool value:: %s", value)
                SLog.report(IllegalStateException(msg))
                null
            }
        }

    private const val TAG = "TargetValueMapper"
}
