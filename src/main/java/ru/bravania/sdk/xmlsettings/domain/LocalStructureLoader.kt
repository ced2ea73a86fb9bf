/*
 * Reads a cached settings structure for one device from a triple of files, properties and roles,
 * and emits it as a Maybe. Missing files are deleted and skipped, and unreadable ones are only
 * skipped. Any thrown error is logged and reported, the files are deleted, and the result is
 * empty, so callers see either a structure or nothing, never an error.
 */
package ru.bravania.sdk.xmlsettings.domain

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties
import ru.bravania.sdk.xmlsettings.domain.model.Roles
import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFiles

internal class LocalStructureLoader(
        private val deviceId: Long,
        private val interactor: XmlSettingsInteractorImpl
) : (Triple<XmlSettingsFiles, DeviceProperties, Roles>) -> MaybeSource<XmlSettingsStructure> {

    override fun invoke(valueTriple: Triple<XmlSettingsFiles, DeviceProperties, Roles>): MaybeSource<XmlSettingsStructure> {
        val (files, properties, roles) = valueTriple
        return try {
            if (!files.exists()) {
                SLog.w("XmlSettingsInteractor", "[loadStructureLocal] skip; files do not exist: %s", deviceId)
                interactor.deleteFilesLocal(deviceId, files)
                return Maybe.empty()
            }
            // Unlike the missing case, unreadable files are left on disk.
            if (!files.readable()) {
                SLog.w("XmlSettingsInteractor", "[loadStructureLocal] skip; files are not readable: %s", deviceId)
                return Maybe.empty()
            }
            val structure = interactor.readStructure(files, properties, roles)
            SLog.d("XmlSettingsInteractor", "[loadStructureLocal] completed; deviceId: %s, structure: %s", deviceId, structure)
            Maybe.just(interactor.readStructure(files, properties, roles))
        } catch (throwable: Throwable) {
            SLog.e("XmlSettingsInteractor", throwable, "[loadStructureLocal] failed: %s", throwable)
            SLog.report(throwable)
            interactor.deleteFilesLocal(deviceId, files)
            Maybe.empty()
        }
    }
}
