package ru.bravania.lib.log

import java.io.File

/**
 * Лог, который сохраняет сообщения и может собрать их в один файл.
 */
interface PersistableLog : SingleLog {

    /** Bytes held now. */
    val size: Long

    fun clear()

    /** Null when the file could not be written. */
    fun prepareLogFile(): File?
}
