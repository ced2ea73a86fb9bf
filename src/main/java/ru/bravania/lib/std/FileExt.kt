/*
 * Extensions that open a file for appending instead of truncating it. Each layers on the previous
 * one: a stream, then a charset writer (UTF-8 by default), then a buffer. Closing the outermost
 * object closes the file stream.
 */
package ru.bravania.lib.std

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/**
 * The true flag means append: writes go to the end, and the file is created if it is missing.
 */
fun File.appendableOutputStream(): FileOutputStream =
    FileOutputStream(this, true)

fun File.appendableWriter(charset: Charset = Charsets.UTF_8): OutputStreamWriter =
    appendableOutputStream().writer(charset)

fun File.appendableBufferedWriter(
    charset: Charset = Charsets.UTF_8,
    bufferSize: Int = DEFAULT_BUFFER_SIZE
): BufferedWriter =
    appendableWriter(charset).buffered(bufferSize)
