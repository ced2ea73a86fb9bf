/*
 * Picks the folder that holds XML settings files: a "gen6" subfolder of app-specific external
 * storage when that storage is emulated, mounted, readable and writable, and otherwise the same
 * subfolder in internal files storage. The choice is made again on every call, and the folder is
 * only named here, not created.
 */
package ru.bravania.sdk.xmlsettings.data

import android.content.Context
import android.os.Environment

import java.io.File

class XmlSettingsDirProviderImpl(context: Context) : XmlSettingsDirProvider {

    companion object {
        private const val CHILD = "gen6"

        /**
         * Takes a nullable file because getExternalFilesDir returns null when shared storage is
         * unavailable, so null counts as unusable.
         */
        private fun canRead(file: File?): Boolean {
            return file != null && file.canRead()
        }

        private fun canWrite(file: File?): Boolean {
            return file != null && file.canWrite()
        }
    }

    /**
     * Keeps the application context rather than the one passed in.
     */
    private val context: Context = context.applicationContext

    override fun getDir(): File {
        val internalStorage = context.filesDir
        val externalStorage = context.getExternalFilesDir(null)
        // Prefer app-specific external storage when it is emulated, mounted and accessible
        val isMounted = Environment.isExternalStorageEmulated() && Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        if (isMounted && canRead(externalStorage) && canWrite(externalStorage)) {
            return File(externalStorage, CHILD)
        }
        // Fallback when any external check fails.
        return File(internalStorage, CHILD)
    }

}
