/*
 * Module-internal log tag that StatisticsYandex passes to SLog.
 */
package ru.bravania.lib.statistics.yandex

internal const val TAG = "StatisticsYandex"
