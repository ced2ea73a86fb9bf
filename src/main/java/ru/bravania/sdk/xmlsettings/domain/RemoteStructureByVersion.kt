/*
 * Given a remote version, requests the device properties and then the user roles, and emits both
 * with the version as one triple. Roles are requested only after the properties succeed, because
 * the roles call sits inside flatMap on the properties result.
 */
package ru.bravania.sdk.xmlsettings.domain

import io.reactivex.SingleSource
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties
import ru.bravania.sdk.xmlsettings.domain.model.Roles

/** [loadStructureRemote] step: pairs the remote version with the device properties and user roles. */
internal class RemoteStructureByVersion(
        private val impl: XmlSettingsInteractorImpl,
        private val deviceId: Long
) : (String) -> SingleSource<out Triple<String, DeviceProperties, Roles>> {

    override fun invoke(version: String): SingleSource<out Triple<String, DeviceProperties, Roles>> {
        // An error from either request is passed to its own fallback source instead of ending the
        // chain.
        return impl.getRemoteProperties(deviceId)
                .onErrorResumeNext(RemoteDevicePropertiesFallback(interactor = impl, deviceId = deviceId))
                .doOnSuccess { RemoteStructureVersionLogger(version) }
                .map(VersionedDevicePropertiesPair(version = version))
                .flatMap { (version, properties) ->
                    impl.getRemoteUserRoles()
                            .onErrorResumeNext(RemoteUserRolesFallback(interactor = impl))
                            .map { roles -> Triple(version, properties, roles) }
                }
    }
}
