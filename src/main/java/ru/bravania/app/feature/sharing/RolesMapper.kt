/*
 * Converts sharing data between the SDK domain models and the screen's item models, in both
 * directions. Roles map through two exhaustive when blocks that treat support differently in each
 * direction. Device sharing entries become per-user items through one private filter step, which
 * the two public variants call with opposite support predicates.
 */
package ru.bravania.app.feature.sharing

import ru.bravania.app.sharing.parseExpirationTime
import ru.bravania.sdk.sharing.domain.model.Expiration
import ru.bravania.sdk.sharing.domain.model.Role
import ru.bravania.sdk.sharing.domain.model.SharedDevice
import ru.bravania.sdk.sharing.domain.model.SharedRole
import ru.bravania.sdk.sharing.domain.model.SharingTime
import ru.bravania.sdk.sharing.domain.model.SharingTimeLimited
import ru.bravania.sdk.sharing.domain.model.SharingTimeUnlimited

object RolesMapper {

    /**
     * The position is an index into Expiration.values(); any index outside that range, including a
     * negative one, gives an unlimited sharing time instead of throwing.
     */
    fun ItemAccessTimeInterval.mapToDomain(): SharingTime =
        Expiration.values().let { values ->
            when (position) {
                in values.indices -> SharingTimeLimited(values[position])
                else -> SharingTimeUnlimited()
            }
        }


    fun Role.mapToView(): ItemRole =
        when (this) {
            // Both support roles collapse to one view role, so mapping back through
            // ItemRole.mapToDomain gives SUPPORT_ADVANCED even when the domain value was SUPPORT.
            Role.SUPPORT, Role.SUPPORT_ADVANCED -> ItemRole.SUPPORT
            Role.USER -> ItemRole.USER
            Role.CONTROL -> ItemRole.CONTROL
            Role.NOTIFICATIONS -> ItemRole.NOTIFICATIONS
            Role.DRIVE_STYLE -> ItemRole.DRIVE_STYLE
            Role.EVENTS_LOG -> ItemRole.EVENTS_LOG
            Role.LOCATION -> ItemRole.LOCATION
            Role.SETTINGS -> ItemRole.SETTINGS
            Role.FULL_ACCESS -> ItemRole.FULL_ACCESS
        }

    fun ItemRole.mapToDomain(): Role =
        when (this) {
            ItemRole.SUPPORT -> Role.SUPPORT_ADVANCED
            ItemRole.USER -> Role.USER
            ItemRole.CONTROL -> Role.CONTROL
            ItemRole.NOTIFICATIONS -> Role.NOTIFICATIONS
            ItemRole.DRIVE_STYLE -> Role.DRIVE_STYLE
            ItemRole.EVENTS_LOG -> Role.EVENTS_LOG
            ItemRole.LOCATION -> Role.LOCATION
            ItemRole.SETTINGS -> Role.SETTINGS
            ItemRole.FULL_ACCESS -> Role.FULL_ACCESS
        }

    fun List<SharedRole>.mapToView(): List<ItemShareRole> = map {
        ItemShareRole(
            role = it.role.mapToView(),
            expiration = if (it.expiration == 0L) SharedDeviceLifetime.Unlimited
            else SharedDeviceLifetime.Defined(it.expiration.parseExpirationTime())
        )
    }


    fun SharedDevice.mapToViewWithSupport(): List<ItemUserWithSharedDevice> {
        return mapToView { roles ->
            roles.contains(Role.SUPPORT_ADVANCED) || roles.contains(Role.SUPPORT)
        }
    }


    fun SharedDevice.mapToViewWithoutSupport(): List<ItemUserWithSharedDevice> {
        return mapToView { roles ->
            !roles.contains(Role.SUPPORT_ADVANCED) && !roles.contains(Role.SUPPORT)
        }
    }


    /**
     * Keeps only entries whose role list is non-empty and passes the predicate, then builds one
     * view item per entry from its user, description and mapped roles.
     */
    private fun SharedDevice.mapToView(
        filter: (List<Role>) -> Boolean
    ): List<ItemUserWithSharedDevice> {
        return sharedInfo
            .filter { sharedInfo ->
                if (sharedInfo.roles.isEmpty()) {
                    // Without this check, an entry with no roles would pass the without-support
                    // predicate. Dropping it here also lets the deviceSharedLifetime binding take
                    // the first role without checking for an empty list.
                    return@filter false
                }
                val roles = sharedInfo.roles.map { it.role }
                filter(roles)
            }
            .map {
                ItemUserWithSharedDevice(
                    roles = it.roles.mapToView(),
                    user = it.user,
                    name = it.userDescription
                )
            }
    }
}
