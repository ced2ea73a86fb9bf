/*
 * Builds a command icon address: base "B" and key "lock" give "B/android/widget/lock.png".
 */
package ru.bravania.widgetsync.utils

fun createCmdIconUri(baseUrl: String, key: String): String {
    return "$baseUrl/$COMMAND_RESOURCES_PATH/$key$COMMAND_RESOURCES_EXT"
}

private const val COMMAND_RESOURCES_PATH = "android/widget"
private const val COMMAND_RESOURCES_EXT = ".png"
