package ru.bravania.lib.log

/**
 * Лог, который сам решает, какие сообщения выводить, по минимальному уровню [level].
 */
interface SingleLog : Log {

    val level: Int

    fun isLoggable(tag: String, level: Int): Boolean
}
