/*
 * Uses the server's hashes to decide which settings files of a device must be fetched. A part is
 * reused locally only when it exists, is readable and its hash matches. The other parts are
 * downloaded through the interactor, and all parts are zipped into a new XmlSettingsFiles. The
 * Maybe is empty when every part can be reused, fails when the hashes are invalid or any download
 * fails, and otherwise emits one files object.
 */
package ru.bravania.sdk.xmlsettings.domain

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import java.io.IOException
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.Hashes
import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFiles

internal class RemoteFilesHashesLoader(
        private val local: XmlSettingsFiles,
        private val interactor: XmlSettingsInteractorImpl,
        private val deviceId: Long
) : (Hashes) -> MaybeSource<XmlSettingsFiles> {

    override fun invoke(hashes: Hashes): MaybeSource<XmlSettingsFiles> {
        // Invalid hashes end the stream with an IOException before any download is attempted.
        if (!hashes.isValid()) {
            return Maybe.error(IOException("Hashes are invalid: $hashes"))
        }
        val useLocalStrings = local.isStringsExists && local.isStringsReadable && local.isStringsHashEqual(hashes.strings!!)
        val useLocalWidgets = local.isWidgetsExists && local.isWidgetsReadable && local.isWidgetsHashEqual(hashes.widgets!!)
        val useLocalForms = local.isFormsExists && local.isFormsReadable && local.isFormsHashEqual(hashes.forms!!)
        val useLocalJson = local.isJsonExists && local.isJsonReadable && local.isJsonHashEqual(hashes.json)
        val useLocalDependencies = local.isDependenciesExists && local.isDependenciesReadable && local.isDependenciesHashEqual(hashes.dependencies)
        SLog.d("XmlSettingsInteractor", "[loadFilesRemote] useLocalStrings: %s, useLocalWidgets: %s, useLocalForms: %s useLocalJson: %s useLocalDependencies: %s",
                useLocalStrings,
                useLocalWidgets,
                useLocalForms,
                useLocalJson,
                useLocalDependencies
        )
        // Nothing needs updating, so an empty Maybe signals that the local files are current.
        if (useLocalStrings && useLocalWidgets && useLocalForms && useLocalJson && useLocalDependencies) {
            SLog.d("XmlSettingsInteractor", "[loadFilesRemote] emit empty")
            return Maybe.empty()
        }
        // Without a json hash only strings, widgets and forms are collected
        return if (hashes.json != null) {
            // Example: if only the widgets hash differs, then strings, forms, json and
            // dependencies come from local copies via Single.just and only downloadWidgets goes to
            // the network; zip emits after all five sources succeed.
            val stringsSource = if (useLocalStrings) Single.just(local.strings!!) else interactor.downloadStrings(deviceId, hashes.strings!!)
            val widgetsSource = if (useLocalWidgets) Single.just(local.widgets!!) else interactor.downloadWidgets(deviceId, hashes.widgets!!)
            val formsSource = if (useLocalForms) Single.just(local.forms!!) else interactor.downloadForms(deviceId, hashes.forms!!)
            val jsonSource = if (useLocalJson) Single.just(local.json!!) else interactor.downloadJson(deviceId, hashes.json!!)
            val dependenciesSource = if (useLocalDependencies) Single.just(local.dependencies!!) else interactor.downloadDependencies(deviceId, hashes.dependencies!!)
            // If any one Single errors, zip errors and the Maybe fails, so partial results are
            // never emitted.
            Single.zip(stringsSource, widgetsSource, formsSource, jsonSource, dependenciesSource, { strings, widgets, forms, json, dependencies ->
                XmlSettingsFiles(strings, widgets, forms, json, dependencies)
            }).toMaybe()
        } else {
            // This branch builds files with null json and dependencies, whatever their local
            // state.
            val stringsSource = if (useLocalStrings) Single.just(local.strings!!) else interactor.downloadStrings(deviceId, hashes.strings!!)
            val widgetsSource = if (useLocalWidgets) Single.just(local.widgets!!) else interactor.downloadWidgets(deviceId, hashes.widgets!!)
            val formsSource = if (useLocalForms) Single.just(local.forms!!) else interactor.downloadForms(deviceId, hashes.forms!!)
            Single.zip(stringsSource, widgetsSource, formsSource, { strings, widgets, forms ->
                XmlSettingsFiles(strings, widgets, forms, null, null)
            }).toMaybe()
        }
    }

}
