/*
 * Switches trunk-link calls between the demo and the origin SlnetTrunkService by
 * provider.isDemoEnabled.
 */
package ru.bravania.lib.slnet.demo.selector

import ru.bravania.lib.slnet.demo.DemoProvider
import ru.bravania.lib.slnet.internal.SlnetTrunkService
import ru.bravania.lib.slnet.model.trunk.TrunkLinkRequest

internal class SlnetTrunkServiceSelector(
    private val provider: DemoProvider,
    private val origin: SlnetTrunkService,
    private val demo: SlnetTrunkService
) : SlnetTrunkService {
    /**
     * The flag is read per method, so a link generated while demo mode is on is queried through
     * origin if the flag turns off before getExistingLink.
     */
    override fun generateLink(deviceId: Long, trunkLinkRequest: TrunkLinkRequest) =
        if (provider.isDemoEnabled) demo.generateLink(deviceId, trunkLinkRequest) else origin.generateLink(deviceId, trunkLinkRequest)

    override fun getExistingLink(deviceId: Long) =
        if (provider.isDemoEnabled) demo.getExistingLink(deviceId) else origin.getExistingLink(deviceId)

    override fun deleteLink(deviceId: Long) =
        if (provider.isDemoEnabled) demo.deleteLink(deviceId) else origin.deleteLink(deviceId)

}
