package ru.bravania.sdk.xmlsettings.domain

import io.reactivex.SingleSource
import ru.bravania.sdk.xmlsettings.domain.model.Roles

/**
 * On any error, ignores the throwable and subscribes to interactor.getUserRoles() instead.
 */
internal class RemoteUserRolesFallback(
        private val interactor: XmlSettingsInteractorImpl
) : (Throwable) -> SingleSource<out Roles> {

    override fun invoke(throwable: Throwable) = interactor.getUserRoles()

}
