/*
 * Parses integer text as hex with a 0x prefix, octal with a leading 0, or otherwise decimal. On
 * any failure it logs and returns null instead of throwing.
 */
package ru.bravania.sdk.xmlsettings.data.parser.utils

import ru.bravania.lib.log.SLog

object NumberUtils {
    private val TAG = "NumberUtils"
    private val PREFIX_HEX = "0x"
    private val PREFIX_OCT = "0"
    private val RADIX_OCT = 8
    private val RADIX_HEX = 16

    @Suppress("ReplaceSubstringWithTake")
    fun parseInt(value: String?): Int? {
        try {
            return when {
                // For example, "0x1F" parses "1F" in base 16 to 31, while "-0x10" falls through to
                // decimal and fails.
                value != null && value.startsWith(PREFIX_HEX) && value.length > 2 -> {
                    Integer.valueOf(value.substring(2), RADIX_HEX)
                }
                // "017" gives 15. A lone "0" skips this branch and parses as decimal 0, while "0x"
                // and "08" land here and fail.
                value != null && value.startsWith(PREFIX_OCT) && value.length > 1 -> {
                    Integer.valueOf(value.substring(1), RADIX_OCT)
                }
                else -> {
                    // A null value also reaches this branch, and the exception it raises is caught
                    // and turned into null.
                    Integer.valueOf(value)
                }
            }
        } catch (t: Throwable) {
            SLog.e(TAG, "[parseInt] failed: %s", t)
            return null
        }
    }
}
