/*
 * Persists log lines into two temp files in filesDir that take turns, and later merges them into
 * one report file. Each println call is turned into a task on a single background thread shared by
 * every FileLog. That thread alone switches currentFile and writer once a file reaches half of
 * maxLogSize, truncating the other file, so the pair stays near the limit and the oldest half is
 * dropped. prepareLogFile writes a device header followed by both files, oldest first, into a
 * timestamped file in externalDir.
 */
package ru.bravania.lib.log.impl

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

import ru.bravania.lib.log.Log
import ru.bravania.lib.log.PersistableLog

private const val DEFAULT_SIZE = 10048576
private const val FILE = "log_%s.txt"
private const val FILE_0 = "temp0.txt"
private const val FILE_1 = "temp1.txt"
private const val TAG = "FileLog"

/**
 * Shared by every caller, so formattedTime locks on it before formatting; the doubled single quote
 * prints a literal apostrophe between seconds and milliseconds.
 */
private val TIME_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss''SSS", Locale.ENGLISH)
private val DATE_FORMAT = SimpleDateFormat("yyMMddHHmm_ss", Locale.ENGLISH)

/**
 * A single thread runs all queued writes in the order they were submitted, so log lines keep their
 * call order.
 */
private val EXECUTOR = Executors.newSingleThreadExecutor()

class FileLog(
    filesDir: File,
    override val level: Int = Log.VERBOSE,
    private val externalDir: File?,
    private val versionCode: Int,
    private val versionName: String,
    private val sdkVersion: Int,
    private val device: String,
    private val log: Log? = null,
    private val maxLogSize: Int = DEFAULT_SIZE
) : PersistableLog {

    private val file0: File = File(filesDir, FILE_0)
    private val file1: File = File(filesDir, FILE_1)
    // After init, this and writer are replaced only by tasks on EXECUTOR.
    private lateinit var currentFile: File
    private lateinit var writer: Writer
    private val formattedTime: String
        get() = synchronized(TIME_FORMAT) { TIME_FORMAT.format(Date()) }

    private val formattedDate: String
        get() = DATE_FORMAT.format(Date())

    // A temp file that does not exist adds zero, so the result is 0 before anything is written.
    override val size: Long
        get() {
            var size = 0L
            if (file0.exists()) {
                size += file0.length()
            }
            if (file1.exists()) {
                size += file1.length()
            }
            return size
        }

    private val header: String
        get() = """
            |===================================================================
            |Logs collected on: $formattedTime
            |Version code: $versionCode
            |Version name: $versionName
            |Android API level: $sdkVersion
            |Device: $device
            |===================================================================
            |
            """.trimMargin()

    init {
        // Continue writing into the most recently modified temp file
        var file = file0
        // If only one of the files exists, or neither does, file0 is kept.
        if (file0.exists() && file1.exists()) {
            if (file0.lastModified() > file1.lastModified()) {
                log?.d(TAG, "Using log0")
            } else {
                log?.d(TAG, "Using log1")
                file = file1
            }
        }
        currentFile = file
        // Append mode keeps the lines already in the file from an earlier run.
        writer = appendableWriter(file)
    }

    override fun clear() {
        // Both files are truncated, or created if missing, while the open writer keeps appending.
        file0.writeText("")
        file1.writeText("")
    }

    override fun isLoggable(tag: String, level: Int): Boolean {
        return level >= this.level
    }

    override fun println(priority: Int, tag: String, msg: String, t: Throwable?) {
        if (!isLoggable(tag, priority)) return

        // The caller's thread is read here, because inside the task it would be the executor
        // thread.
        val thread = Thread.currentThread()
        val threadName = thread.name
        val threadId = thread.id

        EXECUTOR.execute {
            // Switch to the other temp file once the current one reaches half of the size limit
            if (currentFile.length() >= maxLogSize / 2) {
                log?.d(TAG, "File is %s bytes: switch", currentFile.length())
                currentFile = if (currentFile === file0) file1 else file0
                // The other file is emptied before it is reopened for appending, so its old lines
                // are dropped.
                currentFile.writeText("")
                try {
                    closeSilently(writer)
                    writer = appendableWriter(currentFile)
                } catch (ex: IOException) {
                    log?.e(TAG, ex, "[impl] Fatal error! Could not open log file.")
                }
            }
            try {
                writer.apply {
                    write(formattedTime)
                    write('\t'.code)
                    write(priority.asString)
                    write('/'.code)
                    // The thread name and id are right-aligned in 28 columns, and longer values
                    // are not cut.
                    write(String.format("%28s", "$threadName:$threadId"))
                    write('\t'.code)
                    write('['.code)
                    write(tag)
                    write(']'.code)
                    write(':'.code)
                    write('\t'.code)
                    write(msg)
                    write('\n'.code)
                    t?.let {
                        // The stack trace goes through the same writer, and the flush below writes
                        // it out together with the line.
                        it.printStackTrace(PrintWriter(writer))
                        write('\n'.code)
                    }
                    flush()
                }
            } catch (ex: Throwable) {
                // Any failure is only reported to the optional log, so the caller never sees it.
                log?.e(TAG, ex, "[impl] Fatal error! Could not write to log file.")
            }
        }
    }

    override fun prepareLogFile(): File? {
        try {
            log?.d(TAG, "[prepareLogFile] no args")
            val logs = File(externalDir, String.format(FILE, formattedDate))
            BufferedWriter(OutputStreamWriter(FileOutputStream(logs), Charsets.UTF_8)).use { writer ->
                writer.write(header)
                // Sorting by modification time puts the older file first, so the report reads in
                // time order.
                listOf(file0, file1)
                    .filter { it.exists() }
                    .sortedBy(File::lastModified)
                    .forEach { file ->
                        BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8)).use {
                            it.copyTo(writer)
                        }
                    }
            }
            log?.d(TAG, "[prepareLogFile] completed.")
            return logs
        } catch (ex: Throwable) {
            log?.e(TAG, ex, "[prepareLogFile] failed.")
        }
        // Null means the report could not be written.
        return null
    }
}

private fun appendableWriter(file: File): BufferedWriter {
    // Opened in append mode and encoded as UTF-8.
    return BufferedWriter(OutputStreamWriter(FileOutputStream(file, true), Charsets.UTF_8))
}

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

@Suppress("EmptyCatchBlock")
private fun closeSilently(closeable: Closeable) {
    try {
        closeable.close()
    } catch (ignore: Throwable) {
    }
}
