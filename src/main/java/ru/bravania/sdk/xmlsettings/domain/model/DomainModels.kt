/*
 * Wraps lists of abilities, unavailables, modes and roles as plain values, and groups five
 * nullable settings file entries with checks on their presence, readability and hashes. Each entry
 * becomes a File built from its path on every access. The whole-set checks and delete act only on
 * the entries that are present.
 */
package ru.bravania.sdk.xmlsettings.domain.model

import java.io.File
import ru.bravania.lib.slid.model.user.Role

data class Abilities(val list: List<String>)

data class Unavailables(val list: List<String>)

data class Modes(val list: List<String>)

/**
 * Roles of the signed-in user.
 */
data class Roles(val list: List<Role>)

/**
 * The settings files of a device; strings, widgets and forms are required for a structure, json
 * and dependencies are optional.
 */
data class XmlSettingsFiles(
    val strings: XmlSettingsFile?,
    val widgets: XmlSettingsFile?,
    val forms: XmlSettingsFile?,
    val json: XmlSettingsFile?,
    val dependencies: XmlSettingsFile?
) {
    val formsFile: File? get() = forms.file
    val widgetsFile: File? get() = widgets.file
    val stringsFile: File? get() = strings.file
    val jsonFile: File? get() = json.file
    val dependenciesFile: File? get() = dependencies.file

    /**
     * A required file counts as missing or unreadable when its entry is null, since null == true
     * is false.
     */
    val isStringsExists: Boolean get() = stringsFile?.exists() == true
    val isStringsReadable: Boolean get() = stringsFile?.canRead() == true
    val isWidgetsExists: Boolean get() = widgetsFile?.exists() == true
    val isWidgetsReadable: Boolean get() = widgetsFile?.canRead() == true
    val isFormsExists: Boolean get() = formsFile?.exists() == true
    val isFormsReadable: Boolean get() = formsFile?.canRead() == true

    /**
     * An optional file missing here counts as present, so it matches a missing remote one.
     */
    val isJsonExists: Boolean get() = jsonFile?.exists() ?: true
    val isJsonReadable: Boolean get() = jsonFile?.canRead() ?: true
    val isDependenciesExists: Boolean get() = dependenciesFile?.exists() ?: true
    val isDependenciesReadable: Boolean get() = dependenciesFile?.canRead() ?: true

    /**
     * Compares the stored hash to the given one; a null entry matches only a null hash, so strings
     * null with hash null gives true.
     */
    fun isStringsHashEqual(hash: String?) = strings?.hash == hash
    fun isWidgetsHashEqual(hash: String?) = widgets?.hash == hash
    fun isFormsHashEqual(hash: String?) = forms?.hash == hash
    fun isJsonHashEqual(hash: String?) = json?.hash == hash
    fun isDependenciesHashEqual(hash: String?) = dependencies?.hash == hash

    private val files: List<File> get() = listOfNotNull(formsFile, widgetsFile, stringsFile, jsonFile, dependenciesFile)

    /**
     * Checks only the non-null entries, so with every entry null the list is empty and the result
     * is true, unlike the per-file required checks.
     */
    fun exists(): Boolean = files.all(File::exists)

    fun readable(): Boolean = files.all(File::canRead)

    fun delete() = files.forEach { it.delete() }

    private val XmlSettingsFile?.file: File? get() = this?.let { File(it.path) }
}
