package ru.bravania.lib.std.file

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes these files into [archive] as one zip, each entry under its file name.
 */
fun List<File>.zip(archive: File) {
    ZipOutputStream(archive.outputStream().buffered()).use { zip ->
        forEach { file ->
            zip.putNextEntry(ZipEntry(file.name))
            file.inputStream().use { it.copyTo(zip) }
            zip.closeEntry()
        }
    }
}

@JvmName("zipFiles")
fun zip(files: List<File>, archive: File) = files.zip(archive)
