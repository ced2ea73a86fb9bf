/*
 * Declares the sharing feature's navigation actions: choosing a start destination, going up, and
 * opening the FSP access, access rights, trunk and users screens. The up-to variants return to the
 * trunk instruction or trunk sharing screens.
 */
package ru.bravania.app.feature.sharing.navigator

import ru.bravania.app.feature.sharing.ItemUserWithSharedDevice
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon

interface SharingFeatureNavigator {

    fun setStartDestinationInstruction()
    fun setStartDestinationSharing()

    fun navigateUp()

    fun navigateToFspAccess()
    fun navigateToFspAccessShared(items: List<ItemUserWithSharedDevice>)

    fun navigateToAccessRights()
    fun navigateToOpenAccessConfirmation()

    fun navigateToTrunkAccess()
    fun navigateToUsersAccess()

    fun navigateToTrunkInstruction()
    fun navigateUpToTrunkInstruction()

    fun navigateToTrunkSharing()
    fun navigateUpToTrunkSharing()

    fun navigateToTrunkAlreadyShared(item: TrunkLinkCommon)
}
