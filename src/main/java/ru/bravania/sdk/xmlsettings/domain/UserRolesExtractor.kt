/*
 * Returns the user's roles, or null if the user or its roles are null.
 */
package ru.bravania.sdk.xmlsettings.domain

import ru.bravania.lib.slid.model.user.Role
import ru.bravania.lib.slid.model.user.UserResponse

private object UserRolesExtractor : (UserResponse) -> List<Role>? {
    override fun invoke(response: UserResponse): List<Role>? = response.user?.roles
}
