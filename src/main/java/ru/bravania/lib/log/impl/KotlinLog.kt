/*
 * Prints each message at or above level as one line: the time from timeProvider, formatted with a
 * DateFormat from dateFormatFactory, then the thread name and id, a priority letter and the tag.
 * ERROR and ASSERT lines go to standard error and all others go to standard output.
 */
package ru.bravania.lib.log.impl

import java.util.Date

import ru.bravania.lib.log.Log
import ru.bravania.lib.log.SingleLog
import ru.bravania.lib.time.KotlinTimeProvider
import ru.bravania.lib.time.TimeProvider

class KotlinLog @JvmOverloads constructor(
    override val level: Int = Log.VERBOSE,
    private val timeProvider: TimeProvider = KotlinTimeProvider(),
    private val dateFormatFactory: DateFormatFactory = DefaultDateFormatFactory()
) : SingleLog {

    override fun isLoggable(tag: String, level: Int): Boolean {
        return level >= this.level
    }

    override fun println(priority: Int, tag: String, msg: String, t: Throwable?) {
        if (!isLoggable(tag, priority)) return

        // The provider's now value is read as epoch milliseconds and wrapped in a Date so that it
        // can be formatted.
        val currentTime = dateFormatFactory.createDateFormat().format(Date(timeProvider.now))
        val thread = Thread.currentThread()
        val threadInfo = "${thread.name}:${thread.id}"
        var log = "$currentTime ($threadInfo) [${priority.asString}/$tag]: $msg"

        // With a throwable, its message and stack trace are appended after the time, thread and
        // tag.
        t?.let { log = "$log\n${it.message}\n${it.stackTraceString}" }
        if (priority == Log.ASSERT || priority == Log.ERROR) {
            System.err.println(log)
        } else {
            println(log)
        }
    }

    /**
     * A priority outside the six known levels prints as "?".
     */
    private val Int.asString: String
        get() = when (this) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "E"
            else -> "?"
        }
}
