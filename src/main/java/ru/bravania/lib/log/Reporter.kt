package ru.bravania.lib.log

/**
 * Отправка ошибок во внешний сервис.
 */
interface Reporter {
    fun report(e: Throwable)
}
