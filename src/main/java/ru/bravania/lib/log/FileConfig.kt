package ru.bravania.lib.log

import java.io.File

/**
 * Параметры для логирования в файл.
 */
data class FileConfig(
    val versionCode: Int,
    val versionName: String,
    val apiLevel: Int,
    val device: String,
    val dir: File,
    val externalDir: File? = null,
    val maxSize: Int = 10048576,
    val enabled: Boolean = true,
)
