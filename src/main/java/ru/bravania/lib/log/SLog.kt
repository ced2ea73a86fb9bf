package ru.bravania.lib.log

import java.io.IOException
import java.util.concurrent.TimeoutException
import ru.bravania.lib.log.impl.KotlinLog

/**
 * Точка входа логирования: передает сообщения текущему [Log] и ошибки текущему [Reporter].
 * Until [initialize] is called, messages go to stdout/stderr through [KotlinLog].
 */
object SLog {

    @Volatile
    private var log: Log = KotlinLog()

    @Volatile
    private var reporter: Reporter? = null

    /**
     * Without a reporter, the one set before is kept.
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(log: Log, reporter: Reporter? = this.reporter) {
        this.log = log
        this.reporter = reporter
    }

    /**
     * Hands the current log to [block], e.g. to find the FileLog among its children.
     */
    @JvmStatic
    fun accessLog(block: (Log) -> Unit) = block(log)

    @JvmStatic
    fun v(tag: String, message: String, vararg arguments: Any?) = log.v(tag, message, *arguments)

    @JvmStatic
    fun d(tag: String, message: String, vararg arguments: Any?) = log.d(tag, message, *arguments)

    @JvmStatic
    fun i(tag: String, message: String, vararg arguments: Any?) = log.i(tag, message, *arguments)

    @JvmStatic
    fun w(tag: String, message: String, vararg arguments: Any?) = log.w(tag, message, *arguments)

    @JvmStatic
    fun e(tag: String, message: String, vararg arguments: Any?) = log.e(tag, message, *arguments)

    @JvmStatic
    fun e(tag: String, t: Throwable, message: String, vararg arguments: Any?) = log.e(tag, t, message, *arguments)

    @JvmStatic
    fun e(tag: String, t: Throwable) = log.e(tag, t, t.toString())

    @JvmStatic
    fun report(t: Throwable) {
        reporter?.report(t)
    }

    @JvmStatic
    fun report(message: String) = report(IllegalStateException(message))

    /**
     * Reports [t] wrapped in an exception whose message, formatted from [message] and
     * [arguments], says where it happened.
     */
    @JvmStatic
    fun report(t: Throwable, message: String, vararg arguments: Any?) =
        report(IllegalStateException(String.format(message, *arguments), t))

    /**
     * Reports [t] unless it was caused by a network failure or a timeout, which are expected.
     */
    @JvmStatic
    fun reportIfNeeded(t: Throwable) {
        if (generateSequence(t) { it.cause }.none { it is IOException || it is TimeoutException }) {
            report(t)
        }
    }
}
