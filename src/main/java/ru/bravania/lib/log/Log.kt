/*
 * Logging interface where implementers supply only the four-argument println, and each level
 * helper routes into it. The helpers run the arguments through ArgsConverter and then format the
 * message, while wtf logs at ERROR rather than ASSERT.
 */
package ru.bravania.lib.log

import java.io.PrintWriter
import java.io.StringWriter

import ru.bravania.lib.log.args.ArgsConverter

interface Log {

    fun v(tag: String, msg: String, vararg args: Any?) {
        println(VERBOSE, tag, msg, *args)
    }

    fun d(tag: String, msg: String, vararg args: Any?) {
        println(DEBUG, tag, msg, *args)
    }

    fun i(tag: String, msg: String, vararg args: Any?) {
        println(INFO, tag, msg, *args)
    }

    fun w(tag: String, msg: String, vararg args: Any?) {
        println(WARN, tag, msg, *args)
    }

    fun e(tag: String, msg: String, vararg args: Any?) {
        println(ERROR, tag, msg, *args)
    }

    fun e(tag: String, t: Throwable, msg: String, vararg args: Any?) {
        println(ERROR, tag, t, msg, *args)
    }

    fun wtf(tag: String, msg: String, vararg args: Any?) {
        println(ERROR, tag, msg, *args)
    }

    fun wtf(tag: String, t: Throwable, msg: String, vararg args: Any?) {
        println(ERROR, tag, t, msg, *args)
    }

    /**
     * Отправить заранее отформатированное сообщение для логирования.
     *
     * @param priority Уровень логирования.
     * @param tag Тег локгирования.
     * @param msg Текст сообщения для логирования.
     * @param t Исключение.
     */
    fun println(priority: Int, tag: String, msg: String, t: Throwable? = null)

    /**
     * The null matches the private Throwable-first overload with no args, so msg is passed on
     * unformatted.
     */
    fun println(priority: Int, tag: String, msg: String) {
        println(priority, tag, null, msg)
    }

    /**
     * Inserting a null throwable lets both helper forms share one formatting path.
     */
    private fun println(priority: Int, tag: String, msg: String, vararg args: Any?) {
        println(priority, tag, null, msg, *args)
    }

    private fun println(priority: Int, tag: String, t: Throwable?, msg: String, vararg args: Any?) {
        val formattedArgs = ArgsConverter.convert(*args)
        println(priority, tag, msg.safeFormat(*formattedArgs), t)
    }

    /**
     * With no args the text is returned as is, so "done 100%" is kept unchanged, while "id=%d"
     * with 7 becomes "id=7".
     */
    fun String.safeFormat(vararg args: Any?): String = if (args.isEmpty()) {
        this
    } else {
        String.format(this, *args)
    }

    /**
     * Получить StringTrace для [Throwable].
     */
    val Throwable.stackTraceString: String
        get() {
            // The PrintWriter does not flush automatically, so it is flushed before the buffer is
            // read.
            val result = StringWriter(256)
            val writer = PrintWriter(result, false)
            printStackTrace(writer)
            writer.flush()
            return result.toString()
        }

    /**
     * These priority values match android.util.Log, from VERBOSE = 2 to ASSERT = 7.
     */
    companion object {
        const val VERBOSE = 2
        const val DEBUG = 3
        const val INFO = 4
        const val WARN = 5
        const val ERROR = 6
        const val ASSERT = 7
    }
}
