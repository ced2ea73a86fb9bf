/*
 * Holds default settings for downloading an icon archive: notification text, metered and roaming
 * allowances, folder, file names and a file count.
 */
package ru.bravania.sdk

data class IconsConfig(
        val downloadNotificationTitle: String = "SdkManager",
        val downloadNotificationDescription: String = "...",
        val downloadOverMetered: Boolean = true,
        val downloadOverRoaming: Boolean = false,
        val folder: String = "icons",
        val filename: String = "icon.zip",
        val noIconsFilename: String = "noIcons",
        val fileCount: Int = 6
)
