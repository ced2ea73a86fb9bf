/*
 * Builds a new DateFormat on each call, since a SimpleDateFormat is not thread-safe to share; the
 * default shows milliseconds with an English locale.
 */
package ru.bravania.lib.log.impl

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

interface DateFormatFactory {
    fun createDateFormat(): DateFormat
}

class DefaultDateFormatFactory : DateFormatFactory {
    override fun createDateFormat(): DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH)
}
