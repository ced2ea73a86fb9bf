package ru.bravania.sdk.vehicles.data

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import ru.bravania.lib.log.SLog

private const val TAG = "ZipUtils"

const val DIR_XXHDPI = "xxhdpi"
const val DIR_XHDPI = "xhdpi"
const val DIR_HDPI = "hdpi"
const val DIR_MDPI = "mdpi"
const val DIR_XXXHDPI = "xxxhdpi"

fun File.unzip(destDir: File, flat: Boolean = false): List<File> {
    destDir.mkdirs()

    // The sequence is lazy, so toList() must run inside use; otherwise entries would be read after
    // the archive is closed.
    val files = ZipFile(this).use { zipFile ->
        zipFile.entries().asSequence().mapNotNull { zipEntry ->
            val entryFile = File(zipEntry.name)
            val entryFileName = entryFile.name

            // Directory entries produce no output. Non-flat mode creates folders from each file's
            // parent path.
            if (zipEntry.isDirectory) return@mapNotNull null
            // Skips hidden files and macOS resource-fork entries.
            if (entryFileName.startsWith(".") || entryFileName.startsWith("__MACOSX")) return@mapNotNull null

            SLog.v(TAG, "[unzip] entry: %s", zipEntry)

            val file = if (flat) {
                // Flat mode drops folder structure, so same-named files from different folders
                // overwrite each other and the last one wins.
                File(destDir, entryFileName)
            } else {
                val dir = File(destDir, entryFile.parent)
                // Skip entries whose path would escape destDir
                if (!dir.canonicalFile.toPath().startsWith(destDir.canonicalFile.toPath())) return@mapNotNull null
                dir.mkdirs()
                File(dir, entryFileName)
            }

            zipFile.getInputStream(zipEntry).use { inputStream ->
                file.outputStream().use { inputStream.copyTo(it) }
            }
            file
        }.toList()
    }

    return files
}

fun File.unzipIcons(destDir: File, densityDir: String, flat: Boolean = false): List<File> {
    destDir.mkdirs()

    val files = ZipFile(this).use { zipFile ->
        zipFile.entries().asSequence().mapNotNull { zipEntry ->
            val entryFile = File(zipEntry.name)
            val entryFileName = entryFile.name

            if (entryFileName.startsWith(".")) return@mapNotNull null
            // The full name is checked too, so files inside a "__MACOSX/" folder are skipped even
            // when their own name is ordinary.
            if (zipEntry.name.startsWith("__MACOSX") || entryFileName.startsWith("__MACOSX")) return@mapNotNull null

            SLog.v(TAG, "[unzipIcons] entryFileName: %s, densityDir: %s", entryFileName, densityDir)
            // Only root-level density folders match. File("xhdpi/").name is "xhdpi".
            if (isResourcesDirectory(zipEntry) && entryFileName == densityDir) {
                val nominalDensityDir = if (flat) File(destDir, densityDir) else {
                    File(File(destDir, entryFile.parent), densityDir)
                }
                nominalDensityDir.mkdirs()
                return@mapNotNull null
            }

            SLog.v(TAG, "[unzipIcons] parentFileName: %s, densityDir: %s", entryFile.parent, densityDir)
            // Parent must equal densityDir exactly. "xhdpi/car.png" passes, while
            // "a/xhdpi/car.png" has parent "a/xhdpi" and is skipped.
            if (isResourcesFile(zipEntry) && entryFile.parent == densityDir) {
                val nominalDensityDir = File(destDir, densityDir)
                val file = File(nominalDensityDir, entryFileName)
                zipFile.getInputStream(zipEntry).use { inputStream ->
                    file.outputStream().use { inputStream.copyTo(it) }
                }
                return@mapNotNull file
            }
            return@mapNotNull null
        }.toList()
    }

    SLog.v(TAG, "[unzipIcons] filesSize: %s", files.size)
    return files
}

private fun isResourcesDirectory(entry: ZipEntry): Boolean {
    val isResourcesDir = when (entry.name) {
        "$DIR_XXHDPI/",
        "$DIR_XHDPI/",
        "$DIR_HDPI/",
        "$DIR_MDPI/",
        "$DIR_XXXHDPI/" -> true

        else -> false
    }
    SLog.v(TAG, "[isResourcesDirectory] entry: %s, isResourcesDir: %s", entry, isResourcesDir)
    return isResourcesDir
}

private fun isResourcesFile(entry: ZipEntry): Boolean {
    val entryName = entry.name
    val isResourcesFile = entryName.contains("$DIR_MDPI/") ||
            entryName.contains("$DIR_HDPI/") ||
            entryName.contains("$DIR_XHDPI/") ||
            entryName.contains("$DIR_XXHDPI/") ||
            entryName.contains("$DIR_XXXHDPI/")
    SLog.v(TAG, "[isResourcesFile] entry: %s, isResourcesFile: %s", entry, isResourcesFile)
    return isResourcesFile
}
