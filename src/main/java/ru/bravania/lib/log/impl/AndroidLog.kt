/*
 * Writes log entries to Android logcat. It drops entries below the configured level, prefixes the
 * thread name and id, and cuts long tags on releases before Nougat. Text longer than the logcat
 * limit is split into several entries.
 */
package ru.bravania.lib.log.impl

import android.os.Build
import android.util.Log
import ru.bravania.lib.log.SingleLog
import kotlin.math.min

private const val MAX_LOG_LENGTH = 4000

private const val MAX_TAG_LENGTH = 23

internal fun isNougatOrHigher() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

/**
 * Any priority outside the known logcat constants, such as 0 or 99, is logged as ERROR.
 */
internal fun Int.getAsLogcat() = when (this) {
    Log.VERBOSE -> Log.VERBOSE
    Log.DEBUG -> Log.DEBUG
    Log.INFO -> Log.INFO
    Log.WARN -> Log.WARN
    Log.ASSERT -> Log.ASSERT
    Log.ERROR -> Log.ERROR
    else -> Log.ERROR
}

class AndroidLog @JvmOverloads constructor(
    override val level: Int = Log.VERBOSE
) : SingleLog {
    override fun isLoggable(tag: String, level: Int) = level >= this.level

    override fun println(priority: Int, tag: String, msg: String, t: Throwable?) {
        if (!isLoggable(tag, priority)) return
        val logcatLevel = priority.getAsLogcat()
        // Tags are cut to 23 characters only when running below Nougat.
        val finalTag = if (!isNougatOrHigher() && tag.length > MAX_TAG_LENGTH) {
            tag.substring(0, MAX_TAG_LENGTH)
        } else {
            tag
        }

        val localThread = Thread.currentThread()
        val thread = "${localThread.name}:${localThread.id}"
        var finalMessage = "($thread) ${msg}"
        // With a throwable, the text becomes its message plus its stack trace text, replacing both
        // the thread prefix and msg.
        if (t != null) {
            finalMessage = t.message + "\n" + t.stackTraceString
        }

        if (finalMessage.length < MAX_LOG_LENGTH) {
            Log.println(logcatLevel, finalTag, finalMessage)
            return
        }

        // Split the message by lines, and each line into chunks that fit the logcat limit
        val length: Int = finalMessage.length
        var i = 0
        // Each outer pass handles one line, emitting it in pieces of at most 4000 characters, and
        // i++ then skips the newline itself; a 9000-character line gives pieces of 4000, 4000 and
        // 1000.
        while (i < length) {
            var newline = finalMessage.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            do {
                val end = min(newline, i + MAX_LOG_LENGTH)
                val part = finalMessage.substring(i, end)
                Log.println(logcatLevel, finalTag, part)
                i = end
            } while (i < newline)
            i++
        }
    }
}
