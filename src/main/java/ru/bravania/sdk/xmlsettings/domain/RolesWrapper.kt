/*
 * Wraps a list of roles in the Roles domain type as a function object.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.slid.model.user.Role
import ru.bravania.sdk.xmlsettings.domain.model.Roles

private object RolesWrapper : (List<Role>) -> Roles {
    override fun invoke(roles: List<Role>): Roles = Roles(roles)
}
